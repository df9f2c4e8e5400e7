package com.dratelin.data.models.importantlink

import android.os.Parcel
import com.dratelin.data.models.jsonParcelCreator
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.writeJsonToParcel
import com.squareup.moshi.Json

/**
 * A link the school lists for its users; a [Selectable] so the links can be picked from a list.
 */
data class ImportantLink(
    @Json(name = "id") override val id: String = "",
    @Json(name = "title") override val title: String? = null,
    @Json(name = "domain") val domain: String? = null,
    @Transient override var selected: Boolean = false
) : Selectable {

    override fun describeContents() = 0

    /**
     * Writes the link as JSON, the form that [CREATOR] reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = writeJsonToParcel(dest)

    companion object {
        // @JvmField makes this the static CREATOR field Android looks up when unparcelling.
        @JvmField
        val CREATOR = jsonParcelCreator<ImportantLink>()
    }
}
