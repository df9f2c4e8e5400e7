/*
 * Backs an attachment detail screen by loading the attachment, its paged comments and a partner
 * library stream link from repositories, and by downloading the attachment file into storage. Each
 * network call is a liveData block on the IO dispatcher that emits Loading(true), then one Success
 * or Error resource, then Loading(false). A response counts as success when its success flag is
 * true or its message is one of three fixed not-found texts. The held attachment is changed in
 * place by getDetails, updateAttachment and the stream URL call. The storage file name is derived
 * from that attachment each time it is read.
 */
package com.dratelin.attachment

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.dratelin.core.BaseAndroidViewModel
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attachment.AttachmentComment
import com.dratelin.data.models.attachment.AttachmentCommentsWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.digitallibrary.SubAttachment
import com.dratelin.data.models.parentlibrary.GetPartnerLibraryVideoUrl
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import com.dratelin.data.repositories.partnerscontentlibrary.ContentLibraryRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.storage.OfflineStorage
import com.dratelin.storage.Storage
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.future.ResponseFuture

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AttachmentDetailsViewModel(
    application: Application,
    private val attachmentArgs: Attachment,
    val attachmentRepository: AttachmentRepository,
    private val userRepository: UserRepository,
    val storage: Storage,
    private val imageBackground: BackgroundColor,
    val offlineVideosRepository: OfflineVideosRepository,
    private val contentLibraryRepository: ContentLibraryRepository,
    val offlineStorage: OfflineStorage
) : BaseAndroidViewModel(application) {

    /**
     * Set by downloadAttachment, and each call replaces the previous request reference.
     */
    private var downloadFuture: ResponseFuture<InputStream>? = null
    /**
     * Starts as the constructor argument and is replaced by getDetails data or updateAttachment,
     * while attachmentArgs keeps the original id used for requests.
     */
    var attachment: Attachment? = attachmentArgs
        private set
    private var streamingFileUri: Uri? = null
    val backgroundImage: Int
        get() = imageBackground.resId

    /**
     * Picks the first non-null of the streaming URI, the stored file's URI for idExtension, and
     * Uri.EMPTY, so callers never get null.
     */
    val fileUri: Uri
        get() = streamingFileUri
            ?: storage.getFileUri(idExtension)
            ?: Uri.EMPTY

    /**
     * Next comments page to request; it starts at 1 and advances only when a page brings a
     * comments list.
     */
    private var pageNumber = 1
    private var partnerLibraryVideoUrl: GetPartnerLibraryVideoUrl? = null
    private val _notifyViewLiveData = MutableLiveData<Attachment>()
    var notifyViewLiveData: LiveData<Attachment> = _notifyViewLiveData
    private val comments = mutableListOf<AttachmentComment>()
    /**
     * Requires a file under the current idExtension to exist in storage.
     */
    val isFileDownloaded: Boolean
        get() = streamingFileUri != Uri.EMPTY && storage.checkIfExist(idExtension)

    fun getDetails(): LiveData<Resource<BaseWrapper<*>>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resource: Resource<BaseWrapper<Attachment>> = try {
            val body = attachmentRepository.getAttachmentDetails(attachmentArgs.id)
            // Business failures keep the body inside the Error, so observers can still read its
            // message and code.
            if (body.success == true || body.message == "No Results" || body.message == "Not found" || body.message == "غير موجود")
                Resource.Success(body)
            else
                Resource.Error(NetworkException.Business(body.message, body.code), body)
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException())
        }
        // An answer without data (an error, or "Not found") keeps the attachment the screen holds.
        resource.element<BaseWrapper<Attachment>>()?.data?.let { attachment = it }

        // Runs after every result, including errors, on whatever attachment is held, so each call
        // inserts one more entry at the front when the list is non-empty.
        addMainVideoToSubAttachmentList()

        // Set after the swap, so fresh server data also carries the background color.
        attachment?.backgroundColor = imageBackground

        // Observers receive the result before the loading flag is cleared.
        emit(resource)
        emit(Resource.Loading(false))
    }

    fun getPartnerLibraryAttachmentStreamUrl(): LiveData<Resource<BaseWrapper<*>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val resource: Resource<BaseWrapper<GetPartnerLibraryVideoUrl>> = try {
                // A null contentCode is passed to the repository as is.
                val body =
                    contentLibraryRepository.getVideoUrl(
                        attachment?.contentCode
                    )
                if (body.success == true || body.message == "No Results" || body.message == "Not found" || body.message == "غير موجود")
                    Resource.Success(body)
                else
                    Resource.Error(NetworkException.Business(body.message, body.code), body)
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
            // An error carries no data, so a failed call sets both the stored token source and the
            // attachment's stream URL to null.
            partnerLibraryVideoUrl = resource.element<BaseWrapper<GetPartnerLibraryVideoUrl>>()?.data
            attachment?.streamUrl = partnerLibraryVideoUrl?.streamLink
            emit(resource)
            emit(Resource.Loading(false))
        }

    /**
     * Puts the attachment's own file at index 0 as a video entry and selects it, which shifts
     * every existing sub-attachment position up by one; an empty or null list is left unchanged.
     */
    private fun addMainVideoToSubAttachmentList() {
        if ((attachment?.subAttachment?.size ?: 0) > 0) {
            val mainVideo = SubAttachment(
                attachmentUrl = attachment?.attachmentUrl,
                coverImg = attachment?.coverImgUrl,
                isVideo = true
            )
            attachment?.selectedSubAttachmentPosition = 0
            attachment?.subAttachment?.add(0, mainVideo)
        }
    }

    fun getComments(): LiveData<Resource<BaseWrapper<*>>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resource: Resource<BaseWrapper<AttachmentCommentsWrapper>> = try {
            // Uses attachmentArgs.id, not the id of the attachment currently held.
            val body = attachmentRepository.getAttachmentComments(attachmentArgs.id, pageNumber)
            if (body.success == true || body.message == "No Results" || body.message == "Not found" || body.message == "غير موجود")
                Resource.Success(body)
            else
                Resource.Error(NetworkException.Business(body.message, body.code), body)
        } catch (exception: Exception) {
            Resource.Error(exception.getRequestException())
        }
        // Comments accumulate across calls; each loaded page moves the next call on to the page
        // after it.
        resource.element<BaseWrapper<AttachmentCommentsWrapper>>()?.data?.comments?.let {
            comments.addAll(it)
            pageNumber++
        }
        emit(resource)
        emit(Resource.Loading(false))
    }

    val attachmentId: String
        get() = attachmentArgs.id

    fun updateAttachment(attachment: Attachment) {
        this.attachment = attachment
    }

    val subAttachmentCount: Int
        get() = attachment?.subAttachment?.size ?: 0

    fun getSubAttachment(position: Int?): SubAttachment? {
        // Callers must pass a position below subAttachmentCount, because only null is checked
        // before the list lookup.
        return if (position == null) null else attachment?.subAttachment?.get(position)
    }

    /**
     * The liked flag is read as already set: true adds one and false subtracts one, with a missing
     * count taken as 0, so 0 becomes -1 when not liked.
     */
    fun onLikeClicked() {
        if (attachment?.liked == true) attachment?.likesCount = (attachment?.likesCount ?: 0) + 1
        else attachment?.likesCount = (attachment?.likesCount ?: 0) - 1
        // LiveData value setting must happen on the main thread, so these click handlers are for
        // main-thread use.
        _notifyViewLiveData.value = attachment
    }

    fun onUnderstandClicked() {
        if (attachment?.understand == true) attachment?.understandCount = (attachment?.understandCount ?: 0) + 1
        else attachment?.understandCount = (attachment?.understandCount ?: 0) - 1
        _notifyViewLiveData.value = attachment
    }

    fun downloadAttachment() {
        // Ion loads the attachment URL as a stream, and a null URL is handed to it unchanged.
        downloadFuture = Ion.with(getApplication<Application>())
            .load(this.attachment?.attachmentUrl)
            .asInputStream()
        // A failure saves nothing and sends no broadcast; the user is told why instead.
        downloadFuture?.setCallback { error, result ->
            if (error == null) {
                // The name comes from idExtension as read when the callback runs, so a selection
                // change between start and finish changes the saved name.
                storage.saveFile(idExtension, result, false)
                sendFinishDownloadBroadcast()
            } else {
                // Falls back to a generic string resource when the exception maps to no message.
                val message = error.getRequestException().resourceMessage ?: R.string.error_unknown
                Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show()
            }
        }
    }


    private fun sendFinishDownloadBroadcast() {
        // Receivers match the action text FINISH_DOWNLOAD and read the saved file's URI from the
        // uri extra.
        val intent = Intent("FINISH_DOWNLOAD")
        // A null URI is put as a null extra.
        intent.putExtra("uri", storage.getFileUri(idExtension))
        getApplication<Application>().sendBroadcast(intent)
    }

    /**
     * Uses the selected sub-attachment's id when one is selected and has an id, otherwise the
     * attachment id. For example, id 42 with extension pdf gives 42.pdf, and a null part is
     * written as the text null.
     */
    private val idExtension: String
        get() {
            val subAttachment = getSubAttachment(attachment?.selectedSubAttachmentPosition)
            val id = subAttachment?.id ?: attachment?.id
            return "$id.$fileExtension"
        }
    private val fileExtension: String?
        get() {
            // Takes everything after the last dot of the URL and cuts it at the first percent
            // sign, so report.pdf%3Fv%3D2 gives pdf%3Fv%3D2 and then pdf. A URL with no dot yields
            // the whole URL, because lastIndexOf returns -1.
            val attachmentUrl = attachment?.attachmentUrl
            val fileExtension = attachmentUrl?.substring(
                attachmentUrl.lastIndexOf('.') + 1
            )
            val percentSignIndex = fileExtension?.indexOf('%') ?: -1
            return if (percentSignIndex == -1) fileExtension else fileExtension?.substring(
                0,
                percentSignIndex
            )
        }


    fun updateVideoAttachmentReadStatus(attachmentId: String) {
        // Launched on viewModelScope, so it is cancelled with the view model and nothing is
        // emitted back to the view.
        viewModelScope.launch(Dispatchers.IO) {
            attachmentRepository.updateVideoAttachmentReadStatus(attachmentId)
        }
    }

    /**
     * Token and expiry come from the last getPartnerLibraryAttachmentStreamUrl result, so they are
     * null before that call or after it fails.
     */
    fun updatePartnerLibraryVideoReadStatus(duration: String) {
        viewModelScope.launch(Dispatchers.IO) {
            contentLibraryRepository.updateVideoDurationWatched(
                durationWatched = duration,
                contentCode = attachment?.contentCode,
                userToken = partnerLibraryVideoUrl?.userToken?.token,
                userTokenExpiry = partnerLibraryVideoUrl?.userToken?.expiry
            )
        }
    }


}
