package com.dratelin.storage

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

/**
 * The app's store of downloaded attachments, a folder of its files shared with the apps that
 * open them through the app's FileProvider.
 */
open class Storage(private val context: Context, folder: String) {

    /**
     * The store without a folder argument is the attachments folder; the injector builds it
     * through this constructor.
     */
    @Inject
    constructor(context: Context) : this(context, "attachments")

    private val directory = File(context.filesDir, folder)

    fun checkIfExist(name: String): Boolean = File(directory, name).exists()

    /**
     * Null when the file is absent. The provider authority is the package name plus ".files".
     */
    fun getFileUri(name: String): Uri? = File(directory, name).takeIf { it.exists() }
        ?.let { FileProvider.getUriForFile(context, context.packageName + ".files", it) }

    /** Whether the disk has room for another download. */
    fun canProceedWithDownload(): Boolean = directory.apply { mkdirs() }.usableSpace > MIN_FREE_BYTES

    /**
     * Writes [input] under [name] and gives the file's Uri, or null when it could not be written;
     * with [scan], the media scanner is told of the new file.
     */
    fun saveFile(name: String, input: InputStream, scan: Boolean): Uri? {
        // mkdirs comes first because the folder may not exist before the first save.
        val file = File(directory.apply { mkdirs() }, name)
        return try {
            // Both streams are closed even when the copy throws, and that includes the caller's
            // input.
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            if (scan) MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
            getFileUri(name)
        } catch (e: IOException) {
            // A partly written file is removed, so checkIfExist does not report it.
            file.delete()
            null
        }
    }

    private companion object {
        /**
         * 50 × 1024 × 1024 = 52,428,800 bytes, and the usable space must be strictly more.
         */
        const val MIN_FREE_BYTES = 50L * 1024 * 1024
    }
}
