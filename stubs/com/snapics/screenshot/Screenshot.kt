// Stand-in for com.snapics.screenshot's Screenshot, a screenshot library no registry serves: it
// draws a view into a bitmap and saves it as a PNG file.
package com.snapics.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

class Screenshot {

    /** Draws [view] as it is laid out and saves the picture to [file] as a PNG. */
    fun save(view: View, file: File): File {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
