package com.dratelin.data.models.courses

import android.os.Parcel
import android.os.Parcelable
import com.dratelin.data.models.jsonParcelCreator
import com.dratelin.data.models.writeJsonToParcel
import com.squareup.moshi.Json

/**
 * A course the teacher teaches, as the screens hand it to each other.
 */
data class Course(
    @Json(name = "course_id") val courseId: String? = null,
    @Json(name = "is_co_teacher") val isCoTeacher: Boolean? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = writeJsonToParcel(dest)

    companion object {
        // @JvmField turns this into the static CREATOR field that Android reads to rebuild a
        // course from a parcel.
        @JvmField
        val CREATOR = jsonParcelCreator<Course>()
    }
}
