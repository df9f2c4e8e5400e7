package com.dratelin.data.repositories.offlinevideos

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.offlineVideos.Course
import com.dratelin.data.models.offlineVideos.DeletedAttachment
import kotlinx.coroutines.flow.Flow

/**
 * The videos saved for offline viewing, the courses they belong to, and the server's check for
 * deleted ones.
 */
interface OfflineVideosRepository {

    /** The ids of the videos saved for offline viewing. */
    fun getVideosIds(): Flow<List<String>>

    /** Which of the saved videos [ids] the server has deleted. */
    suspend fun checkDeletedAttachment(ids: List<String>): BaseWrapper<List<DeletedAttachment>>

    /** Removes the saved video [id]. */
    suspend fun deleteVideo(id: String)

    /** Saves a downloaded video for offline viewing; its course is saved by insertCourse. */
    suspend fun insertVideo(attachment: Attachment)

    /**
     * Saves a video's course. insertVideo does not do this, so a new download needs both calls.
     */
    suspend fun insertCourse(course: Course)
}
