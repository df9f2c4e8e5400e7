/*
 * Declares the admin home screen's data: content statistics and the school's SMS usage, each
 * wrapped in BaseWrapper.
 */
package com.dratelin.data.repositories.home

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.admin.SmsUsage
import com.dratelin.data.models.home.admin.Statistic

interface HomeRepository {
    suspend fun getContentStatistics(): BaseWrapper<List<Statistic>>

    suspend fun getSchoolSmsUsage(): BaseWrapper<SmsUsage>
}
