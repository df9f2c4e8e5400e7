package com.dratelin.data.models.digitallibrary

import com.squareup.moshi.Json

/**
 * One file of a multi-file attachment; stored offline as part of its attachment's row.
 */
data class SubAttachment(
    @Json(name = "id")
    var id: String? = null,
    @Json(name = "attachment_url")
    var attachmentUrl: String? = null,
    @Json(name = "cover_img")
    var coverImg: String? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "is_video")
    var isVideo: Boolean = false
) {
    /** The one the viewer shows now. */
    @Transient
    var run: Boolean = false
}
