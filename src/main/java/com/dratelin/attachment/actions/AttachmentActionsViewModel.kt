/*
 * Drives the actions a user can take on one attachment: toggling like and understand, submitting a
 * rating, and downloading, locating and opening its file. Each toggle flips the flag on the shared
 * attachment object and posts it for the UI before the repository call runs in viewModelScope. On
 * error it restores the flag and posts a toast message, then it sends an app-wide broadcast and
 * posts the attachment again. Downloads go through Ion into one of two stores, chosen by
 * canSaveOffline, under a file name built from an id and the URL extension. The offline store also
 * records video and course rows.
 */
package com.dratelin.attachment.actions

import android.app.Application
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseAndroidViewModel
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.digitallibrary.SubAttachment
import com.dratelin.data.models.offlineVideos.Course
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import com.dratelin.storage.OfflineStorage
import com.dratelin.storage.Storage
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.future.ResponseFuture
import java.io.InputStream
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * View model which dispatches the actions related to the [Attachment] like download, like,
 * understand and rating.
 */
class AttachmentActionsViewModel(
    application: Application,
    private val attachment: Attachment?,
    private val attachmentRepository: AttachmentRepository,
    private val storage: Storage,
    private val offlineVideosRepository: OfflineVideosRepository,
    private val offlineStorage: OfflineStorage
) : BaseAndroidViewModel(application) {

    /**
     * Hold the current active download [ResponseFuture].
     */
    private var downloadFuture: ResponseFuture<InputStream>? = null

    /**
     * Live data which holds the download progress in percent, the UI layer is listening for it
     * to update the UI such as the download button.
     */
    private val _downloadProgressLiveData = MutableLiveData<Float>()
    /**
     * Values run from 0 to 100. Init also posts 100 when the file is already stored, so a saved
     * file reports the same value as a finished download.
     */
    var downloadProgressLiveData: LiveData<Float> = _downloadProgressLiveData

    /**
     * Live data which hold the [Uri] of the downloaded file, so the UI layer can react to it in
     * order to open the downloaded file.
     */
    private val _openFileLiveData = MutableLiveData<Uri>()
    var openFileLiveData: LiveData<Uri> = _openFileLiveData

    /**
     * Carries either a message text or a resourceMessage, so its type is Any?.
     */
    private val _toastLiveData = MutableLiveData<Any?>()
    val toastLiveData: LiveData<Any?> = _toastLiveData

    /**
     * Posted before each network call with the optimistic value and again afterwards with the
     * final one.
     */
    private val _notifyLiveData = MutableLiveData<Attachment?>()
    val notifyLiveData: LiveData<Attachment?> = _notifyLiveData

    /* Hold the new like value */
    private var newLikeCount: Int? = null

    /**
     * Checks for a stored file first so the UI can show the downloaded state at once. It then
     * seeds the tracked like count from likesCount.
     */
    init {
        checkIfPathExists()
        newLikeCount = attachment?.likesCount
    }

    /* Handle like click */
    fun onLikeClicked() {
        // Update the like value and change the UI accordingly
        attachment?.liked = attachment?.liked?.not() == true
        // The count is adjusted together with the flag so the later broadcast carries a matching
        // number.
        handleAttachmentLike()
        _notifyLiveData.postValue(attachment)
        viewModelScope.launch {
            when (val response = try {
                // The second argument is the inverse of the flag just set, that is, the value from
                // before the click.
                val wrapper = attachmentRepository.addLike(attachment!!.id, attachment!!.liked.not())
                // A "No Results" message counts as success as well as an explicit success flag.
                if (wrapper.success == true || wrapper.message == "No Results") {
                    Resource.Success(wrapper)
                } else {
                    Resource.Error(
                        NetworkException.Business(
                            message = wrapper.message,
                            code = wrapper.code
                        )
                    )
                }
            } catch (exception: Exception) {
                Resource.Error(error = exception.getRequestException())
            }) {
                // The like wasn't successful so return back the value to the current one
                // and change the UI accordingly
                is Resource.Error -> {
                    // Restores the flag. Calling handleAttachmentLike again then reverses the
                    // count change because it reads the restored flag: 10 went to 11 on like, and
                    // with liked false again it goes back to 10.
                    attachment!!.liked = attachment!!.liked.not()
                    handleAttachmentLike()
                    // The error's own message is preferred; the resource message is used only when
                    // it has none.
                    if (response.error.message != null){
                        _toastLiveData.postValue(response.error.message)
                    }else{
                        _toastLiveData.postValue(response.error.resourceMessage)
                    }
                }
            }
            // Sent on success and on failure alike, so listeners always receive the final state.
            sendLikeBroadcast()
            _notifyLiveData.postValue(attachment)
        }
    }

    private fun handleAttachmentLike() {
        // Example: a count of 10 becomes 11 when liked and 9 when unliked. If no count was ever
        // known it stays null.
        newLikeCount = if (attachment?.liked == true) {
            newLikeCount?.plus(1)
        } else {
            newLikeCount?.minus(1)
        }
    }

    private fun sendLikeBroadcast() {
        getApplication<Application>().sendBroadcast(Intent("LIKE_CHANGED").apply {
            // When no count is tracked, the attachment's likeCount is sent instead.
            putExtra("new_count", newLikeCount ?: attachment?.likeCount)
            putExtra("is_liked", attachment?.liked)
        })
    }

    /**
     * Handle understand click.
     */
    fun onUnderstandClicked() {
        // Update the understand value and change the UI accordingly
        attachment?.let {
            // The toggle happens only when an attachment is present.
            attachment!!.understand = attachment!!.understand.not()
        }
        _notifyLiveData.postValue(attachment)
        viewModelScope.launch {
            when (val response = try {
                val wrapper =
                    attachmentRepository.addUnderstand(attachment!!.id, attachment!!.understand.not())
                if (wrapper.success == true || wrapper.message == "No Results") {
                    Resource.Success(wrapper)
                } else {
                    Resource.Error(
                        NetworkException.Business(
                            message = wrapper.message,
                            code = wrapper.code
                        )
                    )
                }
            } catch (exception: Exception) {
                Resource.Error(error = exception.getRequestException())
            }) {
                // The understand wasn't successful so return back the value to the current one
                // and change the UI accordingly
                is Resource.Error -> {
                    // Only the flag is restored, because no understand count is tracked here.
                    attachment!!.understand = !attachment!!.understand
                    if (response.error.message != null){
                        _toastLiveData.postValue(response.error.message)
                    }else{
                        _toastLiveData.postValue(response.error.resourceMessage)
                    }
                }
            }
            sendUnderstandBroadcast()
            _notifyLiveData.postValue(attachment)
        }
    }

    private fun sendUnderstandBroadcast() {
        getApplication<Application>().sendBroadcast(Intent("UNDERSTAND_CHANGED").apply {
            // The count is read straight from the attachment; nothing in this class changes it.
            putExtra("new_count", attachment?.understandCount)
            putExtra("understand", attachment?.understand)
        })
    }

    /**
     * Handle submit rating click.
     */
    fun onSubmitRatingClicked(rating: Float) {
        viewModelScope.launch {
            when (val response = try {
                val wrapper = attachmentRepository.addRate(
                    attachment?.id,
                    rating.toString(),
                    attachment?.userId
                )
                // Besides an explicit success flag, three messages are accepted as success,
                // including two not-found texts. In those cases the response may carry no rating
                // data.
                if (wrapper.success == true
                    || wrapper.message == "No Results"
                    || wrapper.message == "Not found"
                    || wrapper.message == "غير موجود"
                ) {
                    Resource.Success(wrapper)
                } else {
                    // The wrapper is passed along with the business error.
                    Resource.Error(
                        NetworkException.Business(
                            wrapper.message,
                            wrapper.code
                        ), wrapper
                    )
                }
            } catch (exception: Exception) {
                Resource.Error(error = exception.getRequestException())
            }) {
                is Resource.Error -> {
                    if (response.error.message != null){
                        _toastLiveData.postValue(response.error.message)
                    }else{
                        _toastLiveData.postValue(response.error.resourceMessage)
                    }
                }
                is Resource.Success -> {
                    val wrapper = response.data
                    // The rate is replaced by newRating and becomes null if the response has no
                    // data.
                    attachment?.rate = wrapper?.data?.newRating
                    sendRatingBroadcast()
                }
            }
            // Posted after both outcomes, while the rating broadcast goes out only on success.
            _notifyLiveData.postValue(attachment)
        }
    }

    /**
     * Sends the new rating as a broadcast.
     */
    private fun sendRatingBroadcast() {
        getApplication<Application>().sendBroadcast(Intent("RATING_CHANGED").apply {
            putExtra("new_rating", attachment?.rate)
        })
    }

    /* Check if file already exists */
    fun checkIfPathExists() {
        // Uses the same store choice as the download and openFile, so each looks in one place for
        // the same name.
        if (attachment?.canSaveOffline() == true) {
            if(offlineStorage.checkIfExist(getIdExtension())){
                _downloadProgressLiveData.postValue(100f)
            }
        }
        else {
            if (storage.checkIfExist(getIdExtension())) {
                _downloadProgressLiveData.postValue(100f)
            }
        }
    }

    /* Check if we can download and start */
    fun checkIfCanDownloadAndStart(): Boolean {
        if (attachment?.canSaveOffline() == true) {
            if (offlineStorage.canProceedWithDownload()) {
                // Only the most recent future is kept in downloadFuture, and that is the one
                // cancelDownload reaches. Example: 512 of 2048 bytes posts 25.
                downloadFuture = Ion.with(getApplication<Application>())
                    .load(attachment?.attachmentUrl)
                    .progress { downloaded, total ->
                        // A response without a length gives no percentage.
                        if (total > 0) _downloadProgressLiveData.postValue(downloaded.toFloat() / total * 100)
                    }
                    .asInputStream()
                // On success the stream is written to the offline store. A cancellation stays
                // silent, while any other failure posts a toast.
                downloadFuture?.setCallback { e, result ->
                    if (e == null) {
                        val fileUri = offlineStorage.saveFile(getIdExtension(), result)
                        if (fileUri != null) {
                            // The duration is read from the remote URL rather than the saved file,
                            // then stored once in Arabic-Indic digits and once in ASCII digits.
                            attachment!!.videoDurationAra = convertToArabic(getVideoDuration(attachment!!.attachmentUrl))
                            attachment!!.videoDurationEng = convertToEnglish(getVideoDuration(attachment!!.attachmentUrl))
                            attachment!!.uri = fileUri.toString()
                            insertVideo(attachment!!)
                            // An empty Arabic course title falls back to the English one before
                            // the Course row is built.
                            if (attachment!!.courseTitleAra.isNullOrEmpty()) {
                                attachment!!.courseTitleAra = attachment!!.courseTitleEng
                            }
                            // courseId must be non-null at this point.
                            insertCourse(Course(attachment!!.courseId!!,attachment!!.courseTitleAra,attachment!!.courseTitleEng))
                        }
                    } else if (e !is CancellationException) {
                        _toastLiveData.postValue(e.getRequestException().resourceMessage)
                    }
                }
                // Returns as soon as the request is set up; saving happens later in the callback.
                return true
            }
        }
        else{
            if (storage.canProceedWithDownload()) {
                downloadFuture = Ion.with(getApplication<Application>())
                    .load(attachment?.attachmentUrl)
                    .progress { downloaded, total ->
                        // A response without a length gives no percentage.
                        if (total > 0) _downloadProgressLiveData.postValue(downloaded.toFloat() / total * 100)
                    }
                    .asInputStream()
                downloadFuture?.setCallback { e, result ->
                    if (e == null) {
                        // This store only saves the file and records no video or course rows.
                        storage.saveFile(getIdExtension(), result, true)
                    } else if (e !is CancellationException) {
                        _toastLiveData.postValue(e.getRequestException().resourceMessage)
                    }
                }
                return true
            }
        }
        // Reached when the chosen store refuses. No request starts and downloadFuture keeps its
        // previous value.
        return false
    }

    /* Used to cancel download */
    fun cancelDownload() {
        // Cancelling the future also stops its callback from saving a partial file or telling of a
        // failure.
        downloadFuture?.cancel(true)
    }

    /* Used to open file */
    fun openFile() {
        // Resolves in the store the download saved the file to, as checkIfPathExists does.
        val store = if (attachment?.canSaveOffline() == true) offlineStorage else storage
        // The URI comes from the store for the current file name and is posted for the UI to open.
        _openFileLiveData.postValue(store.getFileUri(getIdExtension()))
    }

    /**
     * Get the selected sub attachment of the given attachment.
     *
     * @param position The position of the selected sub attachment.
     * @return The selected sub attachment.
     */
    private fun getSubAttachment(position: Int?): SubAttachment? {
        // A null position means no sub attachment is selected.
        return if (position == null) {
            null
        } else {
            attachment?.subAttachment?.get(position)
        }
    }

    /**
     * Get the id/extension which is used as file name for the downloaded file.
     *
     * @return The id/extension which used as file name for the downloaded file.
     */
    private fun getIdExtension(): String {
        val subAttachment: SubAttachment? = getSubAttachment(
            attachment?.selectedSubAttachmentPosition
        )
        // A selected sub attachment's id wins over the attachment's id. Example: attachment 42
        // with an extension of pdf gives "42.pdf".
        val id = if (subAttachment ==
            null
        ) attachment?.id else subAttachment.id
        return if (id == null) {
            attachment?.id + "." + fileExtension
        } else {
            id + "." + fileExtension
        }
    }

    /**
     * Gets the file extension
     *
     * @return file extension
     */
    private val fileExtension: String?
        get() {
            // Takes the text after the last dot and cuts it at the first '%'. Example:
            // ".../lesson.mp4%3Ft" gives "mp4%3Ft", then "mp4". A URL with no dot yields the whole
            // URL, because lastIndexOf returns -1 and the substring starts at 0.
            var fileExtension: String? = attachment?.attachmentUrl?.run {
                substring(
                    lastIndexOf('.') + 1
                )
            }
            val percentSignIndex = fileExtension?.indexOf('%') ?: -1
            if (percentSignIndex != -1) {
                fileExtension = fileExtension?.substring(0, percentSignIndex)
            }
            return fileExtension
        }

    /**
     * Used to get the rating value of the attachment.
     *
     * @return the rating value, or null without an attachment.
     */
    fun isRated(): Double? {
        return attachment?.rateValue()
    }

    /**
     * Launched in viewModelScope without waiting, so the write belongs to the view model's
     * lifetime.
     */
    private fun insertVideo(attachment: Attachment) {
        viewModelScope.launch {
            offlineVideosRepository.insertVideo(attachment)
        }
    }

    /**
     * Same pattern as insertVideo, for the course row.
     */
    private fun insertCourse(course: Course) {
        viewModelScope.launch {
            offlineVideosRepository.insertCourse(course)
        }
    }

    /**
     * Any RuntimeException while reading the source gives no duration, and the result is then an
     * empty string. The retriever is released in every case.
     */
    private fun getVideoDuration(uriOfFile: String?): String {
        val retriever = MediaMetadataRetriever()
        val headers: HashMap<String, String> = hashMapOf()
        // An empty header map is passed, so the request carries no extra headers. A source that
        // can't be read gives no duration.
        val duration = try {
            retriever.setDataSource(uriOfFile, headers)
            retriever.extractMetadata(MediaMetadataRetriever
                .METADATA_KEY_DURATION)?.toLong()
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
         // Below one hour the format is minutes and seconds, otherwise hours, minutes and seconds.
         // Example: 125000 ms gives "02:05", and 3725000 ms gives "01:02:05". String.format uses
         // the default locale, which can produce non-ASCII digits, so callers normalize the digit
         // set afterwards.
         return if (duration != null)
                          if (TimeUnit.MILLISECONDS.toHours(duration) == 0L)
                          String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(
                                  TimeUnit.MILLISECONDS.toHours(duration)), TimeUnit.MILLISECONDS.toSeconds(duration) -
                                  TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))
                          else String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration), TimeUnit.MILLISECONDS.toMinutes(duration)
                              - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                              TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))
            else "" }

    /**
     * Replaces each ASCII digit with the matching Arabic-Indic digit, so "02:05" becomes "٠٢:٠٥".
     * A null value becomes the text "null".
     */
    private fun convertToArabic(value: String?): String {
        var newValue: String = value.toString()
        newValue = newValue.replace(("1").toRegex(), "١")
        newValue = newValue.replace(("2").toRegex(), "٢")
        newValue = newValue.replace(("3").toRegex(), "٣")
        newValue = newValue.replace(("4").toRegex(), "٤")
        newValue = newValue.replace(("5").toRegex(), "٥")
        newValue = newValue.replace(("6").toRegex(), "٦")
        newValue = newValue.replace(("7").toRegex(), "٧")
        newValue = newValue.replace(("8").toRegex(), "٨")
        newValue = newValue.replace(("9").toRegex(), "٩")
        newValue = newValue.replace(("0").toRegex(), "٠")
        return newValue
    }
    /**
     * The reverse mapping: each Arabic-Indic digit becomes the matching ASCII digit, and text
     * already in ASCII digits comes back unchanged.
     */
    private fun convertToEnglish(value: String?): String {
        var newValue: String = value.toString()
        newValue = newValue.replace(("١").toRegex(), "1")
        newValue = newValue.replace(("٢").toRegex(), "2")
        newValue = newValue.replace(("٣").toRegex(), "3")
        newValue = newValue.replace(("٤").toRegex(), "4")
        newValue = newValue.replace(("٥").toRegex(), "5")
        newValue = newValue.replace(("٦").toRegex(), "6")
        newValue = newValue.replace(("٧").toRegex(), "7")
        newValue = newValue.replace(("٨").toRegex(), "8")
        newValue = newValue.replace(("٩").toRegex(), "9")
        newValue = newValue.replace(("٠").toRegex(), "0")
        return newValue
    }
}
