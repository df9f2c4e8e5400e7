/*
 * Binds the injected AddAttachmentFragment as Fragment, then provides its view model from a
 * ViewModelProvider scoped to that fragment. The factory therefore runs only when the fragment's
 * store holds none.
 */
package com.dratelin.attachment.add

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class AddAttachmentFragmentModule {

    @Binds
    abstract fun bindFragment(fragment: AddAttachmentFragment): Fragment

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideViewModel(fragment: Fragment, factory: AddAttachmentViewModelFactory): AddAttachmentViewModel =
            ViewModelProvider(fragment, factory)[AddAttachmentViewModel::class.java]
    }
}
