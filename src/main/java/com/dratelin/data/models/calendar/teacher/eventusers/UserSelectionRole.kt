package com.dratelin.data.models.calendar.teacher.eventusers

import com.squareup.moshi.Json

/**
 * A role whose users can be picked.
 */
data class UserSelectionRole(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
)
