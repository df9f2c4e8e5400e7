/*
 * Shows a fixed list through caller-given functions: onCreateViewHolder calls inflate with the
 * parent and attach false, so RecyclerView adds the row itself, and onBindViewHolder runs bind on
 * the row's binding with the item at that position.
 */
package com.dratelin.core.custom.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows are bindings: [inflate] makes a row, [bind] shows an item in it.
 */
class BindingListAdapter<T, B : ViewDataBinding>(
    private val items: List<T>,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B,
    private val bind: B.(T) -> Unit
) : RecyclerView.Adapter<BindingListAdapter.ViewHolder<B>>() {

    class ViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder<B>, position: Int) {
        holder.binding.bind(items[position])
        // Applies the new values now rather than on the next frame, so a recycled row does not
        // briefly show its previous item.
        holder.binding.executePendingBindings()
    }
}
