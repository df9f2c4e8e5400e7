package com.dratelin.data.models.home.admin

import com.squareup.moshi.Json

/**
 * The school's SMS messages: how many were sent and how many its plan allows.
 */
data class SmsUsage(
    @Json(name = "used") val used: Int? = null,
    @Json(name = "total") val total: Int? = null
)
