/*
 * Drives the notification list inside the launched main screen against the backend that
 * MainScreenTest replaces after each test. open() signs in a student and navigates to the list.
 * row() scrolls one position into view and reads its texts, adding "unseen" when the row's dot is
 * visible. tap() clicks a row, and pull() runs the refresh listener directly. Loading, paging and
 * marking finish asynchronously, so each step first waits with MainScreen.idleUntil on an item
 * count or on a backend record, and only then asserts. The tests cover opening and marking a row,
 * paging, a tap made while a refresh is pending, and the empty and error states.
 */
package com.dratelin.notification

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.data.models.user.UserRole
import com.dratelin.main.MainActivity
import com.dratelin.main.MainScreen
import com.dratelin.main.MainScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationListTest : MainScreenTest() {

    private lateinit var activity: MainActivity
    /**
     * A getter rather than a stored field: findViewById runs again on each read, so after
     * navigating away and back it returns the recycler view that is on screen then.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.recycler_view_fragment_notification_list)!!
    /**
     * Read live on every call, which lets idleUntil poll it until a load or a page has been
     * applied.
     */
    private val count get() = list.adapter!!.itemCount

    /** Opens the list from the main screen, as the app's destinations are opened. */
    private fun open() {
        activity = MainScreen.launch(UserRole.STUDENT)
        activity.goToFragment(R.id.notification_list, null)
        // goToFragment returns before the fragment's view exists, so this wait lets later
        // findViewById calls with `!!` succeed.
        MainScreen.idleUntil { activity.findViewById<View>(R.id.recycler_view_fragment_notification_list) != null }
    }

    private fun row(position: Int): List<String> {
        list.scrollToPosition(position)
        // scrollToPosition only requests a layout; the view holder for the position exists once
        // the looper has run that layout pass.
        MainScreen.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        val view = list.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup
        // The row's first child is a line whose second child is the unseen dot. A visible dot
        // appends "unseen", so an unseen message reads as message, date, "unseen".
        val dot = (view.getChildAt(0) as ViewGroup).getChildAt(1)
        return MainScreen.texts(view) + (if (dot.visibility == View.VISIBLE) listOf("unseen") else emptyList())
    }

    private fun tap(position: Int) {
        // Called for its scroll and wait, so that the holder found on the next line is non-null.
        row(position)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Pulls the list down, as a swipe that SwipeRefreshLayout hands to its listener. */
    private fun pull() {
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_fragment_notification_list)!!
        // mListener is private, so reflection reads it. Calling onRefresh runs the same refresh a
        // completed swipe would, without sending touch events.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun theListShowsTheNotificationsAndATapOpensOneAndMarksItSeen() {
        open()
        // The seeded backend holds five notifications.
        MainScreen.idleUntil { count == 5 }
        assertEquals(listOf("New mail from Mr. Karim", "2026-12-01 08:00", "unseen"), row(0))
        assertEquals(listOf("Math homework is due tomorrow", "2026-12-02 09:30"), row(1))

        tap(0)
        // Marking the row as seen reaches the backend asynchronously, so the wait is on the
        // backend's record and not on the screen.
        MainScreen.idleUntil { backend.notifications[0]["seen"] == 1 }
        val navController = activity.findNavController(com.dratelin.main.R.id.fragment_activity_main_navigation)
        assertEquals(com.dratelin.main.R.id.item_menu_activity_main_navigation_view_mailbox, navController.currentDestination!!.id)
        assertEquals(1, backend.notifications[0]["seen"])

        // Back on the list, the notification shows as seen.
        activity.onBackPressed()
        // The list reloads on return. The wait also covers row 0 dropping its "unseen" marker,
        // which leaves exactly two texts.
        MainScreen.idleUntil { count == 5 && row(0).size == 2 }
        assertEquals(listOf("New mail from Mr. Karim", "2026-12-01 08:00"), row(0))

        // A link announcement is recorded as opened and its link opens, as its push does.
        tap(4)
        MainScreen.idleUntil { backend.announcementOpens.isNotEmpty() }
        assertEquals(listOf(mapOf("uuid" to "6", "target_app" to "com.dratelin.successpartner")), backend.announcementOpens)
        // nextStartedActivity pops the latest intent the shadow application recorded.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://portal.example/sports", opened.dataString)
    }

    @Test
    fun theNextPageLoadsAtTheEndAndAPullReloadsTheFirstPage() {
        // These 24 rows plus the 5 seeded make 29. The first page holds 25, as the wait below
        // shows, and rows without a "seen" key show as unseen.
        repeat(24) { backend.notifications.add(mutableMapOf("id" to "n$it", "type" to "vcr", "cleaned_message" to "Class $it")) }
        open()
        MainScreen.idleUntil { count == 25 }
        // Position 24 is the last row of the first page; bringing it on screen makes the list ask
        // for the next page, which brings the count to 29.
        row(24)
        MainScreen.idleUntil { count == 29 }
        // The added rows follow the seeded ones, so the last position, 28, is the last one added.
        assertEquals(listOf("Class 23", "unseen"), row(28))

        list.scrollToPosition(0)
        // A pull reloads only the first page, so the count falls back from 29 to 25.
        pull()
        MainScreen.idleUntil { count == 25 }
        assertEquals(25, count)
    }

    @Test
    fun aRowTappedWhileAPullIsAnsweredOpensTheRowShown() {
        open()
        MainScreen.idleUntil { count == 5 }
        // Makes sure the holder at position 4, the link announcement, exists before the refresh
        // starts.
        row(4)
        // With the first notification gone, the reloaded list has 4 rows and the announcement
        // moves to position 3.
        backend.notifications.removeAt(0)
        pull()
        // The answer has come back, but the screen has not shown it yet.
        Thread.sleep(1_000)
        // The holder at position 4 still shows the old list. The assertion that uuid "6" was
        // opened shows the tap acts on the row displayed, not on the new answer's position 4.
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        MainScreen.idleUntil { backend.announcementOpens.isNotEmpty() }
        assertEquals("6", backend.announcementOpens.single()["uuid"])
        MainScreen.idleUntil { count == 4 }
        assertEquals(4, count)
    }

    @Test
    fun anEmptyListSaysSoAndAFailedOneShowsItsErrorUntilRetried() {
        // Copied before clearing, so the same rows can be served again once the retry comes.
        val seeded = backend.notifications.toList()
        backend.notifications.clear()
        open()
        val empty = activity.findViewById<View>(R.id.text_view_fragment_notification_list_empty)!!
        MainScreen.idleUntil { empty.visibility == View.VISIBLE }
        assertEquals(0, count)

        // With the backend stopped, the pull's request fails.
        backend.stop()
        pull()
        val error = activity.findViewById<ViewGroup>(R.id.error_view_fragment_notification_list)!!
        MainScreen.idleUntil { error.visibility == View.VISIBLE }
        // The error view ends with the retry control, which is its second child, clicked below.
        assertEquals("Retry", MainScreen.texts(error).last())
        assertEquals(View.GONE, empty.visibility)

        // freshBackend stops the backend and starts a new one on the port held in the base URL
        // property, so the app's client reaches it without being rebuilt.
        freshBackend()
        backend.notifications.addAll(seeded)
        error.getChildAt(1).performClick()
        MainScreen.idleUntil { count == 5 }
        assertEquals(View.GONE, error.visibility)
    }
}
