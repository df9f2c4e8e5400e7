/*
 * Checks the application against the BackendTest server: its injected repositories, its default
 * binding adapters, and two settings calls, notification status and announcement opens. The
 * repositories are built directly from the modules over the shared retrofit client. Each test then
 * reads back what the server reports or has recorded.
 */
package com.dratelin

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.dratelin.data.di.NetworkModule
import com.dratelin.data.di.RepositoryModule
import com.dratelin.data.models.home.admin.Statistic
import com.dratelin.data.models.home.admin.StatisticKey
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.repositories.BackendTest
import com.dratelin.home.R
import com.dratelin.home.databinding.RowContentStatisticsBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

class MyApplicationTest : BackendTest() {

    /**
     * Built on first use, from the retrofit client that BackendTest provides.
     */
    private val settingsRepository by lazy {
        RepositoryModule.provideSettingsRepository(NetworkModule.provideRemoteSettingsDao(retrofit))
    }

    @Test
    fun appStartsInjectedAndBindsWithItsAdaptersByDefault() {
        val app = application as MyApplication
        assertNotNull(app.switchSchoolsRepository)
        assertNotNull(app.settingsRepository)
        assertNotNull(app.classActivityRepository)
        // These must be the same instance, because data binding uses the default component's
        // adapters when no component is given, and the row below relies on that.
        assertSame(app.bindingAdapters, DataBindingUtil.getDefaultComponent()!!.bindingAdapters)

        // No component is passed: the row's icon is set through the default component's adapters.
        val row = DataBindingUtil.inflate<RowContentStatisticsBinding>(
            LayoutInflater.from(app), R.layout.row_content_statistics, null, false
        )!!
        val key = StatisticKey.values().first()
        row.statistics = Statistic(key, "Lectures", "120", "45")
        row.executePendingBindings()
        // The image's drawable must come from the resource id that the first StatisticKey gives
        // for its icon.
        assertEquals(key.getIcon(app), shadowOf(row.imageViewRowContentStatisticIcon.drawable).createdFromResId)
    }

    @Test
    fun openingANotificationMarksItSeen() = runBlocking {
        prefs.userRole = UserRole.STUDENT
        val notifications = RepositoryModule.provideNotificationRepository(
            NetworkModule.provideRemoteNotificationsDao(retrofit), prefs
        )
        // As a student, notification 1 reads seen 0 before the status update and seen 1 after it,
        // both read through the notification repository.
        assertEquals(0, notifications.getUserNotifications(0).data!!.first { it.id == "1" }.seen)

        assertTrue(settingsRepository.updateNotificationStatus("1", "notificationDataEventExtra").success!!)
        assertEquals(1, notifications.getUserNotifications(0).data!!.first { it.id == "1" }.seen)
        // An unknown id must make the call throw an HttpException with code 404.
        assertEquals(404, runCatching { settingsRepository.updateNotificationStatus("99", null) }
            .exceptionOrNull().let { (it as HttpException).code() })
    }

    @Test
    fun openedAnnouncementIsRecordedWithItsTargetApp() = runBlocking {
        settingsRepository.saveAnnouncementNotificationData("7", "com.dratelin.successpartner")
        // A null target app leaves the target_app key out of the recorded open, as the second
        // expected map shows.
        settingsRepository.saveAnnouncementNotificationData("8", null)
        assertEquals(
            listOf(mapOf("uuid" to "7", "target_app" to "com.dratelin.successpartner"), mapOf("uuid" to "8")),
            backend.announcementOpens
        )
    }
}
