/*
 * Holds what the partner library is filtered by: a free-text title, a partner id and optional
 * grade, subject and chapter choices.
 */
package com.dratelin.data.models.parentlibrary

import com.squareup.moshi.Json

/**
 * What the partner content library is filtered by.
 */
data class ParentLibraryFilter(
    val title: String? = null,
    val partnerId: String? = null,
    val grade: Grade? = null,
    val subject: Subject? = null,
    val chapter: Chapter? = null
)

/**
 * Grade, Subject and Chapter each hold an id and title read from the JSON keys of those names.
 */
data class Grade(@Json(name = "id") val id: String? = null, @Json(name = "title") val title: String? = null)

data class Subject(@Json(name = "id") val id: String? = null, @Json(name = "title") val title: String? = null)

data class Chapter(@Json(name = "id") val id: String? = null, @Json(name = "title") val title: String? = null)
