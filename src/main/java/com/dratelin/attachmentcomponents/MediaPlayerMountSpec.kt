/*
 * A Litho mount component that sizes a PlayerView to 16:9 and builds a new ExoPlayer for the
 * attachment on each mount. That player lives until the view leaves the window, when the attach
 * listener releases it. Three views in the player's layout are wired up: the speed button cycles
 * through SPEEDS, the full-screen button passes the url, type and current position to
 * FullScreenActivity, and the controller's progress callback broadcasts the position with the
 * attachment id.
 */
package com.dratelin.attachmentcomponents

import android.content.Context
import android.view.View
import com.dratelin.data.models.digitallibrary.Attachment
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays an audio or video attachment (its saved offline file when there is one), with a speed
 * button and full screen, and reports the playback progress to the screen.
 */
@MountSpec
object MediaPlayerMountSpec {

    /**
     * The order sets the cycle: 1x, then 1.5x, then 2x, then back to 1x.
     */
    private val SPEEDS = listOf(1f, 1.5f, 2f)

    @OnMeasure
    fun onMeasure(c: ComponentContext, layout: ComponentLayout, widthSpec: Int, heightSpec: Int, size: Size) =
        measureVideo(widthSpec, heightSpec, size)

    @OnCreateMountContent
    fun onCreateMountContent(context: Context) = PlayerView(context)

    @OnMount
    fun onMount(c: ComponentContext, playerView: PlayerView, @Prop attachment: Attachment) {
        // The local uri (the saved offline file) wins over the remote attachmentUrl.
        val url = attachment.uri ?: attachment.attachmentUrl
        val player = SimpleExoPlayer.Builder(c.androidContext).build()
        // With no url, no media item is set. prepare still runs, and the player has nothing to
        // play.
        url?.let { player.setMediaItem(MediaItem.fromUri(it)) }
        player.prepare()
        playerView.player = player
        // A listener is added on each mount. Only the detach callback does work.
        playerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) = player.release()
        })
        playerView.findViewById<View>(R.id.btn_speed).setOnClickListener {
            // At 1.5x, indexOf gives 1, so the next speed is SPEEDS[2] = 2x. At 2x, (2 + 1) % 3 =
            // 0 gives 1x. Any speed not in the list gives -1, which goes to index 0, so 1x.
            val speed = SPEEDS[(SPEEDS.indexOf(player.playbackParameters.speed) + 1) % SPEEDS.size]
            player.setPlaybackParameters(PlaybackParameters(speed))
        }
        playerView.findViewById<View>(R.id.image_view_full_screen).setOnClickListener {
            // The content type's name travels as the "type" extra. FullScreenActivity treats the
            // value "stream" as HLS.
            playerView.openFullScreen(url, attachment.contentType?.name, player.currentPosition)
        }
        // Reports the position with this attachment's id. The full-screen player sends a null id
        // instead.
        playerView.findViewById<PlayerControlView>(R.id.exo_controller).setProgressUpdateListener { position, _ ->
            sendProgress(playerView.context, position, attachment.id)
        }
    }
}
