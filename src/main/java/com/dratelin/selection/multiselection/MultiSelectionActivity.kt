/*
 * Lets the user pick any number of filters from a ListView built in code. start writes the full
 * list and the earlier choice as JSON into the preferences, then launches the activity. onCreate
 * reads both back and checks the rows whose ids were chosen before. Done saves the checked items
 * as the new selection JSON, returns them in the result intent and finishes. Reading the result
 * and matching the request code go through SingleSelectionActivity's helpers.
 */
package com.dratelin.selection.multiselection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dratelin.core.utils.android.prefs
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.selection.SelectableItem
import com.dratelin.selection.R
import com.dratelin.selection.singleselection.SingleSelectionActivity
import com.google.gson.Gson

/**
 * Shows a list to select any number of items from; the list and the earlier selection travel
 * through the preferences, and the caller reads the choice back from them.
 */
class MultiSelectionActivity : AppCompatActivity() {

    private lateinit var filters: Array<SelectableItem>
    private lateinit var listView: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gson returns null for null or "null" JSON, which is then shown as an empty list.
        filters = read(prefs.filters) ?: emptyArray()
        // Only earlier entries still marked selected count, and they are matched by id. An earlier
        // choice whose id is not in filters checks nothing.
        val selectedIds = read(prefs.selectedFilters)?.filter { it.selected }?.map { it.id }.orEmpty()
        listView = ListView(this).apply {
            choiceMode = ListView.CHOICE_MODE_MULTIPLE
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_multiple_choice, filters.map { it.title })
            // Row index equals the index in filters, because the adapter was built from filters in
            // the same order.
            filters.forEachIndexed { index, filter -> setItemChecked(index, filter.id in selectedIds) }
        }
        setContentView(listView)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_activity_multi_selection, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_menu_activity_filter_done) {
            // Example: for filters A, B and C with rows 0 and 2 checked, the result is [A, C], and
            // both are set to selected in place. Unchecked items keep the flag they were read
            // with.
            val selected = filters.filterIndexed { index, _ -> listView.isItemChecked(index) }
                .onEach { it.selected = true }.toTypedArray()
            prefs.selectedFilters = Gson().toJson(selected)
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SELECTED_FILTER, selected))
            finish()
        }
        // Gives super's answer even after Done has finished the activity.
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val EXTRA_SELECTED_FILTER = "selectedFilter"

        /**
         * The one parser for both preference values, so both must hold JSON arrays of
         * SelectableItem.
         */
        private fun read(json: String?): Array<SelectableItem>? = Gson().fromJson(json, Array<SelectableItem>::class.java)

        /** Opens the list of [filters] for [fragment], with [selectedFilters] already chosen. */
        fun start(fragment: Fragment, filters: Array<Selectable>?, selectedFilters: Array<Selectable>?, key: Int) {
            // A null filters array is stored as the JSON "null", which read turns back into null,
            // so the screen shows an empty list.
            fragment.requireContext().prefs.filters = Gson().toJson(filters)
            fragment.requireContext().prefs.selectedFilters = Gson().toJson(selectedFilters)
            // The result goes back to the fragment under key, which isDone compares against.
            fragment.startActivityForResult(Intent(fragment.requireContext(), MultiSelectionActivity::class.java), key)
        }

        /** The chosen items among [originalFilters], marked selected, as the single selection reads them. */
        fun getSelectedFilterFromSharedPreferences(context: Context, originalFilters: Array<Selectable>?) =
            SingleSelectionActivity.getSelectedFilterFromSharedPreferences(context, originalFilters)

        /** Whether the result of [requestCode] is a choice made with Done. */
        fun isDone(requestCode: Int, resultCode: Int, data: Intent?, customRequestCode: Int) =
            SingleSelectionActivity.isDone(requestCode, resultCode, data, customRequestCode)
    }
}
