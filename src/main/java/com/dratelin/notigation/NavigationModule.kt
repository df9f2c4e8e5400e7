package com.dratelin.notigation

import com.dratelin.notification.NotificationListFragmentModule
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides

/**
 * Provides the [NavigationHandler] of a notification opened from the system: the same processors
 * as the notifications list's.
 */
@Module
object NavigationModule {

    /**
     * The list and a system-opened notification share one set of processors, so a processor added
     * there covers both.
     */
    @Provides
    fun provideNavigationHandler(moshi: Moshi): NavigationHandler =
        NotificationListFragmentModule.provideNavigationHandler(moshi)
}
