/*
 * Declares one Retrofit GET whose whole query comes from a map that the caller builds.
 */
package com.dratelin.data.daos.notification

import com.dratelin.data.models.notification.NotificationWrapper
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RemoteNotificationsDao {

    @GET("notifications")
    suspend fun getNotificationList(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): NotificationWrapper
}
