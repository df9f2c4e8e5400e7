package com.dratelin.core.fragments

import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Base of the app's fragments: Dagger injects them when they attach.
 */
abstract class BaseFragment : DaggerFragment() {

    // Injected by Dagger; the value is not used
    @Inject
    fun setDummy(dummy: String) {}
}
