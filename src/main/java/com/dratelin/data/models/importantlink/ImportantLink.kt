package com.dratelin.data.models.importantlink

import com.squareup.moshi.Json

/**
 * A link the school lists for its users.
 */
data class ImportantLink(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "domain") val domain: String? = null
)
