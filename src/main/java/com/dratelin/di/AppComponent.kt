/*
 * Builds the application-wide Dagger graph from the listed modules and then injects MyApplication.
 * The factory takes the Application as a bound instance, so any module in the graph can ask for
 * it.
 */
package com.dratelin.di

import android.app.Application
import com.dratelin.MyApplication
import com.dratelin.data.di.DatabaseModule
import com.dratelin.data.di.HomeMailboxModule
import com.dratelin.data.di.NetworkModule
import com.dratelin.data.di.RepositoryModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

/**
 * The application's component; AndroidInjectorsModule gives it the activities' and fragments'
 * injectors.
 */
@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        AndroidInjectorsModule::class,
        NetworkModule::class,
        DatabaseModule::class,
        RepositoryModule::class,
        HomeMailboxModule::class
    ]
)
interface AppComponent : AndroidInjector<MyApplication> {

    @Component.Factory
    interface Factory {
        /**
         * The Application passed here is what AppModule's bindContext exposes as Context to the
         * rest of the graph.
         */
        fun create(@BindsInstance application: Application): AppComponent
    }
}
