/*
 * Holds the server's answer to a two-factor check.
 */
package com.dratelin.data.models.twofactorauth

import com.squareup.moshi.Json

/**
 * verified is null when the key is absent.
 */
data class CheckTwoFactorAuthResponse(@Json(name = "verified") val verified: Boolean? = null)
