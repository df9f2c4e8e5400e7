package com.dratelin.attachmentcomponents

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop

/** A PDF's card with its file name; the screen opens the downloaded file on a tap. */
@LayoutSpec
object PdfViewerLayoutSpec {

    /**
     * The label is the last path segment: ".../files/notes.pdf" gives "notes.pdf". A url with no
     * '/' is shown whole.
     */
    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext, @Prop url: String?): Component =
        attachmentCard(c, R.drawable.ic_doc, url?.substringAfterLast('/'))
}
