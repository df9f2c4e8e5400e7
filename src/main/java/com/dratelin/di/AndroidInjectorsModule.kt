package com.dratelin.di

import com.dratelin.main.MainActivity
import com.dratelin.main.MainActivityModule
import com.dratelin.main.fragment.MainFragment
import com.dratelin.main.logout.ConfirmLogoutBottomSheet
import com.dratelin.notification.NotificationListFragment
import com.dratelin.notification.NotificationListFragmentModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * An injector for each activity and fragment that Dagger injects.
 */
@Module
abstract class AndroidInjectorsModule {

    @ContributesAndroidInjector(modules = [MainActivityModule::class])
    internal abstract fun contributeMainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun contributeMainFragment(): MainFragment

    @ContributesAndroidInjector
    abstract fun contributeConfirmLogoutBottomSheet(): ConfirmLogoutBottomSheet

    @ContributesAndroidInjector(modules = [NotificationListFragmentModule::class])
    abstract fun contributeNotificationListFragment(): NotificationListFragment
}
