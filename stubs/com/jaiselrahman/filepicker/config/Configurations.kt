// Stand-in for the picker options of com.jaiselrahman:FilePicker (the fork the app calls), which no
// registry serves: the kinds of files shown and whether one or many are picked.
package com.jaiselrahman.filepicker.config

import java.io.Serializable

class Configurations private constructor(
    val mimeTypes: List<String>,
    val singleChoiceMode: Boolean,
    val skipZeroSizeFiles: Boolean
) : Serializable {

    class Builder {
        private val shown = linkedMapOf("*/*" to false, "image/*" to false, "audio/*" to false, "video/*" to false)
        private var singleChoiceMode = false
        private var skipZeroSizeFiles = false

        fun setCheckPermission(checkPermission: Boolean) = this
        fun setShowFiles(show: Boolean) = apply { shown["*/*"] = show }
        fun setShowImages(show: Boolean) = apply { shown["image/*"] = show }
        fun setShowAudios(show: Boolean) = apply { shown["audio/*"] = show }
        fun setShowVideos(show: Boolean) = apply { shown["video/*"] = show }
        fun enableImageCapture(enable: Boolean) = this
        fun setSingleChoiceMode(single: Boolean) = apply { singleChoiceMode = single }
        fun setSkipZeroSizeFiles(skip: Boolean) = apply { skipZeroSizeFiles = skip }
        fun build() = Configurations(shown.filterValues { it }.keys.toList(), singleChoiceMode, skipZeroSizeFiles)
    }
}
