/*
 * Lists a mail's downloadable attachments and queues any of them with the system DownloadManager
 * on tap. newInstance keeps only attachments that have a URL and stores their names and URLs as
 * two parallel string lists in the arguments. onCreateView zips those lists back into Attachment
 * rows and shows them in a RecyclerView built in code, so the dialog inflates no layout of its
 * own.
 */
package com.dratelin.mailbox.attachmentdialog

import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratelin.core.custom.adapters.BindingListAdapter
import com.dratelin.core.custom.views.BaseRecyclerView
import com.dratelin.data.models.mailbox.MailAttachments
import com.dratelin.mailbox.databinding.RowMailboxAttachmentBinding

/**
 * A mail's attachments, each with a button that downloads it through the system's downloads.
 */
class AttachmentDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val arguments = requireArguments()
        // zip pairs the lists by index and stops at the shorter one, so uneven lists drop rows
        // instead of failing. For example, 3 names and 2 URLs give 2 rows; a missing list gives
        // none.
        val attachments = arguments.getStringArrayList(FILE_NAMES).orEmpty()
            .zip(arguments.getStringArrayList(URLS).orEmpty(), ::Attachment)
        return BaseRecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = BindingListAdapter(attachments, RowMailboxAttachmentBinding::inflate) { file ->
                attachment = file
                buttonActivityMailboxAttachmentDetailsDownload.setOnClickListener { download(file) }
            }
        }
    }

    private fun download(file: Attachment) {
        // The system notification stays visible after the download completes, and the attachment's
        // file name is used as the title.
        val request = DownloadManager.Request(Uri.parse(file.url))
            .setTitle(file.fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        requireContext().getSystemService(DownloadManager::class.java)!!.enqueue(request)
    }

    companion object {
        private const val FILE_NAMES = "fileNames"
        private const val URLS = "urls"

        /** The dialog of [attachments] that have a file to download. */
        fun newInstance(attachments: List<MailAttachments>) = AttachmentDialogFragment().apply {
            // Filtering before splitting keeps both lists the same length and every URL non-null;
            // file names may still be null entries.
            val files = attachments.filter { it.url != null }
            arguments = bundleOf(FILE_NAMES to ArrayList(files.map { it.fileName }), URLS to ArrayList(files.map { it.url }))
        }
    }
}
