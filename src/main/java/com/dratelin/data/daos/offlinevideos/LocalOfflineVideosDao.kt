/*
 * Room DAO over the offline_video table of saved Attachment rows. Writes and deletes are suspend
 * calls, while reads return Flows, which callers collect rather than calling once.
 */
package com.dratelin.data.daos.offlinevideos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dratelin.data.models.digitallibrary.Attachment
import kotlinx.coroutines.flow.Flow

/**
 * Videos saved for offline viewing; implemented by the committed [LocalOfflineVideosDao_Impl].
 */
@Dao
interface LocalOfflineVideosDao {

    /**
     * A video that conflicts with a stored row replaces the whole row rather than merging fields
     * into it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertVideo(attachment: Attachment)

    /**
     * A null id deletes nothing, because SQL's = never holds against NULL.
     */
    @Query("DELETE FROM offline_video WHERE id = :id")
    suspend fun deleteVideo(id: String?)

    /**
     * Empties the offline_video table only; courses saved through LocalCoursesDao are not touched.
     */
    @Query("DELETE FROM offline_video")
    suspend fun deleteAllVideos()

    /** Emits null while no video has this id. */
    @Query("SELECT * FROM offline_video WHERE id = :id LIMIT 1")
    fun getVideo(id: String?): Flow<Attachment?>

    @Query("SELECT * FROM offline_video")
    fun getAllVideos(): Flow<List<Attachment>>

    /**
     * A null courseId matches no row, so the Flow emits an empty list.
     */
    @Query("SELECT * FROM offline_video WHERE courseId = :courseId")
    fun getVideosPerCourse(courseId: String?): Flow<List<Attachment>>

    /**
     * Reads only the id column, so callers can tell which videos are saved without loading full
     * rows.
     */
    @Query("SELECT id FROM offline_video")
    fun getVideosIds(): Flow<List<String>>
}
