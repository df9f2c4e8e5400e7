/*
 * Opened through show(), which stores the attachment id and peek height in the arguments and keeps
 * the count callback on the instance. On view creation it attaches an adapter over the shared
 * comments list and loads the first page. After each successful send it clears the input and
 * reloads. Every call goes through request, which runs it in the view's lifecycle scope, passes
 * non-null success data to a callback and toasts errors.
 */
package com.dratelin.attachment.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.attachment.R
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment
import com.dratelin.data.models.attachment.AttachmentComment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.repositories.attachment.AttachmentRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Lists an attachment's comments and adds one; each load reports the comment count.
 */
class AttachmentCommentsBottomSheetFragment : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var attachmentRepository: AttachmentRepository

    /**
     * Held only on the instance, not in the arguments. A fragment re-created from saved state has
     * none, and counts are then not reported.
     */
    private var onCountChanged: ((Int?) -> Unit)? = null
    private val comments = mutableListOf<AttachmentComment>()
    /**
     * Read on every use. It throws if the arguments or the id are missing, which show() never
     * leaves out.
     */
    private val attachmentId get() = requireArguments().getString(ATTACHMENT_ID)!!

    override fun getLayoutId() = R.layout.fragment_attachment_comments_bottom_sheet

    /**
     * Null only when there are no arguments.
     */
    override val peekHeight: Int?
        get() = arguments?.getInt(HEIGHT)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view_attachment_comments).adapter = CommentsAdapter()
        val editText = view.findViewById<EditText>(R.id.edit_text_attachment_comment)
        view.findViewById<View>(R.id.button_attachment_comment_send).setOnClickListener {
            val comment = editText.text.toString()
            // Empty or whitespace-only text is not sent and stays in the box.
            if (comment.isNotBlank()) {
                request({ attachmentRepository.addComment(attachmentId, comment) }) {
                    // The box is cleared only after a successful add, so a failed send keeps the
                    // text for another try.
                    editText.text = null
                    loadComments()
                }
            }
        }
        loadComments()
    }

    /**
     * Only page 1 is requested, and the list is replaced rather than appended, so each reload
     * shows that page alone.
     */
    private fun loadComments() = request({ attachmentRepository.getAttachmentComments(attachmentId, 1) }) {
        comments.clear()
        comments.addAll(it.data?.comments.orEmpty())
        // The whole list changes, so every row is redrawn.
        view?.findViewById<RecyclerView>(R.id.recycler_view_attachment_comments)?.adapter?.notifyDataSetChanged()
        // A missing count reaches the callback as null.
        onCountChanged?.invoke(it.data?.count)
    }

    private fun <T> request(call: suspend () -> T, onSuccess: (T) -> Unit) {
        // Tied to the view's lifecycle: the request is cancelled when the view is destroyed, so no
        // callback runs against a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only success and error are handled; any other result is ignored.
            when (val resource = tryResource(call)) {
                is Resource.Success -> resource.data?.let(onSuccess)
                is Resource.Error -> Toast.makeText(
                    context,
                    resource.error.message ?: resource.error.resourceMessage?.let { getString(it) },
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Inner, so it reads the fragment's comments list directly and needs no copy.
     */
    private inner class CommentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = comments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_attachment_comment, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.text_view_row_attachment_comment_name).text = comments[position].fullName
            holder.itemView.findViewById<TextView>(R.id.text_view_row_attachment_comment_text).text = comments[position].comment
        }
    }

    companion object {
        private const val ATTACHMENT_ID = "attachment_id"
        private const val HEIGHT = "height"

        /**
         * Uses the fixed tag "attachment_comments" in the activity's fragment manager.
         */
        fun show(activity: FragmentActivity, attachmentId: String, height: Int, onCountChanged: (Int?) -> Unit) {
            AttachmentCommentsBottomSheetFragment().apply {
                arguments = bundleOf(ATTACHMENT_ID to attachmentId, HEIGHT to height)
                this.onCountChanged = onCountChanged
            }.show(activity.supportFragmentManager, "attachment_comments")
        }
    }
}
