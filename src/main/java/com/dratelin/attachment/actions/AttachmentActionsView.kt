package com.dratelin.attachment.actions

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The actions bar under an attachment (download, like, understand, rating).
 */
class AttachmentActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
