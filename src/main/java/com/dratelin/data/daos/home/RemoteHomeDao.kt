/*
 * Declares the two Retrofit GETs under home/admin: content statistics as a list, and the school's
 * SMS usage as one object.
 */
package com.dratelin.data.daos.home

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.admin.SmsUsage
import com.dratelin.data.models.home.admin.Statistic
import retrofit2.http.GET

interface RemoteHomeDao {

    @GET("home/admin/content-statistics")
    suspend fun getContentStatistics(): BaseWrapper<List<Statistic>>

    @GET("home/admin/sms-usage")
    suspend fun getSchoolSmsUsage(): BaseWrapper<SmsUsage>
}
