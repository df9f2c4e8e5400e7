package com.dratelin.core.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dratelin.core.R
import com.dratelin.data.network.errorhandling.Resource

/**
 * Shows why loading failed, with a Retry button.
 */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val messageView = TextView(context)
    private val retryButton = Button(context).apply { setText(R.string.retry) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(messageView)
        addView(retryButton)
    }

    /** Shows the error's message, or its fallback text when the server gave none. */
    fun setError(resource: Resource.Error<*>) {
        val error = resource.error
        // A blank server message counts as none; with neither message nor resourceMessage the text
        // becomes null.
        messageView.text = error.message?.takeIf { it.isNotBlank() }
            ?: error.resourceMessage?.let { context.getString(it) }
        visibility = VISIBLE
    }

    /** Hides the view and runs [onRetry] when Retry is tapped. */
    fun setOnRetryClickListener(onRetry: () -> Unit) {
        // Hidden before onRetry runs, so a retry that fails at once can show the view again
        // through setError.
        retryButton.setOnClickListener {
            visibility = GONE
            onRetry()
        }
    }
}
