package com.dratelin.data.models

import com.squareup.moshi.Json

/**
 * The envelope of a paged API answer: a [BaseWrapper]'s fields and the [pagination] cursor of the
 * next page, null on the last one.
 */
data class BasePaginationWrapper<T>(
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "code") val code: Int? = null,
    @Json(name = "data") val data: T? = null,
    @Json(name = "pagination") val pagination: String? = null
)
