/*
 * Inflates the partner library filter fragment's layout with a Material-themed context and the
 * BindingAdapters component, binds a ParentLibraryFilter, and reads each picker's text and enabled
 * state. The first test shows the rules: grade can always be picked, subject once a grade is set,
 * and chapter once a subject is set. A null filter binds like an empty one. The second test
 * rebinds the same binding with an empty filter, checking that the titles clear and that the
 * chapter's text field is disabled along with its picker.
 */
package com.dratelin.partnerscontentlibrary

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingComponent
import com.dratelin.data.binding.BindingAdapters
import com.dratelin.data.models.parentlibrary.Chapter
import com.dratelin.data.models.parentlibrary.Grade
import com.dratelin.data.models.parentlibrary.ParentLibraryFilter
import com.dratelin.data.models.parentlibrary.Subject
import com.dratelin.partnerscontentlibrary.databinding.FragmentPartnerLibraryFilterBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PartnerLibraryFilterBindingTest {

    private val component = object : DataBindingComponent {
        override fun getBindingAdapters() = BindingAdapters()
    }
    /**
     * TextInputLayout refuses to inflate outside a MaterialComponents theme, so the layout is
     * inflated through this wrapper.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )

    private fun bind(filter: ParentLibraryFilter?): FragmentPartnerLibraryFilterBinding {
        val binding = DataBindingUtil.inflate<FragmentPartnerLibraryFilterBinding>(
            LayoutInflater.from(context), R.layout.fragment_partner_library_filter, null, false, component
        )
        binding.parentContentLibraryFilter = filter
        // Applies the filter now rather than on the next frame, so the pickers can be read
        // straight after bind returns.
        binding.executePendingBindings()
        return binding
    }

    /** Per picker (grade, subject, chapter): the title shown and whether it can be picked. */
    private fun FragmentPartnerLibraryFilterBinding.pickers() = listOf(
        partnerLibraryGradeAutoCompleteTxtView.text.toString() to partnerLibraryGradeTxtInputLayout.isEnabled,
        partnerLibrarySubjectAutoCompleteTxtView.text.toString() to partnerLibrarySubjectTxtInputLayout.isEnabled,
        partnerLibraryChapterAutoCompleteTxtView.text.toString() to partnerLibraryChapterTxtInputLayout.isEnabled
    )

    @Test
    fun subjectOpensOnceAGradeIsPickedAndChapterOnceASubjectIs() {
        // A null filter and a default filter give the same pickers: grade open and empty, the
        // other two closed.
        assertEquals(listOf("" to true, "" to false, "" to false), bind(null).pickers())
        assertEquals(listOf("" to true, "" to false, "" to false), bind(ParentLibraryFilter()).pickers())

        val grade = ParentLibraryFilter(grade = Grade("g5", "Grade 5"))
        assertEquals(listOf("Grade 5" to true, "" to true, "" to false), bind(grade).pickers())

        val subject = grade.copy(subject = Subject("math", "Mathematics"))
        // The chapter picker opens as soon as a subject is set, even though no chapter is chosen
        // yet.
        assertEquals(listOf("Grade 5" to true, "Mathematics" to true, "" to true), bind(subject).pickers())
    }

    @Test
    fun showsThePickedTitlesAndClearsThemWhenTheFilterIsReset() {
        val binding = bind(
            ParentLibraryFilter(
                grade = Grade("g5", "Grade 5"), subject = Subject("math", "Mathematics"),
                chapter = Chapter("c2", "Fractions")
            )
        )
        assertEquals(listOf("Grade 5" to true, "Mathematics" to true, "Fractions" to true), binding.pickers())
        assertTrue(binding.partnerLibraryChapterAutoCompleteTxtView.isEnabled)

        // Rebinding the existing binding checks that the enabled states are reset, not just set on
        // first bind.
        binding.parentContentLibraryFilter = ParentLibraryFilter()
        binding.executePendingBindings()
        assertEquals(listOf("" to true, "" to false, "" to false), binding.pickers())
        // The text field inside a closed picker is closed with it.
        assertFalse(binding.partnerLibraryChapterAutoCompleteTxtView.isEnabled)
    }
}
