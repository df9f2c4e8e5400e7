package com.dratelin.core.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The one screen that stands for every activity this program starts but does not hold (manifest
 * aliases name it): it shows the alias's title and the extras it was given.
 */
class PlaceholderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The label of the manifest entry that started this, so each alias shows its own title.
        title = packageManager.getActivityInfo(componentName, 0).loadLabel(packageManager)
        setContentView(placeholderView(this, title, intent.extras))
    }
}

/** A text view with [title] over one "key: value" line per argument. */
internal fun placeholderView(context: Context, title: CharSequence?, arguments: Bundle?): View =
    TextView(context).apply {
        // 16dp in pixels; at density 2.0 the padding is 32 px on every side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        // Bundle.get takes any value type; sorted keys keep the lines in a stable order, and a
        // null bundle shows only the title.
        @Suppress("DEPRECATION")
        text = (listOfNotNull(title) + arguments?.keySet().orEmpty().sorted().map { "$it: ${arguments!!.get(it)}" })
            .joinToString("\n")
    }
