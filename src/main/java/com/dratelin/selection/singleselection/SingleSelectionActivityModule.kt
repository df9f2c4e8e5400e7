/*
 * Dagger module for the single-selection screen. It binds SingleSelectionActivity as the
 * AppCompatActivity the providers take, builds the view model through its factory, and rebuilds
 * the item list from the stored filter and selection JSON.
 */
package com.dratelin.selection.singleselection

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.models.selection.Selectable
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
internal abstract class SingleSelectionActivityModule {

    @Binds
    abstract fun bindActivity(filterActivity: SingleSelectionActivity): AppCompatActivity

    @Module
    companion object {

        /**
         * ViewModelProvider scopes the view model to the activity, so a recreated activity gets
         * the same instance back.
         */
        @Provides
        @JvmStatic
        fun provideViewModel(
                activity: AppCompatActivity,
                factory: SingleSelectionViewModelFactory)
                = ViewModelProvider(activity, factory).get(SingleSelectionViewModel::class.java)

        /**
         * Filter all original selected items and change its status to selected.
         *
         * @param activity the activity that need to be handled on.
         */
        @Provides
        @JvmStatic
        fun provideArguments(activity: AppCompatActivity): Array<out Selectable>? {
            val filters = SingleSelectionActivity.getFilters(activity)
            val selectedFilters = SingleSelectionActivity.getSelectedFilter(activity)
            // Every item is reset to unselected, then items whose id is among the stored
            // selections are marked selected, in place; let returns the original array. Example:
            // ids 1, 2, 3 with 2 stored gives three items, only 2 selected.
            return filters
                    ?.map {
                        it?.selected = false
                        it
                    }
                    ?.filter { selectedFilters?.find { sel -> sel.id == it?.id } != null }
                    ?.forEach { it?.selected = true }
                    .let { filters }
        }
    }
}
