/*
 * Holds the academy link the server sends.
 */
package com.dratelin.data.models.user

import com.squareup.moshi.Json

/**
 * academyUrl is null when the key is missing.
 */
data class ProgramAcademy(@Json(name = "academy_url") val academyUrl: String? = null)
