/*
 * Builds the personal screen's view model through a ViewModelProvider tied to the fragment and the
 * injected factory.
 */
package com.dratelin.profile.personal

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
internal object PersonalFragmentModule {

    @Provides
    fun provideViewModel(fragment: PersonalFragment, factory: PersonalViewModelFactory): PersonalViewModel =
        ViewModelProvider(fragment, factory)[PersonalViewModel::class.java]
}
