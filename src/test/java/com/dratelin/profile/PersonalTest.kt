/*
 * Robolectric tests of the personal-profile screen, opened as a student through the drawer's
 * avatar. They cover the data the screen shows, edits saved through the country and city sheet and
 * the text fields, the school settings that enable the phone or email field and decide whether an
 * empty address is accepted, the public-profile launch and the picture upload. Each test calls
 * open() first, because it sets activity and the helpers view, text, type, submit and pick all
 * read it. Server-side state is changed and checked through the inherited backend, and each check
 * waits with MainScreen.idleUntil until the screen has reacted.
 */
package com.dratelin.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.findNavController
import com.dratelin.data.models.user.UserRole
import com.dratelin.main.MainActivity
import com.dratelin.main.MainScreen
import com.dratelin.main.MainScreenTest
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PersonalTest : MainScreenTest() {

    private lateinit var activity: MainActivity

    /**
     * The !! makes a missing view fail right here with a NullPointerException rather than later in
     * an assertion.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)!!
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun type(id: Int, text: String) = view<TextView>(id).setText(text)

    /** Opens the personal screen through the drawer's avatar, as the user does. */
    private fun open() {
        // Each call launches a new main screen and replaces activity, so settings changed on the
        // server before a second open() apply to the new launch.
        activity = MainScreen.launch(UserRole.STUDENT)
        activity.openDrawerMenu()
        view<View>(com.dratelin.main.R.id.image_view_header_activity_main_navigation_view_avatar).performClick()
        // A non-empty email field is the sign that the user's data has loaded; without this wait
        // the assertions would read empty fields.
        MainScreen.idleUntil { activity.findViewById<TextView>(R.id.personal_fragment_edit_text_email)?.text?.isNotEmpty() == true }
    }

    /**
     * Clicks save and then waits for the caller's condition, since only that shows the save's
     * outcome has reached the screen or the server.
     */
    private fun submit(done: () -> Boolean) {
        view<View>(R.id.button_profile_submit).performClick()
        MainScreen.idleUntil(done)
    }

    /** Taps the place named [name] in the country and city sheet once it lists it. */
    private fun pick(name: String) {
        // These are lambdas so the dialog, list and adapter are looked up again on each use,
        // because the sheet swaps its countries list for the chosen country's cities.
        val list = { ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.list_view_bottom_sheet_add_country_city)!! }
        // Gives null until an item equal to the String name is listed, so the wait below holds
        // until then.
        val position = { (0 until (list().adapter?.count ?: 0)).firstOrNull { list().adapter.getItem(it) == name } }
        MainScreen.idleUntil { position() != null }
        list().performItemClick(list(), position()!!, 0)
    }

    @Test
    fun theUsersDataShowsAndItsEditsAreSavedThenReloaded() {
        open()
        // Opening through the avatar must leave the navigation graph on the profile destination.
        assertEquals(
            com.dratelin.main.R.id.item_menu_activity_main_navigation_view_profile,
            activity.findNavController(com.dratelin.main.R.id.fragment_activity_main_navigation).currentDestination!!.id
        )
        // The expected values follow the order of the ids listed below.
        assertEquals(
            listOf("5 Palm Street", "I like science", "sara@school.example", "0791234567", "120"),
            listOf(
                R.id.personal_fragment_edit_text_address, R.id.personal_fragment_edit_text_about_me,
                R.id.personal_fragment_edit_text_email, R.id.personal_fragment_edit_text_phone, R.id.personal_fragment_score
            ).map(::text)
        )
        // The server's pictures show: the profile's and the drawer's avatar.
        val pictures = listOf(R.id.personal_fragment_image, com.dratelin.main.R.id.image_view_header_activity_main_navigation_view_avatar)
            .map { view<ImageView>(it) }
        // The pictures count as shown once both views hold a BitmapDrawable.
        MainScreen.idleUntil { pictures.all { it.drawable is BitmapDrawable } }
        assertTrue(pictures.all { it.drawable is BitmapDrawable })

        view<View>(R.id.personal_fragment_edit_text_city).performClick()
        // The sheet lists countries first; picking one then lists that country's cities.
        pick("Jordan")
        pick("Irbid")
        MainScreen.idleUntil { text(R.id.personal_fragment_edit_text_city) == "Irbid" }
        type(R.id.personal_fragment_edit_text_address, "7 Olive Road")
        type(R.id.personal_fragment_edit_text_about_me, "Chess club")
        // The name is changed only on the server, so seeing it on screen after saving proves the
        // screen reloaded the user.
        backend.user["full_name"] = "Sara Haddad Ali"
        submit { MainScreen.texts(activity.window.decorView).contains("Sara Haddad Ali") }

        assertEquals("Your information was saved", ShadowToast.getTextOfLatestToast())
        // The server holds ids for the chosen city and country ("12" and "1"), not the names
        // picked on screen.
        assertEquals(
            listOf("7 Olive Road", "Chess club", "12", "1"),
            listOf("address", "bio", "city_of_birth", "place_of_birth_country").map { backend.user[it] }
        )
    }

    @Test
    fun theSchoolsSettingsLockPhoneOrEmailAndDecideWhetherAddressAndBioAreRequired() {
        // The seeded school locks the phone and lets students change their email.
        open()
        assertFalse(view<View>(R.id.personal_fragment_edit_text_phone).isEnabled)
        assertTrue(view<View>(R.id.personal_fragment_edit_text_email).isEnabled)
        // In English the edit icon stands at the field's right end.
        assertNotNull(view<TextView>(R.id.personal_fragment_edit_text_email).compoundDrawables[2])
        // With the seeded settings an empty address is refused: the error toast shows and the
        // server keeps the old address.
        type(R.id.personal_fragment_edit_text_address, "")
        submit { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Please fill in your address and your bio", ShadowToast.getTextOfLatestToast())
        assertEquals("5 Palm Street", backend.user["address"])

        // Here phone changes are allowed and email changes are not, and open() is called again so
        // a fresh screen reads these settings.
        backend.changeSchoolSettings("allow_students_change_phone_number" to "1", "allow_students_change_email" to "0")
        open()
        assertTrue(view<View>(R.id.personal_fragment_edit_text_phone).isEnabled)
        assertFalse(view<View>(R.id.personal_fragment_edit_text_email).isEnabled)
        type(R.id.personal_fragment_edit_text_address, "")
        // With these settings the empty address is accepted and reaches the server.
        submit { backend.user["address"] == "" }
    }

    @Test
    fun publicProfileOpensWithTheUsersIdAndANewPictureIsUploadedAndAnnouncedToTheDrawer() {
        open()
        view<View>(R.id.public_profile_button).performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so the call at the picker
        // step gets the picker's intent and not this one.
        val publicProfile = shadowOf(activity).nextStartedActivity
        assertEquals("com.dratelin.profile.publicprofile.PublicProfileActivity", publicProfile.component!!.className)
        assertEquals("501", publicProfile.getStringExtra("userId"))

        view<View>(R.id.personal_fragment_image).performClick()
        val pick = shadowOf(activity).nextStartedActivity
        assertEquals(FilePickerActivity::class.java.name, pick.component!!.className)
        // The picker must be set to images only, with one selection.
        val configs = pick.getSerializableExtra("CONFIGS") as Configurations
        assertTrue(configs.showImages && !configs.showVideos && !configs.showFiles)
        assertEquals(1, configs.maxSelection)

        // A real 8 by 8 PNG is written so the returned MediaFile has an actual path and length.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Delivers the picker's result as if the user chose that one file.
        shadowOf(activity).receiveResult(
            pick, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("MEDIA_FILES", arrayListOf(MediaFile(picture.name, picture.path, null, "image/png", picture.length())))
        )
        // A lambda so the broadcasts are filtered again on each check.
        val broadcasts = { shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.filter { it.action == "USER_IMAGE_CHANGED" } }
        MainScreen.idleUntil { broadcasts().isNotEmpty() }
        assertEquals("/uploads/avatar.png", backend.user["image_url"])
        // The toast text is only the failure message; the broadcast carries the picture's local
        // path, not the server's address.
        assertEquals(ShadowToast.getTextOfLatestToast(), picture.path, broadcasts().single().getStringExtra("newUserProfileImage"))
    }
}
