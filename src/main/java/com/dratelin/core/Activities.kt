package com.dratelin.core

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Activities of other modules, addressed by class name so that no module needs another at compile
 * time.
 */
enum class Activities(val className: String) {
    /**
     * Each name must be the target's full class name and declared in this app's manifest, or
     * startActivity throws ActivityNotFoundException.
     */
    ParentChildActivity("com.dratelin.parentchild.ParentChildActivity"),
    PublicProfile("com.dratelin.profile.publicprofile.PublicProfileActivity")
}

/** An intent that starts [activity] in this app. */
fun intentTo(context: Context, activity: Activities): Intent =
    Intent().setClassName(context, activity.className)

/** An intent that starts [activity] from this fragment's context. */
fun Fragment.intentTo(activity: Activities): Intent = intentTo(requireContext(), activity)
