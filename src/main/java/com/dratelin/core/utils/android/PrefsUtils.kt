package com.dratelin.core.utils.android

import android.content.Context
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.prefs.PrefsImpl

/** The app's preferences; every [PrefsImpl] reads the same SharedPreferences file. */
internal val Context.prefs: Prefs
    get() = PrefsImpl(applicationContext)
