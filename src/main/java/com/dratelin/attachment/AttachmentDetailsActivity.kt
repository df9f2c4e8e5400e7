/*
 * Shows one attachment's details and lets the user open, download, rate, like, comment on and
 * share it. Creation finds the views, wires click and view-model listeners, then asks the view
 * model for either the details or a partner-library stream URL. Each Loading, Success or Error
 * resource toggles the progress bar, builds the Litho preview and actions view, or shows the error
 * view. Broadcasts about rating changes, finished downloads and video progress update the view
 * model's attachment, open the file or report watch progress. That attachment object is shared
 * state for all of these paths, and each change is pushed to the layout by rebinding it.
 */
package com.dratelin.attachment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.dratelin.attachment.actions.AttachmentActionsView
import com.dratelin.attachment.comments.AttachmentCommentsBottomSheetFragment
import com.dratelin.attachment.databinding.ActivityAttachmentDetailsBinding
import com.dratelin.attachment.share.PartnerLibraryShareActivity
import com.dratelin.attachmentcomponents.AttachmentLayout
import com.dratelin.core.Screen
import com.dratelin.core.activities.BaseBindingActivity
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.utils.android.openWebView
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attachment.AttachmentCommentsWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.digitallibrary.AttachmentTypes
import com.dratelin.data.models.parentlibrary.GetPartnerLibraryVideoUrl
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import com.google.android.material.textview.MaterialTextView

import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

import javax.inject.Inject

/**
 * Implements AttachmentDetailsHandler so the data-bound layout can send its comments and share
 * clicks to this activity.
 */
@Screen("Attachment Details")
class AttachmentDetailsActivity : BaseBindingActivity(), AttachmentDetailsHandler {

    /**
     * Holds the attachment, its id, the repositories, the storage and the file state, and makes
     * every request on this screen; the receivers and click handlers all read and change its
     * attachment.
     */
    @Inject
    lateinit var viewModel: AttachmentDetailsViewModel

    /**
     * View references stay null until findViews runs in onCreate, so every use goes through a safe
     * call.
     */
    private var cardViewRoot: CardView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var frameLayoutAttachment: FrameLayout? = null
    /**
     * Replaced with a new LithoView on each initAttachmentFrameLayout call.
     */
    private var lithoView: LithoView? = null

    private var subAttachmentRecyclerView: RecyclerView? = null

    /**
     * Created on the first successful comments response; later responses only call
     * notifyDataSetChanged on it.
     */
    private var subAttachmentAdapter: SubAttachmentAdapter? = null

    private var attachmentActionsView: AttachmentActionsView? = null

    private var scrollView: NestedScrollView? = null

    private var viewActionsLine: View? = null
    /**
     * False while a comments Loading resource shows its indicator, and true once that indicator
     * hides.
     */
    private var canLoadMoreComments: Boolean = false

