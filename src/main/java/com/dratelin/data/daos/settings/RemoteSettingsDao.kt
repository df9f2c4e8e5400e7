/*
 * Declares the settings' Retrofit calls. Two POSTs send caller-built maps to the notifications
 * endpoints. One GET returns a single string, and another returns the school's social-login
 * restriction switches.
 */
package com.dratelin.data.daos.settings

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.authentication.settings.SocialLoginRestrictionSettings
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RemoteSettingsDao {

    @POST("notifications/status")
    suspend fun updateNotificationStatus(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @POST("notifications/announcement-data")
    suspend fun saveAnnouncementNotificationData(
        @Body fields: Map<String, @JvmSuppressWildcards Any?>
    ): NoContentBaseWrapper

    /**
     * The wrapper's data is a bare string, so its type argument is String rather than a model.
     */
    @GET("edumall/link")
    suspend fun getEduMallLink(): BaseWrapper<String>

    @GET("settings/social-login-restrictions")
    suspend fun getSocialLoginRestrictionSettings(): BaseWrapper<SocialLoginRestrictionSettings>
}
