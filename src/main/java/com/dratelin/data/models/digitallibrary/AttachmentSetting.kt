package com.dratelin.data.models.digitallibrary

import com.squareup.moshi.Json

/**
 * Per-attachment settings; [considerWatched] is the minutes.seconds mark (e.g. "1.5") after which
 * a video counts as watched.
 */
data class AttachmentSetting(
    @Json(name = "consider_watched")
    var considerWatched: String? = null
)
