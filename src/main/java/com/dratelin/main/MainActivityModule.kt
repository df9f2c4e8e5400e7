package com.dratelin.main

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dratelin.notigation.NavigationModule
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

/**
 * MainActivity's view model and the notification navigation handler.
 */
@Module(includes = [NavigationModule::class])
internal abstract class MainActivityModule {

    @Binds
    abstract fun bindActivity(mainActivity: MainActivity): AppCompatActivity

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideViewModel(activity: AppCompatActivity, factory: MainViewModelFactory): MainViewModel =
            ViewModelProvider(activity, factory)[MainViewModel::class.java]
    }
}
