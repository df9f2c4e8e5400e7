/*
 * Each request method returns a new liveData builder that runs on the IO dispatcher once observed.
 * It emits Loading(true), then the call's result wrapped by tryResource, then Loading(false).
 * getAttachmentData also copies the server's choice lists into properties before emitting the
 * result, so an observer can read them as soon as it sees that result. The selected arrays are
 * written by the form and only kept here.
 */
package com.dratelin.attachment.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.crypto.removeNull
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attachment.AttachmentData
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.repositories.attachment.AttachmentRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * The add-attachment form's data and choices, and its requests: the form data, the start of each
 * file's chunked upload and the link-only attachment. The chunks themselves are sent by
 * FileUploadService, so the chunk-upload notices are never raised here.
 */
class AddAttachmentViewModel(private val attachmentRepository: AttachmentRepository) : BaseViewModel() {

    val notifyCompleteChunkUploadLiveData: LiveData<Boolean> = MutableLiveData()
    val notifyFailedTwoTimesChunkUploadLiveData: LiveData<Boolean> = MutableLiveData()
    val notifyFinishedChunkUploadLiveData: LiveData<Boolean> = MutableLiveData()

    /**
     * Null until getAttachmentData returns data. A null list in that data sets the property back
     * to null.
     */
    var students: Array<Selectable>? = null
        private set
    var lectures: Array<Selectable>? = null
        private set
    var libraries: Array<Selectable>? = null
        private set
    /**
     * Titles and ids are mapped from the same list in the same order, so index i in one matches
     * index i in the other. A preparation with a null title appears as "".
     */
    var preparationsTitles: List<String> = emptyList()
        private set
    var preparationsIds: List<String> = emptyList()
        private set

    var selectedStudents: Array<Selectable>? = null
    var selectedLectures: Array<Selectable>? = null
    var selectedLibraries: Array<Selectable>? = null

    fun getAttachmentData(course: Course?, type: String?): LiveData<Resource<BaseWrapper<*>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val resource = tryResource { attachmentRepository.getAddAttachmentData(course?.courseId, type) }
            // When the result carries no data the lists keep their earlier values, and the result
            // is still emitted.
            resource.element<BaseWrapper<AttachmentData>>()?.data?.let { data ->
                students = data.students?.toTypedArray()
                lectures = data.lectures?.toTypedArray()
                libraries = data.libraries?.toTypedArray()
                preparationsTitles = data.preparations.orEmpty().map { it.title.orEmpty() }
                preparationsIds = data.preparations.orEmpty().map { it.id }
            }
            emit(resource)
            // Sent after the result so an observer can hide its progress once the outcome is
            // handled.
            emit(Resource.Loading(false))
        }

    fun addChunksInitiate(
        fileName: String?,
        contentType: String?,
        type: String,
        module: String,
        chunks: Map<Int, Int>
    ): LiveData<Resource<BaseWrapper<*>>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        // The chunk map is sent as given; this only starts the upload, and no chunk data goes
        // through here.
        emit(tryResource { attachmentRepository.initiateChunks(fileName, contentType, type, module, chunks) })
        emit(Resource.Loading(false))
    }

    fun uploadAttachment(fields: Map<String, String?>): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        // Fields are passed through removeNull, and both trailing arguments are null.
        emit(tryResource { attachmentRepository.addAttachment(fields.removeNull(), null, null) })
        emit(Resource.Loading(false))
    }
}

class AddAttachmentViewModelFactory @Inject constructor(
    private val attachmentRepository: AttachmentRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; every request gets an AddAttachmentViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AddAttachmentViewModel(attachmentRepository) as T
}
