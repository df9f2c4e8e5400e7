// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer), which no
// registry serves: shows the images full screen in a dialog, side by side, each filled by the
// caller's loader.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

class StfalconImageViewer<T> private constructor(val dialog: Dialog) {

    fun interface ImageLoader<T> {
        fun loadImage(imageView: ImageView, image: T)
    }

    class Builder<T>(private val context: Context, private val images: List<T>, private val imageLoader: ImageLoader<T>) {

        fun show(): StfalconImageViewer<T> {
            val row = LinearLayout(context)
            images.forEach { image ->
                row.addView(ImageView(context).also { imageLoader.loadImage(it, image) })
            }
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.setContentView(HorizontalScrollView(context).apply { addView(row) })
            dialog.show()
            return StfalconImageViewer(dialog)
        }
    }
}
