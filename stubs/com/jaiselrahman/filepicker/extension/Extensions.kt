// Stand-in for the FilePicker fork's (com.jaiselrahman.filepicker) video thumbnail helper, which
// no registry serves.
package com.jaiselrahman.filepicker.extension

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File

/** Saves the video's first frame as a JPEG in the cache; null when no frame can be read. */
fun MediaFile.saveBitmapFromVideo(context: Context?): File? {
    val retriever = MediaMetadataRetriever()
    val frame = try {
        if (path != null) retriever.setDataSource(path) else retriever.setDataSource(context, uri)
        retriever.frameAtTime
    } catch (exception: RuntimeException) {
        null
    } finally {
        retriever.release()
    }
    return frame?.let { bitmap ->
        File(context?.cacheDir, "${File(name ?: "video").nameWithoutExtension}_thumb.jpg").also { file ->
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }
}
