/*
 * Binds each repository interface to its implementation, handing it the DAOs that DatabaseModule
 * and NetworkModule provide, and Prefs for user and notifications. None of these bindings is
 * scoped, so every injection builds a new repository, and state held inside one is not seen by
 * another.
 */
package com.dratelin.data.di

import com.dratelin.data.daos.chat.RemoteChatDao
import com.dratelin.data.daos.attachment.RemoteAttachmentDao
import com.dratelin.data.daos.notification.RemoteNotificationsDao
import com.dratelin.data.daos.offlinevideos.LocalCoursesDao
import com.dratelin.data.daos.offlinevideos.LocalOfflineVideosDao
import com.dratelin.data.daos.offlinevideos.RemoteOfflineVideosDao
import com.dratelin.data.daos.partner_content_library.ContentLibraryDao
import com.dratelin.data.daos.profile.RemoteProfileDao
import com.dratelin.data.daos.settings.RemoteSettingsDao
import com.dratelin.data.daos.user.LocalUserDao
import com.dratelin.data.daos.user.RemoteUserDao
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.chat.ChatRepository
import com.dratelin.data.repositories.chat.ChatRepositoryImpl
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.attachment.AttachmentRepositoryImpl
import com.dratelin.data.repositories.classactivities.ClassActivityRepository
import com.dratelin.data.repositories.classactivities.ClassActivityRepositoryImpl
import com.dratelin.data.repositories.notification.NotificationRepository
import com.dratelin.data.repositories.notification.NotificationRepositoryImpl
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepositoryImpl
import com.dratelin.data.repositories.partnerscontentlibrary.ContentLibraryRepository
import com.dratelin.data.repositories.partnerscontentlibrary.ContentLibraryRepositoryImpl
import com.dratelin.data.repositories.profile.ProfileRepository
import com.dratelin.data.repositories.profile.ProfileRepositoryImpl
import com.dratelin.data.repositories.settings.SettingsRepository
import com.dratelin.data.repositories.settings.SettingsRepositoryImpl
import com.dratelin.data.repositories.switchschools.SwitchSchoolsRepository
import com.dratelin.data.repositories.switchschools.SwitchSchoolsRepositoryImpl
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.data.repositories.user.UserRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
object RepositoryModule {

    /**
     * Gets both user DAOs and Prefs. The local DAO comes from the singleton database, so every new
     * repository reads and writes the same stored user.
     */
    @Provides
    internal fun provideUserRepository(
        remoteUserDao: RemoteUserDao,
        localUserDao: LocalUserDao,
        prefs: Prefs
    ): UserRepository = UserRepositoryImpl(remoteUserDao, localUserDao, prefs)

    /**
     * Receives Prefs next to the remote DAO; that DAO is a fresh Retrofit proxy for each
     * injection.
     */
    @Provides
    internal fun provideNotificationRepository(
        remoteNotificationsDao: RemoteNotificationsDao,
        prefs: Prefs
    ): NotificationRepository = NotificationRepositoryImpl(remoteNotificationsDao, prefs)

    /**
     * Each remote-only repository gets its own unscoped DAO proxy, all over the one shared
     * Retrofit.
     */
    @Provides
    fun provideProfileRepository(remoteProfileDao: RemoteProfileDao): ProfileRepository =
        ProfileRepositoryImpl(remoteProfileDao)

    @Provides
    fun provideContentLibraryRepository(contentLibraryDao: ContentLibraryDao): ContentLibraryRepository =
        ContentLibraryRepositoryImpl(contentLibraryDao)

    @Provides
    fun provideSettingsRepository(remoteSettingsDao: RemoteSettingsDao): SettingsRepository =
        SettingsRepositoryImpl(remoteSettingsDao)

    /**
     * Built with no dependencies, so nothing in this module ties it to the network or the
     * database.
     */
    @Provides
    fun provideSwitchSchoolsRepository(): SwitchSchoolsRepository = SwitchSchoolsRepositoryImpl()

    /**
     * Also built with no dependencies, the same as the switch-schools binding.
     */
    @Provides
    fun provideClassActivityRepository(): ClassActivityRepository = ClassActivityRepositoryImpl()

    /**
     * Given two local DAOs and a remote one. The videos DAO is scoped and the courses DAO is not,
     * but both come from the one singleton database and so share its file.
     */
    @Provides
    fun provideOfflineVideosRepository(
        localOfflineVideosDao: LocalOfflineVideosDao,
        remoteOfflineVideosDao: RemoteOfflineVideosDao,
        localCoursesDao: LocalCoursesDao
    ): OfflineVideosRepository =
        OfflineVideosRepositoryImpl(localOfflineVideosDao, remoteOfflineVideosDao, localCoursesDao)

    /**
     * The chat DAO passed in is a new proxy for each repository, built on the shared client.
     */
    @Provides
    fun provideChatRepository(remoteChatDao: RemoteChatDao): ChatRepository = ChatRepositoryImpl(remoteChatDao)

    /**
     * Gets an unscoped attachment DAO from NetworkModule, like the chat and profile bindings.
     */
    @Provides
    fun provideAttachmentRepository(remoteAttachmentDao: RemoteAttachmentDao): AttachmentRepository =
        AttachmentRepositoryImpl(remoteAttachmentDao)
}
