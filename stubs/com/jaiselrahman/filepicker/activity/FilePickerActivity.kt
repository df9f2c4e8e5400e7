// Stand-in for the FilePicker library's (com.jaiselrahman.filepicker, a fork) picker screen, which
// no registry serves: it lists the device's files that the settings allow, and "Done" returns the
// checked ones under "MEDIA_FILES".
package com.jaiselrahman.filepicker.activity

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File

class FilePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val configs = intent.getSerializableExtra(CONFIGS) as? Configurations ?: Configurations.Builder().build()
        // Files come from walking the whole external storage tree on the main thread as the screen
        // opens, where the library queries MediaStore, so a file outside that directory never
        // appears.
        val files = Environment.getExternalStorageDirectory().walkTopDown()
            .filter { it.isFile && allowed(it, configs) }.sortedBy { it.name }.toList()
        val list = ListView(this).apply {
            choiceMode = if (configs.maxSelection == 1) ListView.CHOICE_MODE_SINGLE else ListView.CHOICE_MODE_MULTIPLE
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_multiple_choice, files.map { it.name })
            files.forEachIndexed { index, file -> setItemChecked(index, file.path in configs.selectedPaths) }
        }
        val done = Button(this).apply {
            text = "Done"
            setOnClickListener {
                val picked = files.filterIndexed { index, _ -> list.isItemChecked(index) }
                    .let { if (configs.maxSelection > 0) it.take(configs.maxSelection) else it }
                    .map { MediaFile(it.name, it.path, Uri.fromFile(it), mimeType(it), it.length()) }
                setResult(RESULT_OK, intent.putParcelableArrayListExtra(MEDIA_FILES, ArrayList(picked)))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(done)
            addView(list)
        })
    }

    private fun mimeType(file: File) =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())

    private fun allowed(file: File, configs: Configurations): Boolean {
        val type = mimeType(file).orEmpty()
        val kind = when {
            type.startsWith("image/") -> configs.showImages
            type.startsWith("video/") -> configs.showVideos || configs.showFiles
            type.startsWith("audio/") -> configs.showAudios || configs.showFiles
            else -> configs.showFiles
        }
        return kind && !(configs.ignoreHiddenFile && file.isHidden) &&
            !(configs.skipZeroSizeFiles && file.length() == 0L) &&
            (configs.maxFileSize < 0 || file.length() <= configs.maxFileSize * 1000) &&
            (configs.suffixes.isEmpty() || configs.suffixes.any { it.equals(file.extension, true) })
    }

    companion object {
        const val CONFIGS = "CONFIGS"
        const val MEDIA_FILES = "MEDIA_FILES"
    }
}
