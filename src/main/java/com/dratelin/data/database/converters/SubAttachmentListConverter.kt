/*
 * Room converter pair that turns a list of SubAttachment into JSON text and back with Gson; a null
 * list and a null column map to each other.
 */
package com.dratelin.data.database.converters

import androidx.room.TypeConverter
import com.dratelin.data.models.digitallibrary.SubAttachment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of [SubAttachment]s as one JSON text column.
 */
class SubAttachmentListConverter {

    /**
     * One Gson per converter instance, reused for both directions.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromSubAttachmentList(list: List<SubAttachment>?): String? = list?.let { gson.toJson(it) }

    /**
     * The anonymous TypeToken keeps the element type at runtime, so Gson builds SubAttachment
     * objects rather than maps.
     */
    @TypeConverter
    fun toSubAttachmentList(value: String?): MutableList<SubAttachment>? =
        value?.let { gson.fromJson(it, object : TypeToken<MutableList<SubAttachment>>() {}.type) }
}
