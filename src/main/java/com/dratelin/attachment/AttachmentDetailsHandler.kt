package com.dratelin.attachment

import android.view.View

/**
 * The attachment details screen's clicks that its layout routes through data binding.
 */
interface AttachmentDetailsHandler {

    /** The comments row was tapped. */
    fun onCommentsClicked(view: View)

    /** The share icon was tapped. */
    fun onShareClicked(view: View)
}
