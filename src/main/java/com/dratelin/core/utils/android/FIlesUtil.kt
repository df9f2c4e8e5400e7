package com.dratelin.core.utils.android

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Gives a readable file path for a picked file's URI.
 */
object FIlesUtil {

    /** The path of a file URI, or of a cache copy of a content URI; null when neither can be had. */
    fun getFilePath(context: Context, uri: Uri?): String? = when (uri?.scheme) {
        ContentResolver.SCHEME_FILE -> uri.path
        // Any failure, such as a missing stream or permission, gives null.
        ContentResolver.SCHEME_CONTENT -> runCatching {
            val name = context.contentResolver.query(uri, null, null, null, null)?.use {
                if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) else null
            } ?: uri.lastPathSegment ?: "file"
            // Copies are named by display name, so a later pick with the same name overwrites the
            // earlier copy.
            val copy = File(context.cacheDir, name)
            context.contentResolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
            copy.path
        }.getOrNull()
        else -> null
    }
}
