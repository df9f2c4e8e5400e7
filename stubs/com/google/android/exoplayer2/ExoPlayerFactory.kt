// Stand-in for ExoPlayerFactory of ExoPlayer 2.11 (gone since 2.12; 2.11 is not served): hands the
// same arguments on to the builder of the ExoPlayer 2.14 the build uses.
package com.google.android.exoplayer2

import android.content.Context
import com.google.android.exoplayer2.trackselection.TrackSelector

object ExoPlayerFactory {

    @JvmStatic
    fun newSimpleInstance(
        context: Context,
        renderersFactory: RenderersFactory,
        trackSelector: TrackSelector,
        loadControl: LoadControl
    ): SimpleExoPlayer = SimpleExoPlayer.Builder(context, renderersFactory)
        .setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .build()
}
