package com.dratelin.data.models.parentlibrary

import com.squareup.moshi.Json

/**
 * Where a partner video streams from, and the token its watched time is reported with.
 */
data class GetPartnerLibraryVideoUrl(
    @Json(name = "stream_link") val streamLink: String? = null,
    @Json(name = "user_token") val userToken: UserToken? = null
)

/**
 * [expiry] stays the server's text; nothing here parses it into a time.
 */
data class UserToken(
    @Json(name = "token") val token: String? = null,
    @Json(name = "expiry") val expiry: String? = null
)
