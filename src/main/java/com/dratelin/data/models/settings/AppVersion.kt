package com.dratelin.data.models.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Class that holds version app data.
 *
 * @param force True if the version is marked as force.
 * @param store The app's store url.
 * @param updated True if the version status is updated.
 * @param version The version code.
 */
@JsonClass(generateAdapter = true)
data class AppVersion(
        @Json(name = "force") val force: Boolean? = null,
        @Json(name = "store") val store: String? = null,
        @Json(name = "Updated") val updated: Boolean? = null,
        @Json(name = "version") val version: Int? = null
)
