/*
 * Binds rows only from the view model, reading the count from subAttachmentCount and each item
 * from getSubAttachment(position). A row is shown selected when its item's run flag is true, and
 * Glide loads its coverImg into the cover. A single click listener, set from outside, receives the
 * row view and the holder's position at the moment of the click.
 */
package com.dratelin.attachment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.data.glide.GlideApp

/**
 * The attachment's videos as cover pictures; the one playing is shown selected.
 */
class SubAttachmentAdapter(private val viewModel: AttachmentDetailsViewModel) :
    RecyclerView.Adapter<SubAttachmentAdapter.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called; taps before that are ignored.
     */
    private var onItemClick: ((View, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount() = viewModel.subAttachmentCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_attachment_sub_video, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subAttachment = viewModel.getSubAttachment(position)
        // A null item or a null run both count as not selected, because only an exact true passes
        // the check.
        holder.itemView.isSelected = subAttachment?.run == true
        GlideApp.with(holder.cover).load(subAttachment?.coverImg).into(holder.cover)
        // The position is read when the tap happens, not when the row was bound, so it follows
        // later moves. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { onItemClick?.invoke(it, holder.bindingAdapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.image_view_row_attachment_sub_video_cover)
    }
}
