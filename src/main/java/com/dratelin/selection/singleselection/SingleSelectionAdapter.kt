/*
 * Binds each row to the view model's item through data binding. A row tap clears all other items
 * and toggles the tapped one, so at most one item stays selected.
 */
package com.dratelin.selection.singleselection

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.selection.databinding.RowSingleSelectionBinding

class SingleSelectionAdapter(
        private val viewModel: SingleSelectionViewModel) : BaseAdapter<BaseViewHolder>() {

    init {
        disableAnimations()
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: RowSingleSelectionBinding = RowSingleSelectionBinding.inflate(
                inflater!!,
                parent,
                false
        )
        return SelectableViewHolder(binding)
    }

    override fun getItemsCount(): Int {
        return viewModel.getItemsCount()
    }

    inner class SelectableViewHolder(
            binding: RowSingleSelectionBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            // The cast holds because getViewHolder only creates holders with a
            // RowSingleSelectionBinding.
            val binding = viewDataBinding as RowSingleSelectionBinding
            binding.selectable = viewModel.getSelectable(position)
            binding.executePendingBindings()
            itemView.setOnClickListener {
                // adapterPosition is read at tap time, and taps are ignored while the row has no
                // position.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    viewModel.unSelectALL(adapterPosition)
                    // Toggling after the clear lets a tap on the selected row unselect it, leaving
                    // none selected.
                    viewModel.toggleFilter(adapterPosition)
                    // Every row is redrawn because any other row may have lost its selection.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
