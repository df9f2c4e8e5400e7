/*
 * Shows an image attachment as a tappable Litho column; a tap opens StfalconImageViewer full
 * screen with the same URL, which Glide loads into the viewer's image view.
 */
package com.dratelin.attachmentcomponents

import android.view.View
import com.dratelin.data.glide.GlideApp
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.FromEvent
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop
import com.stfalcon.imageviewer.StfalconImageViewer
import kotlin.jvm.JvmStatic

@LayoutSpec
object ImageViewerLayoutSpec {

    @JvmStatic
    @OnCreateLayout
    fun onCreateLayout(componentContext: ComponentContext, @Prop imageUrl: String?): Component {
        return Column.create(componentContext)
            .child(
                ImageViewerMount.create(componentContext)
                    .imageUrl(imageUrl)
                    .build()
            )
            .clickHandler(ImageViewerLayout.onImageClicked(componentContext))
            .build()
    }

    @OnEvent(ClickEvent::class)
    fun onImageClicked(c: ComponentContext, @FromEvent view: View?, @Prop imageUrl: String?) {
        // The viewer takes the context of the clicked view's parent; a null view makes this cast
        // fail.
        val context = (view?.parent as View).context
        // The list holds a single URL, so the viewer has one page.
        StfalconImageViewer.Builder(context, listOf(imageUrl)) { imageView, image ->
            GlideApp.with(context)
                .load(image)
                .into(imageView)
        }.show()
    }

}
