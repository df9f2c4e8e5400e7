package com.dratelin.data.models.notification

/**
 * The JSON `body` of an announcement push; [url] set means the announcement is a link.
 */
data class AnnouncementNotificationBody(
    val url: String? = null,
    val targetApp: String? = null,
    val title: String? = null,
    val announcementId: String? = null
)

/**
 * The JSON `body` of a push about a new digital-library attachment.
 */
data class AttachmentNotificationBody(
    val attachmentId: String? = null,
    val title: String? = null,
    val type: String? = null,
    val senderFullName: String? = null,
    val courseId: String? = null,
    val publishDate: String? = null
)

/**
 * The JSON `body` of a push about a comment in a discussion room; [commentTitle] may hold HTML.
 */
data class DiscussionCommentNotificationBody(
    val roomTitle: String? = null,
    val roomId: String? = null,
    val commentTitle: String? = null,
    val postId: String? = null
)
