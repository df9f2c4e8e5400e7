package com.dratelin.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dratelin.data.daos.offlinevideos.LocalCoursesDao
import com.dratelin.data.daos.offlinevideos.LocalOfflineVideosDao
import com.dratelin.data.daos.offlinevideos.LocalOfflineVideosDao_Impl
import com.dratelin.data.daos.user.LocalUserDao
import com.dratelin.data.database.converters.SubAttachmentListConverter
import com.dratelin.data.database.converters.UserRoleConverter
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.offlineVideos.Course
import com.dratelin.data.models.user.User

/**
 * The app's Room database: offline videos with their courses, and the signed-in user.
 */
@Database(entities = [Attachment::class, User::class, Course::class], version = 1, exportSchema = false)
@TypeConverters(UserRoleConverter::class, SubAttachmentListConverter::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * This is built on first use and then reused, so every caller of localOfflineVideosDao shares
     * one instance tied to this database.
     */
    private val offlineVideosDao by lazy { LocalOfflineVideosDao_Impl(this) }

    /**
     * Room generates this DAO's implementation and the courses one.
     */
    abstract fun localUserDao(): LocalUserDao

    abstract fun localCoursesDao(): LocalCoursesDao

    /** Not abstract, so Room keeps the committed implementation instead of generating one. */
    fun localOfflineVideosDao(): LocalOfflineVideosDao = offlineVideosDao
}
