package com.dratelin.data.models.attachment

import com.squareup.moshi.Json

/** One comment under an attachment. */
data class AttachmentComment(
    @Json(name = "id") val id: String? = null,
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "created") val created: String? = null
)

/** A page of an attachment's comments and how many it has in all. */
data class AttachmentCommentsWrapper(
    @Json(name = "count") val count: Int? = null,
    @Json(name = "comments") val comments: List<AttachmentComment>? = null
)

/** The attachment's rating after a rate was sent. */
data class AttachmentRating(@Json(name = "new_rating") val newRating: String? = null)
