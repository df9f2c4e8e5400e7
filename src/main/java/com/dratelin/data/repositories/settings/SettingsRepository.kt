package com.dratelin.data.repositories.settings

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.authentication.settings.SocialLoginRestrictionSettings

/**
 * The settings calls: tracking which notifications were opened, the EduMall link, and the school's
 * restriction settings.
 */
interface SettingsRepository {

    /** Tells the server that the push notification [uuid] was opened through [event]. */
    suspend fun updateNotificationStatus(uuid: String, event: String?): NoContentBaseWrapper

    /** Records that the announcement notification [uuid] was opened, for the app [targetApp]. */
    suspend fun saveAnnouncementNotificationData(uuid: String, targetApp: String?): NoContentBaseWrapper

    /** The signed-in user's link into the EduMall store. */
    suspend fun getEduMallLink(): BaseWrapper<String>

    /** Whether the school hides the success partner and program academy items. */
    suspend fun getSocialLoginRestrictionSettings(): BaseWrapper<SocialLoginRestrictionSettings>
}
