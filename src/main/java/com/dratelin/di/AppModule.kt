package com.dratelin.di

import android.app.Application
import android.content.Context
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.prefs.PrefsImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The application as the Context, the app's preferences, and the unused String that the bases of
 * the fragments and bottom sheets take.
 */
@Module
abstract class AppModule {

    /**
     * Context is always the Application, never an activity.
     */
    @Binds
    abstract fun bindContext(application: Application): Context

    /**
     * One PrefsImpl serves the whole component.
     */
    @Binds
    @Singleton
    internal abstract fun bindPrefs(prefs: PrefsImpl): Prefs

    companion object {
        /**
         * This binds String for the whole graph, so any other injected String needs a qualifier.
         */
        @Provides
        fun provideDummy(): String = ""
    }
}
