/*
 * Picks the Litho component that shows an attachment by switching on its content type, and hands
 * each child the URL or the whole attachment it needs. Stream attachments play through
 * AMSMediaPlayerStreamMount, with a format suffix added to the stream URL. A null attachment or an
 * unmatched type falls through to UnknownLayout.
 */
package com.dratelin.attachmentcomponents

import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.digitallibrary.AttachmentTypes
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import kotlin.jvm.JvmStatic

@LayoutSpec
object AttachmentLayoutSpec {

    /**
     * Suffix appended to the stream URL to request an HLS playlist in CMAF format.
     */
    private const val AMS_WORKAROUND = "(format=m3u8-cmaf)"

    @JvmStatic
    @OnCreateLayout
    fun onCreateLayout(componentContext: ComponentContext, @Prop attachment: Attachment?): Component {
        // With a null attachment the subject is null, which matches no type branch.
        return when (attachment?.contentType) {
            AttachmentTypes.PDF -> PdfViewerLayout.create(componentContext)
                .url(attachment.attachmentUrl)
                .build()
            AttachmentTypes.IMAGE -> ImageViewerLayout.create(componentContext)
                .imageUrl(attachment.attachmentUrl)
                .build()
            AttachmentTypes.YOUTUBE -> {
                return YoutubeLayout.create(componentContext)
                    .youtubeUrl(attachment.attachmentUrl)
                    .build()
            }
            AttachmentTypes.VIMEO -> {
                return VimeoPlayerMount.create(componentContext)
                    .videoUrl(attachment.attachmentUrl)
                    .build()
            }
            AttachmentTypes.OneDrive -> {
                return OneDriveLayout.create(componentContext)
                    .oneDriveUrl(attachment.attachmentUrl)
                    .build()
            }
            // Audio and video share one player component, which gets the whole attachment rather
            // than a URL.
            AttachmentTypes.AUDIO, AttachmentTypes.VIDEO -> MediaPlayerMount.create(componentContext)
                .attachment(attachment)
                .build()
            AttachmentTypes.STREAM -> AMSMediaPlayerStreamMount.create(componentContext)
                .mediaUrl("${attachment.streamUrl}$AMS_WORKAROUND")
                .build()
            AttachmentTypes.DOCUMENT -> return DocumentLayout.create(componentContext)
                .attachment(attachment)
                .build()
            AttachmentTypes.WEBSITE -> WebsiteLayout.create(componentContext)
                .attachment(attachment)
                .build()
            else -> return UnknownLayout.create(componentContext)
                .attachment(attachment)
                .build()
        }
    }

}
