/*
 * Robolectric tests of SingleSelectionActivity over three ImportantLink items: the stored choice
 * it marks on opening, single selection, tapping a row again to clear it, and the Done result.
 * open() starts it from a main screen with start(), takes the intent for a result from the main
 * activity's shadow and builds the selection screen from it, so the two activities are separate.
 * done() reads the result from the shadow, and the tests pass it to the static isDone and
 * getSelectedFilterFromSharedPreferences helpers.
 */
package com.dratelin.selection

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.data.models.importantlink.ImportantLink
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.user.UserRole
import com.dratelin.main.MainActivity
import com.dratelin.main.MainScreen
import com.dratelin.main.MainScreenTest
import com.dratelin.selection.singleselection.SingleSelectionActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SingleSelectionActivityTest : MainScreenTest() {

    /**
     * getSelectedFilterFromSharedPreferences sets the selected flag on these objects.
     */
    private val links = arrayOf<Selectable>(
        ImportantLink("1", "School calendar"), ImportantLink("2", "Uniform shop"), ImportantLink("3", "Library")
    )

    /** Opens the selection over [links] from the main screen, with [selected] as the stored choice. */
    private fun open(selected: Array<Selectable>?): Pair<MainActivity, SingleSelectionActivity> {
        val main = MainScreen.launch(UserRole.STUDENT)
        SingleSelectionActivity.start(main, links, selected)
        val started = shadowOf(main).nextStartedActivityForResult
        // start() uses request code 100, the code the tests then pass to isDone.
        assertEquals(100, started.requestCode)
        return main to Robolectric.buildActivity(SingleSelectionActivity::class.java, started.intent).setup().get()
    }

    private fun rows(screen: SingleSelectionActivity): List<CheckedTextView> {
        // Letting the main looper run for 100 ms lets the list bind its rows before they are read,
        // and the rows are looked up again on each call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view_activity_filter)!!
        return (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }
    }

    private fun marks(screen: SingleSelectionActivity) = rows(screen).map { it.isChecked }

    /** Taps Done and gives the result the caller gets. */
    private fun done(screen: SingleSelectionActivity): Pair<Int, Intent?> {
        shadowOf(screen).clickMenuItem(R.id.item_menu_activity_filter_done)
        // Done must close the screen as well as set its result.
        assertTrue(screen.isFinishing)
        return shadowOf(screen).resultCode to shadowOf(screen).resultIntent
    }

    @Test
    fun storedChoiceShowsMarkedATapSelectsOneAloneAndDoneReturnsIt() {
        val (main, screen) = open(arrayOf(ImportantLink("2", "Uniform shop")))
        assertEquals(listOf("School calendar", "Uniform shop", "Library"), rows(screen).map { it.text.toString() })
        assertEquals(listOf(false, true, false), marks(screen))

        rows(screen)[2].performClick()
        assertEquals(listOf(false, false, true), marks(screen))

        val (code, data) = done(screen)
        assertTrue(SingleSelectionActivity.isDone(100, code, data))
        // The choice made by the tap is what is now stored.
        assertEquals(listOf(links[2]), SingleSelectionActivity.getSelectedFilterFromSharedPreferences(main, links)!!.toList())
        assertTrue(links[2].selected)
        // A stored choice with no match among the caller's items is dropped.
        assertEquals(0, SingleSelectionActivity.getSelectedFilterFromSharedPreferences(main, links.sliceArray(0..1))!!.size)
    }

    @Test
    fun tappingTheChoiceAgainLeavesNoneAndOnlyADoneResultOfItsRequestCounts() {
        val (main, screen) = open(null)
        assertEquals(listOf(false, false, false), marks(screen))
        rows(screen)[0].performClick()
        // A second tap on the marked row clears it, leaving no choice.
        rows(screen)[0].performClick()
        assertEquals(listOf(false, false, false), marks(screen))

        val (code, data) = done(screen)
        assertTrue(SingleSelectionActivity.isDone(100, code, data))
        // No choice is stored as an empty array, not null.
        assertEquals(0, SingleSelectionActivity.getSelectedFilterFromSharedPreferences(main, links)!!.size)
        // A cancelled result never counts as done.
        assertFalse(SingleSelectionActivity.isDone(100, Activity.RESULT_CANCELED, data))
        assertFalse(SingleSelectionActivity.isDone(7, code, data))
        // The fourth argument is the request code expected, so a result for request 7 counts only
        // when 7 is passed.
        assertTrue(SingleSelectionActivity.isDone(7, code, data, 7))
        // Right code and request but an empty Intent is not done, so isDone also checks the data
        // it carries.
        assertFalse(SingleSelectionActivity.isDone(100, code, Intent()))
    }
}
