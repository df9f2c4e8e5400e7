package com.dratelin.data.repositories.attachment

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.attachment.AttachmentCommentsWrapper
import com.dratelin.data.models.attachment.AttachmentData
import com.dratelin.data.models.attachment.AttachmentRating
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.digitallibrary.Attachment

/**
 * The attachment screens' calls: the add form's data, the chunked upload, and an attachment's
 * details, comments, likes, understands and rating.
 */
interface AttachmentRepository {

    /**
     * courseId and type may be null and are passed on as given.
     */
    suspend fun getAddAttachmentData(courseId: String?, type: String?): BaseWrapper<AttachmentData>

    /** Starts a chunked upload of a file whose parts have the sizes [chunks] gives by part index. */
    suspend fun initiateChunks(
        fileName: String?,
        contentType: String?,
        type: String,
        module: String,
        chunks: Map<Int, Int>
    ): BaseWrapper<ChunksInitiateWrapper>

    /** Sends one part of a started upload and gives the part's etag. */
    suspend fun uploadChunk(url: String, bytes: ByteArray): String?

    suspend fun completeChunks(key: String?, uploadId: String?, etags: List<String?>): NoContentBaseWrapper

    /** Creates an attachment from the form's [fields], with the image at [imagePath] if any. */
    suspend fun addAttachment(fields: Map<String, String>, imagePath: String?, imageType: String?): NoContentBaseWrapper

    suspend fun getAttachmentDetails(id: String): BaseWrapper<Attachment>

    /**
     * Comments come one page at a time; page is passed on unchanged.
     */
    suspend fun getAttachmentComments(id: String, page: Int): BaseWrapper<AttachmentCommentsWrapper>

    suspend fun addComment(id: String, comment: String): NoContentBaseWrapper

    /** [isLiked] is the state before the tap: the server takes a like back when it is true. */
    suspend fun addLike(id: String, isLiked: Boolean): NoContentBaseWrapper

    /** [understand] is the state before the tap, as for [addLike]. */
    suspend fun addUnderstand(id: String, understand: Boolean): NoContentBaseWrapper

    /**
     * The rate travels as text, and id and userId may be null.
     */
    suspend fun addRate(id: String?, rate: String, userId: String?): BaseWrapper<AttachmentRating>

    /** Marks the video as watched by the signed-in student. */
    suspend fun updateVideoAttachmentReadStatus(attachmentId: String): NoContentBaseWrapper
}
