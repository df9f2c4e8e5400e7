/*
 * Builds query parameter maps for notification requests and passes them to the remote
 * notifications DAO, returning its wrapper unchanged. Both methods start from a fixed list of
 * indexed type filters plus page and source. When the stored user role is ADMIN they add two more
 * types, which continue the numbering at 8 and 9 after the eight base entries numbered 0 to 7.
 */
package com.dratelin.data.repositories.notification

import com.dratelin.data.daos.notification.RemoteNotificationsDao
import com.dratelin.data.models.notification.NotificationWrapper
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.prefs.Prefs

internal class NotificationRepositoryImpl(
    private val remoteNotificationDao: RemoteNotificationsDao,
    private val prefs: Prefs
) : NotificationRepository {
    override suspend fun getNotificationList(
        pageNumber: Int,
        text: CharSequence?
    ): NotificationWrapper {
        // Keys carry bracketed indexes, types[0] to types[7], one per base type. Language is read
        // from prefs at call time, so each request uses the current setting, and limit is sent as
        // the string 25.
        val mapParams = mutableMapOf<String, Any?>(
            "page" to pageNumber,
            "limit" to "25",
            "types[0]" to "vcr",
            "types[1]" to "mail",
            "types[2]" to "announcement",
            "types[3]" to "homework",
            "types[4]" to "exam",
            "types[5]" to "Attachment",
            "types[6]" to "Discussion Room Comment",
            "types[7]" to "Behavior added",
            "source" to "mobile",
            "language" to prefs.language
        )
        // For an admin the map grows to ten type entries. Any other role value sends only the
        // eight base types.
        if (prefs.userRole == UserRole.ADMIN){
            mapParams["types[8]"] = "ticket"
            mapParams["types[9]"] = "internal ticket"
        }
        return remoteNotificationDao.getNotificationList(mapParams)
    }

    override suspend fun getNotificationCount(
        pageNumber: Int,
        text: CharSequence?
    ): NotificationWrapper {
        // Same shape as the list request, but with limit 20, a different type order, lowercase
        // attachment, and no language entry.
        val mapParams = mutableMapOf<String, Any?>(
            "page" to pageNumber,
            "limit" to "20",
            "types[0]" to "mail",
            "types[1]" to "announcement",
            "types[2]" to "homework",
            "types[3]" to "exam",
            "types[4]" to "attachment",
            "types[5]" to "Discussion Room Comment",
            "types[6]" to "vcr",
            "types[7]" to "Behavior added",
            "source" to "mobile",
        )
        if (prefs.userRole == UserRole.ADMIN){
            mapParams["types[8]"] = "ticket"
            mapParams["types[9]"] = "internal ticket"
        }
        return remoteNotificationDao.getNotificationList(mapParams)
    }
}
