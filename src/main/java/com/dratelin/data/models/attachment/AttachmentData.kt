package com.dratelin.data.models.attachment

import android.os.Parcel
import com.dratelin.data.models.jsonParcelCreator
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.writeJsonToParcel
import com.squareup.moshi.Json

/**
 * What the add-attachment form offers for a course: who and where it can be shared with, its
 * preparations, and the upload source codes.
 */
data class AttachmentData(
    @Json(name = "upload_from") val uploadFrom: List<Int>? = null,
    @Json(name = "students") val students: List<AttachmentOption>? = null,
    @Json(name = "lectures") val lectures: List<AttachmentOption>? = null,
    @Json(name = "libraries") val libraries: List<AttachmentOption>? = null,
    @Json(name = "preparations") val preparations: List<AttachmentOption>? = null
)

/**
 * A student, lecture, library or preparation of the form; [filter] is the student's label.
 */
data class AttachmentOption(
    @Json(name = "id") override val id: String = "",
    @Json(name = "title") override val title: String? = null,
    @Json(name = "filter") override val filter: String? = null,
    @Json(name = "selected") override var selected: Boolean = false
) : Selectable {

    override fun describeContents() = 0

    /**
     * selected is written into the JSON too, so a parceled option keeps its checked state.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = writeJsonToParcel(dest)

    /**
     * CREATOR must read back exactly what writeToParcel wrote. Both use the same Gson JSON round
     * trip.
     */
    companion object {
        @JvmField
        val CREATOR = jsonParcelCreator<AttachmentOption>()
    }
}
