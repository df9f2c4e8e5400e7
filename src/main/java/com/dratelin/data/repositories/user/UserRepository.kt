/*
 * Declares the user calls: the remote profile, roles from a given URL, school settings, the
 * program academy link, important links, the two-factor code pair, and the user stored on the
 * device.
 */
package com.dratelin.data.repositories.user

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.calendar.teacher.eventusers.UserSelectionRole
import com.dratelin.data.models.importantlink.ImportantLink
import com.dratelin.data.models.twofactorauth.CheckTwoFactorAuthResponse
import com.dratelin.data.models.user.ProgramAcademy
import com.dratelin.data.models.user.SchoolSettings
import com.dratelin.data.models.user.User
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    suspend fun getUserInfo(): BaseWrapper<User>

    suspend fun getUserRoles(url: String): BaseWrapper<List<UserSelectionRole>>

    /**
     * The stored user comes as a Flow of a list whose items may be null, separate from the remote
     * getUserInfo.
     */
    suspend fun getLocalUser(): Flow<List<User?>>

    suspend fun deleteUserFromLocalDatabase()

    suspend fun getSchoolSettings(): BaseWrapper<SchoolSettings>

    suspend fun getProgramAcademyLink(): BaseWrapper<ProgramAcademy>

    /**
     * Asks the server for a code and returns no data; checkTwoFactorAuthCode then checks the code
     * the user enters.
     */
    suspend fun generateTwoFactorAuthCode(): NoContentBaseWrapper

    suspend fun checkTwoFactorAuthCode(code: String): BaseWrapper<CheckTwoFactorAuthResponse>

    suspend fun getImportantLinks(): BaseWrapper<List<ImportantLink>>
}
