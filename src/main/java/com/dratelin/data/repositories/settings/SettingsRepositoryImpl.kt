/*
 * Sends the settings calls to RemoteSettingsDao, wrapping the two notification reports in map
 * bodies and passing the two reads through unchanged.
 */
package com.dratelin.data.repositories.settings

import com.dratelin.data.daos.settings.RemoteSettingsDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.authentication.settings.SocialLoginRestrictionSettings

class SettingsRepositoryImpl(private val remoteSettingsDao: RemoteSettingsDao) : SettingsRepository {

    /**
     * The map keeps the "event" key even when event is null; how a null value is sent depends on
     * the DAO's serializer.
     */
    override suspend fun updateNotificationStatus(uuid: String, event: String?): NoContentBaseWrapper =
        remoteSettingsDao.updateNotificationStatus(mapOf("uuid" to uuid, "event" to event))

    /**
     * The target app goes under the "target_app" key beside the uuid.
     */
    override suspend fun saveAnnouncementNotificationData(uuid: String, targetApp: String?): NoContentBaseWrapper =
        remoteSettingsDao.saveAnnouncementNotificationData(mapOf("uuid" to uuid, "target_app" to targetApp))

    override suspend fun getEduMallLink(): BaseWrapper<String> = remoteSettingsDao.getEduMallLink()

    override suspend fun getSocialLoginRestrictionSettings(): BaseWrapper<SocialLoginRestrictionSettings> =
        remoteSettingsDao.getSocialLoginRestrictionSettings()
}
