/*
 * Binds the mailbox layouts directly, under a MaterialComponents theme, with a
 * DataBindingComponent that supplies BindingAdapters. Each test sets binding variables and checks
 * what the layout's binding expressions make of them. show sets the variables and runs the pending
 * bindings, so each assertion sees the latest values, and a test can rebind the same view with
 * changed data. The tests cover bold-until-read inbox rows, the reply button and from/to fields
 * chosen by args.type, the attachment button and attachment row, inflation of the remaining
 * layouts, and how many students the details show.
 */
package com.dratelin.mailbox

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dratelin.data.binding.BindingAdapters
import com.dratelin.data.models.mailbox.Inbox
import com.dratelin.data.models.mailbox.InboxDetailsResponse
import com.dratelin.data.models.mailbox.OutboxMessageDetails
import com.dratelin.data.models.mailbox.Student
import com.dratelin.data.models.user.User
import com.dratelin.mailbox.attachmentdialog.Attachment
import com.dratelin.mailbox.databinding.FragmentMailboxDetailsBinding
import com.dratelin.mailbox.databinding.InboxListRowItemBinding
import com.dratelin.mailbox.databinding.RowMailboxAttachmentBinding
import com.dratelin.mailbox.details.MailboxDetailsFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MailboxBindingsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
    private val component = object : DataBindingComponent {
        override fun getBindingAdapters() = BindingAdapters()
    }

    /** Inflates [layout] and binds it through the module's mapper. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewDataBinding> bind(layout: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false, component)!!

    /**
     * Runs the block and then executePendingBindings, and returns the binding itself, so the
     * result can be kept or chained.
     */
    private fun <T : ViewDataBinding> T.show(block: T.() -> Unit) = apply { block(); executePendingBindings() }

    @Test
    fun inboxRowShowsTheMailInBoldUntilItIsRead() {
        val row = bind<InboxListRowItemBinding>(R.layout.inbox_list_row_item)
        // The mail is built without read, and its body holds HTML markup.
        val mail = Inbox("Trip", "<b>Bring</b> a hat", "2024-05-01", senderId = "42", fullName = "Sara Ali")
        val texts = listOf(row.titleInboxItem, row.nameInboxItem, row.bodyInboxItem)
        val regular = ResourcesCompat.getFont(context, R.font.gilroy)
        val bold = ResourcesCompat.getFont(context, R.font.gilroy_bold)
        // The two fonts must differ, or the typeface checks below could not tell read mail from
        // unread mail.
        assertNotEquals(regular, bold)

        row.show { inbox = mail }
        // The body shows as plain text, with the markup taken out.
        assertEquals(listOf("Trip", "Sara Ali", "Bring a hat", "2024-05-01"), (texts + row.dateInboxItem).map { it.text.toString() })
        // The sender id is passed on to the image view's userId.
        assertEquals("42", row.imageInbox.userId)
        // Mail built without read shows bold, the same as read = false below.
        texts.forEach { assertEquals(bold, it.typeface) }
        row.show { inbox = mail.copy(read = true) }
        texts.forEach { assertEquals(regular, it.typeface) }
        row.show { inbox = mail.copy(read = false) }
        texts.forEach { assertEquals(bold, it.typeface) }
    }

    @Test
    fun receivedMailCanBeRepliedToAndNamesItsSenderSentMailItsRecipients() {
        val details = bind<FragmentMailboxDetailsBinding>(R.layout.fragment_mailbox_details).show {
            user = User(fullName = "Me Teacher")
            inbox = InboxDetailsResponse(firstName = "Sara", familyName = "Ali", created = "2024-05-01")
            outbox = OutboxMessageDetails("2024-05-02")
            recipients = "Class 5A"
            // As read from a navigation bundle: a new string, not the literal.
            args = MailboxDetailsFragmentArgs.fromBundle(bundleOf("type" to StringBuilder("INBOX").toString(), "title" to "Trip"))
        }
        // Reads the title, from, to and date fields, in that order.
        fun seen() = with(details) {
            listOf(mailboxDetailsTitle, mailboxDetailsFromDetails, mailboxDetailsToDetails, mailboxDetailsDateDetails).map { it.text.toString() }
        }
        assertEquals(VISIBLE, details.mailboxDetailsReply.visibility)
        // For INBOX the reply button shows. "From" is the sender's first and family name, "to" is
        // the user's full name, and the date is the inbox's created value.
        assertEquals(listOf("Trip", "Sara Ali", "Me Teacher", "2024-05-01"), seen())

        // For OUTBOX the reply button is gone. "From" is the user, "to" is the recipients string,
        // and the date comes from outbox.
        details.show { args = MailboxDetailsFragmentArgs("OUTBOX", "Trip") }
        assertEquals(GONE, details.mailboxDetailsReply.visibility)
        assertEquals(listOf("Trip", "Me Teacher", "Class 5A", "2024-05-02"), seen())

        // The download button stays hidden until hasAttachment is set to true.
        assertEquals(GONE, details.buttonMailboxDetailsDownloadAttachmentButton.visibility)
        details.show { hasAttachment = true }
        assertEquals(VISIBLE, details.buttonMailboxDetailsDownloadAttachmentButton.visibility)
    }

    @Test
    fun mapperBindsEveryLayoutAndTheAttachmentRowNamesItsFile() {
        // Each of these layouts must inflate and bind through the component; a null binding fails
        // the check.
        listOf(
            R.layout.acitvity_recipients, R.layout.activity_compose, R.layout.bottom_sheet_students,
            R.layout.outbox_list_row_item, R.layout.row_draft_item, R.layout.row_multi_selection_tree,
            R.layout.row_student_bottom_sheet, R.layout.trash_list_row_item
        ).forEach { assertNotNull(bind(it)) }
        val row = bind<RowMailboxAttachmentBinding>(R.layout.row_mailbox_attachment).show { attachment = Attachment("timetable.pdf") }
        // The attachment's file name is shown in the first child of the download layout.
        assertEquals("timetable.pdf", (row.linearLayoutRowMailboxDownload.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun oneStudentShowsInFullSeveralBehindMoreNoneHidesTheBlock() {
        val details = bind<FragmentMailboxDetailsBinding>(R.layout.fragment_mailbox_details)
        // The three values reappear as the name text, the middle text and the last text in the
        // one-student case.
        val omar = Student("Omar", "5", "A")
        fun visibility() = with(details) {
            listOf(mailboxDetailsStudent, mailboxDetailsStudentDetails, mailboxDetailsStudentLevel, mailboxDetailsStudentSection, mailboxDetailsStudentMore)
                .map { it.visibility }
        }

        // With one student, the label, name, middle text and last text show and "more" is hidden.
        // The middle value is shown with separators on both sides, as " , 5 , ".
        details.show { inbox = InboxDetailsResponse(studentList = listOf(omar)) }
        assertEquals(listOf(VISIBLE, VISIBLE, VISIBLE, VISIBLE, GONE), visibility())
        assertEquals(listOf("Omar", " , 5 , ", "A"), with(details) {
            listOf(mailboxDetailsStudentDetails, mailboxDetailsStudentLevel, mailboxDetailsStudentSection).map { it.text.toString() }
        })

        // With two students, only the first name shows, the middle and last texts are hidden, and
        // "more" appears.
        details.show { inbox = InboxDetailsResponse(studentList = listOf(omar, Student("Lina", "3", "B"))) }
        assertEquals(listOf(VISIBLE, VISIBLE, GONE, GONE, VISIBLE), visibility())
        assertEquals("Omar", details.mailboxDetailsStudentDetails.text.toString())

        // An empty list hides all five views, the label included.
        details.show { inbox = InboxDetailsResponse(studentList = emptyList()) }
        assertEquals(listOf(GONE, GONE, GONE, GONE, GONE), visibility())
    }
}
