/*
 * Drives the partner library tab of the launched main screen against the backend's grades,
 * subjects, chapters and content. openLibrary taps the tab and waits for the grade field. pick
 * waits until a title appears in a field's adapter and then fires that field's item listener at
 * its index. content lists the content adapter's items, and pickers reads each picker's text and
 * enabled state. The tests check that the pickers open in order, that the content narrows with
 * each choice, that a new grade clears its subject and chapter, and that a failed load shows a
 * toast.
 */
package com.dratelin.partnerscontentlibrary

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import com.dratelin.data.models.user.UserRole
import com.dratelin.main.MainActivity
import com.dratelin.main.MainScreen
import com.dratelin.main.MainScreen.idleUntil
import com.dratelin.main.MainScreenTest
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PartnerLibraryFilterTest : MainScreenTest() {

    /** The main screen's partner library tab, opened. */
    private fun openLibrary(): MainActivity {
        val main = MainScreen.launch(UserRole.STUDENT)
        main.findViewById<View>(R.id.item_menu_activity_main_bottom_navigation_view_partner_library)!!.performClick()
        // Switching tabs is asynchronous, so the grade field is absent until the fragment's view
        // is in place.
        idleUntil { main.findViewById<View>(R.id.partner_library_grade_auto_complete_txt_view) != null }
        return main
    }

    private fun MainActivity.field(id: Int) = findViewById<AutoCompleteTextView>(id)!!

    /**
     * Null while the list has no adapter, which the waits handle with ?.size and equality checks.
     */
    private fun MainActivity.content() = findViewById<ListView>(R.id.partner_library_content_list)!!.adapter
        ?.let { adapter -> (0 until adapter.count).map { adapter.getItem(it) } }

    /** Per picker (grade, subject, chapter): its text and whether it can be picked. */
    private fun MainActivity.pickers() = listOf(
        R.id.partner_library_grade_txt_input_layout to R.id.partner_library_grade_auto_complete_txt_view,
        R.id.partner_library_subject_txt_input_layout to R.id.partner_library_subject_auto_complete_txt_view,
        R.id.partner_library_chapter_txt_input_layout to R.id.partner_library_chapter_auto_complete_txt_view
    ).map { (layout, text) -> field(text).text.toString() to findViewById<TextInputLayout>(layout)!!.isEnabled }

    /** Taps the field [id] and, once the choices have come, the drop-down row [title]. */
    private fun MainActivity.pick(id: Int, title: String) {
        val view = field(id)
        // A lambda so that each poll searches the adapter again; it yields null until the choices
        // loaded from the backend include the title.
        val index = { (0 until (view.adapter?.count ?: 0)).firstOrNull { view.adapter.getItem(it) == title } }
        idleUntil { index() != null }
        view.performClick()
        // The drop-down row is never tapped; the listener gets the row's position with null parent
        // and view, as a row tap would report it.
        view.onItemClickListener.onItemClick(null, null, index()!!, 0)
    }

    @Test
    fun eachPickerOpensAfterTheOneBeforeItAndTheContentListFollowsTheFilter() {
        val main = openLibrary()
        assertEquals("Partner library", main.supportActionBar!!.title)
        // With nothing picked, all three content items are listed.
        idleUntil { main.content()?.size == 3 }
        assertEquals(3, main.content()!!.size)
        assertEquals(listOf("" to true, "" to false, "" to false), main.pickers())

        main.pick(R.id.partner_library_grade_auto_complete_txt_view, "Grade 1")
        main.pick(R.id.partner_library_subject_auto_complete_txt_view, "Mathematics")
        // Grade 1 with Mathematics narrows the content to two items.
        idleUntil { main.content()?.size == 2 }
        assertEquals(listOf("Counting to ten", "Circles and squares"), main.content())
        assertEquals(listOf("Grade 1" to true, "Mathematics" to true, "" to true), main.pickers())

        main.pick(R.id.partner_library_chapter_auto_complete_txt_view, "Shapes")
        // Choosing the Shapes chapter narrows it to one item.
        idleUntil { main.content()?.size == 1 }
        assertEquals(listOf("Circles and squares"), main.content())
        assertEquals("Shapes", main.pickers()[2].first)
    }

    @Test
    fun anotherGradeClearsItsSubjectAndChapterAndAFailedLoadIsShown() {
        val main = openLibrary()
        main.pick(R.id.partner_library_grade_auto_complete_txt_view, "Grade 1")
        main.pick(R.id.partner_library_subject_auto_complete_txt_view, "Science")
        // Science's answer is in before another grade is picked, so it can't replace that grade's.
        idleUntil { main.content() == listOf("Plants") }
        // Picking another grade clears the subject and chapter and leaves no content until a
        // subject is chosen.
        main.pick(R.id.partner_library_grade_auto_complete_txt_view, "Grade 2")
        idleUntil { main.content()?.isEmpty() == true }
        assertEquals(emptyList<Any>(), main.content())
        assertEquals(listOf("Grade 2" to true, "" to true, "" to false), main.pickers())

        // With the backend stopped, loading content for the subject fails, and only the presence
        // of a toast is checked.
        backend.stop()
        main.pick(R.id.partner_library_subject_auto_complete_txt_view, "Arabic")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }
}
