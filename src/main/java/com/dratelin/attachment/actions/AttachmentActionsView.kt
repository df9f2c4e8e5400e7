/*
 * A compound view whose buttons forward to an AttachmentActionsViewModel and whose labels follow
 * that view model's LiveData. The repository, store and attachment setters only store their
 * values. setActivityContext, or a later reInitializeView, builds the view model from them, so
 * both pairs must be set first or the !! checks throw. The download button moves through idle, a
 * percentage while downloading, and open once the file is complete; this is tracked in downloading
 * and downloaded.
 */
package com.dratelin.attachment.actions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dratelin.attachment.R
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import com.dratelin.storage.OfflineStorage
import com.dratelin.storage.Storage
import com.google.android.material.button.MaterialButton

/**
 * The actions bar under an attachment: download (with its progress, cancel and open), like,
 * understand and rating. Its [AttachmentActionsViewModel] is made once the attachment, the
 * repositories, the stores and the activity are given.
 */
class AttachmentActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val downloadButton: Button
    private val likeButton: MaterialButton
    private val understandButton: MaterialButton
    private val ratingBar: RatingBar
    /**
     * Outside callbacks run after the view model has handled the tap, so they see the updated
     * state.
     */
    private var onLikeClick: (() -> Unit)? = null
    private var onUnderstandClick: (() -> Unit)? = null
    private var attachment: Attachment? = null
    private var attachmentRepository: AttachmentRepository? = null
    private var offlineVideosRepository: OfflineVideosRepository? = null
    private var storage: Storage? = null
    private var offlineStorage: OfflineStorage? = null
    private var activity: AppCompatActivity? = null
    /**
     * Null until reInitializeView runs with an activity; taps before then reach only the outside
     * callbacks.
     */
    private var viewModel: AttachmentActionsViewModel? = null
    /**
     * The two flags are never both true. Both false means idle, downloading means a transfer is in
     * progress, and downloaded means the file can be opened.
     */
    private var downloading = false
    private var downloaded = false

    init {
        inflate(context, R.layout.view_horizontal_attachment_actions, this)
        downloadButton = findViewById(R.id.button_attachment_actions_download)
        likeButton = findViewById(R.id.button_attachment_actions_like)
        understandButton = findViewById(R.id.button_attachment_actions_understand)
        ratingBar = findViewById(R.id.rating_bar_attachment_actions)
        likeButton.setOnClickListener {
            viewModel?.onLikeClicked()
            onLikeClick?.invoke()
        }
        understandButton.setOnClickListener {
            viewModel?.onUnderstandClicked()
            onUnderstandClick?.invoke()
        }
        // The rating is read when submit is tapped, so dragging the bar alone sends nothing.
        findViewById<Button>(R.id.button_attachment_actions_rate).setOnClickListener {
            viewModel?.onSubmitRatingClicked(ratingBar.rating)
        }
        downloadButton.setOnClickListener { onDownloadClicked() }
    }

    fun setOnLikeClickListener(listener: () -> Unit) {
        onLikeClick = listener
    }

    fun setOnUnderstandClickListener(listener: () -> Unit) {
        onUnderstandClick = listener
    }

    fun setAttachmentRepository(attachmentRepository: AttachmentRepository, offlineVideosRepository: OfflineVideosRepository) {
        this.attachmentRepository = attachmentRepository
        this.offlineVideosRepository = offlineVideosRepository
    }

    fun setStorage(storage: Storage, offlineStorage: OfflineStorage) {
        this.storage = storage
        this.offlineStorage = offlineStorage
    }

    /**
     * Only stored here; the new attachment is shown, and gets a fresh view model, on the next
     * reInitializeView.
     */
    fun setAttachment(attachment: Attachment?) {
        this.attachment = attachment
    }

    fun setActivityContext(activity: AppCompatActivity) {
        this.activity = activity
        // Building the view model here is what makes the view live; the earlier setters must
        // already have run.
        reInitializeView()
    }

    /** Starts over for the attachment's selected file: its own download state and actions. */
    fun reInitializeView() {
        // Without an activity there is no lifecycle owner to observe with, so nothing is rebuilt.
        val activity = activity ?: return
        // Resetting first keeps a previous file's percentage or Open label off the button of the
        // newly selected file.
        downloading = false
        downloaded = false
        downloadButton.setText(R.string.attachment_download)
        viewModel = AttachmentActionsViewModel(
            activity.application, attachment, attachmentRepository!!, storage!!, offlineVideosRepository!!, offlineStorage!!
        ).apply {
            // Observing with the activity delivers updates only while it is at least started, and
            // stops them when it is destroyed.
            downloadProgressLiveData.observe(activity) { showProgress(it) }
            openFileLiveData.observe(activity) { open(it) }
            toastLiveData.observe(activity) { message ->
                val text = if (message is Int) context.getString(message) else message?.toString()
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
            // An updated attachment pushed by the view model is drawn from that value, not from
            // the stored field.
            notifyLiveData.observe(activity) { show(it) }
        }
        show(attachment)
    }

    private fun show(attachment: Attachment?) {
        likeButton.isChecked = attachment?.liked == true
        understandButton.isChecked = attachment?.understand == true
        // A missing view model or a missing rating shows zero stars.
        ratingBar.rating = viewModel?.isRated()?.toFloat() ?: 0f
        // GONE also frees the button's space in the row.
        downloadButton.visibility = if (attachment?.isDownloadable == true) VISIBLE else GONE
    }

    private fun onDownloadClicked() {
        val viewModel = viewModel ?: return
        // The order matters: a finished download opens, a running one cancels, and only an idle
        // one tries to start. A false start result shows the no-space message and stays idle.
        when {
            downloaded -> viewModel.openFile()
            downloading -> {
                viewModel.cancelDownload()
                downloading = false
                downloadButton.setText(R.string.attachment_download)
            }
            viewModel.checkIfCanDownloadAndStart() -> downloading = true
            else -> Toast.makeText(context, R.string.attachment_no_space, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showProgress(percent: Float) {
        // Progress that arrives while not downloading is dropped unless it is complete. For
        // example, after a cancel a late 40 is ignored, but a late 100 still switches the button
        // to Open.
        if (!downloading && percent < 100) return
        downloaded = percent >= 100
        downloading = !downloaded
        // The percentage is truncated, not rounded: 37.8 shows as "37%". At 100 or above the label
        // becomes Open and downloading turns false.
        downloadButton.text = if (downloaded) context.getString(R.string.attachment_open) else "${percent.toInt()}%"
    }

    private fun open(uri: android.net.Uri?) {
        // The MIME type comes from the content resolver, and a null uri gives a null type. The
        // grant flag lets the chosen app read a content uri it could not open otherwise.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, uri?.let(context.contentResolver::getType))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.there_is_no_application, Toast.LENGTH_LONG).show()
        }
    }
}
