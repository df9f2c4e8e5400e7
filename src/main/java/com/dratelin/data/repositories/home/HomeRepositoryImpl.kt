/*
 * Forwards both home calls unchanged to RemoteHomeDao; the repository adds no state or
 * transformation.
 */
package com.dratelin.data.repositories.home

import com.dratelin.data.daos.home.RemoteHomeDao

class HomeRepositoryImpl(private val remoteHomeDao: RemoteHomeDao) : HomeRepository {

    override suspend fun getContentStatistics() = remoteHomeDao.getContentStatistics()

    override suspend fun getSchoolSmsUsage() = remoteHomeDao.getSchoolSmsUsage()
}
