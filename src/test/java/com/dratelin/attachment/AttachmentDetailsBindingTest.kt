/*
 * Checks that the attachment details layout, bound to an Attachment, shows the right texts, hides
 * the right parts and passes taps to its handler. Each test inflates the layout through bind, sets
 * the attachment as the library variable and flushes the bindings at once. shownTexts then reads
 * back what a user would see, in layout order. The binding component supplies BindingAdapters, so
 * the layout's custom attributes resolve during inflation.
 */
package com.dratelin.attachment

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingComponent
import com.dratelin.attachment.databinding.ActivityAttachmentDetailsBinding
import com.dratelin.data.binding.BindingAdapters
import com.dratelin.data.models.digitallibrary.Attachment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AttachmentDetailsBindingTest {

    /**
     * The layout's custom binding attributes are found through this component, so it is passed to
     * the inflate call.
     */
    private val component = object : DataBindingComponent {
        override fun getBindingAdapters() = BindingAdapters()
    }
    /**
     * A Material theme lets the layout's Material views inflate outside an activity.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )

    /**
     * Every field is filled, but isBlocked keeps its default, so the block message starts hidden.
     */
    private val lesson = Attachment(
        id = "7", title = "Fractions", description = "Halves and quarters", teacherFullName = "Sara Ali",
        publishDate = "2026-12-01", created = "2026-11-30", likesCount = 3, understandCount = 2,
        rate = "4.5", views = 5, blockMessage = "Hidden by the school"
    )

    /**
     * The view is inflated with no parent, so no real screen is needed.
     */
    private fun bind(attachment: Attachment?): ActivityAttachmentDetailsBinding {
        val binding = DataBindingUtil.inflate<ActivityAttachmentDetailsBinding>(
            LayoutInflater.from(context), R.layout.activity_attachment_details, null, false, component
        )
        binding.library = attachment
        // Bindings are flushed synchronously here, so the views already show the attachment when
        // bind returns.
        binding.executePendingBindings()
        return binding
    }

    /** The texts a person sees: those of text views that are visible, as are all their parents. */
    private fun shownTexts(view: View): List<String> = when {
        // Visibility is checked first, so a hidden group hides its whole subtree and a hidden
        // TextView adds nothing.
        view.visibility != View.VISIBLE -> emptyList()
        // Empty texts are dropped, so fields bound to an empty value do not show up in the lists.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        // The walk is depth-first in child order, so the expected lists below follow the layout's
        // order.
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheAttachmentWithItsCountsAndPublisher() {
        val texts = shownTexts(bind(lesson).root)

        assertEquals(
            listOf(
                "Fractions", "Halves and quarters", "Likes: 3", "Understood: 2", "Rating: 4.5", "5 views",
                "Like", "Understood", "Rate", "Sara Ali", "2026-12-01", "2026-11-30"
            ),
            texts
        )
    }

    @Test
    fun fallsBackWhenCountsOrTextsAreMissing() {
        // The second set of fields (likeCount, readCount, fullName) fills in for the missing ones,
        // and an empty title counts as no title.
        val texts = shownTexts(bind(Attachment(id = "8", likeCount = 4, readCount = 1, title = "", fullName = "Omar")).root)

        // No title or description: both are hidden; no rate reads as 0; the list's counts stand in.
        assertEquals(listOf("Likes: 4", "Understood: 0", "Rating: 0", "1 view", "Like", "Understood", "Rate", "Omar"), texts)
    }

    @Test
    fun blockedAttachmentShowsItsBlockMessage() {
        assertFalse("Hidden by the school" in shownTexts(bind(lesson).root))
        // Only the copy with isBlocked set shows the same blockMessage.
        assertTrue("Hidden by the school" in shownTexts(bind(lesson.copy(isBlocked = true)).root))
    }

    @Test
    fun partnerLibraryContentHidesReactionsPublisherActionsAndComments() {
        val normal = bind(lesson)
        assertEquals(View.VISIBLE, normal.activityAttachmentDetailsClComments.visibility)
        assertEquals(View.VISIBLE, normal.attachmentActionsViewActivityAttachmentDetails.visibility)

        // Setting contentCode is all that changes between the two bindings.
        val partner = bind(lesson.copy(contentCode = "PL-12"))
        assertEquals(View.GONE, partner.activityAttachmentDetailsClComments.visibility)
        assertEquals(View.GONE, partner.attachmentActionsViewActivityAttachmentDetails.visibility)
        // Only the title, description, views count and created text remain.
        assertEquals(listOf("Fractions", "Halves and quarters", "5 views", "2026-11-30"), shownTexts(partner.root))
    }

    @Test
    fun shareAndCommentsTapsReachTheHandler() {
        val taps = mutableListOf<String>()
        val binding = bind(lesson)
        // The handler is set after the first bind, and the taps still reach it.
        binding.attachmentDetailsHandler = object : AttachmentDetailsHandler {
            override fun onCommentsClicked(view: View) { taps += "comments" }
            override fun onShareClicked(view: View) { taps += "share" }
        }

        binding.imageViewShare.performClick()
        binding.activityAttachmentDetailsClComments.performClick()

        // The taps arrive in the order of the clicks.
        assertEquals(listOf("share", "comments"), taps)
    }
}
