package com.dratelin.data.models.user

import com.squareup.moshi.Json

/**
 * The semester the school runs now, as part of [User].
 */
data class CurrentSemester(
    @Json(name = "semester_id")
    var semesterId: String? = null
)
