package com.dratelin.data.repositories.settings

import com.dratelin.data.models.NoContentBaseWrapper

interface SettingsRepository {

    /** Tells the server that the push notification [uuid] was opened through [event]. */
    suspend fun updateNotificationStatus(uuid: String, event: String?): NoContentBaseWrapper

    /** Records that the announcement notification [uuid] was opened, for the app [targetApp]. */
    suspend fun saveAnnouncementNotificationData(uuid: String, targetApp: String?): NoContentBaseWrapper
}
