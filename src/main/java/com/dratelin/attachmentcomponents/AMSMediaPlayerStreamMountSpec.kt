/*
 * Mounts an ExoPlayer PlayerView that plays an HLS stream inside a Litho component. Measuring
 * forces a square size, and each mount builds a new player, prepares it from the URL prop and ties
 * its release to the view leaving the window. The view's controls hide the speed button, open
 * FullScreenActivity at the current position and publish the playback position as local broadcasts
 * while progress updates are allowed.
 */
package com.dratelin.attachmentcomponents

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dratelin.attachmentcomponents.fullscreen.FullScreenActivity
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop
import com.facebook.litho.utils.MeasureUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

@MountSpec
object AMSMediaPlayerStreamMountSpec {

    @OnMeasure
    fun onMeasureLayout(
        c: ComponentContext,
        layout: ComponentLayout,
        widthSpec: Int,
        heightSpec: Int,
        size: Size
    ) {
        // Width and height get the same value within both specs, so the player area is square.
        MeasureUtils.measureWithEqualDimens(widthSpec, heightSpec, size)
    }

    @OnCreateMountContent
    fun onCreateMountContent(context: Context): PlayerView {
        // Litho pools and reuses mount content, so setup that depends on the URL belongs in
        // onMount, not here.
        return PlayerView(context)
    }

    @OnMount
    fun onMount(
        c: ComponentContext,
        playerView: PlayerView,
        @Prop mediaUrl: String?
    ) {

        // The spinner shows whenever the player buffers, even while playback is paused.
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        // Both listeners below capture this flag; it starts true and nothing in this method
        // changes it.
        var canSendProgressUpdate = true

        // 1. Create a default TrackSelector
        val trackSelector = DefaultTrackSelector(c.androidContext)

        // 2. Create a default LoadControl
        val loadControl = DefaultLoadControl()

        // 3. Create the player
        val renderersFactory = DefaultRenderersFactory(c.androidContext)
        // A new player is built on every mount and released once the view leaves the window below.
        val player = ExoPlayerFactory.newSimpleInstance(c.androidContext, renderersFactory, trackSelector, loadControl)

        // Produces DataSource instances through which media data is loaded.
        val dataSourceFactory = DefaultDataSourceFactory(
            c.androidContext,
            Util.getUserAgent(c.androidContext, c.androidContext.getString(R.string.app_name))
        )
        // This is the MediaSource representing the media to be played.
        val videoSource = HlsMediaSource.Factory(dataSourceFactory).
            createMediaSource(Uri.parse(mediaUrl))
        // Prepare the player with the source.
        player.prepare(videoSource)


        // Media usage with the movie content type; the false flag means the player does not handle
        // audio focus itself.
        val audioAttributesMedia =
            AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MOVIE).build()
        // 2.11's one-argument form, which left audio focus alone.
        player.setAudioAttributes(audioAttributesMedia, false)
        // The player takes no wake lock of its own while playing.
        player.setHandleWakeLock(false)

        playerView.player = player

        playerView.addOnAttachStateChangeListener( object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Releasing on detach halts network loading and playback once the view leaves
                    // the window, and frees the player; this listener goes with it.
                    player.release()
                    v.removeOnAttachStateChangeListener(this)
                }
            })

        // Both views must exist in the player's controller layout, since the lookups are used
        // without null checks.
        playerView.findViewById<View>(R.id.btn_speed).visibility = View.GONE
        playerView.findViewById<View>(R.id.image_view_full_screen).background =
            AppCompatResources.getDrawable(c.androidContext, R.drawable.exo_icon_fullscreen_enter)

        playerView.findViewById<View>(R.id.image_view_full_screen).setOnClickListener {
            val intent = Intent(playerView.context, FullScreenActivity::class.java)
            // Needed for starting an activity when the view's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(  "url", mediaUrl)
            intent.putExtra("type", "stream")
            // Passes the position in milliseconds so the full-screen player can resume from it;
            // the embedded player is not paused here.
            intent.putExtra("current_position", player.currentPosition)
            intent.putExtra("can_send_progress_update", canSendProgressUpdate)
            ContextCompat.startActivity(playerView.context, intent, null)
        }

        // The controller reports the position as it refreshes its progress bar; each report goes
        // out as a local broadcast, so only receivers in this process get it.
        playerView.findViewById<PlayerControlView>(R.id.exo_controller).setProgressUpdateListener { position, _ ->
            if (canSendProgressUpdate) {
                val intent = Intent()
                intent.action = "progress_exo_player_broadcast"
                intent.putExtra("progress_value", position)
                LocalBroadcastManager.getInstance(playerView.context).sendBroadcast(intent)
            }
        }
    }

    /**
     * Returns the text after the last dot, cut before the first '%': "a/b.mp4%3Fx" gives "mp4", a
     * string with no dot comes back whole, and null gives null.
     */
    private fun getFileExtension(url: String?): String? {
        val extensionWithArguments = url?.substring(url.lastIndexOf('.') + 1)
        val argIndex = extensionWithArguments?.indexOf('%') ?: -1

        return if (argIndex != -1) {
            extensionWithArguments?.substring(0, argIndex)
        } else extensionWithArguments
    }
}
