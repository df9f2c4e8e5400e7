package com.dratelin.data.daos.settings

import com.dratelin.data.models.NoContentBaseWrapper
import retrofit2.http.Body
import retrofit2.http.POST

interface RemoteSettingsDao {

    @POST("notifications/status")
    suspend fun updateNotificationStatus(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @POST("notifications/announcement-data")
    suspend fun saveAnnouncementNotificationData(
        @Body fields: Map<String, @JvmSuppressWildcards Any?>
    ): NoContentBaseWrapper
}
