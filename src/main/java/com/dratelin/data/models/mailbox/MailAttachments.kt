/*
 * One mail attachment's URL and file name, both null when absent.
 */
package com.dratelin.data.models.mailbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MailAttachments(
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "file_name")
    val fileName: String? = null
)
