/*
 * Checks the notification navigation processors and the handler that picks one of them by event
 * name. It uses a NavHostController whose graph holds a home destination plus every target, all
 * served by ScreenNavigator so no fragments are created. Each processor gets a JSON body, and the
 * test then inspects the back stack, the arguments after a parcel round trip, or the intent the
 * shadow application recorded. External launches are set up through Robolectric's package manager
 * shadow. The handler tests show that an event name runs only its matching processor and that an
 * unknown name changes nothing.
 */
package com.dratelin.notigation

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.dratelin.data.models.announcements.AnnouncementWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationProcessorsTest {

    /** Keeps every destination it is asked for on the back stack, as a fragment navigator does. */
    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        /**
         * Returning the destination tells the controller that navigation happened, so it becomes
         * the current back stack entry.
         */
        override fun navigate(
            destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?
        ) = destination
        /**
         * Reporting every pop as done lets the tests' popBackStack calls step down to the entry
         * below.
         */
        override fun popBackStack() = true
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var navController: NavController
    /**
     * The same three processors the individual tests use, so the handler tests check only its
     * choice among them.
     */
    private val handler = NavigationHandlerImpl(
        setOf(AttachmentNavigationProcessor(), DiscussionCommentNavigationProcessor(), AnnouncementNavigationProcessor())
    )

    @Before
    fun setUp() {
        // The app hosts its NavController in an activity, which is the context the processors start from.
        navController = NavHostController(Robolectric.buildActivity(Activity::class.java).setup().get()).apply {
            val screens = ScreenNavigator()
            navigatorProvider.addNavigator(screens)
            // Every processor target gets a plain destination with its id, because navigating to
            // an id missing from the graph throws. HOME is the start, so a fresh controller sits
            // on HOME.
            graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
                (listOf(HOME) + DESTINATIONS).forEach { id -> addDestination(screens.createDestination().also { it.id = id }) }
                setStartDestination(HOME)
            }
        }
    }

    private fun current() = navController.currentBackStackEntry!!
    /**
     * getBackStackEntry throws when the id is not on the stack; runCatching turns that into false.
     */
    private fun isOnBackStack(id: Int) = runCatching { navController.getBackStackEntry(id) }.isSuccess

    /** The arguments as the screen gets them after they crossed a parcel (an activity's intent). */
    private fun Bundle.parcelled(): Bundle {
        // Writing and reading back forces Parcelable arguments to be rebuilt, as they would be
        // after crossing an intent.
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        // The parcel must be rewound to its start before it is read back.
        parcel.setDataPosition(0)
        // The class loader lets getParcelable resolve Attachment and AnnouncementWrapper on read.
        return Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = Attachment::class.java.classLoader }
    }

    @Test
    fun eachProcessorMatchesItsEventInAnyCase() {
        // Matching ignores letter case, and each processor rejects the other two event names.
        assertTrue(AnnouncementNavigationProcessor().matches("Announcement"))
        assertTrue(AttachmentNavigationProcessor().matches("ATTACHMENT"))
        assertTrue(DiscussionCommentNavigationProcessor().matches("discussion room comment"))
        assertFalse(AnnouncementNavigationProcessor().matches("attachment"))
        assertFalse(AttachmentNavigationProcessor().matches("Discussion Room Comment"))
        assertFalse(DiscussionCommentNavigationProcessor().matches("announcement"))
    }

    @Test
    fun anAnnouncementOpensItsDetailsAboveTheAnnouncementsList() {
        AnnouncementNavigationProcessor().executeWithNavController(
            """{"title":"Sports day","announcementId":"41"}""", navController
        )

        // The processor pushes the announcements list and then the details above it, so popping
        // once lands on the list.
        assertEquals(R.id.announcement_details, current().destination.id)
        val args = current().arguments!!.parcelled()
        assertEquals("Sports day", args.getString("announcementFragmentLabel"))
        assertEquals("41", args.getParcelable<AnnouncementWrapper>("announcement")!!.announcement.id)
        navController.popBackStack()
        assertEquals(R.id.item_menu_activity_main_navigation_view_announcements, current().destination.id)
    }

    @Test
    fun aLinkAnnouncementOpensTheUrlWhenTheSuccessPartnerAppIsMissing() {
        // The target app named "x" is not installed, so the URL opens through ACTION_VIEW and the
        // back stack stays on HOME.
        AnnouncementNavigationProcessor().executeWithNavController(
            """{"url":"https://partner.example/offer","targetApp":"x"}""", navController
        )

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://partner.example/offer"), started.data)
        assertEquals(HOME, current().destination.id)
    }

    @Test
    fun aLinkAnnouncementOpensTheSuccessPartnerAppWhenInstalled() {
        val pm = shadowOf(app.packageManager)
        // Installing the package and a launcher ResolveInfo for it makes it resolvable as a launch
        // target.
        pm.installPackage(PackageInfo().apply { packageName = PARTNER_APP })
        pm.addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PARTNER_APP),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = PARTNER_APP; name = "$PARTNER_APP.Main" } }
        )

        // The body names no target app, yet the installed partner package is the one launched,
        // with no URL as data.
        AnnouncementNavigationProcessor().executeWithNavController("""{"url":"https://partner.example"}""", navController)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(PARTNER_APP, started.component!!.packageName)
        assertNull(started.data)
    }

    @Test
    fun anAttachmentOpensItsDetailsWithTheAttachmentBuiltFromTheBody() {
        // The body's type and senderFullName end up as the Attachment's attachmentType and
        // teacherFullName; title and attachmentId are also passed as separate arguments.
        AttachmentNavigationProcessor().executeWithNavController(
            """{"attachmentId":"7","title":"Fractions","type":"pdf","senderFullName":"Sara Ali",
               "courseId":"c3","publishDate":"2026-12-01"}""",
            navController
        )

        assertEquals(R.id.activity_navigation_fragment_main_attachment_details, current().destination.id)
        val args = current().arguments!!.parcelled()
        assertEquals("Fractions", args.getString("title"))
        assertEquals("7", args.getString("id"))
        assertEquals(
            Attachment(
                id = "7", title = "Fractions", attachmentType = "pdf", teacherFullName = "Sara Ali",
                courseId = "c3", publishDate = "2026-12-01"
            ),
            args.getParcelable<Attachment>("attachment")
        )
    }

    @Test
    fun aDiscussionCommentOpensItsCommentsAboveTheRoomAndTheRoomsList() {
        // Three entries are pushed: the rooms list, the room details with roomTitle and roomId,
        // and the comments with postId. The HTML of commentTitle is reduced to plain text, and the
        // trim covers whitespace that conversion may leave.
        DiscussionCommentNavigationProcessor().executeWithNavController(
            """{"roomTitle":"Science club","roomId":"r9","commentTitle":"<p>Great <b>idea</b></p>","postId":"p5"}""",
            navController
        )

        val comments = current()
        assertEquals(R.id.item_menu_activity_main_navigation_view_discussion_room_comments, comments.destination.id)
        assertEquals("Great idea", comments.arguments!!.getString("title")!!.trim())
        assertEquals("p5", comments.arguments!!.getString("postId"))
        // The closeValue key is always set, while ApproveValue reads back null.
        assertTrue(comments.arguments!!.containsKey("closeValue"))
        assertNull(comments.arguments!!.getString("ApproveValue"))
        navController.popBackStack()
        assertEquals(R.id.item_menu_activity_main_navigation_view_discussion_room_details, current().destination.id)
        assertEquals("Science club", current().arguments!!.getString("title"))
        assertEquals("r9", current().arguments!!.getString("roomId"))
        navController.popBackStack()
        assertEquals(R.id.item_menu_activity_main_navigation_view_discussion_rooms, current().destination.id)
    }

    @Test
    fun aDiscussionCommentWithoutDetailsPassesEmptyStrings() {
        // With every field missing, each string argument becomes an empty string rather than null.
        DiscussionCommentNavigationProcessor().executeWithNavController("{}", navController)

        assertEquals("", current().arguments!!.getString("title"))
        assertEquals("", current().arguments!!.getString("postId"))
        assertEquals("", navController.getBackStackEntry(R.id.item_menu_activity_main_navigation_view_discussion_room_details).arguments!!.getString("roomId"))
    }

    @Test
    fun theHandlerRunsOnlyTheProcessorMatchingTheEvent() {
        // Only the attachment processor runs: no announcement or room entries are pushed, and no
        // activity is started.
        handler.process("Attachment", """{"attachmentId":"7"}""", navController)

        assertEquals(R.id.activity_navigation_fragment_main_attachment_details, current().destination.id)
        assertFalse(isOnBackStack(R.id.item_menu_activity_main_navigation_view_announcements))
        assertFalse(isOnBackStack(R.id.item_menu_activity_main_navigation_view_discussion_rooms))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theHandlerIgnoresAnEventNoProcessorMatches() {
        // No processor matches this name, so the controller stays on HOME and nothing is launched.
        handler.process("Behavior added", "{}", navController)

        assertEquals(HOME, current().destination.id)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private companion object {
        const val HOME = 1
        const val PARTNER_APP = "com.dratelin.successpartner"
        /**
         * Every id the three processors navigate to; they must all be in the graph for navigate to
         * accept them.
         */
        val DESTINATIONS = listOf(
            R.id.item_menu_activity_main_navigation_view_announcements,
            R.id.announcement_details,
            R.id.activity_navigation_fragment_main_attachment_details,
            R.id.item_menu_activity_main_navigation_view_discussion_rooms,
            R.id.item_menu_activity_main_navigation_view_discussion_room_details,
            R.id.item_menu_activity_main_navigation_view_discussion_room_comments
        )
    }
}
