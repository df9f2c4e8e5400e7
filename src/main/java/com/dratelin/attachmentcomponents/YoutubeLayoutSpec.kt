package com.dratelin.attachmentcomponents

import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnEvent
import com.facebook.litho.annotations.Prop

/** A YouTube video's card; a tap opens it in the YouTube app or a browser. */
@LayoutSpec
object YoutubeLayoutSpec {

    /**
     * The label is the url itself. The click handler reads the same prop.
     */
    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext, @Prop youtubeUrl: String?): Component =
        attachmentCard(c, R.drawable.attachment_ic_youtube, youtubeUrl, YoutubeLayout.onClick(c))

    /**
     * A null url does nothing.
     */
    @OnEvent(ClickEvent::class)
    fun onClick(c: ComponentContext, @Prop youtubeUrl: String?) = openUrl(c, youtubeUrl)
}
