package com.dratelin.core.custom.views

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

/**
 * A text view that shows the HTML it is given as styled text.
 */
class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Spanned text is already styled and passes through unparsed; trim drops the trailing
        // newlines that compact-mode paragraphs leave.
        val styled = if (text == null || text is Spanned) text
        else HtmlCompat.fromHtml(text.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
        super.setText(styled, type)
    }
}
