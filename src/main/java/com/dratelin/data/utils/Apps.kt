package com.dratelin.data.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Whether the app [packageName] is installed. */
fun Context.isAppInstalled(packageName: String): Boolean = try {
    // Flags are 0 because only the app's presence matters. A missing app throws
    // NameNotFoundException.
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    // Only a missing package yields false; other exceptions propagate.
    false
}

/** Launches the app [packageName], or opens its store page when it is not installed. */
fun Context.openApp(packageName: String) {
    // A null launch intent, from an app that is missing or has no launcher entry, falls back to
    // the market link.
    startActivity(
        packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
    )
}

/** Same as [Context.openApp]; named apart because both compile to openApp(Context, String). */
@JvmName("openAppFrom")
fun openApp(context: Context, packageName: String) = context.openApp(packageName)
