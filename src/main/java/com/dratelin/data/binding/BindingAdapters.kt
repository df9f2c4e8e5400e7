package com.dratelin.data.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.dratelin.data.glide.GlideApp
import javax.inject.Inject

/**
 * The binding adapters the layouts use; set as the default binding component's adapters.
 */
class BindingAdapters @Inject constructor() {

    /** Loads the image at [url] cropped to a circle. */
    @BindingAdapter("circleImageUrl")
    fun setCircleImageUrl(imageView: ImageView, url: String?) {
        // A null url makes Glide clear the view rather than keep the previous image.
        GlideApp.with(imageView).load(url).circleCrop().into(imageView)
    }

    /** Sets the font resource [font]; 0 leaves the view's font as it is. */
    @BindingAdapter("fontFamily")
    fun setFontFamily(textView: TextView, @FontRes font: Int) {
        if (font != 0) {
            // ResourcesCompat.getFont throws Resources.NotFoundException for an id that names no
            // font.
            textView.typeface = ResourcesCompat.getFont(textView.context, font)
        }
    }

    /** Shows the drawable [drawable]; 0 clears the image. */
    @BindingAdapter("srcCompat")
    fun setImageViewSrcCompat(imageView: ImageView, @DrawableRes drawable: Int) {
        imageView.setImageResource(drawable)
    }
}
