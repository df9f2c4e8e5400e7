package com.dratelin.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The fragment of the current destination in this manager's primary NavHost, if any. */
fun FragmentManager.getCurrentNavigationFragment(): Fragment? =
    primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
