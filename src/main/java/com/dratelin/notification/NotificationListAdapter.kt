/*
 * RecyclerView adapter for notification rows. Each row is filled through its data binding, and a
 * tap reports the row's current adapter position. Binding the last index calls back so the owner
 * can ask for the next page, and replacing the list redraws every row.
 */
package com.dratelin.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.data.models.notification.NotificationMessage
import com.dratelin.notification.databinding.RowNotificationListBinding

/**
 * The rows of [notifications]; [onClick] gets a tapped row's position, and [onLastRowShown] runs
 * when the last row is bound, to load the next page.
 */
class NotificationListAdapter(
    private val onClick: (Int) -> Unit,
    private val onLastRowShown: () -> Unit
) : RecyclerView.Adapter<NotificationListAdapter.ViewHolder>() {

    var notifications: List<NotificationMessage> = emptyList()
        set(value) {
            field = value
            // A full redraw rebinds the last row too, so onLastRowShown can fire again. The
            // fragment's loading flag keeps that from starting a second request.
            notifyDataSetChanged()
        }

    class ViewHolder(val binding: RowNotificationListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RowNotificationListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = notifications.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.notification = notifications[position]
        // Applies the new notification now rather than on the next frame, so a recycled row never
        // shows the previous item's data.
        holder.binding.executePendingBindings()
        // The position is read at tap time, so a row that has moved since binding reports where it
        // is now. A removed row gives RecyclerView.NO_POSITION.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        if (position == notifications.lastIndex) onLastRowShown()
    }
}
