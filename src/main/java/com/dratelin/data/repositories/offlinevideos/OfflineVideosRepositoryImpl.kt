/*
 * Joins two local stores and one remote service for offline videos. Saved video ids, inserts and
 * deletes go to LocalOfflineVideosDao, and courses go to LocalCoursesDao. Only the
 * deleted-attachment check reaches the server.
 */
package com.dratelin.data.repositories.offlinevideos

import com.dratelin.data.daos.offlinevideos.LocalCoursesDao
import com.dratelin.data.daos.offlinevideos.LocalOfflineVideosDao
import com.dratelin.data.daos.offlinevideos.RemoteOfflineVideosDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.offlineVideos.Course
import com.dratelin.data.models.offlineVideos.DeletedAttachment
import kotlinx.coroutines.flow.Flow

class OfflineVideosRepositoryImpl(
    private val localOfflineVideosDao: LocalOfflineVideosDao,
    private val remoteOfflineVideosDao: RemoteOfflineVideosDao,
    private val localCoursesDao: LocalCoursesDao
) : OfflineVideosRepository {

    /**
     * The Flow comes straight from the local DAO, so collectors see the stored ids exactly as that
     * DAO emits them.
     */
    override fun getVideosIds(): Flow<List<String>> = localOfflineVideosDao.getVideosIds()

    /**
     * All ids go together as one list under the "ids" key of a single request body.
     */
    override suspend fun checkDeletedAttachment(ids: List<String>): BaseWrapper<List<DeletedAttachment>> =
        remoteOfflineVideosDao.checkDeletedAttachment(mapOf("ids" to ids))

    override suspend fun deleteVideo(id: String) = localOfflineVideosDao.deleteVideo(id)

    override suspend fun insertVideo(attachment: Attachment) = localOfflineVideosDao.insertVideo(attachment)

    override suspend fun insertCourse(course: Course) = localCoursesDao.insertCourse(course)
}
