package com.dratelin.di

import com.dratelin.attachment.AttachmentDetailsActivity
import com.dratelin.attachment.AttachmentDetailsActivityModule
import com.dratelin.attachment.comments.AttachmentCommentsBottomSheetFragment
import com.dratelin.attachment.share.PartnerLibraryShareActivity
import com.dratelin.main.MainActivity
import com.dratelin.main.MainActivityModule
import com.dratelin.main.fragment.MainFragment
import com.dratelin.main.logout.ConfirmLogoutBottomSheet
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

    @ContributesAndroidInjector(modules = [AttachmentDetailsActivityModule::class])
    internal abstract fun contributeAttachmentDetailsActivity(): AttachmentDetailsActivity

    @ContributesAndroidInjector
    abstract fun contributeAttachmentCommentsBottomSheetFragment(): AttachmentCommentsBottomSheetFragment

    @ContributesAndroidInjector
    abstract fun contributePartnerLibraryShareActivity(): PartnerLibraryShareActivity
}
