// Stand-in for the FilePicker library's (com.jaiselrahman.filepicker, a fork) picker settings,
// which no registry serves: the builder calls the app makes. Permission, capture and .nomedia
// settings have nothing to act on here and are taken as given.
package com.jaiselrahman.filepicker.config

import com.jaiselrahman.filepicker.model.MediaFile
import java.io.Serializable

class Configurations private constructor(
    val showImages: Boolean,
    val showVideos: Boolean,
    val showFiles: Boolean,
    val showAudios: Boolean,
    val skipZeroSizeFiles: Boolean,
    val ignoreHiddenFile: Boolean,
    val maxSelection: Int,
    /** In kilobytes. */
    val maxFileSize: Long,
    val suffixes: List<String>,
    val selectedPaths: List<String>
) : Serializable {

    class Builder {
        private var showImages = true
        private var showVideos = true
        private var showFiles = false
        private var showAudios = false
        private var skipZeroSizeFiles = false
        private var ignoreHiddenFile = true
        private var maxSelection = -1
        private var maxFileSize = -1L
        private var suffixes = listOf<String>()
        private var selected = listOf<String>()

        fun setCheckPermission(check: Boolean) = this
        fun setShowImages(show: Boolean) = apply { showImages = show }
        fun setShowVideos(show: Boolean) = apply { showVideos = show }
        fun setShowFiles(show: Boolean) = apply { showFiles = show }
        fun setShowAudios(show: Boolean) = apply { showAudios = show }
        fun setSkipZeroSizeFiles(skip: Boolean) = apply { skipZeroSizeFiles = skip }
        fun setIgnoreHiddenFile(ignore: Boolean) = apply { ignoreHiddenFile = ignore }
        fun setMaxSelection(max: Int) = apply { maxSelection = max }
        /**
         * The flag is ignored, so each tap toggles a row as in any multiple-choice list, unlike
         * the library, where this option changes how a tap selects.
         */
        fun setSingleClickSelection(single: Boolean) = this
        fun setSingleChoiceMode(single: Boolean) = apply { if (single) maxSelection = 1 }
        fun setMaxFileSize(kilobytes: Long) = apply { maxFileSize = kilobytes }
        fun setIgnoreNoMedia(ignore: Boolean) = this
        fun enableImageCapture(enable: Boolean) = this
        fun setSuffixes(vararg suffixes: String) = apply { this.suffixes = suffixes.map { it.removePrefix(".") } }
        fun setSelectedMediaFile(file: MediaFile?) = setSelectedMediaFiles(listOfNotNull(file))
        fun setSelectedMediaFiles(files: List<MediaFile>?) = apply { selected = files.orEmpty().mapNotNull { it.path } }

        fun build() = Configurations(
            showImages, showVideos, showFiles, showAudios, skipZeroSizeFiles, ignoreHiddenFile,
            maxSelection, maxFileSize, suffixes, selected
        )
    }
}
