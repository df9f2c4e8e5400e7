package com.dratelin.data.models.offlineVideos

import com.squareup.moshi.Json

/**
 * A saved offline video whose attachment the server no longer has.
 */
data class DeletedAttachment(@Json(name = "id") val id: String? = null)
