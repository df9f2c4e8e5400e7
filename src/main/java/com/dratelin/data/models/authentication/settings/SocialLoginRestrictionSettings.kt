package com.dratelin.data.models.authentication.settings

import com.squareup.moshi.Json

/**
 * The school's switches for the success partner and program academy menu items.
 */
data class SocialLoginRestrictionSettings(
    @Json(name = "hide_success_partner") val hideSuccessPartner: Boolean? = null,
    @Json(name = "hide_program_academy") val hideProgramAcademy: Boolean? = null
)
