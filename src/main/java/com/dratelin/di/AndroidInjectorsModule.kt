package com.dratelin.di

import com.dratelin.main.MainActivity
import com.dratelin.main.MainActivityModule
import com.dratelin.main.fragment.MainFragment
import com.dratelin.main.logout.ConfirmLogoutBottomSheet
import com.dratelin.notification.NotificationListFragment
import com.dratelin.notification.NotificationListFragmentModule
import com.dratelin.profile.personal.PersonalFragment
import com.dratelin.profile.personal.PersonalFragmentModule
import com.dratelin.profile.personal.addcity.AddCountryCityBottomSheet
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

    @ContributesAndroidInjector(modules = [PersonalFragmentModule::class])
    internal abstract fun contributePersonalFragment(): PersonalFragment

    @ContributesAndroidInjector
    abstract fun contributeAddCountryCityBottomSheet(): AddCountryCityBottomSheet
}
