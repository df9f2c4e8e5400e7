// Stand-in for the picker screen of com.jaiselrahman:FilePicker, which no registry serves: it asks
// the system's content chooser for the kinds of files its "CONFIGS" allow, copies the picked ones
// into the cache and returns them as MediaFiles under "MEDIA_FILES".
package com.jaiselrahman.filepicker.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File

class FilePickerActivity : Activity() {

    private val configs by lazy {
        intent.getSerializableExtra("CONFIGS") as? Configurations ?: Configurations.Builder().setShowFiles(true).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startActivityForResult(
                Intent(Intent.ACTION_GET_CONTENT).setType(configs.mimeTypes.singleOrNull() ?: "*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, configs.mimeTypes.toTypedArray())
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !configs.singleChoiceMode),
                PICK
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val clip = data?.clipData
        val uris = if (clip != null) List(clip.itemCount) { clip.getItemAt(it).uri } else listOfNotNull(data?.data)
        val files = uris.map { uri ->
            val file = File(cacheDir, uri.lastPathSegment.orEmpty().substringAfterLast('/').ifEmpty { "file" })
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            file to contentResolver.getType(uri)
        }.filter { (file, _) -> !configs.skipZeroSizeFiles || file.length() > 0 }
        setResult(
            resultCode,
            Intent().putParcelableArrayListExtra("MEDIA_FILES", ArrayList(files.map { (file, type) -> MediaFile(file.path, type) }))
        )
        finish()
    }

    private companion object {
        const val PICK = 1
    }
}
