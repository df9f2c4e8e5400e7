package com.dratelin.main

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.dratelin.data.models.user.UserRole
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signin.StandInSignIn
import java.time.Duration

/**
 * Starts the app's launcher activity for a session that the sign-in stand-in gives, and runs the
 * main looper while the screen loads.
 */
internal object MainScreen {

    /**
     * Signs in before the activity is built, so the launcher starts with a session. The extras
     * travel on the launcher intent.
     */
    fun launch(role: UserRole, childId: String? = null, extras: Bundle = Bundle()): MainActivity {
        val application = RuntimeEnvironment.getApplication()
        StandInSignIn.signIn(application, role, "501", "Al Noor School", childId)
        // The activity comes from the package's launcher intent, so this starts whatever activity
        // the manifest declares as launcher. It is cast to MainActivity.
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!.putExtras(extras)
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<MainActivity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        // Loaded once the user and the school's settings have reached their observers.
        idleUntil { activity.viewModel.userInfo.value != null && activity.viewModel.schoolSettings.value != null }
        return activity
    }

    /**
     * Runs the main looper 10 ms at a time and sleeps 10 ms in between, so work finishing on other
     * threads can post back. Returns once [condition] holds, or after 300 rounds without throwing,
     * so callers assert after it.
     */
    fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** Robolectric draws no frames, so the drawer's slide is run here frame by frame. */
    fun settle(drawer: DrawerLayout) = repeat(40) {
        // Each step is 16 ms, about one frame. 40 steps is 640 ms of slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        drawer.computeScroll()
    }

    /** The texts of the text views under [view]; with [shownOnly], only of those on screen. */
    fun texts(view: View, shownOnly: Boolean = true): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so a hidden parent drops
        // its whole subtree.
        shownOnly && !view.isShown -> emptyList()
        // Blank texts are left out, so an empty field adds nothing.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shownOnly) }
        else -> emptyList()
    }
}
