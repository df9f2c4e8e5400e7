package com.dratelin.data.models.selection

import android.os.Parcelable

/**
 * An item the app's pickers list: its id, the title shown and whether it is chosen.
 */
interface Selectable : Parcelable {
    val id: String?
    val title: String?
    var selected: Boolean
}
