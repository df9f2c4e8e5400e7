/*
 * Declares the user's Retrofit calls: the signed-in user's info, school settings, the program
 * academy link, important links, roles fetched from a caller-supplied address, and the two steps
 * of two-factor codes.
 */
package com.dratelin.data.daos.user

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.calendar.teacher.eventusers.UserSelectionRole
import com.dratelin.data.models.importantlink.ImportantLink
import com.dratelin.data.models.twofactorauth.CheckTwoFactorAuthResponse
import com.dratelin.data.models.user.ProgramAcademy
import com.dratelin.data.models.user.SchoolSettings
import com.dratelin.data.models.user.User
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface RemoteUserDao {

    @GET("user/info")
    suspend fun getUserInfo(): BaseWrapper<User>

    @GET
    suspend fun getUserRoles(@Url url: String): BaseWrapper<List<UserSelectionRole>>

    @GET("school/settings")
    suspend fun getSchoolSettings(): BaseWrapper<SchoolSettings>

    @GET("program-academy/link")
    suspend fun getProgramAcademyLink(): BaseWrapper<ProgramAcademy>

    @POST("two-factor/generate")
    suspend fun generateTwoFactorAuthCode(@Body fields: Map<String, String>): NoContentBaseWrapper

    /**
     * Check is the second step; it answers with a CheckTwoFactorAuthResponse in the wrapper's
     * data.
     */
    @POST("two-factor/check")
    suspend fun checkTwoFactorAuthCode(
        @Body fields: Map<String, String>
    ): BaseWrapper<CheckTwoFactorAuthResponse>

    @GET("important-links")
    suspend fun getImportantLinks(): BaseWrapper<List<ImportantLink>>
}
