package com.dratelin.data.models.filter

/**
 * An item a list can be filtered by: its id, the title shown and whether it is chosen.
 */
interface Filterable {
    /**
     * Nullable, unlike [Selectable]'s id, so a filter item may come without one.
     */
    val id: String?
    val title: String?
    var selected: Boolean
}
