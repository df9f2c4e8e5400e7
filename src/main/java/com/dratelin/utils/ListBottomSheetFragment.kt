/*
 * Builds a bottom sheet list from its arguments and hands the tapped item back through the
 * fragment result API. The titles of the Selectable items fill a single-choice ListView, and the
 * item whose id equals selectedId starts checked. A tap sends that item under the key argument and
 * then closes the sheet.
 */
package com.dratelin.utils

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment
import com.dratelin.data.models.selection.Selectable

/**
 * Lists the `selectableList` argument under the `title` argument; the chosen item is handed back
 * as the fragment result `key` with the item under "data".
 */
class ListBottomSheetFragment : BaseBottomSheetDialogFragment() {

    override fun getLayoutId() = R.layout.bottom_sheet_list

    override fun enableDependencyInjection() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val items = args.getParcelableArray("selectableList").orEmpty().map { it as Selectable }
        view.findViewById<TextView>(R.id.text_view_bottom_sheet_list_title)?.text = args.getString("title")
        view.findViewById<ListView>(R.id.list_view_bottom_sheet_list)!!.apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, items.map { it.title })
            choiceMode = ListView.CHOICE_MODE_SINGLE
            // indexOfFirst gives -1 when no id matches, which includes an absent selectedId, and
            // then no row is checked.
            items.indexOfFirst { it.id == args.getString("selectedId") }.takeIf { it >= 0 }?.let { setItemChecked(it, true) }
            // position indexes items directly because the adapter's rows were built from items in
            // the same order.
            setOnItemClickListener { _, _, position, _ ->
                setFragmentResult(args.getString("key")!!, bundleOf("data" to items[position]))
                dismiss()
            }
        }
    }
}
