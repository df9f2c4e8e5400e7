package com.dratelin.data.models.parent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A guardian's child, or a request to link one. Read and written by [ParentChildWrapperJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ParentChildWrapper(
    @Json(name = "id") val id: String? = null,
    @Json(name = "level") val level: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "profile_picture") val profilePicture: String? = null,
    @Json(name = "request_id") val requestId: Any? = null,
    @Json(name = "score") val score: Score? = null,
    @Json(name = "status") val status: Any? = null,
    @Json(name = "status_name") val statusName: Any? = null,
    @Json(name = "student_id") val studentId: String? = null,
    @Json(name = "school_id") val schoolId: String? = null,
    @Json(name = "w3w") val w3w: String? = null,
    @Json(name = "school_name") val schoolName: String? = null,
    @Json(name = "stage") val stage: String? = null,
    @Json(name = "section") val section: String? = null
)
