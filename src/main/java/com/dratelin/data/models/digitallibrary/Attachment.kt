package com.dratelin.data.models.digitallibrary

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.jsonParcelCreator
import com.dratelin.data.models.writeJsonToParcel
import com.dratelin.data.models.user.UserRole
import com.squareup.moshi.Json

/**
 * A digital-library attachment as the server sends it, and the row of a video saved offline.
 * The constructor order is the one [com.dratelin.data.daos.offlinevideos.LocalOfflineVideosDao_Impl]
 * calls: columns 1–55, then [attachmentSetting], then [read]. Fields without a JSON name are
 * local state (selection, saved flag, role, file). It travels between screens as a Parcelable
 * written as JSON.
 */
@Entity(tableName = "offline_video")
data class Attachment(
    @PrimaryKey
    @Json(name = "id")
    var id: String = "",
    @Json(name = "original_filename")
    var originalFilename: String? = null,
    @Json(name = "attachment_title")
    var attachmentTitle: String? = null,
    @Json(name = "content_code")
    var contentCode: String? = null,
    @Json(name = "content_type")
    var contentType: AttachmentTypes? = null,
    @Json(name = "attachment_type")
    var attachmentType: String? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "teacher_full_name")
    var teacherFullName: String? = null,
    @Json(name = "school_name")
    var schoolName: String? = null,
    @Json(name = "course_title")
    var courseTitle: String? = null,
    @Json(name = "section_name")
    var sectionName: String? = null,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "grade")
    var grade: String? = null,
    @Json(name = "level_title")
    var levelTitle: String? = null,
    @Json(name = "likes_count")
    var likesCount: Int = 0,
    @Json(name = "like_count")
    var likeCount: Int = 0,
    @Json(name = "read_count")
    var readCount: Int = 0,
    @Json(name = "views")
    var views: Int = 0,
    @Json(name = "understand_count")
    var understandCount: Int = 0,
    @Json(name = "created")
    var created: String? = null,
    @Json(name = "publish_date")
    var publishDate: String? = null,
    @Json(name = "user_id")
    var userId: String? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "course_id")
    var courseId: String? = null,
    @Json(name = "total_reactions")
    var totalReactions: Int = 0,
    @Json(name = "liked")
    var liked: Boolean = false,
    @Json(name = "understand")
    var understand: Boolean = false,
    @Json(name = "rate")
    var rate: String? = null,
    @Json(name = "img_url")
    var imgUrl: String? = null,
    @Json(name = "is_rated")
    var isRated: Boolean = false,
    @Json(name = "is_rate")
    var isRate: Boolean = false,
    @Json(name = "is_blocked")
    var isBlocked: Boolean = false,
    @Json(name = "block_message")
    var blockMessage: String? = null,
    @Json(name = "image_url")
    var imageUrl: String? = null,
    @Json(name = "attachment_url")
    var attachmentUrl: String? = null,
    @Json(name = "thumbnail")
    var thumbnail: String? = null,
    @Json(name = "my_rate")
    var myRate: String? = null,
    @Json(name = "stream_url")
    var streamUrl: String? = null,
    @Json(name = "full_name")
    var fullName: String? = null,
    @Json(name = "allow_download")
    var allowDownload: String? = null,
    var backgroundColor: BackgroundColor? = null,
    @Json(name = "cover_img_url")
    var coverImgUrl: String? = null,
    @Json(name = "comments")
    var comments: String? = null,
    var isDetailsExpanded: Boolean = false,
    var uri: String? = null,
    @Json(name = "file_size")
    var fileSize: Int = 0,
    @Json(name = "course_title_eng")
    var courseTitleEng: String? = null,
    @Json(name = "course_title_ara")
    var courseTitleAra: String? = null,
    @Json(name = "video_duration_ara")
    var videoDurationAra: String? = null,
    @Json(name = "video_duration_eng")
    var videoDurationEng: String? = null,
    @Json(name = "sub_attachment")
    var subAttachment: MutableList<SubAttachment>? = null,
    @Json(name = "has_multi_attachment")
    var hasMultiAttachment: Boolean = false,
    var selectedSubAttachmentPosition: Int? = null,
    var isSaved: Boolean? = null,
    var roleId: UserRole? = null,
    @Embedded
    @Json(name = "attachment_setting")
    var attachmentSetting: AttachmentSetting? = null,
    @Json(name = "read")
    var read: Boolean = false
) : Parcelable {
    /** Partner-library content is the one that has a partner content code. */
    val isPartnersLibrariesContent: Boolean
        get() = !contentCode.isNullOrEmpty()

    /** Who published it: the teacher's full name, or the sender's when only that came. */
    val teacherName: String?
        get() = teacherFullName ?: fullName

    /** When it was created, as the server sent it. */
    val createdDate: String?
        get() = created

    /** The publisher's picture shown beside the name. */
    val rightImageUrl: String?
        get() = imageUrl ?: imgUrl

    /** The view count, or the read count when the server sent only that. */
    val totalViews: Int
        get() = views.takeIf { it != 0 } ?: readCount

    /** The like count this screen edits ([likesCount]), or [likeCount] when the server sent only that. */
    fun likeCountValue(): Int = likesCount.takeIf { it != 0 } ?: likeCount

    /** Opened from a downloaded file rather than shown in place (documents, games, programs, ...). */
    val isCacheFileNeeded: Boolean
        get() = contentType !in SHOWN_IN_PLACE

    /** The teacher allowed downloading it. */
    val isDownloadable: Boolean
        get() = allowDownload == "1"

    /** Downloadable videos are kept in the offline-videos store, with their course. */
    fun canSaveOffline(): Boolean = contentType == AttachmentTypes.VIDEO && isDownloadable

    // The rating as a number, or null when [rate] is null or not numeric text. For example, "4.5"
    // gives 4.5 and "four" gives null.
    fun rateValue(): Double? = rate?.toDoubleOrNull()

    // The parcel holds the attachment's JSON form, which [CREATOR] reads back, so the writer and
    // the creator must keep to the same form.
    override fun writeToParcel(dest: Parcel, flags: Int) = writeJsonToParcel(dest)

    // No file descriptors go into the parcel, so no content flags are reported.
    override fun describeContents() = 0

    // Shared by every attachment: the parcel creator and the set of types shown without a cached
    // file.
    companion object {
        @JvmField
        val CREATOR = jsonParcelCreator<Attachment>()

        /**
         * These are the types a screen shows in place. [isCacheFileNeeded] tests `!in` this set,
         * so any type left out, and a null [contentType], counts as needing a downloaded file.
         * Adding a type here makes [isCacheFileNeeded] false for it. [canSaveOffline] does not
         * read this set and checks only VIDEO.
         */
        private val SHOWN_IN_PLACE = setOf(
            AttachmentTypes.IMAGE, AttachmentTypes.YOUTUBE, AttachmentTypes.VIMEO, AttachmentTypes.OneDrive,
            AttachmentTypes.AUDIO, AttachmentTypes.VIDEO, AttachmentTypes.STREAM, AttachmentTypes.WEBSITE
        )
    }
}
