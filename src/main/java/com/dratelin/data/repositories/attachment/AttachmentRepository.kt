package com.dratelin.data.repositories.attachment

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.attachment.AttachmentData
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper

interface AttachmentRepository {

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
}
