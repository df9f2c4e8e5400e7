package com.dratelin.attachmentcomponents

import com.dratelin.data.models.digitallibrary.Attachment
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop

/** A website's card under its title; the screen opens the site on a tap. */
@LayoutSpec
object WebsiteLayoutSpec {

    /**
     * The card has no click handler of its own. It shows only the title.
     */
    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext, @Prop attachment: Attachment): Component =
        attachmentCard(c, R.drawable.attachment_ic_website, attachment.title)
}
