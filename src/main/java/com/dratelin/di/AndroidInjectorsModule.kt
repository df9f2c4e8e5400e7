/*
 * Lists the activities, fragments, bottom sheets and the upload service that Dagger can inject.
 * Each abstract method makes dagger.android generate a subcomponent, and the app hands out that
 * subcomponent's injector when the class asks to be injected. A method that names modules adds
 * their bindings to that subcomponent only, so no other class's injector sees them. A new screen
 * becomes injectable just by being returned here. A class left out fails when it asks to be
 * injected, since no injector is bound for it.
 */
package com.dratelin.di

import com.dratelin.home.HomeFragment
import com.dratelin.home.admin.smsusage.AdminHomeSchoolSmsUsageFragment
import com.dratelin.home.admin.smsusage.AdminHomeSchoolSmsUsageFragmentModule
import com.dratelin.mailbox.MailboxFragment
import com.dratelin.mailbox.details.MailboxDetailsFragment
import com.dratelin.chat.groupusers.ChatGroupUsersFragment
import com.dratelin.attachment.add.AddAttachmentFragment
import com.dratelin.attachment.add.AddAttachmentFragmentModule
import com.dratelin.attachment.service.FileUploadService
import com.dratelin.attachment.AttachmentDetailsActivity
import com.dratelin.attachment.AttachmentDetailsActivityModule
import com.dratelin.attachment.comments.AttachmentCommentsBottomSheetFragment
import com.dratelin.attachment.share.PartnerLibraryShareActivity
import com.dratelin.main.MainActivity
import com.dratelin.main.MainActivityModule
import com.dratelin.main.fragment.MainFragment
import com.dratelin.main.logout.ConfirmLogoutBottomSheet
import com.dratelin.selection.singleselection.SingleSelectionActivity
import com.dratelin.selection.singleselection.SingleSelectionActivityModule
import com.dratelin.partnerscontentlibrary.filter.PartnerLibraryFilterFragment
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

    /**
     * MainActivityModule's bindings live only in the main activity's subcomponent, beside
     * everything the application component provides.
     */
    @ContributesAndroidInjector(modules = [MainActivityModule::class])
    internal abstract fun contributeMainActivity(): MainActivity

    @ContributesAndroidInjector
    abstract fun contributeMainFragment(): MainFragment

    @ContributesAndroidInjector
    abstract fun contributeConfirmLogoutBottomSheet(): ConfirmLogoutBottomSheet

    @ContributesAndroidInjector
    abstract fun contributeHomeFragment(): HomeFragment

    /**
     * The SMS usage fragment gets its own module, bound only within its injector.
     */
    @ContributesAndroidInjector(modules = [AdminHomeSchoolSmsUsageFragmentModule::class])
    abstract fun contributeAdminHomeSchoolSmsUsageFragment(): AdminHomeSchoolSmsUsageFragment

    @ContributesAndroidInjector
    abstract fun contributeMailboxFragment(): MailboxFragment

    @ContributesAndroidInjector
    abstract fun contributeMailboxDetailsFragment(): MailboxDetailsFragment

    @ContributesAndroidInjector(modules = [SingleSelectionActivityModule::class])
    internal abstract fun contributeSingleSelectionActivity(): SingleSelectionActivity

    /**
     * Methods with no modules give their class only the application component's bindings.
     */
    @ContributesAndroidInjector
    abstract fun contributePartnerLibraryFilterFragment(): PartnerLibraryFilterFragment

    @ContributesAndroidInjector
    abstract fun contributeChatGroupUsersFragment(): ChatGroupUsersFragment

    @ContributesAndroidInjector(modules = [AddAttachmentFragmentModule::class])
    internal abstract fun contributeAddAttachmentFragment(): AddAttachmentFragment

    /**
     * dagger.android injects services in the same way as screens, so the upload service gets its
     * injector here.
     */
    @ContributesAndroidInjector
    abstract fun contributeFileUploadService(): FileUploadService

    @ContributesAndroidInjector(modules = [NotificationListFragmentModule::class])
    abstract fun contributeNotificationListFragment(): NotificationListFragment

    @ContributesAndroidInjector(modules = [PersonalFragmentModule::class])
    internal abstract fun contributePersonalFragment(): PersonalFragment

    @ContributesAndroidInjector
    abstract fun contributeAddCountryCityBottomSheet(): AddCountryCityBottomSheet
    /**
     * AttachmentDetailsActivityModule's bindings are seen by the details activity alone, not by
     * the comments bottom sheet that follows.
     */
    @ContributesAndroidInjector(modules = [AttachmentDetailsActivityModule::class])
    internal abstract fun contributeAttachmentDetailsActivity(): AttachmentDetailsActivity

    @ContributesAndroidInjector
    abstract fun contributeAttachmentCommentsBottomSheetFragment(): AttachmentCommentsBottomSheetFragment

    /**
     * The share activity gets no module of its own, so it draws only on application-wide bindings.
     */
    @ContributesAndroidInjector
    abstract fun contributePartnerLibraryShareActivity(): PartnerLibraryShareActivity
}
