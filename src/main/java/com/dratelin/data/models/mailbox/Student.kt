/*
 * Holds a student's name, level and section, each null when absent.
 */
package com.dratelin.data.models.mailbox

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi builds its adapter at compile time.
 */
@JsonClass(generateAdapter = true)
data class Student(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "level")
    val level: String? = null,
    @Json(name = "section")
    val section: String? = null
)
