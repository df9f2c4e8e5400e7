package com.dratelin.data.moshi.enums

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads an enum whose constants carry [Json]: the annotation's name and each of its
 * alternatives select the constant; any other string gives the constant UNKNOWN, or null where the
 * enum has none. Writes a constant as its annotation's name.
 */
class JsonEnumAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // A qualifier annotation at the use site leaves the type to other adapters.
        if (!rawType.isEnum || annotations.isNotEmpty()) return null
        val constants = rawType.enumConstants.map { it as Enum<*> }
        val names = constants.mapNotNull { constant ->
            rawType.getField(constant.name).getAnnotation(Json::class.java)?.let { constant to it }
        }
        // Enums with no [Json] constant go to the next factory.
        if (names.isEmpty()) return null
        // A string used twice maps to the later constant, because toMap keeps the last pair.
        val byName = names.flatMap { (constant, json) ->
            (listOf(json.name) + json.alternatives).map { it to constant }
        }.toMap()
        // Null when the enum has no UNKNOWN constant, so unmatched strings then read as null.
        val fallback = constants.firstOrNull { it.name == UNKNOWN }
        return object : JsonAdapter<Enum<*>>() {
            override fun fromJson(reader: JsonReader): Enum<*>? =
                if (reader.peek() == JsonReader.Token.NULL) reader.nextNull()
                else byName[reader.nextString()] ?: fallback

            override fun toJson(writer: JsonWriter, value: Enum<*>?) {
                // Constants without [Json] are written by their Kotlin name.
                writer.value(value?.let { names.toMap()[it]?.name ?: it.name })
            }
        }.nullSafe()
    }

    private companion object {
        const val UNKNOWN = "UNKNOWN"
    }
}
