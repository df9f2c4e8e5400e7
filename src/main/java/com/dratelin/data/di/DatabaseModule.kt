/*
 * Builds the single Room database file and hands out its three DAOs. Each DAO is read from the one
 * database instance, so all of them share its connection and file.
 */
package com.dratelin.data.di

import android.content.Context
import androidx.room.Room
import com.dratelin.data.daos.offlinevideos.LocalCoursesDao
import com.dratelin.data.daos.offlinevideos.LocalOfflineVideosDao
import com.dratelin.data.daos.user.LocalUserDao
import com.dratelin.data.database.AppDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the Room database and its DAOs.
 */
@Module
object DatabaseModule {

    /**
     * A singleton, so every DAO below comes from the same database instance.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "dratelin.db").build()

    @Provides
    @Singleton
    fun provideLocalUserDao(database: AppDatabase): LocalUserDao = database.localUserDao()

    /**
     * The database returns its one lazily made instance, so every injection gets the same object.
     */
    @Provides
    @Singleton
    fun provideLocalOfflineVideosDao(database: AppDatabase): LocalOfflineVideosDao =
        database.localOfflineVideosDao()

    @Provides
    fun provideLocalCoursesDao(database: AppDatabase): LocalCoursesDao = database.localCoursesDao()
}
