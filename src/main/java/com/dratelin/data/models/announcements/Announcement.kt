package com.dratelin.data.models.announcements

import com.squareup.moshi.Json

/**
 * A school announcement.
 */
data class Announcement(
    @Json(name = "id") val id: String? = null
)
