package com.dratelin.data.models.selection

import android.os.Parcel
import com.dratelin.data.models.jsonParcelCreator
import com.dratelin.data.models.writeJsonToParcel

/**
 * A plain [Selectable], as the pickers read their lists back from the preferences.
 */
data class SelectableItem(
    override val id: String = "",
    override val title: String? = null,
    override var selected: Boolean = false
) : Selectable {

    override fun describeContents() = 0

    /**
     * Written as JSON, the same form that [CREATOR] reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = writeJsonToParcel(dest)

    companion object {
        // Exposed as the static CREATOR field that Android needs to unparcel an item.
        @JvmField
        val CREATOR = jsonParcelCreator<SelectableItem>()
    }
}
