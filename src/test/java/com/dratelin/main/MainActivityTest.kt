/*
 * Tests the main activity under Robolectric: the start destination and drawer, the drawer menu
 * each role sees, the drawer search, toolbar changes per destination, items that open web pages or
 * other apps, logout, routing of opened notifications, offline video cleanup and an ended session.
 * Each test launches the activity for a role through MainScreen.launch. Backend settings must be
 * changed before that launch for the new activity to read them. Actions are followed by idling the
 * main looper, or by waiting on a condition, because navigation and server calls finish
 * asynchronously. Assertions then read the visible menu titles, the NavController, PrefsImpl and
 * the intents the application started.
 */
package com.dratelin.main

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.webkit.WebView
import android.widget.ListView
import androidx.navigation.NavBackStackEntry
import androidx.room.Room
import com.dratelin.core.activities.PlaceholderActivity
import com.dratelin.core.activities.WebViewActivity
import com.dratelin.core.utils.android.WebViewHandlerPrintDownload
import com.dratelin.data.database.AppDatabase
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.prefs.PrefsImpl
import com.dratelin.main.logout.ConfirmLogoutBottomSheet
import com.dratelin.utils.ListBottomSheetFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.dratelin.core.utils.android.getCurrentFragment
import com.dratelin.data.models.user.UserRole
import com.dratelin.main.MainScreen.launch
import com.dratelin.main.fragment.MainFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : MainScreenTest() {

    private fun drawer(activity: MainActivity) =
        activity.findViewById<DrawerLayout>(R.id.drawer_layout_activity_main_root)!!

    /**
     * Keeps only visible items, in menu order. Items hidden by role, school settings, mode or
     * search therefore drop out of the list.
     */
    private fun menuTitles(activity: MainActivity): List<String> {
        val menu = activity.findViewById<NavigationView>(R.id.navigation_view_activity_main)!!.menu
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }
    }

    /**
     * Throws if the view is missing from the activity.
     */
    private fun visibility(activity: MainActivity, id: Int) = activity.findViewById<View>(id)!!.visibility

    @Test
    fun appStartsOnTheMainScreenWithItsDrawer() {
        // Launch ends on the main destination with MainFragment shown and the drawer closed.
        val activity = launch(UserRole.STUDENT)
        assertEquals(
            R.id.item_menu_activity_main_navigation_view_main,
            activity.findNavController(R.id.fragment_activity_main_navigation).currentDestination!!.id
        )
        assertTrue(activity.getCurrentFragment() is MainFragment)
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START))

        activity.openDrawerMenu()
        // The drawer opens with an animation, so it is settled before its open state is read.
        MainScreen.settle(drawer(activity))
        assertTrue(drawer(activity).isDrawerOpen(GravityCompat.START))

        // Back closes the open drawer before it leaves the screen.
        activity.onBackPressed()
        MainScreen.settle(drawer(activity))
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START))
        // Back was used up by closing the drawer, so the activity is not finishing.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun studentDrawerShowsTheStudentMenuAndTheUserAndSchoolInTheHeader() {
        // Set before launch so the new activity reads it. With the assessment block on, a student
        // sees no Assessments.
        backend.changeSchoolSettings("is_assessment_block" to "1")
        val activity = launch(UserRole.STUDENT)
        val header = MainScreen.texts(activity.findViewById(R.id.navigation_view_activity_main)!!, false)
        assertTrue(header.containsAll(listOf("Sara Haddad", "Al Noor School")))

        val titles = menuTitles(activity)
        assertTrue(titles.containsAll(listOf("Exams", "Online claims invoices", "Success partners", "Calendar")))
        assertFalse("Assessments" in titles)
        assertFalse("Invoices" in titles)
        // The header arrow that swaps in the actions menu is hidden for students and shown for
        // teachers.
        assertEquals(View.GONE, visibility(activity, R.id.image_view_header_activity_main_navigation_view_toggle_actions_menu))
    }

    @Test
    fun guardiansSeeTheirAccountOrTheirChildsMenuWithItsInvoices() {
        // A guardian with no active child sees their own account menu with Invoices. With childId
        // set, the menu becomes the child's, with Exams, Weekly plan and Child invoices instead.
        val account = launch(UserRole.GUARDIAN)
        val titles = menuTitles(account)
        assertTrue(titles.containsAll(listOf("My children", "Invoices")))
        assertFalse("Weekly plan" in titles || "Exams" in titles || "Child invoices" in titles)
        // A guardian's header shows the student avatar but no rating.
        assertEquals(View.VISIBLE, visibility(account, R.id.image_view_header_activity_main_navigation_view_avatar_student))
        assertEquals(View.GONE, visibility(account, R.id.text_view_header_activity_main_navigation_view_rating))

        val child = menuTitles(launch(UserRole.GUARDIAN, childId = "77"))
        assertTrue(child.containsAll(listOf("Exams", "Weekly plan", "Child invoices")))
        assertFalse("Invoices" in child)
    }

    @Test
    fun teachersGetTheActionsArrowAndOtherRolesTheirGeneralMenu() {
        val teacher = launch(UserRole.TEACHER)
        assertTrue(menuTitles(teacher).containsAll(listOf("Exams", "Calendar", "Discussion rooms")))
        assertEquals(View.VISIBLE, visibility(teacher, R.id.image_view_header_activity_main_navigation_view_toggle_actions_menu))

        // Accountants are among the roles without the calendar.
        val accountant = menuTitles(launch(UserRole.ACCOUNTANT))
        assertTrue(accountant.containsAll(listOf("Mailbox", "Settings", "Logout")))
        assertFalse("Calendar" in accountant)
    }

    @Test
    fun adminsSeeTheVirtualClassroomsOnlyInAKherkomSchoolThatAllowsThem() {
        // Virtual classrooms need both is_kherkom and allow_admin_to_add_vcr. This test only
        // checks neither set and both set.
        val admin = launch(UserRole.ADMIN)
        assertTrue(menuTitles(admin).containsAll(listOf("Announcements", "Discussion rooms")))
        assertFalse("Virtual classrooms" in menuTitles(admin))
        assertEquals(View.GONE, visibility(admin, R.id.text_view_header_activity_main_navigation_view_rating))

        backend.changeSchoolSettings("is_kherkom" to true, "allow_admin_to_add_vcr" to true)
        assertTrue("Virtual classrooms" in menuTitles(launch(UserRole.ADMIN)))
    }

    /**
     * Typing into the header search filters the drawer menu once the main looper runs. The filter
     * ignores case: "PARTNERS" matches "Success partners".
     */
    private fun search(activity: MainActivity, text: String): List<String> {
        activity.findViewById<EditText>(R.id.edit_text_header_activity_main_navigation_view_search)!!.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
        return menuTitles(activity)
    }

    @Test
    fun drawerSearchFindsItemsByTitleAndLeavesOutSuccessPartnersOfAGlobalSchool() {
        val student = launch(UserRole.STUDENT)
        val all = menuTitles(student)
        // A found item keeps its action.
        assertEquals(listOf("Canteens"), search(student, "canteens"))
        // A found item keeps its action, so tapping it still starts the web page with the item's
        // title.
        tap(student, R.id.item_menu_activity_main_navigation_view_canteens)
        assertEquals("Canteens", startedWebView().second)
        assertEquals(listOf("Success partners"), search(student, "PARTNERS"))
        // Closing the search restores exactly the full menu seen before searching.
        student.findViewById<View>(R.id.image_view_header_activity_main_navigation_search_close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(all, menuTitles(student))

        // A global school leaves Success partners out of the search results, even for a matching
        // query.
        backend.changeSchoolSettings("school_type" to "global")
        val global = launch(UserRole.STUDENT)
        // The menu is filtered again once the new settings are saved.
        MainScreen.idleUntil { search(global, "partners").isEmpty() }
        // Repeats the check after the wait so a failure reports the actual list.
        assertEquals(emptyList<String>(), search(global, "partners"))
    }

    @Test
    fun homeHidesTheToolbarUnderATransparentStatusBarAndOtherDestinationsRestoreThem() {
        // On the main destination the toolbar is hidden and the status bar is transparent. Other
        // destinations show the toolbar and use colorPrimaryDark.
        val activity = launch(UserRole.STUDENT)
        val navController = activity.findNavController(R.id.fragment_activity_main_navigation)
        assertEquals(View.GONE, activity.toolbar!!.visibility)
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)

        activity.goToProfileFragment()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.item_menu_activity_main_navigation_view_profile, navController.currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.toolbar!!.visibility)
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimaryDark), activity.window.statusBarColor)

        activity.changeToolbarTitle("My profile")
        // changeToolbarTitle writes straight to the support action bar.
        assertEquals("My profile", activity.supportActionBar!!.title)

        // The destination replaces profile above main, the root.
        activity.goToFragment(R.id.item_menu_activity_main_navigation_view_mailbox, bundleOf("folder" to "inbox"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.item_menu_activity_main_navigation_view_mailbox, navController.currentDestination!!.id)
        // The bundle given to goToFragment becomes the destination's arguments.
        assertEquals("inbox", navController.currentBackStackEntry!!.arguments!!.getString("folder"))
        assertEquals(R.id.item_menu_activity_main_navigation_view_main, navController.previousBackStackEntry!!.destination.id)
    }

    @Test
    fun announcementPushOpensItsLinkAndIsRecordedAsOpened() {
        // The extras mimic an opened announcement push: event name, uuid and a JSON body with the
        // link and the target app.
        launch(
            UserRole.STUDENT,
            extras = bundleOf(
                "notificationDataEventExtra" to "announcement",
                "notificationDataUUIDExtra" to "1",
                "notificationDataBodyExtra" to
                    "{\"url\":\"https://portal.example/news\",\"targetApp\":\"com.dratelin.successpartner\"}"
            )
        )
        // The open is reported to the server asynchronously. The body's targetApp is sent under
        // the key target_app, next to the uuid.
        MainScreen.idleUntil { backend.announcementOpens.isNotEmpty() }
        assertEquals(listOf(mapOf("uuid" to "1", "target_app" to "com.dratelin.successpartner")), backend.announcementOpens)
        // The announcement's link opens through ACTION_VIEW.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://portal.example/news", opened.dataString)
    }

    /**
     * performIdentifierAction runs the item's action as a drawer selection would. It also works
     * for items that are not visible.
     */
    private fun tap(activity: MainActivity, id: Int) {
        activity.findViewById<NavigationView>(R.id.navigation_view_activity_main)!!.menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call consumes one started screen.
     * Returns the url and title extras of a WebViewActivity intent.
     */
    private fun startedWebView(): Pair<String?, String?> {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        return intent.getStringExtra("url") to intent.getStringExtra("title")
    }

    @Test
    fun headerArrowSwitchesToTheActionsMenuAndBack() {
        val teacher = launch(UserRole.TEACHER)
        val menu = menuTitles(teacher)
        val arrow = teacher.findViewById<View>(R.id.image_view_header_activity_main_navigation_view_toggle_actions_menu)!!
        arrow.performClick()
        MainScreen.settle(drawer(teacher))
        assertEquals(listOf("Weekly plan", "Schedule", "Success partners", "Canteens", "Fees details"), menuTitles(teacher))
        // The search looks through the menu shown.
        assertEquals(listOf("Canteens"), search(teacher, "canteens"))
        // Search only covers the menu shown, so "mail" finds nothing in the actions menu.
        assertEquals(emptyList<String>(), search(teacher, "mail"))
        // The search is cleared first so the restored menu compares equal to the original.
        search(teacher, "")
        arrow.performClick()
        MainScreen.settle(drawer(teacher))
        assertEquals(menu, menuTitles(teacher))
    }

    @Test
    fun previousCoursesContentCutsTheDrawerAndTheBottomTabsUntilTappedAgain() {
        val student = launch(UserRole.STUDENT)
        fun partnerTab() = student.findViewById<BottomNavigationView>(R.id.bottom_navigation_view_fragment_main)!!
            .menu.findItem(R.id.item_menu_activity_main_bottom_navigation_view_partner_library).isVisible

        tap(student, R.id.item_menu_activity_main_navigation_view_previous_courses_content)
        assertTrue(PrefsImpl(student).isPreviousContent)
        assertTrue(menuTitles(student).containsAll(listOf("Exams", "Current courses content", "Mailbox", "Logout")))
        assertFalse(menuTitles(student).any { it in listOf("Calendar", "Canteens", "Fees details") })
        assertFalse(partnerTab())

        // Search cannot bring back items the mode hides.
        assertEquals(emptyList<String>(), search(student, "calendar"))
        search(student, "")

        tap(student, R.id.item_menu_activity_main_navigation_view_previous_courses_content)
        assertFalse(PrefsImpl(student).isPreviousContent)
        assertTrue(menuTitles(student).containsAll(listOf("Previous courses content", "Calendar", "Canteens")))

        // Another destination changes the mode too; the tabs follow it once the main screen shows.
        student.goToProfileFragment()
        shadowOf(Looper.getMainLooper()).idle()
        tap(student, R.id.item_menu_activity_main_navigation_view_previous_courses_content)
        assertTrue(PrefsImpl(student).isPreviousContent)
        // Toggling from profile only updates the tabs once the main screen shows again after the
        // pop.
        student.findNavController(R.id.fragment_activity_main_navigation).popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(partnerTab())
    }

    @Test
    fun portalItemsOpenTheWebViewAtTheUrlBuiltFromTheSession() {
        // Set before launch so the activity reads it when it starts.
        backend.changeSchoolSettings("enable_edumall" to "1")
        val student = launch(UserRole.STUDENT)
        val token = PrefsImpl(student).authenticationToken
        val portal = "https://portal.example"
        mapOf(
            R.id.item_menu_activity_main_navigation_view_canteens to
                "$portal/wallets/redirect_from_mobile_my_wallet?Authtoken=$token&user_id=501",
            R.id.item_menu_activity_main_navigation_view_delivered_orders to
                "$portal/canteens/redirect_from_mobile_delivered_orders?Authtoken=$token&user_id=501",
            R.id.item_menu_activity_main_navigation_view_fees_details to "/portal/fees?Authtoken=$token&user_id=501",
            R.id.item_menu_activity_main_navigation_view_weekly_plan_web_view to
                "$portal/courses/weekly_and_schedule_redirect_mobile?Authtoken=$token&value=weekly",
            R.id.item_menu_activity_main_navigation_view_schedule_web_view to
                "$portal/courses/weekly_and_schedule_redirect_mobile?Authtoken=$token&value=schedule",
            R.id.item_menu_activity_main_navigation_view_edu_mall to "/portal/edumall",
            R.id.item_menu_activity_main_navigation_view_program_academy to "/portal/academy",
        ).forEach { (item, url) ->
            tap(student, item)
            assertEquals(url, startedWebView().first)
        }

        // A guardian's weekly plan is the active child's.
        val guardian = launch(UserRole.GUARDIAN, childId = "77")
        tap(guardian, R.id.item_menu_activity_main_navigation_view_weekly_plan_web_view)
        val guardianToken = PrefsImpl(guardian).authenticationToken
        assertEquals(
            "$portal/courses/weekly_and_schedule_redirect_mobile?Authtoken=$guardianToken&user_id=77&value=weekly" to "Weekly plan",
            startedWebView()
        )
    }

    @Test
    fun eduMallRefusedByTheServerShowsItsMessageInsteadOfThePage() {
        val student = launch(UserRole.STUDENT)
        tap(student, R.id.item_menu_activity_main_navigation_view_edu_mall)
        assertEquals("EduMall is not enabled for this school", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun webViewPagesAskToPrintAndOpenTheirDownloads() {
        val page = Robolectric.buildActivity(
            WebViewActivity::class.java,
            Intent().putExtra("url", "https://portal.example/invoice").putExtra("title", "Invoice")
        ).setup().get()
        // The WebView is the first child of the content frame. Its JavaScript interface named
        // "Android" is the WebViewHandlerPrintDownload bridge.
        val bridge = shadowOf(page.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView)
            .getJavascriptInterface("Android") as WebViewHandlerPrintDownload
        // Printing needs the media permissions first (the print service itself is not on the JVM).
        bridge.printPage()
        // Printing first requests media permissions, and READ_MEDIA_AUDIO is the first one asked
        // for.
        assertEquals(android.Manifest.permission.READ_MEDIA_AUDIO, shadowOf(page).lastRequestedPermission.requestedPermissions[0])

        bridge.downloadPage(0, "https://portal.example/invoice.pdf")
        // A download opens another WebViewActivity at the file's URL, titled "PDF".
        assertEquals("https://portal.example/invoice.pdf" to "PDF", startedWebView())
    }

    @Test
    fun importantLinksListTheSchoolsLinksAndOpenTheChosenOneOrHideWithoutLinks() {
        val student = launch(UserRole.STUDENT)
        // Important links opens the list bottom sheet destination, a child fragment of the nav
        // host, instead of a page.
        tap(student, R.id.item_menu_activity_main_navigation_view_important_links)
        val navController = student.findNavController(R.id.fragment_activity_main_navigation)
        assertEquals(R.id.item_menu_activity_main_navigation_view_list_bottom_sheet, navController.currentDestination!!.id)
        val sheet = student.supportFragmentManager.findFragmentById(R.id.fragment_activity_main_navigation)!!
            .childFragmentManager.fragments.filterIsInstance<ListBottomSheetFragment>().single()
        val list = sheet.requireView().findViewById<ListView>(R.id.list_view_bottom_sheet_list)!!
        assertEquals(listOf("School calendar", "Uniform shop"), (0 until list.count).map { list.getItemAtPosition(it) })
        // Position 1 is the second link, so its URL and title are the ones opened.
        list.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("/portal/uniform" to "Uniform shop", startedWebView())

        // With an empty important_links answer, the item is hidden for the next launch.
        backend.change("important_links", emptyList<Any>())
        assertFalse("Important links" in menuTitles(launch(UserRole.STUDENT)))
    }

    @Test
    fun successPartnersOpensThePartnerAppOrItsStorePageAndHidesWhenTheServerSays() {
        val student = launch(UserRole.STUDENT)
        // With the partner app not installed, the tap opens its store details page.
        tap(student, R.id.item_menu_activity_main_navigation_view_success_partners)
        assertEquals("market://details?id=com.dratelin.successpartner",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)

        // For the launch intent to resolve, the package needs an activity with a MAIN/LAUNCHER
        // filter as well as being installed.
        shadowOf(student.packageManager).installPackage(PackageInfo().apply { packageName = "com.dratelin.successpartner" })
        shadowOf(student.packageManager).addActivityIfNotPresent(ComponentName("com.dratelin.successpartner", "Main"))
        shadowOf(student.packageManager).addIntentFilterForActivity(
            ComponentName("com.dratelin.successpartner", "Main"),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        )
        tap(student, R.id.item_menu_activity_main_navigation_view_success_partners)
        assertEquals("com.dratelin.successpartner",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.packageName)

        // hide_success_partner from the server hides the item. The change lands after launch,
        // hence the wait.
        backend.change("social_login_restrictions", mapOf("hide_success_partner" to true, "hide_program_academy" to false))
        val hidden = launch(UserRole.STUDENT)
        MainScreen.idleUntil { "Success partners" !in menuTitles(hidden) }
        assertFalse("Success partners" in menuTitles(hidden))
    }

    @Test
    fun drawerItemsAndTheAvatarOpenTheirDestinationsAndTheChildListScreen() {
        val student = launch(UserRole.STUDENT)
        val navController = student.findNavController(R.id.fragment_activity_main_navigation)
        tap(student, R.id.item_menu_activity_main_navigation_view_mailbox)
        assertEquals(R.id.item_menu_activity_main_navigation_view_mailbox, navController.currentDestination!!.id)
        // Opening the mailbox from the drawer records that in PrefsImpl.isFromSideMenuMailbox.
        assertTrue(PrefsImpl(student).isFromSideMenuMailbox)
        tap(student, R.id.item_menu_activity_main_navigation_view_online_claims_invoices_student)
        // The student's online claims invoices item leads to the shared invoices destination.
        assertEquals(R.id.item_menu_activity_main_navigation_view_invoices, navController.currentDestination!!.id)
        student.findViewById<View>(R.id.image_view_header_activity_main_navigation_view_avatar)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.item_menu_activity_main_navigation_view_profile, navController.currentDestination!!.id)

        val guardian = launch(UserRole.GUARDIAN)
        tap(guardian, R.id.item_menu_activity_main_navigation_view_child_list)
        val childList = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // getBooleanExtra defaults to true here, so false proves the close extra was sent as
        // false.
        assertFalse(childList.getBooleanExtra("close", true))
        val screen = Robolectric.buildActivity(PlaceholderActivity::class.java, childList).setup().get()
        assertEquals(listOf("My children\nclose: false"), MainScreen.texts(screen.findViewById(android.R.id.content)!!))
    }

    @Test
    fun logoutAsksFirstThenClearsTheSessionAndLeavesForSignIn() {
        val student = launch(UserRole.STUDENT)
        val logout = student.findViewById<NavigationView>(R.id.navigation_view_activity_main)!!.menu
            .findItem(R.id.item_menu_activity_main_navigation_view_logout)
        tap(student, logout.itemId)
        val sheet = student.supportFragmentManager.fragments.filterIsInstance<ConfirmLogoutBottomSheet>().single()
        assertFalse(logout.isEnabled)
        sheet.requireView().findViewById<View>(R.id.button_bottom_sheet_confirm_logout_cancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancel enables the item again and keeps the session.
        assertTrue(logout.isEnabled)
        assertTrue(PrefsImpl(student).isLoggedIn)

        tap(student, logout.itemId)
        student.supportFragmentManager.fragments.filterIsInstance<ConfirmLogoutBottomSheet>().single()
            .requireView().findViewById<View>(R.id.button_bottom_sheet_confirm_logout)!!.performClick()
        // Confirming finishes the activity, clears login state and token, and starts the intent
        // whose action names the splash screen.
        MainScreen.idleUntil { student.isFinishing }
        assertFalse(PrefsImpl(student).isLoggedIn)
        assertEquals(null, PrefsImpl(student).authenticationToken)
        assertEquals("com.dratelin.splash.SplashActivity", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
    }

    @Test
    fun aNotificationOpenedFromTheSystemIsMarkedSeenAndRoutedByItsEvent() {
        // Each call launches a guardian with active child "77" and the notification extras, uuid
        // "3", then returns the back stack entry reached.
        fun open(event: String, body: String?): NavBackStackEntry {
            val activity = launch(UserRole.GUARDIAN, childId = "77", extras = bundleOf(
                "notificationDataEventExtra" to event, "notificationDataUUIDExtra" to "3", "notificationDataBodyExtra" to body
            ))
            shadowOf(Looper.getMainLooper()).idle()
            return activity.findNavController(R.id.fragment_activity_main_navigation).currentBackStackEntry!!
        }
        val comments = open("Discussion Room Comment", "{\"roomTitle\":\"Science club\",\"roomId\":\"9\",\"commentTitle\":\"<b>Volcanoes</b>\",\"postId\":\"31\"}")
        assertEquals(R.id.item_menu_activity_main_navigation_view_discussion_room_comments, comments.destination.id)
        // HTML in the comment title is stripped before it becomes the destination's title, and
        // postId is passed through.
        assertEquals("Volcanoes" to "31", comments.arguments!!.getString("title") to comments.arguments!!.getString("postId"))
        // Opening the notification marks entry "3" as seen (1) on the server, asynchronously.
        MainScreen.idleUntil { backend.notifications.first { it["id"] == "3" }["seen"] == 1 }
        assertEquals(1, backend.notifications.first { it["id"] == "3" }["seen"])

        val trip = open("guardian bus tracking", "{\"trip_id\":\"5\"}")
        assertEquals(R.id.item_menu_activity_main_navigation_view_live_trips, trip.destination.id)
        assertEquals("5", trip.arguments!!.getString("trip_id"))
        assertEquals(R.id.item_menu_activity_main_navigation_view_tickets, open("ticket", "{}").destination.id)
        // An event that no processor matches leaves the main screen as it is.
        assertEquals(R.id.item_menu_activity_main_navigation_view_main, open("weather", "{}").destination.id)
        // Without a body, a mail is still routed, and an event that needs its body leaves the main screen as it is.
        assertEquals(R.id.item_menu_activity_main_navigation_view_mailbox, open("mail", null).destination.id)
        listOf("announcement", "attachment", "Discussion Room Comment").forEach {
            assertEquals(it, R.id.item_menu_activity_main_navigation_view_main, open(it, null).destination.id)
        }
    }

    @Test
    fun offlineVideosTheServerDeletedAreRemovedOnceOnStart() {
        val application = RuntimeEnvironment.getApplication()
        val database = Room.databaseBuilder(application, AppDatabase::class.java, "dratelin.db").build()
        runBlocking {
            database.localOfflineVideosDao().insertVideo(Attachment(id = "v1", title = "Fractions"))
            database.localOfflineVideosDao().insertVideo(Attachment(id = "v2", title = "Decimals"))
        }
        val student = launch(UserRole.STUDENT)
        MainScreen.idleUntil { !PrefsImpl(student).mustCheckDeletedAttachment }
        // getVideosIds is a Flow, and first() reads its current list.
        MainScreen.idleUntil { runBlocking { database.localOfflineVideosDao().getVideosIds().first() } == listOf("v1") }
        assertEquals(listOf("v1"), runBlocking { database.localOfflineVideosDao().getVideosIds().first() })
        database.close()
    }

    @Test
    fun anEndedSessionLeavesForSignInWithTheServersAnswerAndNoSession() {
        backend.endSession()
        val student = launch(UserRole.STUDENT)
        val signIn = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.dratelin.splash.SplashActivity", signIn.action)
        assertEquals(null, PrefsImpl(student).authenticationToken)
        // The action is resolved to its activity class, which is built to show what it received:
        // the server's raw answer.
        val resolved = student.packageManager.resolveActivity(signIn, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(resolved) as Class<android.app.Activity>, signIn).setup().get()
        assertEquals(listOf("{\"success\":false,\"message\":\"Unauthenticated.\"}"), MainScreen.texts(screen.findViewById(android.R.id.content)!!))
    }
}
