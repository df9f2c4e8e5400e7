/*
 * Runs the user repository against the backend, with an in-memory Room database as the local user
 * cache. getUserInfo is checked to store the user in Room and copy fields into prefs, and
 * getSchoolSettings to copy the school settings into prefs. The other tests cover the link and
 * role lookups and the two-factor code, where the test reads the issued code from the backend
 * object.
 */
package com.dratelin.data.repositories.user

import androidx.room.Room
import com.dratelin.data.database.AppDatabase
import com.dratelin.data.di.NetworkModule
import com.dratelin.data.di.RepositoryModule
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.repositories.BackendTest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UserRepositoryTest : BackendTest() {

    private val database by lazy {
        Room.inMemoryDatabaseBuilder(application, AppDatabase::class.java).allowMainThreadQueries().build()
    }
    private val repository by lazy {
        RepositoryModule.provideUserRepository(NetworkModule.provideRemoteUserDao(retrofit), database.localUserDao(), prefs)
    }

    @After
    fun closeDatabase() = database.close()

    @Test
    fun userInfoIsFetchedAndCached() = runBlocking {
        // The result is checked through the cache and prefs, not through a return value.
        repository.getUserInfo()

        assertEquals("Sara Haddad", repository.getLocalUser().first().single()!!.fullName)
        // With no selected semester in prefs, semesterId takes the server's value "12".
        assertEquals("12", prefs.semesterId)
        // The picture address is stored resolved against the backend's base URL.
        assertEquals(retrofit.baseUrl().resolve("/uploads/sara.png").toString(), prefs.userProfilePicture)
        assertEquals("Sara Haddad", prefs.userFullName)

        // A selected semester set in prefs wins over the server's value on the next fetch.
        prefs.selectedSemesterId = "9"
        repository.getUserInfo()
        assertEquals("9", prefs.semesterId)

        // After the local delete the cached list is empty, not a list holding a null.
        repository.deleteUserFromLocalDatabase()
        assertTrue(repository.getLocalUser().first().isEmpty())
    }

    @Test
    fun schoolSettingsAreCopiedIntoPrefs() = runBlocking {
        repository.getSchoolSettings()

        assertEquals("1", prefs.schoolChat)
        assertEquals("0", prefs.isAssessmentBlocked)
        assertEquals("1", prefs.usersUploadEportfolios)
        assertEquals("/portal/fees", prefs.feesDetailsUrl)
        assertEquals(true, prefs.erpEnable)
        assertEquals("12", prefs.currentSemesterId)
        assertEquals(1, prefs.enablePaymentOnStudent)
    }

    @Test
    fun linksAndRolesAreFetched() = runBlocking {
        assertEquals("/portal/academy", repository.getProgramAcademyLink().data!!.academyUrl)
        assertEquals(listOf("School calendar", "Uniform shop"), repository.getImportantLinks().data!!.map { it.title })
        // The roles keep the order 3, 2, 4, so the repository does not sort them by id.
        assertEquals(listOf("3", "2", "4"), repository.getUserRoles("roles/school").data!!.map { it.id })
    }

    @Test
    fun twoFactorCodeIsGeneratedAndChecked() = runBlocking {
        assertEquals(true, repository.generateTwoFactorAuthCode().success)

        val wrong = tryResource { repository.checkTwoFactorAuthCode("000000") }
        // A wrong code comes back as Resource.Error carrying the server's message.
        assertEquals("The code is not valid", (wrong as Resource.Error).error.message)

        // The correct code is the one the backend issued. A successful check marks it verified,
        // and afterwards the backend's code is null.
        assertEquals(true, repository.checkTwoFactorAuthCode(backend.twoFactorCode!!).data!!.verified)
        assertNull(backend.twoFactorCode)
    }
}
