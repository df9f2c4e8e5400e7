package com.dratelin.selection.singleselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.models.selection.Selectable
import javax.inject.Inject

/** Creates the single selection view model over the items the module reads from the preferences. */
class SingleSelectionViewModelFactory @Inject constructor(
    private val filters: Array<Selectable>?
) : ViewModelProvider.Factory {

    /**
     * Always builds SingleSelectionViewModel, whatever class is asked for, so the cast holds only
     * for that one.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SingleSelectionViewModel(filters) as T
}
