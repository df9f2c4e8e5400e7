package com.dratelin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.drawerlayout.widget.DrawerLayout
import backend.StandInBackend
import com.dratelin.data.di.NetworkModule
import com.dratelin.data.models.user.UserRole
import com.dratelin.main.MainScreen
import com.dratelin.main.R
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README): the backend stand-in on the loopback address, a session of the role
 * `-Drole` (student by default) from the sign-in stand-in, and the launcher activity; with
 * `-Ddrawer=open` its drawer is opened. Writes target/start/screen.png and target/start/texts.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        // The role name is upper-cased to match the enum. An unknown name makes valueOf throw.
        val role = UserRole.valueOf(System.getProperty("role", "student").uppercase())
        val activity = MainScreen.launch(role)
        if (System.getProperty("drawer") == "open") {
            activity.openDrawerMenu()
            // The avatar is fetched from the backend.
            MainScreen.idleUntil { activity.findViewById<ImageView>(R.id.image_view_header_activity_main_navigation_view_avatar)!!.drawable is BitmapDrawable }
            MainScreen.settle(activity.findViewById<DrawerLayout>(R.id.drawer_layout_activity_main_root)!!)
        }
        // Pending main-thread work is run so the drawn screen is current.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.window.decorView
        // The bitmap takes the decor view's size. A zero width or height would make createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val directory = File("target/start").apply { mkdirs() }
        // PNG is lossless, so the quality of 100 has no effect.
        File(directory, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Each text goes on its own line, and the file ends with a newline.
        File(directory, "texts.txt").writeText(MainScreen.texts(screen).joinToString("\n", postfix = "\n"))
        println("Started as $role: ${directory.absolutePath}/screen.png, texts.txt")
    }

    companion object {
        private val backend = StandInBackend()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Set before the application is created, which builds the API client from it.
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.start())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
