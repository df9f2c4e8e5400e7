package com.dratelin.data.models.mailbox

import com.squareup.moshi.Json

/**
 * A sent mail's details.
 */
data class OutboxMessageDetails(
    @Json(name = "created") val created: String? = null
)
