/*
 * Drives the add-attachment form inside the main screen as a teacher. It checks how the form loads
 * its lists, picks values through the selection and file-picker screens, validates on submit, and
 * sends the result. The helpers fake each screen the form opens: they take the started intent and
 * answer it with a result. Uploads that carry files go through a started FileUploadService, which
 * the tests build and run by hand before reading what the backend received. The last tests cover
 * the upload notification's actions and the form's error view.
 */
package com.dratelin.attachment.add

import android.app.Activity
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.findNavController
import backend.StandInBackend
import com.dratelin.attachment.R
import com.dratelin.attachment.service.FileUploadService
import com.dratelin.attachment.service.helper.NotificationHelper
import com.dratelin.core.utils.android.getCurrentFragment
import com.dratelin.data.di.NetworkModule
import com.dratelin.data.models.attachment.chuncks.AttachmentPayload
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.user.UserRole
import com.dratelin.main.MainActivity
import com.dratelin.main.MainScreen
import com.dratelin.main.MainScreenTest
import com.dratelin.selection.multiselection.MultiSelectionActivity
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File
import java.io.RandomAccessFile
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddAttachmentFragmentTest : MainScreenTest() {

    /**
     * This is set by open or MainScreen.launch, and every view helper reads through it, so one of
     * those must run first.
     */
    private lateinit var activity: MainActivity
    private val application get() = RuntimeEnvironment.getApplication()

    /** Opens the form for the course's videos or materials, as the main screen's graph does. */
    private fun open(type: String, course: String = "c1"): AddAttachmentFragment {
        // The form is reached through the main screen's navigation graph, as it is in the app.
        activity = MainScreen.launch(UserRole.TEACHER)
        activity.findNavController(R.id.fragment_activity_main_navigation)
            .navigate(R.id.addAttachmentFragment, AddAttachmentFragmentArgs(type, Course(course, true)).toBundle())
        waitUntilLoaded()
        // This cast fails if navigation did not land on the form.
        return activity.getCurrentFragment() as AddAttachmentFragment
    }

    /**
     * Both conditions are needed: the lectures must be loaded and the form's parent layout must be
     * shown, rather than the error or loading state.
     */
    private fun waitUntilLoaded() = waitFor {
        (activity.getCurrentFragment() as? AddAttachmentFragment)?.viewModel?.lectures != null &&
            view<View>(R.id.linear_layout_fragment_add_attachment_parent).isShown
    }

    /** Waits longer than one idleUntil, for requests that send files. */
    private fun waitFor(condition: () -> Boolean) = repeat(5) { if (!condition()) MainScreen.idleUntil(condition) }

    /**
     * Runs the main looper until no queued work is left, so clicks and results take effect before
     * the next assertion.
     */
    private fun idle() = MainScreen.idleUntil { shadowOf(Looper.getMainLooper()).isIdle }

    /**
     * The !! fails the test at once when the view is absent from the current screen.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun tap(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /**
     * The error sits on the TextInputLayout two levels above the EditText, not on the EditText
     * itself.
     */
    private fun layoutError(id: Int) = (view<View>(id).parent.parent as TextInputLayout).error?.toString()

    /** Picks [rows] on the selection screen the field opens, and returns the rows it listed. */
    private fun pick(field: Int, vararg rows: Int): List<Any?> {
        tap(field)
        // The started intent is taken off the queue, so every pick sees only the screen its own
        // tap opened.
        val started = shadowOf(activity).nextStartedActivityForResult
        // The selection screen is built from the same intent, so it lists what the form asked for.
        val screen = Robolectric.buildActivity(MultiSelectionActivity::class.java, started.intent).setup().get()
        val list = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        // Rows are zero-based positions, and each click selects one row.
        rows.forEach { list.performItemClick(null, it, it.toLong()) }
        shadowOf(screen).clickMenuItem(R.id.item_menu_activity_filter_done)
        // The screen's result is handed back to the form as if the screen had finished.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
        // Every listed row is returned, not only the picked ones, so a test can check what the
        // form offered.
        return (0 until list.adapter.count).map { list.adapter.getItem(it) }
    }

    /**
     * setLength gives the file its size without writing data, so large files are cheap to make.
     */
    private fun file(name: String, size: Long) = File(application.cacheDir, name).apply {
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    /** Gives [file] as the file picker's answer to the picker [button] opens. */
    private fun attach(button: Int, file: File, mimeType: String) {
        tap(button)
        val started = shadowOf(activity).nextStartedActivityForResult
        // This check makes sure the button opened the file picker and not another screen.
        assertEquals(FilePickerActivity::class.java.name, started.intent.component!!.className)
        val picked = MediaFile(file.name, file.path, Uri.fromFile(file), mimeType, file.length())
        shadowOf(activity).receiveResult(
            started.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("MEDIA_FILES", arrayListOf(picked))
        )
        idle()
    }

    /**
     * The texts are typed straight into the fields, skipping the date and time dialogs.
     */
    private fun fillRequired() {
        view<EditText>(R.id.edit_text_fragment_add_attachment_title).setText("Fractions")
        view<EditText>(R.id.edit_text_fragment_add_attachment_description).setText("Halves and quarters")
        view<EditText>(R.id.edit_text_fragment_add_attachment_publish_date).setText("2026-12-20")
        view<EditText>(R.id.edit_text_fragment_add_attachment_publish_time).setText("09:05")
    }

    @Test
    fun formLoadsItsDataAndPicksThroughTheSelectionScreens() {
        open("materials")
        assertEquals("Add", activity.supportActionBar!!.title)
        val preparations = view<AutoCompleteTextView>(R.id.auto_complete_text_view_fragment_add_attachment_preparations)
        assertEquals("Fractions plan", preparations.adapter.getItem(0))

        // Row 1 is the second lecture, and the whole listed set comes back.
        assertEquals(listOf("Mathematics 5A", "Science 5A"), pick(R.id.edit_text_fragment_add_attachment_lecture, 1))
        assertEquals("Science 5A", text(R.id.edit_text_fragment_add_attachment_lecture))
        // Choosing students clears the lectures.
        pick(R.id.edit_text_fragment_add_attachment_student, 0, 1)
        assertEquals("Omar Khalil (5A) | Lina Saleh (5A)", text(R.id.edit_text_fragment_add_attachment_student))
        assertEquals("", text(R.id.edit_text_fragment_add_attachment_lecture))

        val sharing = view<AutoCompleteTextView>(R.id.auto_complete_text_view_fragment_add_attachment_sharing_level)
        // Position 1 is the option that reveals the custom library field.
        sharing.onItemClickListener.onItemClick(null, null, 1, 1)
        assertTrue(view<View>(R.id.text_input_layout_fragment_add_attachment_sharing_to_custom_library).isShown)
        pick(R.id.edit_text_fragment_add_attachment_sharing_to_custom_library, 0)
        assertEquals("Grade 5 library", text(R.id.edit_text_fragment_add_attachment_sharing_to_custom_library))

        view<EditText>(R.id.edit_text_fragment_add_attachment_add_tag).setText("fractions")
        tap(R.id.button_fragment_add_attachment_add_tag)
        val tags = view<ChipGroup>(R.id.chip_group_fragment_add_attachment_tags)
        assertEquals("fractions", (tags.getChildAt(0) as TextView).text.toString())

        tap(R.id.edit_text_fragment_add_attachment_publish_date)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 11, 20) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tap(R.id.edit_text_fragment_add_attachment_publish_time)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(9, 5) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("2026-12-20", text(R.id.edit_text_fragment_add_attachment_publish_date))
        assertEquals("09:05", text(R.id.edit_text_fragment_add_attachment_publish_time))
    }

    @Test
    fun submitStopsAtEachMissingRequirementAndSaysWhich() {
        open("materials")
        // An empty submit marks all four text fields at once.
        tap(R.id.button_fragment_add_attachment_upload)
        assertEquals("Enter a title", layoutError(R.id.edit_text_fragment_add_attachment_title))
        assertEquals("Enter a description", layoutError(R.id.edit_text_fragment_add_attachment_description))
        assertEquals("Choose the publish date", layoutError(R.id.edit_text_fragment_add_attachment_publish_date))
        assertEquals("Choose the publish time", layoutError(R.id.edit_text_fragment_add_attachment_publish_time))

        fillRequired()
        // From here on, each submit reports only the first missing requirement, as a toast.
        tap(R.id.button_fragment_add_attachment_upload)
        assertEquals("Choose students or lectures", ShadowToast.getTextOfLatestToast())
        pick(R.id.edit_text_fragment_add_attachment_lecture, 0)
        tap(R.id.button_fragment_add_attachment_upload)
        assertEquals("Choose a file", ShadowToast.getTextOfLatestToast())
        // A file of exactly 400,000,000 bytes is already refused.
        attach(R.id.image_view_fragment_add_attachment_attach_file, file("big.pdf", 400_000_000), "application/pdf")
        tap(R.id.button_fragment_add_attachment_upload)
        assertEquals("The file is larger than 400 MB", ShadowToast.getTextOfLatestToast())
        // No check passed, so no upload service was started and nothing reached the backend.
        assertNull(shadowOf(application).nextStartedService)
        assertTrue(backend.attachments.isEmpty())
    }

    @Test
    fun materialUploadsItsFileCoverAndSubFilesInChunksThroughTheService() {
        open("materials")
        fillRequired()
        pick(R.id.edit_text_fragment_add_attachment_student, 0)
        attach(R.id.image_view_fragment_add_attachment_attach_cover_image, file("cover.png", 2_000), "image/png")
        attach(R.id.image_view_fragment_add_attachment_attach_file, file("lesson.pdf", 16_000_000), "application/pdf")
        // This adds a second row whose views carry the suffix 1. The row becomes sub_attachment
        // index 0.
        tap(R.id.button_fragment_add_more_videos)
        attach(R.id.image_view_fragment_add_attachment_attach_cover_image_1, file("cover1.png", 1_000), "image/png")
        attach(R.id.image_view_fragment_add_attachment_attach_fmaterial_1, file("sheet.pdf", 3_000), "application/pdf")
        tap(R.id.button_fragment_add_attachment_upload)
        // A file upload goes through the service, so the request is seen only once its intent has
        // been started.
        MainScreen.idleUntil { shadowOf(application).peekNextStartedService() != null }

        // The captured intent is run in a service built here. startCommand begins the chunked
        // upload.
        val service = Robolectric.buildService(FileUploadService::class.java, shadowOf(application).nextStartedService)
            .create().startCommand(0, 1)
        // waitFor is used because the chunked upload takes several requests.
        waitFor { backend.attachments.isNotEmpty() }
        service.destroy()
        val attachment = backend.attachments.single()
        assertEquals("Fractions", attachment["title"])
        assertEquals("2026-12-20 09:05:00", attachment["publish_date"])
        assertEquals("st1", attachment["users[0]"])
        assertEquals("lesson.pdf", attachment["files[main_attachment][original_filename]"])
        assertEquals("cover.png", attachment["files[main_attachment][cover_name]"])
        assertEquals("sheet.pdf", attachment["files[sub_attachment][0][original_filename]"])
        assertEquals("cover1.png", attachment["files[sub_attachment][0][cover_name]"])
        // The main cover also becomes the attachment's image.
        assertEquals("cover.png", attachment["image"])
        // The keys are accepted only for uploads whose every part arrived: two for the 16 MB file.
        assertEquals(4, attachment.keys.count { it.endsWith("_key]") })
        assertEquals(2, backend.partsOf(attachment["files[main_attachment][original_key]"]))
    }

    @Test
    fun videoLinksAreSentWithoutAFile() {
        // Course c2 has a single lecture, as the pick below shows.
        open("videos", "c2")
        fillRequired()
        assertEquals(listOf("Physics 6B"), pick(R.id.edit_text_fragment_add_attachment_lecture, 0))
        // Ticking the box switches the form to links, so no file is needed.
        tap(R.id.checkbox_fragment_add_attachment_youtube)
        view<EditText>(R.id.edit_text_fragment_add_attachment_youtube_link).setText("https://youtu.be/a1")
        tap(R.id.button_fragment_add_youtube_links)
        view<EditText>(R.id.edit_text_fragment_add_attachment_youtube_link_1).setText("https://youtu.be/b2")
        tap(R.id.button_fragment_add_attachment_upload)
        // No service is involved: the links go straight out, so idleUntil is enough.
        MainScreen.idleUntil { backend.attachments.isNotEmpty() }

        val attachment = backend.attachments.single()
        assertEquals("https://youtu.be/a1", attachment["youtube_url[main_attachment]"])
        assertEquals("https://youtu.be/b2", attachment["youtube_url[sub_urls][0]"])
        assertEquals("0", attachment["url_type"])
        assertEquals("lec3", attachment["lectures[0]"])
        assertEquals("1", attachment["co_teacher"])
    }

    @Test
    fun uploadNotificationRetriesClearsAndStops() {
        activity = MainScreen.launch(UserRole.TEACHER)
        // The intent carries what the service needs to resume: the chunk plan, the local path and
        // the form's fields.
        val upload = Intent(application, FileUploadService::class.java)
            .putExtra("data", ChunksInitiateWrapper("attachment/9/a.pdf", "9", listOf("attachments/chunks/upload/9/0")) as Parcelable)
            .putExtra("filePathAndroid", file("a.pdf", 10).path)
            .putExtra("attachmentData", AttachmentPayload(mapOf("title" to "A"), "", ""))
        val failing = Robolectric.buildService(FileUploadService::class.java, upload).create().startCommand(0, 1)
        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        // This upload ends with the error notification, which carries two actions.
        MainScreen.idleUntil { notifications.getNotification(NotificationHelper.ERROR_ID) != null }
        // The first action retries and the second clears.
        val (retry, clear) = notifications.getNotification(NotificationHelper.ERROR_ID).actions.map { it.actionIntent }

        clear.send()
        idle()
        assertNull(notifications.getNotification(NotificationHelper.ERROR_ID))
        // Retry starts the service again, with the same local file.
        retry.send()
        idle()
        val restarted = shadowOf(application).nextStartedService
        assertEquals(FileUploadService::class.java.name, restarted.component!!.className)
        assertEquals(upload.getStringExtra("filePathAndroid"), restarted.getStringExtra("filePathAndroid"))

        // Another upload is running: the progress notification's action stops it.
        val running = Robolectric.buildService(FileUploadService::class.java).create()
        // The single action on the foreground notification stops the running service.
        shadowOf(failing.get()).lastForegroundNotification.actions.single().actionIntent.send()
        idle()
        assertTrue(shadowOf(running.get()).isStoppedBySelf)
        failing.destroy()
        running.destroy()
    }

    @Test
    fun anUnknownCourseOrAFailedLoadShowsTheErrorAndRetryLoadsTheForm() {
        activity = MainScreen.launch(UserRole.TEACHER)
        val navController = activity.findNavController(R.id.fragment_activity_main_navigation)
        // The backend does not know course c9, so the form shows its error view.
        navController.navigate(R.id.addAttachmentFragment, AddAttachmentFragmentArgs("materials", Course("c9")).toBundle())
        MainScreen.idleUntil { view<View>(R.id.error_view_fragment_add_attachment).isShown }
        assertEquals("No such course", MainScreen.texts(view<View>(R.id.error_view_fragment_add_attachment)).first())

        // The port is kept so a new backend can take the same base URL.
        val port = URI(System.getProperty(NetworkModule.BASE_URL_PROPERTY)).port
        // With the backend stopped, loading a known course fails as well.
        backend.stop()
        navController.navigate(R.id.addAttachmentFragment, AddAttachmentFragmentArgs("materials", Course("c1")).toBundle())
        MainScreen.idleUntil { view<View>(R.id.error_view_fragment_add_attachment).isShown }

        // This replaces the shared backend, so later steps and the teardown see the new one.
        backend = StandInBackend().apply { start(port) }
        MainScreen.texts(view<View>(R.id.error_view_fragment_add_attachment)).let { assertEquals("Retry", it.last()) }
        (view<ViewGroup>(R.id.error_view_fragment_add_attachment).getChildAt(1)).performClick()
        waitUntilLoaded()
        val preparations = view<AutoCompleteTextView>(R.id.auto_complete_text_view_fragment_add_attachment_preparations)
        assertEquals("Fractions plan", preparations.adapter.getItem(0))
    }
}
