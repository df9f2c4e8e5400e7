package com.dratelin.core.utils.android

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dratelin.core.getCurrentNavigationFragment

/** The fragment of the current navigation destination. */
fun FragmentActivity.getCurrentFragment(): Fragment? =
    supportFragmentManager.getCurrentNavigationFragment()

/** Hides the soft keyboard from this activity's window. */
fun Activity.hideKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

/** Hides the soft keyboard from the fragment's activity. */
fun Fragment.hideKeyboard() {
    // A detached fragment has no activity, so nothing happens; otherwise the focused view's
    // window, or the decor view's when nothing has focus, gives the token.
    activity?.hideKeyboard()
}

/** Same as [Fragment.hideKeyboard]; named apart because both compile to hideKeyboard(Fragment). */
@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()
