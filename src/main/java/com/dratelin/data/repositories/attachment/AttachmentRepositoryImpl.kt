/*
 * Turns the attachment calls into the request shapes RemoteAttachmentDao takes: maps for plain
 * bodies, multipart parts for the form that may carry an image, and a raw octet-stream body for
 * each upload part. A chunked upload runs as initiateChunks, then uploadChunk once per part, then
 * completeChunks with the collected etags. The repository keeps nothing between those calls, so
 * the caller must carry the key, upload id and etags from one step to the next.
 */
package com.dratelin.data.repositories.attachment

import com.dratelin.data.daos.attachment.RemoteAttachmentDao
import com.dratelin.data.models.NoContentBaseWrapper
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AttachmentRepositoryImpl(
    private val remoteAttachmentDao: RemoteAttachmentDao
) : AttachmentRepository {

    override suspend fun getAddAttachmentData(courseId: String?, type: String?) =
        remoteAttachmentDao.getAddAttachmentData(courseId, type)

    /**
     * The map keys become text, so part sizes {0=4096, 1=512} go out as {"0"=4096, "1"=512}; the
     * order of the parts rests on those indexes.
     */
    override suspend fun initiateChunks(
        fileName: String?,
        contentType: String?,
        type: String,
        module: String,
        chunks: Map<Int, Int>
    ) = remoteAttachmentDao.initiateChunks(
        mapOf(
            "file_name" to fileName,
            "content_type" to contentType,
            "type" to type,
            "module" to module,
            "chunks" to chunks.mapKeys { it.key.toString() }
        )
    )

    /**
     * Gives the "etag" entry of the response data, or null when the response has no data or no
     * such entry.
     */
    override suspend fun uploadChunk(url: String, bytes: ByteArray): String? =
        remoteAttachmentDao.uploadChunk(url, RequestBody.create(MediaType.get("application/octet-stream"), bytes))
            .data?.get("etag")

    override suspend fun completeChunks(key: String?, uploadId: String?, etags: List<String?>) =
        remoteAttachmentDao.completeChunks(mapOf("key" to key, "upload_id" to uploadId, "etags" to etags))

    override suspend fun addAttachment(fields: Map<String, String>, imagePath: String?, imageType: String?): NoContentBaseWrapper {
        // The image is attached only when the path is non-empty and names an existing file; a null
        // imageType is sent as an empty type string.
        val image = imagePath?.takeIf { it.isNotEmpty() }?.let(::File)?.takeIf { it.exists() }?.let {
            MultipartBody.Part.createFormData("image", it.name, RequestBody.create(MediaType.parse(imageType.orEmpty()), it))
        }
        // Text fields come first, and the image part, when there is one, comes last.
        return remoteAttachmentDao.addAttachment(
            fields.map { (name, value) -> MultipartBody.Part.createFormData(name, value) } + listOfNotNull(image)
        )
    }

    override suspend fun getAttachmentDetails(id: String) = remoteAttachmentDao.getAttachmentDetails(id)

    override suspend fun getAttachmentComments(id: String, page: Int) =
        remoteAttachmentDao.getAttachmentComments(id, page)

    override suspend fun addComment(id: String, comment: String) =
        remoteAttachmentDao.addComment(mapOf(ATTACHMENT_ID to id, "comment" to comment))

    override suspend fun addLike(id: String, isLiked: Boolean) =
        remoteAttachmentDao.addLike(mapOf(ATTACHMENT_ID to id, "is_liked" to isLiked))

    override suspend fun addUnderstand(id: String, understand: Boolean) =
        remoteAttachmentDao.addUnderstand(mapOf(ATTACHMENT_ID to id, "understand" to understand))

    override suspend fun addRate(id: String?, rate: String, userId: String?) =
        remoteAttachmentDao.addRate(mapOf(ATTACHMENT_ID to id, "rate" to rate, "user_id" to userId))

    override suspend fun updateVideoAttachmentReadStatus(attachmentId: String) =
        remoteAttachmentDao.updateVideoAttachmentReadStatus(mapOf(ATTACHMENT_ID to attachmentId))

    private companion object {
        const val ATTACHMENT_ID = "attachment_id"
    }
}
