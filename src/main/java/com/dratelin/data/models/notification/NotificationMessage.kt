package com.dratelin.data.models.notification

import com.squareup.moshi.Json

/**
 * One notification of the list; [seen] is 1 once the user has seen it, [body] is the JSON its
 * [type]'s screen reads.
 */
data class NotificationMessage(
    @Json(name = "id") val id: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "cleaned_message") val cleanedMessage: String? = null,
    @Json(name = "created") val created: String? = null,
    @Json(name = "seen") val seen: Int? = null,
    @Json(name = "body") val body: String? = null
)
