package com.dratelin.notigation

import dagger.Module
import dagger.Provides

/**
 * Provides the [NavigationHandler] with the notification processors of this package.
 */
@Module
object NavigationModule {

    @Provides
    fun provideNavigationHandler(): NavigationHandler = NavigationHandlerImpl(
        setOf(
            AnnouncementNavigationProcessor(),
            AttachmentNavigationProcessor(),
            DiscussionCommentNavigationProcessor()
        )
    )
}
