package com.dratelin.data.models.selection

import android.os.Parcel
import com.dratelin.data.models.jsonParcelCreator
import com.dratelin.data.models.writeJsonToParcel

/**
 * A [Selectable] as Gson reads one back from the JSON the pickers store.
 */
data class SelectableItem(
    override val id: String? = null,
    override val title: String? = null,
    override var selected: Boolean = false
) : Selectable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = writeJsonToParcel(dest)

    companion object {
        @JvmField
        val CREATOR = jsonParcelCreator<SelectableItem>()
    }
}
