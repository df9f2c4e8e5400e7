package com.dratelin.main

import android.view.View

/**
 * Keeps the focus on a view while it is shown: a view that loses it while still on screen takes it
 * back on the next frame.
 */
class KeepFocusWhileListener : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus && view.isShown) {
            view.post { view.requestFocus() }
        }
    }
}
