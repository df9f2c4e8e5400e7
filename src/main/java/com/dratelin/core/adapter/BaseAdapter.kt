package com.dratelin.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row that binds itself to the item at a position. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int)
}

/** A row whose view is a data binding's root. */
abstract class BaseBindingViewHolder(val viewDataBinding: ViewDataBinding) : BaseViewHolder(viewDataBinding.root)

/**
 * The app's list adapter: subclasses give the rows and their count; [inflater] is the list's own
 * once the adapter is attached.
 */
abstract class BaseAdapter<VH : BaseViewHolder> : RecyclerView.Adapter<VH>() {

    /**
     * Set in onAttachedToRecyclerView, which the list calls when the adapter is set, before any
     * row is made.
     */
    protected var inflater: LayoutInflater? = null
    private var animated = true

    abstract fun getViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun getItemsCount(): Int

    /** The list shows changes without item animations. */
    fun disableAnimations() {
        animated = false
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        inflater = LayoutInflater.from(recyclerView.context)
        if (!animated) recyclerView.itemAnimator = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = getViewHolder(parent, viewType)

    /**
     * The holder looks its item up by position itself.
     */
    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(position)

    override fun getItemCount() = getItemsCount()
}
