package com.dratelin.data.models

import androidx.annotation.ColorRes
import com.dratelin.data.R

/**
 * The background shown behind a document preview; Room stores it by constant name.
 */
enum class BackgroundColor(@ColorRes val resId: Int) {
    /**
     * Room stores these by constant name, so renaming or removing one breaks reading rows that
     * hold it.
     */
    BLUE(R.color.background_blue),
    BLUE_WHITE(R.color.background_blue_white),
    PURPLE(R.color.background_purple),
    BROWN(R.color.background_brown),
    GRAY(R.color.background_gray)
}
