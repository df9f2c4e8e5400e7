package com.dratelin.attachmentcomponents

import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop

/** A OneDrive file's card; a tap opens it in the OneDrive app or a browser. */
@LayoutSpec
object OneDriveLayoutSpec {

    /**
     * The card's label is the url itself. The click handler reads the same prop.
     */
    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext, @Prop oneDriveUrl: String?): Component =
        attachmentCard(c, R.drawable.attachment_ic_onedrive, oneDriveUrl, OneDriveLayout.onClick(c))

    /**
     * A null url does nothing.
     */
    @OnEvent(ClickEvent::class)
    fun onClick(c: ComponentContext, @Prop oneDriveUrl: String?) = openUrl(c, oneDriveUrl)
}
