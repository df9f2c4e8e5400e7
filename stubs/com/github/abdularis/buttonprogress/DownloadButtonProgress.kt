// Stand-in for DownloadButtonProgress of com.github.abdularis:AndroidButtonProgress (a round
// download button that shows its progress), a library no registry serves; here a plain View.
package com.github.abdularis.buttonprogress

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Shows no button or progress, unlike the library.
 */
class DownloadButtonProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
