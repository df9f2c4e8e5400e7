/*
 * A full-screen player activity, started with the extras that openFullScreen puts in the intent.
 * onCreate builds one ExoPlayer, starts it at the given position and plays at once. onDestroy
 * releases it. The speed button is hidden, and the full-screen button closes the activity.
 */
package com.dratelin.attachmentcomponents.fullscreen

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dratelin.attachmentcomponents.R
import com.dratelin.attachmentcomponents.sendProgress
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes

/**
 * Plays the `url` extra full screen from `current_position` ("stream" `type`: HLS), reporting its
 * progress as the inline player does when `can_send_progress_update` is set.
 */
class FullScreenActivity : AppCompatActivity() {

    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val playerView = PlayerView(this)
        setContentView(playerView)
        // "stream" sets the M3U8 MIME type, so ExoPlayer plays the url as HLS. Any other type
        // passes null, which leaves ExoPlayer to infer the format from the uri.
        val item = MediaItem.Builder().setUri(intent.getStringExtra("url"))
            .setMimeType(if (intent.getStringExtra("type") == "stream") MimeTypes.APPLICATION_M3U8 else null)
            .build()
        // The local val shadows the field, and also stores the player into the field so onDestroy
        // can release it.
        val player = SimpleExoPlayer.Builder(this).build().also { player = it }
        // Without the extra, playback starts at 0 ms.
        player.setMediaItem(item, intent.getLongExtra("current_position", 0))
        player.prepare()
        player.playWhenReady = true
        playerView.player = player
        playerView.findViewById<View>(R.id.btn_speed).visibility = View.GONE
        playerView.findViewById<View>(R.id.image_view_full_screen).setOnClickListener { finish() }
        // Progress is broadcast only when the extra is set, and always with a null attachment id.
        if (intent.getBooleanExtra("can_send_progress_update", false)) {
            playerView.findViewById<PlayerControlView>(R.id.exo_controller)
                .setProgressUpdateListener { position, _ -> sendProgress(this, position, null) }
        }
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy.
        player?.release()
        super.onDestroy()
    }
}
