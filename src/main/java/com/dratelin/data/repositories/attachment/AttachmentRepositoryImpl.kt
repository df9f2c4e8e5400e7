package com.dratelin.data.repositories.attachment

import com.dratelin.data.daos.attachment.RemoteAttachmentDao

class AttachmentRepositoryImpl(private val remoteAttachmentDao: RemoteAttachmentDao) : AttachmentRepository {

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
