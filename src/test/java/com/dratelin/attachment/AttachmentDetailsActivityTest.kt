/*
 * Drives the attachment details screen under Robolectric against the StandInBackend server. The
 * screen is reached as users reach it, from an attachment push or from a partner library row on
 * the main screen. Each test acts on real views, then checks texts, broadcasts, toasts, started
 * intents, saved files and what the server returns or stores. Every activity created here goes
 * into controllers so that closeScreens can destroy it. idle and idleUntil let the app's network
 * and disk work on other threads finish before the assertions run.
 */
package com.dratelin.attachment

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import com.dratelin.attachment.comments.AttachmentCommentsBottomSheetFragment
import com.dratelin.attachment.share.PartnerLibraryShareActivity
import com.dratelin.attachmentcomponents.fullscreen.FullScreenActivity
import com.dratelin.core.activities.WebViewActivity
import com.dratelin.data.di.NetworkModule
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.user.UserRole
import com.dratelin.main.MainScreen
import com.dratelin.main.MainScreen.idleUntil
import com.dratelin.main.MainScreenTest
import com.facebook.litho.LithoView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import java.net.URI
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AttachmentDetailsActivityTest : MainScreenTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds every controller built here, so the last entry is the screen started most recently.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    /** Opens the screen as the app does on an attachment push: the main screen navigates to it. */
    private fun openFromPush(id: String, role: UserRole = UserRole.STUDENT): AttachmentDetailsActivity {
        // The push extras carry the event type and a JSON body with the attachment id; the main
        // screen starts the details activity from them.
        MainScreen.launch(
            role,
            extras = bundleOf(
                "notificationDataEventExtra" to "attachment",
                "notificationDataBodyExtra" to "{\"attachmentId\":\"$id\",\"title\":\"Pushed\"}"
            )
        )
        return start(AttachmentDetailsActivity::class.java)
    }

    /** Opens the partner library item [title] as its users do: the main screen's tab, then its row. */
    private fun openFromLibrary(title: String): AttachmentDetailsActivity {
        val main = MainScreen.launch(UserRole.STUDENT)
        main.findViewById<View>(R.id.item_menu_activity_main_bottom_navigation_view_partner_library)!!.performClick()
        // These are lambdas rather than values because the list appears only after the tab loads,
        // so each check looks the view up again.
        val list = { main.findViewById<ListView>(R.id.partner_library_content_list) }
        // Gives the index of the first adapter row whose item equals title, or null while the list
        // or that row is missing.
        val row = { list()?.adapter?.let { rows -> (0 until rows.count).firstOrNull { rows.getItem(it) == title } } }
        idleUntil { row() != null }
        list()!!.performItemClick(null, row()!!, 0)
        return start(AttachmentDetailsActivity::class.java)
    }

    /** Creates the activity the last started intent names, which must be [type]. */
    private fun <T : android.app.Activity> start(type: Class<T>): T {
        // Waits until the next started intent names type, then builds the activity from that
        // intent, which also takes it off the shadow's queue.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == type.name }
        val activity = Robolectric.buildActivity(type, shadowOf(app).nextStartedActivity).also { controllers += it }.setup().get()
        // Loaded: the details (with their teacher) or the partner video's stream.
        idleUntil {
            (activity as? AttachmentDetailsActivity)?.viewModel?.attachment
                ?.let { it.teacherName != null || it.streamUrl != null } ?: (activity !is AttachmentDetailsActivity)
        }
        idle()
        return activity
    }

    /** Runs the main looper for a second while the app's background work goes on. */
    private fun idle() = repeat(50) {
        // idleFor advances the main looper's clock and runs the tasks that fall due, while the
        // sleep gives background threads real time; 50 rounds of 20 ms make up the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    private fun AttachmentDetailsActivity.texts() = MainScreen.texts(window.decorView)
    private fun AttachmentDetailsActivity.litho() =
        findViewById<ViewGroup>(R.id.frame_layout_activity_attachment_details_attachment).getChildAt(0) as LithoView
    private fun AttachmentDetailsActivity.actions(id: Int) =
        findViewById<View>(R.id.attachment_actions_view_activity_attachment_details).findViewById<View>(id)
    /**
     * Reads the attachment's details directly from the server over HTTP, without going through the
     * app, so assertions see what the server has stored.
     */
    private fun details(id: String) = URL(System.getProperty(NetworkModule.BASE_URL_PROPERTY) + "attachments/details?attachment_id=$id").readText()
    /**
     * Returns the global broadcasts the application sent with this action, as its shadow recorded
     * them.
     */
    private fun broadcasts(action: String) = shadowOf(app).broadcastIntents.filter { it.action == action }

    private fun <T : View> List<View>.ofType(type: Class<T>): List<T> = filterIsInstance(type)
    /**
     * A pre-order walk that includes view itself and every nested child of each ViewGroup.
     */
    private fun descendants(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun pushOpensTheDetailsWithTheViewerAndTheDescriptionExpandsAndCollapses() {
        val activity = openFromPush("a1")
        val texts = activity.texts()
        // Before any action, a1 must show 3 likes, 1 understood and 1 comment.
        assertTrue(texts.toString(), texts.containsAll(listOf("Fractions worksheet", "Omar Khalil", "Likes: 3", "Understood: 1", "Comments 1")))
        assertEquals("Fractions worksheet", activity.supportActionBar!!.title)
        // The file name is read from the LithoView's text items rather than from the screen texts.
        assertTrue(activity.litho().textContent.textItems.any { it.toString() == "fractions.pdf" })

        val description = activity.findViewById<TextView>(R.id.text_view_fragment_attachment_details)
        // Each click toggles maxLines between 3 and Int.MAX_VALUE.
        assertEquals(3, description.maxLines)
        description.performClick()
        assertEquals(Int.MAX_VALUE, description.maxLines)
        description.performClick()
        assertEquals(3, description.maxLines)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsTheDetails() {
        MainScreen.launch(UserRole.STUDENT)
        // The port is kept so that a new server can later listen where the app's base URL still
        // points.
        val port = URI(System.getProperty(NetworkModule.BASE_URL_PROPERTY)).port
        backend.stop()
        // The activity is built directly from an intent carrying an Attachment that has only its
        // id, rather than through openFromPush.
        val activity = Robolectric.buildActivity(
            AttachmentDetailsActivity::class.java,
            Intent(app, AttachmentDetailsActivity::class.java).putExtra("attachment", Attachment(id = "a3"))
        ).also { controllers += it }.setup().get()
        val error = activity.findViewById<View>(R.id.error_view_activity_attachment_details)
        idleUntil { error.visibility == View.VISIBLE }
        // The failed load keeps the attachment the screen was given.
        assertEquals("a3", activity.viewModel.attachment?.id)

        // Replaces the shared backend with a new one on the old port, so the retry's requests can
        // succeed.
        backend = StandInBackend().apply { start(port) }
        // single() requires exactly one Button inside the error view, and it is clicked as the
        // retry.
        descendants(error).ofType(Button::class.java).single().performClick()
        idleUntil { activity.viewModel.attachment?.teacherName != null }
        idle()
        assertEquals(View.GONE, error.visibility)
        assertTrue(activity.texts().containsAll(listOf("Field trip photo", "Comments and reactions are closed")))
        // For a3 the viewer must contain an ImageView, and the screen must say that comments and
        // reactions are closed.
        assertTrue(descendants(activity.litho()).any { it is android.widget.ImageView })
    }

    @Test
    fun likeAndUnderstandChangeAtOnceReachTheServerAndBroadcastTheCount() {
        val activity = openFromPush("a1")
        (activity.actions(R.id.button_attachment_actions_like) as MaterialButton).performClick()
        activity.actions(R.id.button_attachment_actions_understand).performClick()
        // Only the main looper has run at this point, so the counts are expected to change at
        // once: 3 to 4 likes and 1 to 2 understood.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.texts().containsAll(listOf("Likes: 4", "Understood: 2")))

        // Waits until both reactions have been broadcast, then expects exactly one like broadcast,
        // carrying a count of 4 and liked set to true.
        idleUntil { broadcasts("UNDERSTAND_CHANGED").isNotEmpty() && broadcasts("LIKE_CHANGED").isNotEmpty() }
        val like = broadcasts("LIKE_CHANGED").single()
        assertEquals(4, like.getIntExtra("new_count", 0))
        assertTrue(like.getBooleanExtra("is_liked", false))
        // The server's details for a1 must now hold both reactions as true.
        assertTrue(details("a1").contains("\"liked\":true"))
        assertTrue(details("a1").contains("\"understand\":true"))
    }

    @Test
    fun aRefusedLikeIsRolledBackWithTheServersMessage() {
        val activity = openFromPush("a3")
        val like = activity.actions(R.id.button_attachment_actions_like) as MaterialButton
        like.performClick()
        assertTrue(like.isChecked)

        idleUntil { broadcasts("LIKE_CHANGED").isNotEmpty() }
        idle()
        // After the refusal the check is undone, the single like broadcast carries 7, and the
        // server's message appears as a toast.
        assertFalse(like.isChecked)
        assertEquals(7, broadcasts("LIKE_CHANGED").single().getIntExtra("new_count", 0))
        assertEquals("Reactions are closed for this attachment", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ratingSendsTheRateAndShowsTheServersRating() {
        val activity = openFromPush("a1")
        (activity.actions(R.id.rating_bar_attachment_actions) as RatingBar).rating = 2f
        activity.actions(R.id.button_attachment_actions_rate).performClick()

        // A rating of 2 shows as 2.0 on screen and is stored by the server as the string 2.0.
        idleUntil { "Rating: 2.0" in activity.texts() }
        assertTrue("Rating: 2.0" in activity.texts())
        assertTrue(details("a1").contains("\"rate\":\"2.0\""))
    }

    @Test
    fun commentsSheetListsAndAddsACommentAndTheCountFollows() {
        val activity = openFromPush("a1")
        activity.findViewById<View>(R.id.activity_attachment_details_cl_comments).performClick()
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AttachmentCommentsBottomSheetFragment>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view_attachment_comments)
        // a1 starts with one comment; after sending, the list holds two and the screen's count
        // reads Comments 2.
        idleUntil { list.adapter!!.itemCount == 1 }
        assertTrue(MainScreen.texts(sheet.requireView()).contains("Very clear, thank you"))

        sheet.requireView().findViewById<EditText>(R.id.edit_text_attachment_comment).setText("Can we get more?")
        sheet.requireView().findViewById<View>(R.id.button_attachment_comment_send).performClick()
        idleUntil { list.adapter!!.itemCount == 2 }
        idle()
        assertTrue(MainScreen.texts(sheet.requireView()).containsAll(listOf("Sara Haddad", "Can we get more?")))
        assertTrue("Comments 2" in activity.texts())
    }

    @Test
    fun downloadSavesTheFileShowsItsProgressAndOpensIt() {
        val activity = openFromPush("a1")
        val download = activity.actions(R.id.button_attachment_actions_download) as Button
        download.performClick()
        idleUntil { download.text == "Open" }
        // Both the Open label and the saved a1.pdf in Storage are awaited before the second click
        // opens the file.
        idleUntil { activity.viewModel.storage.checkIfExist("a1.pdf") }
        download.performClick()
        idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("application/pdf", opened.type)
        // The opened intent must view a PDF through a content Uri, and its content, read back
        // through the content resolver, must start with the served file's line.
        assertTrue(app.contentResolver.openInputStream(opened.data!!)!!.bufferedReader().readLine() == "file fractions.pdf")

        // The viewer's tap opens the downloaded file too.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.frame_layout_activity_attachment_details_attachment).performClick()
        assertEquals(opened.data, shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun downloadsThatFailSayWhy() {
        val activity = openFromPush("a1")
        // With the server stopped, both the download button and the viewer tap must show the
        // no-connection toast.
        backend.stop()
        val noConnection = "No connection. Check your internet and try again."
        activity.actions(R.id.button_attachment_actions_download).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == noConnection }
        assertEquals(noConnection, ShadowToast.getTextOfLatestToast())

        // Clears the first toast so the next wait can only end on a new one.
        ShadowToast.reset()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.frame_layout_activity_attachment_details_attachment).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == noConnection }
        assertEquals(noConnection, ShadowToast.getTextOfLatestToast())
        assertTrue(broadcasts("FINISH_DOWNLOAD").isEmpty())
    }

    @Test
    fun aScormAttachmentOpensInTheAppsWebView() {
        val activity = openFromPush("a4")
        activity.findViewById<View>(R.id.frame_layout_activity_attachment_details_attachment).performClick()
        // a4 is a SCORM attachment, so the tap starts the app's WebViewActivity with a url that
        // names a4 followed by an auth token parameter.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getStringExtra("url")!!.startsWith("https://school.example//WebViews/webview_scorm?aidh=a4&Authtoken="))
    }

    @Test
    fun offlineVideosAreSavedWithTheirCourseAndACancelledDownloadSavesNothing() {
        val activity = openFromPush("a2")
        val download = activity.actions(R.id.button_attachment_actions_download) as Button
        download.performClick()
        // Two clicks in a row start and then cancel the download; the label goes back to Download,
        // and after a second there is no a2.mp4 in the offline store.
        download.performClick()
        assertEquals("Download", download.text)
        idle()
        assertFalse(activity.viewModel.offlineStorage.checkIfExist("a2.mp4"))

        download.performClick()
        // A third click downloads for real, and the video's id must then be listed by the offline
        // videos repository.
        idleUntil { activity.viewModel.offlineStorage.checkIfExist("a2.mp4") && download.text == "Open" }
        idleUntil { runBlocking { activity.viewModel.offlineVideosRepository.getVideosIds().first() } == listOf("a2") }
        assertEquals(listOf("a2"), runBlocking { activity.viewModel.offlineVideosRepository.getVideosIds().first() })

        // Open reads the file from the offline store.
        download.performClick()
        idle()
        val opened = shadowOf(app).nextStartedActivity.data!!
        // The opened Uri must read back the text of the served video file.
        assertEquals("file photosynthesis.mp4", app.contentResolver.openInputStream(opened)!!.bufferedReader().readLine())
    }

    @Test
    fun pickingASubVideoSwitchesTheViewerToIt() {
        val activity = openFromPush("a2")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_activity_attachment_details_sub_videos)
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()

        // The clicked row becomes selected, and the viewer's player switches to that row's media
        // item.
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.isSelected)
        val player = descendants(activity.litho()).ofType(PlayerView::class.java).single().player!!
        assertTrue(player.currentMediaItem!!.playbackProperties!!.uri.toString().endsWith("files/photosynthesis-2.mp4"))
    }

    @Test
    fun shareSendsThePartnerItemToACourseUnderTheGivenTitle() {
        val activity = openFromLibrary("Counting to ten")
        activity.findViewById<View>(R.id.image_view_share).performClick()
        val share = start(PartnerLibraryShareActivity::class.java)

        share.findViewById<View>(R.id.button_partner_library_share).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // Submitting with no course shows a toast and leaves the share screen open.
        assertEquals("A course is required", ShadowToast.getTextOfLatestToast())
        assertFalse(share.isFinishing)

        share.findViewById<EditText>(R.id.edit_text_partner_library_share_course).setText("c1")
        share.findViewById<EditText>(R.id.edit_text_partner_library_share_title).setText("Counting for class 1")
        share.findViewById<EditText>(R.id.edit_text_partner_library_share_publish_date).setText("2026-12-20")
        share.findViewById<View>(R.id.button_partner_library_share).performClick()
        idleUntil { share.isFinishing }
        // The server must store the typed course, title and publish date together with the item's
        // own description, and the share screen must finish.
        assertEquals(
            listOf(mapOf("course_id" to "c1", "title" to "Counting for class 1", "description" to "Numbers one to ten", "publish_date" to "2026-12-20")),
            backend.stored("shared")
        )
    }

    @Test
    fun videoProgressMarksAStudentsVideoReadAndFullScreenGoesOnFromThePosition() {
        val activity = openFromPush("a2")
        // Sends the player progress the screen listens for, in milliseconds, through the local
        // broadcast manager.
        fun progress(ms: Long) = LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent("progress_exo_player_broadcast").putExtra("progress_value", ms))
        // Watched from 0.1 minutes: six seconds.
        progress(5_000)
        idle()
        // At 5 s the video is still unread; at 6 s it must be marked read.
        assertTrue(details("a2").contains("\"read\":false"))
        progress(6_000)
        idleUntil { details("a2").contains("\"read\":true") }
        assertTrue(details("a2").contains("\"read\":true"))

        // Seeks to 4 s, so the full screen player must start at exactly 4 000 ms.
        descendants(activity.litho()).ofType(PlayerView::class.java).single().player!!.seekTo(4_000)
        descendants(activity.litho()).single { it.id == com.dratelin.attachmentcomponents.R.id.image_view_full_screen }.performClick()
        val fullScreen = start(FullScreenActivity::class.java)
        assertEquals(4_000L, descendants(fullScreen.window.decorView).ofType(PlayerView::class.java).single().player!!.currentPosition)
    }

    @Test
    fun partnerVideoProgressIsReportedEveryTwentySeconds() {
        val activity = openFromLibrary("Counting to ten")
        assertTrue(descendants(activity.litho()).any { it is PlayerView })
        listOf(10_000L, 25_000L, 30_000L).forEach {
            LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(Intent("progress_exo_player_broadcast").putExtra("progress_value", it))
            idle()
        }
        idleUntil { backend.stored("watched") != null }
        // The expected record is 25, the seconds of the 25 000 ms position, keyed by PL-1; the 30
        // 000 ms update, only 5 s later, must leave it as it is.
        assertEquals(mapOf("PL-1" to "25"), backend.stored("watched"))

        // Leaving the screen releases the stream's player with its playback thread.
        val playback = (descendants(activity.litho()).ofType(PlayerView::class.java).single().player as ExoPlayer).playbackLooper.thread
        // Destroys only this test's last screen, the partner details activity; closeScreens later
        // goes over it again under runCatching.
        controllers.last().pause().stop().destroy()
        idleUntil { !playback.isAlive }
        assertFalse(playback.isAlive)
    }

    @After
    fun closeScreens() {
        // The broadcast manager and the file provider's roots outlive a test; its screens do not.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        // sCache is reached through reflection and cleared, so the next test's FileProvider
        // resolves its roots again.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }
}
