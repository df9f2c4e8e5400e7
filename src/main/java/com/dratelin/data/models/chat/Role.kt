package com.dratelin.data.models.chat

import com.dratelin.data.models.filter.Filterable
import com.squareup.moshi.Json

/** A role the school's chat users can be filtered by. */
data class Role(
    @Json(name = "id") override val id: String? = null,
    @Json(name = "title") override val title: String? = null,
    @Transient override var selected: Boolean = false
) : Filterable
