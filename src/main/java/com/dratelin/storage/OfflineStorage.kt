package com.dratelin.storage

import android.content.Context
import java.io.InputStream
import javax.inject.Inject

/** The store of the videos saved for offline viewing. */
class OfflineStorage @Inject constructor(context: Context) : Storage(context, "offline_videos") {

    /**
     * Offline videos are written without telling the media scanner.
     */
    fun saveFile(name: String, input: InputStream) = saveFile(name, input, false)
}
