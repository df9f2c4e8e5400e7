package com.dratelin.data.utils

import android.content.Context
import androidx.annotation.DrawableRes

/**
 * The drawable of this name in the app's package, or 0 when there is none.
 */
@DrawableRes
fun String.toDrawableResource(context: Context): Int =
    context.resources.getIdentifier(this, "drawable", context.packageName)
