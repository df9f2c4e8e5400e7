package com.dratelin.selection.singleselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.activities.BaseToolbarActivity
import com.dratelin.core.utils.android.prefs
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.selection.SelectableItem
import com.dratelin.selection.R
import com.google.gson.Gson
import javax.inject.Inject

/**
 * The activity that shows a list to select a single item from, the caller can specify the
 * request code that the activity is opened with.
 */
class SingleSelectionActivity : BaseToolbarActivity() {

    /**
     * Held as a field so the adapter can be attached after the layout is inflated; it stays null
     * until findViews runs.
     */
    private var recyclerViewFilter: RecyclerView? = null

    @Inject
    lateinit var viewModel: SingleSelectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_selection)
        findViews()
        // The adapter needs the injected view model, so this must run after setContentView and
        // findViews, or the lookup returns null and no list is shown.
        initAdapter()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_activity_multi_selection, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_menu_activity_filter_done) {
            // The selection is also written back to the shared preferences, so the next opening
            // through the start overload without selectedFilters shows the same choice.
            prefs.selectedFilters = Gson().toJson(viewModel.getSelectedItems())
            val intent = Intent()
            // The key of this extra is what isDone checks, so a result without it never counts as
            // done.
            intent.putExtra(EXTRA_SELECTED_FILTER, viewModel.getSelectedItems())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun findViews() {
        recyclerViewFilter = findViewById(R.id.recycler_view_activity_filter)
    }

    private fun initAdapter() {
        recyclerViewFilter?.adapter = SingleSelectionAdapter(viewModel)
    }

    companion object {

        private const val REQUEST_CODE = 100
        private const val EXTRA_SELECTED_FILTER = "selectedFilter"

        /**
         * Open the [SingleSelectionActivity] as child for [fragment], storing [selectedFilters]
         * as the already selected items.
         *
         * @param fragment the fragment that open [SingleSelectionActivity] for.
         * @param filters the list of items that display inside the activity.
         * @param key the request code to open the activity.
         */
        fun start(
                fragment: Fragment,
                filters: Array<Selectable>?,
                selectedFilters: Array<Selectable>? = null,
                key: Int = REQUEST_CODE) {
            // The list travels through the shared preferences rather than the intent; the module
            // reads it back when the view model is built, so it must be stored before the activity
            // starts.
            fragment.context?.prefs?.filters = Gson().toJson(filters)
            // Passing null stores the JSON of null, which clears any earlier selection.
            fragment.context?.prefs?.selectedFilters = Gson().toJson(selectedFilters)
            fragment.startActivityForResult(
                    Intent(fragment.requireContext(), SingleSelectionActivity::class.java),
                    key
            )
        }

        /**
         * Open the [SingleSelectionActivity] as child for [activity], storing [selectedFilters]
         * as the already selected items.
         *
         * @param activity the activity that open [SingleSelectionActivity] for.
         * @param filters the list of items that display inside the activity.
         * @param key the request code to open the activity.
         */
        fun start(
                activity: AppCompatActivity,
                filters: Array<Selectable>?,
                selectedFilters: Array<Selectable>? = null,
                key: Int = REQUEST_CODE) {
            // The application context is used because it shares the same preferences as the
            // activity.
            activity.applicationContext?.prefs?.filters = Gson().toJson(filters)
            activity.applicationContext?.prefs?.selectedFilters = Gson().toJson(selectedFilters)
            activity.startActivityForResult(
                    Intent(activity.applicationContext, SingleSelectionActivity::class.java),
                    key
            )
        }

        /**
         * Open the [SingleSelectionActivity] as child for [fragment] without changing the stored
         * selected items.
         *
         * @param fragment the fragment that open [SingleSelectionActivity] for.
         * @param filters the list of items that display inside the activity.
         * @param key the request code to open the activity.
         */
        fun start(
                fragment: Fragment,
                filters: Array<Selectable>?,
                key: Int = REQUEST_CODE) {
            // This overload leaves selectedFilters untouched, so the last stored selection is
            // shown again.
            fragment.context?.prefs?.filters = Gson().toJson(filters)
            fragment.startActivityForResult(
                    Intent(fragment.requireContext(), SingleSelectionActivity::class.java),
                    key
            )
        }

        /**
         * Retrieve all selectable items that need to be filtered from the shared preferences.
         *
         * @param activity the activity whose preferences are read.
         */
        internal fun getFilters(activity: AppCompatActivity): Array<out Selectable>?
                = Gson().fromJson(
                activity.prefs.filters,
                Array<SelectableItem>::class.java
        )

        /**
         * Retrieve all selected items that need to be filtered from the shared preferences.
         *
         * @param context the context whose preferences are read.
         */
        internal fun getSelectedFilter(context: Context): Array<Selectable>? {
            // Items are read back as SelectableItem, the concrete type Gson can build, whatever
            // Selectable type was stored.
            val items = Gson().fromJson<Array<SelectableItem>>(
                    context.prefs.selectedFilters,
                    Array<SelectableItem>::class.java
            )
            // The map only widens the element type so an Array of Selectable can be returned.
            return items
                    ?.map<SelectableItem, Selectable> { it }
                    ?.toTypedArray()
        }

        /**
         * Retrieve the selected items stored in the shared preferences, matched against
         * [originalFilters] by id.
         *
         * @param context the context whose preferences are read.
         * @param originalFilters the items to pick the selected ones from.
         */
        fun getSelectedFilterFromSharedPreferences(
                context: Context,
                originalFilters: Array<Selectable>?): Array<Selectable>? {
            // Only the id and selected state of each stored item are used. Matching entries of
            // originalFilters are changed in place, and ids with no match are dropped. For
            // example, stored ids 2 and 5 against original ids 1 and 2 give just the item with id
            // 2.
            return Gson().fromJson<Array<SelectableItem>>(
                    context.prefs.selectedFilters,
                    Array<SelectableItem>::class.java
            )
                    ?.toList()
                    ?.toTypedArray()
                    ?.map { filter ->
                        val selectedFilter = originalFilters?.find { it.id == filter.id }
                        // This writes to the caller's object, so originalFilters sees the new
                        // state too.
                        selectedFilter?.selected = filter.selected
                        selectedFilter
                    }
                    ?.filterNotNull()
                    ?.toTypedArray()
        }

        /**
         * Check if the returned result from the activity is done by pressing on done or not.
         *
         * @param requestCode the request code that sent when opened the activity.
         * @param resultCode the result code that return from the activity.
         * @param data the data that return from the activity.
         */
        fun isDone(
                requestCode: Int,
                resultCode: Int,
                data: Intent?,
                customRequestCode: Int = REQUEST_CODE): Boolean {
            // All three must hold. A back press gives RESULT_CANCELED, so it is never treated as
            // done, even with a matching request code.
            return requestCode == customRequestCode
                    && resultCode == RESULT_OK
                    && data?.extras?.containsKey(EXTRA_SELECTED_FILTER) == true
        }
    }
}
