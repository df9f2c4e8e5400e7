package com.dratelin.main

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard when the view loses the focus.
 */
class FocusChangeListener : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
