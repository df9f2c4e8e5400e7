/*
 * Room DAO with one insert, which replaces any stored course it conflicts with.
 */
package com.dratelin.data.daos.offlinevideos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.dratelin.data.models.offlineVideos.Course

@Dao
interface LocalCoursesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCourse(course: Course)
}
