package com.dratelin.main

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import backend.StandInBackend
import com.dratelin.core.utils.android.getCurrentFragment
import com.dratelin.data.di.NetworkModule
import com.dratelin.data.models.user.UserRole
import com.dratelin.main.MainScreen.launch
import com.dratelin.main.fragment.MainFragment
import com.google.android.material.navigation.NavigationView
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun drawer(activity: MainActivity) =
        activity.findViewById<DrawerLayout>(R.id.drawer_layout_activity_main_root)!!

    private fun menuTitles(activity: MainActivity): List<String> {
        val menu = activity.findViewById<NavigationView>(R.id.navigation_view_activity_main)!!.menu
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }
    }

    private fun visibility(activity: MainActivity, id: Int) = activity.findViewById<View>(id)!!.visibility

    @Test
    fun appStartsOnTheMainScreenWithItsDrawer() {
        val activity = launch(UserRole.STUDENT)
        assertEquals(
            R.id.item_menu_activity_main_navigation_view_main,
            activity.findNavController(R.id.fragment_activity_main_navigation).currentDestination!!.id
        )
        assertTrue(activity.getCurrentFragment() is MainFragment)
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START))

        activity.openDrawerMenu()
        MainScreen.settle(drawer(activity))
        assertTrue(drawer(activity).isDrawerOpen(GravityCompat.START))

        // Back closes the open drawer before it leaves the screen.
        activity.onBackPressed()
        MainScreen.settle(drawer(activity))
        assertFalse(drawer(activity).isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun studentDrawerShowsTheStudentMenuAndTheUserAndSchoolInTheHeader() {
        backend.changeSchoolSettings("is_assessment_block" to "1")
        val activity = launch(UserRole.STUDENT)
        val header = MainScreen.texts(activity.findViewById(R.id.navigation_view_activity_main)!!, false)
        assertTrue(header.containsAll(listOf("Sara Haddad", "Al Noor School")))

        val titles = menuTitles(activity)
        assertTrue(titles.containsAll(listOf("Exams", "Online claims invoices", "Success partners", "Calendar")))
        assertFalse("Assessments" in titles)
        assertFalse("Invoices" in titles)
        assertEquals(View.GONE, visibility(activity, R.id.image_view_header_activity_main_navigation_view_toggle_actions_menu))
    }

    @Test
    fun guardiansSeeTheirAccountOrTheirChildsMenuWithItsInvoices() {
        val account = launch(UserRole.GUARDIAN)
        val titles = menuTitles(account)
        assertTrue(titles.containsAll(listOf("My children", "Invoices")))
        assertFalse("Weekly plan" in titles || "Exams" in titles || "Child invoices" in titles)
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
        val admin = launch(UserRole.ADMIN)
        assertTrue(menuTitles(admin).containsAll(listOf("Announcements", "Discussion rooms")))
        assertFalse("Virtual classrooms" in menuTitles(admin))
        assertEquals(View.GONE, visibility(admin, R.id.text_view_header_activity_main_navigation_view_rating))

        backend.changeSchoolSettings("is_kherkom" to true, "allow_admin_to_add_vcr" to true)
        assertTrue("Virtual classrooms" in menuTitles(launch(UserRole.ADMIN)))
    }

    @Test
    fun drawerSearchFindsItemsByTitleAndLeavesOutSuccessPartnersOfAGlobalSchool() {
        fun search(activity: MainActivity, text: String): List<String> {
            activity.findViewById<EditText>(R.id.edit_text_header_activity_main_navigation_view_search)!!.setText(text)
            shadowOf(Looper.getMainLooper()).idle()
            return menuTitles(activity)
        }
        assertEquals(listOf("Success partners"), search(launch(UserRole.STUDENT), "PARTNERS"))

        backend.changeSchoolSettings("school_type" to "global")
        assertEquals(emptyList<String>(), search(launch(UserRole.STUDENT), "partners"))
    }

    @Test
    fun homeHidesTheToolbarUnderATransparentStatusBarAndOtherDestinationsRestoreThem() {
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
        assertEquals("My profile", activity.supportActionBar!!.title)

        // The destination replaces profile above main, the root.
        activity.goToFragment(R.id.item_menu_activity_main_navigation_view_mailbox, bundleOf("folder" to "inbox"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.item_menu_activity_main_navigation_view_mailbox, navController.currentDestination!!.id)
        assertEquals("inbox", navController.currentBackStackEntry!!.arguments!!.getString("folder"))
        assertEquals(R.id.item_menu_activity_main_navigation_view_main, navController.previousBackStackEntry!!.destination.id)
    }

    @Test
    fun announcementPushOpensItsLinkAndIsRecordedAsOpened() {
        launch(
            UserRole.STUDENT,
            extras = bundleOf(
                "notificationDataEventExtra" to "announcement",
                "notificationDataUUIDExtra" to "1",
                "notificationDataBodyExtra" to
                    "{\"url\":\"https://portal.example/news\",\"targetApp\":\"com.dratelin.successpartner\"}"
            )
        )
        MainScreen.idleUntil { backend.announcementOpens.isNotEmpty() }
        assertEquals(listOf(mapOf("uuid" to "1", "target_app" to "com.dratelin.successpartner")), backend.announcementOpens)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://portal.example/news", opened.dataString)
    }

    @After
    fun freshBackend() {
        // Each test starts on the seeded state, at the address the application was built with.
        backend.stop()
        backend = StandInBackend().apply { start(URI(System.getProperty(NetworkModule.BASE_URL_PROPERTY)).port) }
    }

    companion object {
        private var backend = StandInBackend()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Set before the application is created, which builds the API client from it.
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.start())
        }
    }
}