    private val ratingReceiver = object : BroadcastReceiver() {

        /**
         * Receives the rating change broadcast and updates the stars
         * @param context not used
         * @param intent used to get updated stars number
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            // The rating arrives as a string extra; a null intent or a missing extra sets rate to
            // null.
            viewModel.attachment?.rate = intent?.getStringExtra("new_rating")
            // Assigns library again so the layout reads the changed rate.
            bind<ActivityAttachmentDetailsBinding> {
                this?.library = viewModel.attachment
            }
        }
    }

    private val finishDownloadReceiver = object : BroadcastReceiver() {

        /**
         * Receives Broadcast sent when a download is finished
         * @param context used to show the message when no application can open the file
         * @param intent not used
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            // Opens the file at viewModel.fileUri, the same path a tap on an already downloaded
            // preview takes.
            handleDownloadedFiles(context)
        }
    }

    private var textViewAttachmentDetails: MaterialTextView? = null

    private val exoPlayerProgressReceiver = object : BroadcastReceiver() {

        /**
         * Receives Broadcast sent from ExoPlayer and monitor video progress
         * @param context used to unregister this receiver
         * @param intent used to get updated video progress
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            // The given context is what the handler later uses to unregister this receiver after
            // the watch threshold is met.
            handleExoPlayerProgress(context, intent)
        }
    }

    private var commentCountTextView: MaterialTextView? = null
    /**
     * The last watched second reported for partner-library content. Starting at 0, the first
     * report comes once playback reaches 20 seconds.
     */
    var previousProgress = 0L

    //region Activity methods
    /**
     * invoked when the activity is created.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being
     * shut down then this Bundle contains the data it most recently supplied in
     * <var>onSaveInstanceState(Bundle)</var>.  Note: Otherwise it is null.
     * This value may be null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: views must be found before listeners touch them, and observers must
        // exist before getDetails starts the requests.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attachment_details)
        findViews()
        initViewsListeners()
        initViewModelListeners()
        getDetails()
        // Rating and download broadcasts use receivers that are registered on this activity and
        // not exported; onDestroy unregisters both.
        ContextCompat.registerReceiver(
            this,
            ratingReceiver,
            IntentFilter("RATING_CHANGED"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            this,
            finishDownloadReceiver,
            IntentFilter("FINISH_DOWNLOAD"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Progress comes through LocalBroadcastManager, so it is registered and unregistered there
        // rather than on the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            exoPlayerProgressReceiver,
            IntentFilter("progress_exo_player_broadcast")
        )
    }
    //endregion

    //region Find views
    /**
     * find views
     */
    private fun findViews() {
        // Every later view access is a safe call, except onCommentsClicked, which asserts that
        // frameLayoutAttachment is non-null.
        cardViewRoot = findViewById(R.id.card_view_activity_attachment_details_root)
        progressBar = findViewById(R.id.progress_bar_activity_attachment_details)
        errorView = findViewById(R.id.error_view_activity_attachment_details)
        frameLayoutAttachment = findViewById(R.id.frame_layout_activity_attachment_details_attachment)
        subAttachmentRecyclerView = findViewById(R.id.recycler_view_activity_attachment_details_sub_videos)
        scrollView = findViewById(R.id.scroll_view_activity_attachment_details)
        viewActionsLine = findViewById(R.id.view_activity_attachment_details_actions_line)
        attachmentActionsView = findViewById(R.id.attachment_actions_view_activity_attachment_details)
        textViewAttachmentDetails = findViewById(R.id.text_view_fragment_attachment_details)
        commentCountTextView = findViewById(R.id.activity_attachment_details_tv_comment_count)
    }
    //endregion

    private fun handleAttachmentDetailsLabel(attachmentDetails: Attachment?) {
        // Swaps the label text between the see-more and see-less strings by plain text
        // replacement, so the text must already contain one of them. initViewsListeners puts the
        // see-more string in place of "...". Expanded shows every line; collapsed caps the label
        // at three lines.
        if (attachmentDetails?.isDetailsExpanded == true) {
            textViewAttachmentDetails?.maxLines = Int.MAX_VALUE
            textViewAttachmentDetails?.apply {
                text = text.toString()
                    .replace(
                        getString(R.string.label_see_more),
                        getString(R.string.label_see_less)
                    )
            }
        } else {
            textViewAttachmentDetails?.apply {
                text = text.toString()
                    .replace(getString(R.string.label_see_less), getString(R.string.label_see_more))
            }
            textViewAttachmentDetails?.maxLines = DETAILS_LABEL_MAX_TEXT_LINES
        }
    }

    //region Init views listeners
    /**
     * init some include listeners for views
     */
    private fun initViewsListeners() {
        // The layout's share and comments clicks reach this screen from the start, not only after a like.
        bind<ActivityAttachmentDetailsBinding> { this?.attachmentDetailsHandler = this@AttachmentDetailsActivity }
        // Retry calls getDetails again, which observes the LiveData the view model returns and
        // shows its result.
        errorView?.setOnRetryClickListener {
            getDetails()
        }
        // Like and understand go through the view model; the changed attachment comes back through
        // notifyViewLiveData and is rebound.
        this.attachmentActionsView?.setOnLikeClickListener {
            viewModel.onLikeClicked()
        }
        this.attachmentActionsView?.setOnUnderstandClickListener {
            viewModel.onUnderstandClicked()
        }

        // Puts the see-more string in place of the "..." in the label's text and parses the result
        // as HTML, so markup in that string renders.
        val labelText = textViewAttachmentDetails?.text.toString()
            .replace("...", getString(R.string.label_see_more))
        textViewAttachmentDetails?.apply {
            text = Html.fromHtml(labelText)
        }
        textViewAttachmentDetails?.setOnClickListener {
            // Toggles the flag on the shared attachment and treats a null flag as collapsed. With
            // no attachment nothing is stored, and the label takes the collapsed branch.
            viewModel.attachment?.isDetailsExpanded = !(viewModel.attachment?.isDetailsExpanded ?: false)
            handleAttachmentDetailsLabel(viewModel.attachment)
        }
    }
    //endregion

    //region Init ViewModel listeners
    /**
     * init some include listeners for ViewModel
     */
    private fun initViewModelListeners() {
        // Each emission rebinds both the attachment and the handler, so like and understand
        // results reach the layout.
        viewModel.notifyViewLiveData.observe(this) { attachment ->
            bind<ActivityAttachmentDetailsBinding> {
                this?.library = attachment
                this?.attachmentDetailsHandler = this@AttachmentDetailsActivity
            }
        }
    }
    //endregion

    //region Get details
    /**
     * get attachment details
     */
    internal fun getDetails() {
        // The branch depends on viewModel.attachment already being set before any request.
        // Partner-library content only fetches a stream URL and loads no comments; other content
        // fetches the details and the comments.
        if (viewModel.attachment?.isPartnersLibrariesContent == true) {
            viewModel.getPartnerLibraryAttachmentStreamUrl().observe(this) { resource ->
                handleGetPartnerLibraryStreamUrlResource(resource)
            }
        } else {
            viewModel.getDetails().observe(this) {
                handleDetailsResource(it)
            }
            getComments()
        }
    }

    private fun getComments() {
        // Each call observes the LiveData that getComments returns, so every retry adds an
        // observer.
        viewModel.getComments().observe(this) {
            handleCommentsResource(it)
        }
    }

    /**
     * Loading and Error share the details handlers; only Success differs, and there the cast to
     * the stream-URL wrapper is unchecked.
     */
    private fun handleGetPartnerLibraryStreamUrlResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleDetailsLoadingResource(resource)
            is Resource.Success<*> ->
                handleGetPartnerLibraryStreamUrlSuccessResource(
                    resource as Resource.Success<BaseWrapper<GetPartnerLibraryVideoUrl>>
                )
            is Resource.Error<*> -> handleDetailsErrorResource(resource)
        }
    }

    private fun handleDetailsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleDetailsLoadingResource(resource)
            is Resource.Success<*> ->
                handleDetailsSuccessResource(resource as Resource.Success<BaseWrapper<Attachment>>)
            is Resource.Error<*> -> handleDetailsErrorResource(resource)
        }
    }

    /**
     * Posting defers the change until the progress bar's message queue runs. The bar and the card
     * are always opposite: while loading the bar shows and the card is gone.
     */
    private fun handleDetailsLoadingResource(resource: Resource.Loading) {
        progressBar?.post {
            progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
            cardViewRoot?.visibility = if (resource.show) View.GONE else View.VISIBLE
        }
    }

    /**
     * Unlike handleDetailsSuccessResource, no toast is shown here; the response message is kept
     * only as blockMessage.
     */
    private fun handleGetPartnerLibraryStreamUrlSuccessResource(resource: Resource.Success<BaseWrapper<GetPartnerLibraryVideoUrl>>) {
        val attachment = viewModel.attachment
        attachment?.blockMessage = resource.data?.message
        supportActionBar?.title = attachment?.title
        attachment?.isSaved = viewModel.isFileDownloaded
        // The preview's click listeners capture this same attachment object, so the id and roleId
        // set below are what a later click reads.
        initAttachmentFrameLayout(attachment)
        attachment?.id = viewModel.attachmentId
        attachmentActionsView?.setAttachmentRepository(viewModel.attachmentRepository, viewModel.offlineVideosRepository)
        attachment?.roleId = prefs.userRole
        attachmentActionsView?.setStorage(viewModel.storage, viewModel.offlineStorage)
        attachmentActionsView?.setAttachment(attachment)
        attachmentActionsView?.setActivityContext(this)
        bind<ActivityAttachmentDetailsBinding> {
            this?.library = attachment
        }
    }

    private fun handleDetailsSuccessResource(resource: Resource.Success<BaseWrapper<Attachment>>) {
        // Together the two tests are true for any non-null, non-empty message. For example, " "
        // shows a toast, while "" and null do not.
        if (resource.data?.message.isNullOrEmpty().not() || resource.data?.message.isNullOrBlank().not()) {
            Toast.makeText(this, resource.data?.message, Toast.LENGTH_SHORT).show()
        }
        // The attachment fields come from viewModel.attachment; the resource supplies only its
        // message.
        val attachment = viewModel.attachment
        attachment?.blockMessage = resource.data?.message
        supportActionBar?.title = attachment?.title
        attachment?.isSaved = viewModel.isFileDownloaded
        initAttachmentFrameLayout(attachment)
        attachment?.id = viewModel.attachmentId
        attachmentActionsView?.setAttachmentRepository(viewModel.attachmentRepository, viewModel.offlineVideosRepository)
        attachment?.roleId = prefs.userRole
        attachmentActionsView?.setStorage(viewModel.storage, viewModel.offlineStorage)
        attachmentActionsView?.setAttachment(attachment)
        attachmentActionsView?.setActivityContext(this)
        bind<ActivityAttachmentDetailsBinding> {
            this?.library = attachment
        }
    }

    /**
     * Always builds a new Litho preview and puts it in the frame. A cached-file attachment gets a
     * listener that handles SCORM, opening and downloading. A website gets a listener that opens
     * its description in a web view. Any other attachment loses the frame's background.
     */
    private fun initAttachmentFrameLayout(attachment: Attachment?) {
        val componentContext = ComponentContext(this)
        lithoView = LithoView.create(
            componentContext, AttachmentLayout
                .create(componentContext)
                .attachment(attachment)
                .build()
        )
        if (
            attachment != null &&
            attachment.isCacheFileNeeded == true
        ) {
            frameLayoutAttachment?.setOnClickListener {
                // A SCORM attachment opens its web view, and the download and open steps below
                // still run on the same click.
                if (attachment.type == SCORM) handleScormType(attachment)

                if (attachment.isCacheFileNeeded != true) {
                    val browserIntent = Intent(Intent.ACTION_VIEW)

                    browserIntent.data = attachment.description?.toUri()
                    browserIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    try {
                        startActivity(browserIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            this,
                            componentContext.getString(R.string.there_is_no_application),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    return@setOnClickListener
                }
                // A file that is already downloaded opens directly. Otherwise a downloadable one
                // starts downloading. When permission is missing, the click only requests it, and
                // a later tap repeats the check.
                if (viewModel.isFileDownloaded) {
                    if (checkExternalStoragePermission()) {
                        handleDownloadedFiles(this)
                    }
                } else {
                    if (attachment.isDownloadable == true) {
                        if (checkExternalStoragePermission()) {
                            viewModel.downloadAttachment()
                            val toast = Toast.makeText(
                                this,
                                resources.getString(R.string.toast_fragment_attachment_details_please_wait),
                                Toast.LENGTH_LONG
                            )
                            toast.show()
                            // Cancels the please-wait toast DELAY (30 000 ms) after it is shown.
                            Handler().postDelayed({
                                toast.cancel()
                            }, DELAY)
                        }
                    }
                }
            }
        } else if (
            attachment?.contentType == AttachmentTypes.WEBSITE
        ) {
            // Opens the description as an address in the in-app web view, titled with the
            // attachment title; a null description does nothing.
            frameLayoutAttachment?.setOnClickListener {
                attachment?.description?.let {
                    openWebView(
                        it, this, attachment?.title
                    )
                }
            }
        } else {
            frameLayoutAttachment?.background = null
        }
        // Clears the frame first, so it holds only the newest preview; onResume and sub-attachment
        // selection both call this again.
        frameLayoutAttachment?.removeAllViews()
        frameLayoutAttachment?.addView(lithoView)
    }

    /**
     * handle the downloaded files
     * @param context used to show the message
     */
    private fun handleDownloadedFiles(context: Context?) {
        // Builds a view intent with the MIME type from getMimeType. The read grant lets the chosen
        // app read a content URI, and NO_HISTORY keeps that app out of the back stack.
        val fileUri = viewModel.fileUri
        val browserIntent = Intent(Intent.ACTION_VIEW)

        browserIntent.setDataAndType(fileUri, getMimeType(fileUri))
        browserIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        browserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            // The toast is shown on this activity, but its text comes from the given context; a
            // null context gives a null text.
            Toast.makeText(
                this,
                context?.getString(R.string.there_is_no_application),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun getMimeType(uri: Uri): String? {
        return if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            contentResolver.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(Locale.getDefault())
            )
        }
    }

    /**
     * Opens the SCORM page in the app's web view, as the portal links do, so the token in its
     * address stays out of a browser's history.
     */
    private fun handleScormType(attachment: Attachment) {
        // The four %s placeholders of the link are filled in order with the attachment id, the
        // auth token, the course id and the user id.
        openWebView(
            String.format(
                getAttachmentLink(), attachment.id,
                prefs.authenticationToken, attachment.courseId, prefs.userId
            ),
            this, attachment.title
        )
    }

    private fun handleDetailsErrorResource(resource: Resource.Error<*>) {
        // The error view renders the resource; the card keeps whatever visibility the last Loading
        // resource set.
        errorView?.setError(resource)
    }
    //endregion

    //region Handle comments resource
    private fun handleCommentsResource(resource: Resource<*>) {
        // Error resources have no branch here, so a failed comments load changes nothing on
        // screen.
        when (resource) {
            is Resource.Loading -> handleCommentsLoadingResource(resource)
            is Resource.Success<*> -> handleCommentsSuccessResource(resource)
        }
    }

    private fun handleCommentsLoadingResource(resource: Resource.Loading) {
        canLoadMoreComments = !resource.show
    }

    /**
     * The comment count comes from the response wrapper; a null wrapper, data or count shows as 0.
     * The adapter is built once and then only notified.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleCommentsSuccessResource(resource: Resource<*>) {
        (resource.element() as BaseWrapper<AttachmentCommentsWrapper>?)?.data?.count.apply {
            setCommentCountText(this)
        }
        if (subAttachmentAdapter == null) {
            initAdapter()
        } else {
            subAttachmentAdapter?.notifyDataSetChanged()
        }
    }
    //endregion

    private fun initAdapter() {
        // The adapter takes the view model and draws its items from it.
        subAttachmentAdapter = SubAttachmentAdapter(viewModel)
        subAttachmentAdapter?.setOnItemClickListener { _, position ->
            viewModel.attachment?.apply {
                // Tapping the selected item does nothing. For example, with 0 selected, tapping 2
                // sets run false on item 0 and true on item 2. It stores 2 as selected, copies
                // item 2's attachment URL and cover into the main attachment, and rebuilds the
                // preview and the actions view.
                if (
                    position != selectedSubAttachmentPosition
                ) {
                    if (selectedSubAttachmentPosition != null) {
                        viewModel.attachment?.subAttachment?.get(selectedSubAttachmentPosition!!)?.run =
                            false
                    }
                    viewModel.attachment?.subAttachment?.get(position)?.apply {
                        run = true
                    }.also {
                        selectedSubAttachmentPosition = position
                        attachmentUrl = it?.attachmentUrl
                        coverImgUrl = it?.coverImg
                    }
                    subAttachmentAdapter?.notifyDataSetChanged()
                    frameLayoutAttachment?.removeAllViews()
                    initAttachmentFrameLayout(this)
                    attachmentActionsView?.reInitializeView()
                }
            }
        }
        subAttachmentRecyclerView?.adapter = subAttachmentAdapter
    }

    /**
     * Returns true only when write permission is already granted; otherwise it requests it with
     * code 10 and returns false.
     */
    private fun checkExternalStoragePermission(): Boolean {
        return if (
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_CODE_PERMISSION
            )
            false
        }
    }

    //region onResume method
    override fun onPause() {
        // Removes the preview while paused, and onResume builds it again.
        frameLayoutAttachment?.removeAllViews()
        super.onPause()
    }

    override fun onResume() {
        // Also runs right after onCreate, so a preview is built from any attachment the view model
        // holds before the details arrive.
        viewModel.attachment?.let {
            initAttachmentFrameLayout(it)
        }
        super.onResume()
    }
    //endregion

    //region onDestroy method
    /**
     * invoked when the activity is destroyed.
     */
    override fun onDestroy() {
        // Matches the registrations in onCreate. The progress receiver may already have
        // unregistered itself, which LocalBroadcastManager tolerates.
        unregisterReceiver(ratingReceiver)
        unregisterReceiver(finishDownloadReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(exoPlayerProgressReceiver)
        super.onDestroy()
    }
    //endregion

    //region Monitoring Video Progress

    private fun handleExoPlayerProgress(context: Context?, intent: Intent?) {
        if (viewModel.attachment?.isPartnersLibrariesContent == true) {
            // Reports partner library progress every 20 seconds of playback
            val currentPosition = intent?.getLongExtra("progress_value", 0) ?: 0
            // For example, position 45 000 ms gives 45 s; with previousProgress 20 the gap is 25,
            // so "45" is reported and becomes the new mark. Seeking back below the mark reports
            // nothing.
            val watchedTime = TimeUnit.MILLISECONDS.toSeconds(currentPosition)
            if ((watchedTime - previousProgress) >= 20) {
                viewModel.updatePartnerLibraryVideoReadStatus(watchedTime.toString())
                previousProgress = watchedTime
            }
        } else {
            // The threshold is minutes and two-digit seconds; a null setting gives "0", which any
            // position meets.
            var timeToBeWatched = viewModel.attachment?.attachmentSetting?.considerWatched ?: "0"
            if (timeToBeWatched.contains(".")) {
                val timeStamp = timeToBeWatched.split(".")
                // The fraction of a minute becomes seconds, two digits: "1.5" → "1.30", "1.1" → "1.06".
                timeToBeWatched = timeStamp[0] + "." + String.format(Locale.US, "%02d", (60 * "0.${timeStamp[1]}".toDouble()).roundToInt())
            }

            // Only an unread attachment played by a student is checked against the threshold.
            if (viewModel.attachment?.read == false && prefs.userRole == UserRole.STUDENT) {
                val attachmentId = intent?.getStringExtra("attachment_id")
                val ms = intent?.getLongExtra("progress_value", 0) ?: 0
                // Formats minutes within the hour and seconds as "MM.SS". For example, 95 000 ms
                // gives "01.35", which meets a "1.30" threshold. Hours drop out: 3 725 000 ms
                // gives "02.05".
                val timeText = String.format(
                    Locale.US, "%02d.%02d",
                    TimeUnit.MILLISECONDS.toMinutes(ms) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(ms)
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(ms)
                    )
                )
                // The decimal comparison is valid because both sides use two-digit seconds after
                // the dot.
                if (timeText.toDouble() >= timeToBeWatched.toDouble()) {
                    context?.let {
                        // Unregisters the receiver first, so the read status is sent at most once
                        // while this activity lives.
                        LocalBroadcastManager.getInstance(it).unregisterReceiver(
                            exoPlayerProgressReceiver
                        )
                    }
                    // Prefers the id carried by the broadcast and falls back to the view model's
                    // id.
                    viewModel.updateVideoAttachmentReadStatus(attachmentId ?: viewModel.attachmentId)
                }
            }
        }
    }
    //endregion

    //region On Comments click
    override fun onCommentsClicked(view: View) {
        // The bottom sheet's height is the content height minus the preview frame: 1800 − 600
        // gives 1200. Its callback refreshes the count text.
        AttachmentCommentsBottomSheetFragment.show(
            this,
            viewModel.attachmentId,
            (
                window
                    .decorView
                    .findViewById<View>(android.R.id.content)
                    .height - frameLayoutAttachment!!.height
                )
        ) {
            setCommentCountText(it)
        }
    }
    //endregion
    override fun onShareClicked(view: View) {
        startActivity(
            Intent(this, PartnerLibraryShareActivity::class.java).apply {
                // The share screen gets the view model's current attachment, including any
                // sub-attachment URL copied into it.
                putExtra("attachment", viewModel.attachment)
            }
        )
    }

    private fun setCommentCountText(commentCount: Int?) {
        // Shows the comment label followed by the count; null shows 0.
        commentCountTextView?.text = "${getString(R.string.comment)} ${commentCount ?: 0}"
    }

    /**
     * Returns a format with four %s placeholders that handleScormType fills.
     */
    private fun getAttachmentLink(): String {
        return "https://school.example//WebViews/webview_scorm?aidh=%s&Authtoken=%s&cid=%s&user_id=%s"
    }

    companion object {
        /**
         * Request code for the storage permission; DELAY is in milliseconds; SCORM must match
         * attachment.type exactly, case included.
         */
        private const val REQUEST_CODE_PERMISSION = 10
        private const val DELAY = 30000L
        private const val DETAILS_LABEL_MAX_TEXT_LINES = 3
        private const val SCORM = "Scorm"
    }
}
