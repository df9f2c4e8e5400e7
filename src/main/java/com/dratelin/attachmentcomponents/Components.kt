package com.dratelin.attachmentcomponents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dratelin.attachmentcomponents.fullscreen.FullScreenActivity
import com.dratelin.data.glide.GlideApp
import com.facebook.litho.ClickEvent
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.Size
import com.facebook.litho.utils.MeasureUtils
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaJustify
import com.google.android.exoplayer2.ui.PlayerView

/** A card of an icon over a label, for content shown by a tap rather than in place. */
internal fun attachmentCard(
    c: ComponentContext,
    @DrawableRes icon: Int,
    label: String?,
    clickHandler: EventHandler<ClickEvent>? = null
): Component = Column.create(c)
    .heightDip(220f)
    .alignItems(YogaAlign.CENTER)
    .justifyContent(YogaJustify.CENTER)
    .child(Image.create(c).drawableRes(icon).widthDip(64f).heightDip(64f))
    .child(Text.create(c).text(label).textSizeSp(14f))
    .clickHandler(clickHandler)
    .build()

/** Opens [url] in the app that handles it (the YouTube app, a browser, ...). */
internal fun openUrl(c: ComponentContext, url: String?) {
    // With no url, nothing opens.
    url ?: return
    // NEW_TASK is required when androidContext is not an Activity, as a start from a non-activity
    // context needs it.
    c.androidContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** The image view of the image and document mounts, filled from [url]. */
internal fun ImageView.showImage(url: String?) {
    // adjustViewBounds keeps the picture's own aspect ratio inside the measured box.
    adjustViewBounds = true
    // Glide ties the load to this view, so a new load on the same view cancels the earlier one.
    GlideApp.with(this).load(url).into(this)
}

/** Measures a player in a 16:9 box within the given specs. */
internal fun measureVideo(widthSpec: Int, heightSpec: Int, size: Size) =
    MeasureUtils.measureWithAspectRatio(widthSpec, heightSpec, 16f / 9f, size)

/** Opens [url] full screen from [position] (ms); "stream" [type] is HLS. */
internal fun PlayerView.openFullScreen(url: String?, type: String?, position: Long) {
    // These extra names must match what FullScreenActivity reads. position is in milliseconds.
    context.startActivity(
        Intent(context, FullScreenActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("url", url)
            .putExtra("type", type)
            .putExtra("current_position", position)
            .putExtra("can_send_progress_update", true)
    )
}

/** Tells the screen how far the video played, as the stream player does. */
internal fun sendProgress(context: Context, position: Long, attachmentId: String?) {
    // A local broadcast reaches receivers in this process only. The receiver must use the same
    // action and extra names.
    LocalBroadcastManager.getInstance(context).sendBroadcast(
        Intent("progress_exo_player_broadcast").putExtra("progress_value", position).putExtra("attachment_id", attachmentId)
    )
}

/** A document's preview picture: mounted as the image viewer mounts its picture. */
typealias DocumentMount = ImageViewerMount
