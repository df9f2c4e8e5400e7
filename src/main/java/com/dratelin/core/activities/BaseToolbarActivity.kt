package com.dratelin.core.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dratelin.core.R
import com.dratelin.data.prefs.Prefs
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Base of the app's activities: injects them and makes the layout's `toolbar`, when it has one,
 * the action bar.
 */
abstract class BaseToolbarActivity : AppCompatActivity() {

    /**
     * Set in onCreate; reading prefs before that throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var prefs: Prefs

    var toolbar: Toolbar? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so restored fragments and subclasses see their members.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    /** Runs after every setContentView form. */
    override fun onContentChanged() {
        super.onContentChanged()
        // Looked up on every content change; a layout without R.id.toolbar sets toolbar to null
        // and setSupportActionBar is skipped.
        toolbar = findViewById(R.id.toolbar)
        toolbar?.let(::setSupportActionBar)
    }
}
