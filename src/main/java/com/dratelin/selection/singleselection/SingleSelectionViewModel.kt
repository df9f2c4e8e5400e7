package com.dratelin.selection.singleselection

import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.selection.Selectable

/**
 * The view model that handles all logic for all filters selection, it provides all filters items
 * depending on data passed from caller screen, also holds its states and the states of its children
 * such as selected filters.
 */
class SingleSelectionViewModel(
        private val filters: Array<Selectable>?) : BaseViewModel() {

    /**
     * Get the total number of all filters item.
     */
    fun getItemsCount(): Int {
        // A null list is shown as empty, not as an error.
        return filters?.size ?: 0
    }

    /**
     * Get the selectable item according to position from all filters list.
     */
    fun getSelectable(position: Int): Selectable? {
        // There is no bounds check; the position must lie within the list size.
        return filters?.get(position)
    }

    /**
     * Toggle the selected state of filter item.
     */
    fun toggleFilter(position: Int) {
        filters?.get(position)?.let {
            it.selected = !it.selected
        }
    }

    /**
     * Get only the selected filter items.
     */
    fun getSelectedItems(): Array<Selectable>? {
        // The result is a new array, but its elements are the same objects held here.
        return filters
                ?.filter {
                    it?.selected == true
                }
                ?.toTypedArray()
    }

    /**
     * Unselect all filter items, except the one that clicked on it.
     *
     * @param clickedPosition the position of the clicked item.
     */
    fun unSelectALL(clickedPosition: Int) {
        filters?.forEachIndexed { index, filter ->
            if (index != clickedPosition) {
                // The clicked item is skipped so that toggleFilter decides its new state from its
                // current one.
                filter?.selected = false
            }
        }
    }
}
