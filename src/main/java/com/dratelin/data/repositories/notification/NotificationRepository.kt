/*
 * Declares the notification list and count calls, each taking a page number and optional search
 * text; getUserNotifications is the list call without search text.
 */
package com.dratelin.data.repositories.notification

import com.dratelin.data.models.notification.NotificationWrapper

interface NotificationRepository {
    suspend fun getNotificationList(pageNumber: Int, text: CharSequence?): NotificationWrapper

    suspend fun getNotificationCount(pageNumber: Int, text: CharSequence?): NotificationWrapper


    /**
     * A page of the user's notifications.
     */
    suspend fun getUserNotifications(pageNumber: Int): NotificationWrapper =
        getNotificationList(pageNumber, null)
}
