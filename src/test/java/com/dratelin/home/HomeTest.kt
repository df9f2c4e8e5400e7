/*
 * Launches MainActivity through MainScreen for a role and finds the HomeFragment nested inside the
 * main navigation host. It then checks which binding the fragment inflated and which view model it
 * holds. The admin test waits with idleUntil until the content statistics and the SMS usage text
 * have loaded. It then reads the first statistics card through its view holder, clicks the
 * screenshot button, and checks the saved file and the toast.
 */
package com.dratelin.home

import android.os.Environment
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dratelin.core.custom.adapters.BindingListAdapter
import com.dratelin.core.getCurrentNavigationFragment
import com.dratelin.data.models.home.admin.StatisticKey
import com.dratelin.data.models.user.UserRole
import com.dratelin.home.databinding.FragmentAdminHomeBinding
import com.dratelin.home.databinding.FragmentAdviserHomeBinding
import com.dratelin.home.databinding.FragmentBusSupervisorHomeBinding
import com.dratelin.home.databinding.FragmentGuardianHomeBinding
import com.dratelin.home.databinding.FragmentOtherRolesHomeBinding
import com.dratelin.home.databinding.FragmentSchoolManagerHomeBinding
import com.dratelin.home.databinding.FragmentSchoolOwnerHomeBinding
import com.dratelin.home.databinding.FragmentStudentHomeBinding
import com.dratelin.home.databinding.FragmentTeacherHomeBinding
import com.dratelin.home.databinding.RowContentStatisticsBinding
import com.dratelin.home.schoolmanager.SchoolManagerHomeViewModel
import com.dratelin.home.schoolowner.SchoolOwnerHomeViewModel
import com.dratelin.main.MainActivity
import com.dratelin.main.MainScreen
import com.dratelin.main.MainScreen.idleUntil
import com.dratelin.main.MainScreenTest
import com.dratelin.main.fragment.MainFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class HomeTest : MainScreenTest() {

    /**
     * The home fragment sits two fragment managers down. The current navigation fragment must be a
     * MainFragment, and its host R.id.fragment_main_navigation must hold the home as its first
     * child; on any other screen the cast or the !! fails.
     */
    private fun home(activity: MainActivity) = (activity.supportFragmentManager.getCurrentNavigationFragment() as MainFragment)
        .childFragmentManager.findFragmentById(R.id.fragment_main_navigation)!!.childFragmentManager.fragments.first() as HomeFragment

    @Test
    fun eachRoleSeesItsHomeAndSchoolManagersAndOwnersGetTheirViewModels() {
        // Each triple holds a role, the binding class its home must inflate, and the expected view
        // model class. A null third value means home.viewModel is expected to be null.
        listOf(
            Triple(UserRole.STUDENT, FragmentStudentHomeBinding::class.java, null),
            Triple(UserRole.TEACHER, FragmentTeacherHomeBinding::class.java, null),
            Triple(UserRole.GUARDIAN, FragmentGuardianHomeBinding::class.java, null),
            Triple(UserRole.DRIVER, FragmentBusSupervisorHomeBinding::class.java, null),
            Triple(UserRole.ADVISER, FragmentAdviserHomeBinding::class.java, null),
            Triple(UserRole.ACCOUNTANT, FragmentOtherRolesHomeBinding::class.java, null),
            Triple(UserRole.SCHOOL_MANAGER, FragmentSchoolManagerHomeBinding::class.java, SchoolManagerHomeViewModel::class.java),
            Triple(UserRole.SCHOOL_OWNER, FragmentSchoolOwnerHomeBinding::class.java, SchoolOwnerHomeViewModel::class.java)
        ).forEach { (role, binding, viewModel) ->
            val home = home(MainScreen.launch(role))
            // The role is the assertion message, so a failure names the role that failed.
            assertTrue("$role", binding.isInstance(home.binding))
            assertEquals("$role", viewModel, home.viewModel?.javaClass)
        }
    }

    @Test
    fun adminHomeShowsTheContentStatisticsCardsAndTheSchoolsSmsUsageToSave() {
        val activity = MainScreen.launch(UserRole.ADMIN)
        val home = home(activity)
        val statistics = (home.binding as FragmentAdminHomeBinding).recyclerViewAdminHomeContentStatistics
        val usage = activity.findViewById<TextView>(R.id.text_view_admin_home_sms_usage)!!
        // The admin home fills in after launch. The test idles until the adapter holds 4 items, at
        // least one card is laid out and the usage text is set; reading earlier could find an
        // empty list or empty text.
        idleUntil { statistics.adapter?.itemCount == 4 && statistics.childCount > 0 && usage.text.isNotEmpty() }
        // The usage text is built from two counts, 340 used out of 1000.
        assertEquals("SMS messages: 340 of 1000 used", usage.text.toString())
        // The first card is reached through BindingListAdapter's ViewHolder so the test can read
        // its binding and the Statistic bound to it.
        val card = (statistics.getChildViewHolder(statistics.getChildAt(0)) as BindingListAdapter.ViewHolder<*>)
            .binding as RowContentStatisticsBinding
        assertEquals(listOf("Lectures", "120", "45"), MainScreen.texts(card.root))
        assertEquals(StatisticKey.LECTURES, card.statistics!!.key)
        // The first card is LECTURES and takes the statistic_lectures colour.
        assertEquals(ContextCompat.getColor(activity, R.color.statistic_lectures), card.cardViewRowContentStatistic.cardBackgroundColor.defaultColor)

        activity.findViewById<TextView>(R.id.button_admin_home_sms_usage_screenshot)!!.performClick()
        // The screenshot is written under the app's external Pictures directory with a fixed file
        // name. A non-zero length shows an image was written, and the toast repeats the full path.
        val screenshot = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "school_sms_usage.png")
        assertTrue(screenshot.length() > 0)
        assertEquals("Screenshot saved: ${screenshot.path}", ShadowToast.getTextOfLatestToast())
    }
}
