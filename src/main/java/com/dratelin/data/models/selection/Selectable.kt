package com.dratelin.data.models.selection

import android.os.Parcelable

/**
 * An item the app's pickers list: its id, the title shown and whether it is chosen.
 */
interface Selectable : Parcelable {
    /**
     * Non-null, unlike [Filterable]'s id, so every pickable item needs an id.
     */
    val id: String
    val title: String?
    /** The label some lists show instead of the title. */
    val filter: String? get() = null
    var selected: Boolean
}
