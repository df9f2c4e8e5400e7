package com.dratelin.data.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.NavigationRes

/**
 * The drawable of this name in the app's package, or 0 when there is none.
 */
@DrawableRes
fun String.toDrawableResource(context: Context): Int =
    context.resources.getIdentifier(this, "drawable", context.packageName)

/**
 * The navigation graph of this name in the app's package, or 0 when there is none. The graphs are
 * kept as xml resources, the type that this build's aapt compiles them under.
 */
@NavigationRes
fun String?.toNavigationResource(context: Context): Int =
    this?.let { context.resources.getIdentifier(it, "xml", context.packageName) } ?: 0
