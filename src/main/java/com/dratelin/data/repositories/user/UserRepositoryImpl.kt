/*
 * Fetches user, role, school-settings, link and two-factor data from a remote DAO, and keeps parts
 * of some replies on the device. getUserInfo saves the user through the local DAO, then writes the
 * active semester, picture and name into Prefs. getSchoolSettings copies school flags and URLs
 * into Prefs, but only for a successful reply. The remaining methods pass calls through to a DAO,
 * so Prefs is the only state shared across calls here.
 */
package com.dratelin.data.repositories.user

import com.dratelin.data.crypto.removeNull
import com.dratelin.data.daos.user.LocalUserDao
import com.dratelin.data.daos.user.RemoteUserDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.calendar.teacher.eventusers.UserSelectionRole
import com.dratelin.data.models.importantlink.ImportantLink
import com.dratelin.data.models.twofactorauth.CheckTwoFactorAuthResponse
import com.dratelin.data.models.user.ProgramAcademy
import com.dratelin.data.models.user.SchoolSettings
import com.dratelin.data.models.user.User
import com.dratelin.data.prefs.Prefs
import kotlinx.coroutines.flow.Flow

internal class UserRepositoryImpl(
    private val remoteUserDao: RemoteUserDao,
    private val localUserDao: LocalUserDao,
    private val prefs: Prefs
) : UserRepository {

    override suspend fun getUserInfo(): BaseWrapper<User> {
        val response = remoteUserDao.getUserInfo()
        localUserDao.insert(response.data)

        // A semester picked by the user wins over the user's current semester
        if (prefs.selectedSemesterId == null) {
            // With no picked semester, the id comes from the reply, for example
            // currentSemester.semesterId 7 gives semesterId 7. A missing user or semester sets it
            // to null.
            prefs.semesterId = response.data?.currentSemester?.semesterId
        } else {
            // A picked semester, for example 3, overrides the reply even when the reply names
            // semester 7.
            prefs.semesterId = prefs.selectedSemesterId
        }

        // The picture and name are overwritten on every call, and become null when the reply has
        // no data.
        prefs.userProfilePicture = response.data?.imageUrl
        prefs.userFullName = response.data?.fullName
        return response
    }

    override suspend fun getUserRoles(url: String): BaseWrapper<List<UserSelectionRole>> {
        return remoteUserDao.getUserRoles(url)
    }

    override suspend fun getLocalUser(): Flow<List<User?>> {
        return localUserDao.getCurrentUser()
    }

    override suspend fun deleteUserFromLocalDatabase() {
        localUserDao.deleteAllData()
    }

    override suspend fun getSchoolSettings(): BaseWrapper<SchoolSettings> {
        // also returns the remote reply unchanged. Prefs are written only when success is exactly
        // true, so a false or null success keeps the earlier values. A successful reply with null
        // data sets every field below to null.
        return remoteUserDao.getSchoolSettings().also {
            if (it.success == true) {
                prefs.usersUploadEportfolios = it.data?.allowUsersUploadEportfolios
                prefs.enableEdumall = it.data?.enableEdumall
                prefs.studentsCreateDiscussions = it.data?.allowStudentsCreateDiscussions
                prefs.studentsChangePhoneNumber = it.data?.allowStudentsChangePhoneNumber
                prefs.studentsChangeEmail = it.data?.allowStudentsChangeEmail
                prefs.studentsChangeProfilePic = it.data?.allowStudentsChangeProfilePic
                prefs.allowParentAccessToSmartClass = it.data?.allowParentAccessToSmartClass
                prefs.schoolChat = it.data?.allowSchoolChat
                prefs.schoolType = it.data?.schoolType
                prefs.isAssessmentBlocked = it.data?.isAssessmentBlock
                prefs.allowStudentsRequests = it.data?.allowStudentsRequests
                prefs.allowStudentsChangePassword = it.data?.allowStudentsChangePassword
                prefs.allowTeachersChangePassword = it.data?.allowTeachersChangePassword
                prefs.allowOthersChangePassword = it.data?.allowOthersChangePassword
                prefs.canteensUrl = it.data?.canteensUrl
                prefs.deliveredOrdersUrl = it.data?.deliveredOrdersUrl
                prefs.financialClaimsUrl = it.data?.financialClaimsUrl
                prefs.claimsInvoicesUrl = it.data?.claimsInvoicesUrl
                prefs.feesDetailsUrl = it.data?.feesDetailsUrl
                prefs.erpEnable = it.data?.erpEnable
                prefs.otp = it.data?.otp
                // This fills currentSemesterId, which is a separate pref from the semesterId set
                // in getUserInfo.
                prefs.currentSemesterId = it.data?.currentSemester
                prefs.enablePaymentOnStudent = it.data?.enablePaymentOnStudent
            }
        }
    }

    override suspend fun getProgramAcademyLink(): BaseWrapper<ProgramAcademy> {
        return remoteUserDao.getProgramAcademyLink()
    }

    override suspend fun generateTwoFactorAuthCode(): NoContentBaseWrapper {
        // The request is sent with no fields.
        return remoteUserDao.generateTwoFactorAuthCode(emptyMap())
    }

    override suspend fun checkTwoFactorAuthCode(code: String): BaseWrapper<CheckTwoFactorAuthResponse> {
        // The code is sent under the key "code".
        val fields = mapOf("code" to code)
        val newFields = fields.removeNull()
        return remoteUserDao.checkTwoFactorAuthCode(newFields)
    }

    override suspend fun getImportantLinks(): BaseWrapper<List<ImportantLink>> {
        return remoteUserDao.getImportantLinks()
    }
}
