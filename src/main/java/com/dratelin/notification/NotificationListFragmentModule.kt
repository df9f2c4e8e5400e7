/*
 * Wires the notification list screen for Dagger. The concrete fragment is exposed as a plain
 * Fragment, which the view model provider then uses as the owner that scopes the view model. The
 * navigation handler is built from a fixed set of per-event processors. Only the bus tracking
 * processor for guardians needs an injected dependency (Moshi); the others are created with no
 * arguments.
 */
package com.dratelin.notification

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dratelin.notigation.AnnouncementNavigationProcessor
import com.dratelin.notigation.AssignmentNavigationProcessor
import com.dratelin.notigation.AttachmentNavigationProcessor
import com.dratelin.notigation.BehaviorNavigationProcessor
import com.dratelin.notigation.DiscussionCommentNavigationProcessor
import com.dratelin.notigation.GuardianBusTrackingNavigationProcessor
import com.dratelin.notigation.MailNavigationProcessor
import com.dratelin.notigation.NavigationHandler
import com.dratelin.notigation.NavigationHandlerImpl
import com.dratelin.notigation.StudentBusTrackingNavigationProcessor
import com.dratelin.notigation.TicketNavigationProcessor
import com.dratelin.notigation.VCRNavigationProcessor
import com.squareup.moshi.Moshi
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class NotificationListFragmentModule {

    /**
     * Lets the provider methods below ask for a Fragment while the graph only knows
     * NotificationListFragment.
     */
    @Binds
    abstract fun bindFragment(fragment: NotificationListFragment): Fragment

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideViewModel(
            fragment: Fragment,
            factory: NotificationListViewModelFactory
        ): NotificationListViewModel {
            // With the fragment as owner, the same view model is returned for as long as the
            // fragment's view model store lives. The factory is what supplies the two repositories
            // the constructor needs.
            return ViewModelProvider(fragment, factory)[NotificationListViewModel::class.java]
        }

        @Provides
        @JvmStatic
        fun provideNavigationHandler(moshi: Moshi): NavigationHandler {
            // There are ten processors, one instance of each per provided handler. How an event is
            // routed among them is decided inside NavigationHandlerImpl.
            return NavigationHandlerImpl(
                setOf(
                    MailNavigationProcessor(),
                    AssignmentNavigationProcessor(),
                    VCRNavigationProcessor(),
                    AttachmentNavigationProcessor(),
                    TicketNavigationProcessor(),
                    DiscussionCommentNavigationProcessor(),
                    AnnouncementNavigationProcessor(),
                    BehaviorNavigationProcessor(),
                    StudentBusTrackingNavigationProcessor(),
                    GuardianBusTrackingNavigationProcessor(moshi)
                )
            )
        }
    }
}
