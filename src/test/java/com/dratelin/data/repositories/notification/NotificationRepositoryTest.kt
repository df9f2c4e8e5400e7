/*
 * Checks the notification repository against the backend. The list returned depends on
 * prefs.userRole at the moment of the call, so the test switches the role between calls.
 */
package com.dratelin.data.repositories.notification

import com.dratelin.data.di.NetworkModule
import com.dratelin.data.di.RepositoryModule
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.repositories.BackendTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class NotificationRepositoryTest : BackendTest() {

    private val repository by lazy {
        RepositoryModule.provideNotificationRepository(NetworkModule.provideRemoteNotificationsDao(retrofit), prefs)
    }

    @Test
    fun listHoldsTheRoleTypesAndAnAdminAlsoGetsTickets() = runBlocking {
        prefs.userRole = UserRole.STUDENT
        // A student gets ids 1, 2, 4, 5 and 6. The admin list below also holds 3, and the test
        // name counts it as a ticket.
        assertEquals(listOf("1", "2", "4", "5", "6"), repository.getUserNotifications(0).data!!.map { it.id })
        assertEquals(5, repository.getNotificationCount(0, null).data!!.size)

        prefs.userRole = UserRole.ADMIN
        val page = repository.getNotificationList(0, null).data!!
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), page.map { it.id })
        assertEquals(1, page.first { it.id == "2" }.seen)
        // Page 1 is empty, so all six fit on page 0.
        assertEquals(emptyList<Any>(), repository.getNotificationList(1, null).data)
    }
}
