/*
 * Drives the mailbox screens in Robolectric, from the bottom-tab unread badge through the inbox
 * list, a mail's details, its attachment dialog and the download request, then back out. A second
 * test opens a mail that fails to load and checks the error view and its retry. Screens load
 * asynchronously, so each step waits with idleUntil on a condition re-read from the live views
 * before asserting. The private extensions re-query views on every call, because the bindings
 * change as the screens rebind.
 */
package com.dratelin.mailbox

import android.app.DownloadManager
import android.graphics.Typeface
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.custom.adapters.BindingListAdapter
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.getCurrentNavigationFragment
import com.dratelin.data.di.NetworkModule
import com.dratelin.data.models.user.UserRole
import com.dratelin.mailbox.attachmentdialog.AttachmentDialogFragment
import com.dratelin.mailbox.databinding.InboxListRowItemBinding
import com.dratelin.mailbox.databinding.RowMailboxAttachmentBinding
import com.dratelin.mailbox.details.MailboxDetailsFragment
import com.dratelin.main.MainActivity
import com.dratelin.main.MainScreen
import com.dratelin.main.MainScreenTest
import com.dratelin.main.MainScreen.idleUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class MailboxTest : MainScreenTest() {

    private fun MainActivity.current() = supportFragmentManager.getCurrentNavigationFragment()

    /**
     * Material's getBadge returns null while no badge exists, so callers compare isVisible with
     * true or false rather than assuming a badge.
     */
    private fun MainActivity.mailCount() = findViewById<BottomNavigationView>(R.id.bottom_navigation_view_fragment_main)!!
        .getBadge(R.id.item_menu_activity_main_bottom_navigation_view_mailbox)

    /**
     * Reads only the child views laid out right now (childCount), not the adapter's whole list.
     * The cast fails for any holder that is not a BindingListAdapter.ViewHolder.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { (getChildViewHolder(getChildAt(it)) as BindingListAdapter.ViewHolder<*>).binding }

    /**
     * Bold marks an unread inbox title and regular a read one. Titles are compared with the
     * typeface loaded here.
     */
    private fun font(bold: Boolean): Typeface? =
        ResourcesCompat.getFont(RuntimeEnvironment.getApplication(), if (bold) R.font.gilroy_bold else R.font.gilroy)

    @Test
    fun inboxListsTheMailsAndReadingOneShowsItAndLowersTheMailCount() {
        val activity = MainScreen.launch(UserRole.STUDENT)
        // The badge only appears once the mails have loaded, so its number is read after this
        // wait. One unread mail gives a count of 1.
        idleUntil { activity.mailCount()?.isVisible == true }
        assertEquals(1, activity.mailCount()!!.number)

        activity.findViewById<View>(R.id.item_menu_activity_main_bottom_navigation_view_mailbox)!!.performClick()
        // Defined as a function so each call re-reads the list. It yields an empty list while the
        // mailbox fragment is not shown yet.
        fun inbox() = activity.findViewById<RecyclerView>(R.id.recycler_view_fragment_mailbox)?.rows().orEmpty()
            .map { it as InboxListRowItemBinding }
        idleUntil { inbox().size == 2 }
        // Destructuring relies on the row order: the unread mail first and the read one second.
        val (unread, read) = inbox()
        assertEquals(listOf("Karim Nasser", "2026-12-01 08:00", "Field trip", "We visit the science museum on Sunday."),
            MainScreen.texts(unread.root))
        assertEquals(font(true), unread.titleInboxItem.typeface)
        assertEquals(font(false), read.titleInboxItem.typeface)

        unread.root.performClick()
        // binding.inbox is only set once the mail's details have loaded, so this waits for that
        // rather than for the fragment alone.
        idleUntil { (activity.current() as? MailboxDetailsFragment)?.binding?.inbox != null }
        val details = (activity.current() as MailboxDetailsFragment).binding!!
        assertEquals(listOf("Field trip", "From:", "Karim Nasser", "To:", "Sara Haddad", "Date:", "2026-12-01 08:00",
            "Student:", "Omar Haddad", " , Grade 5 , ", "A", "Download attachments"), MainScreen.texts(details.root))
        assertEquals(VISIBLE, details.mailboxDetailsReply.visibility)
        // The body is loaded as HTML into a WebView, which is checked through the shadow's last
        // loadDataWithBaseURL call.
        assertEquals("<p>We visit the <b>science museum</b> on Sunday.</p>", shadowOf(details.mailboxDetailsBody).lastLoadDataWithBaseURL.data)

        details.buttonMailboxDetailsDownloadAttachmentButton.performClick()
        // The attachment dialog is a child fragment of the details screen and its root view is the
        // RecyclerView. singleOrNull gives an empty list while the dialog is not shown.
        fun files() = (activity.current()!!.childFragmentManager.fragments.filterIsInstance<AttachmentDialogFragment>()
            .singleOrNull()?.view as RecyclerView?)?.rows().orEmpty()
        idleUntil { files().isNotEmpty() }
        val file = files().single() as RowMailboxAttachmentBinding
        assertEquals("permission.pdf", file.attachment!!.fileName)
        file.buttonActivityMailboxAttachmentDetailsDownload.performClick()
        // Tapping download enqueues a DownloadManager request. Index 0 is the first request
        // enqueued.
        val download = shadowOf(activity.getSystemService(DownloadManager::class.java)).getRequest(0)
        // Files are served beside the API: a base URL ending in api/ loses that suffix and gains
        // uploads/ plus the file name.
        assertEquals("${System.getProperty(NetworkModule.BASE_URL_PROPERTY).removeSuffix("api/")}uploads/permission.pdf",
            shadowOf(download).uri.toString())

        // Back in the inbox the mail is read; back on the main screen no mail is left unread.
        activity.onBackPressed()
        // Two presses are needed here before the inbox is back on screen.
        activity.onBackPressed()
        // Opening the mail made it read, so its title switches to the regular font.
        idleUntil { inbox().size == 2 && inbox()[0].titleInboxItem.typeface == font(false) }
        activity.onBackPressed()
        // With no unread mail left, the badge is hidden rather than showing zero.
        idleUntil { activity.mailCount()?.isVisible == false }
    }

    @Test
    fun mailThatCannotBeLoadedShowsTheServersReasonAndCanBeRetried() {
        // Navigates straight to the details with type, title and id arguments, skipping the inbox,
        // for a mail the backend cannot return.
        val activity = MainScreen.launch(UserRole.TEACHER)
        activity.findNavController(R.id.fragment_activity_main_navigation)
            .navigate(R.id.mailbox_details_fragment, bundleOf("type" to "INBOX", "title" to "Gone", "id" to "m9"))
        // A lambda so each use finds the current ErrorView.
        val error = { activity.findViewById<ErrorView>(R.id.error_view_fragment_mailbox_details)!! }
        idleUntil { activity.findViewById<ErrorView>(R.id.error_view_fragment_mailbox_details)?.visibility == VISIBLE }
        assertEquals(listOf("No such mail", "Retry"), MainScreen.texts(error()))
        val details = (activity.current() as MailboxDetailsFragment).binding!!
        // While the error shows, neither the progress bar nor the download button stays visible.
        assertEquals(GONE, details.progressBarFragmentMailboxDetails.visibility)
        assertEquals(GONE, details.buttonMailboxDetailsDownloadAttachmentButton.visibility)

        (error().getChildAt(1)).performClick()
        // Retry hides the error at once, before the reload fails again and shows it anew.
        assertEquals(GONE, error().visibility)
        idleUntil { error().visibility == VISIBLE }
    }
}
