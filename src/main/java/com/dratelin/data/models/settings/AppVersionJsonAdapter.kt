/*
 * Converts AppVersion to and from a JSON object with four keys. fromJson records which keys
 * appeared in a bitmask and builds through the plain constructor when all four did. Otherwise it
 * builds through a cached reflected constructor that applies AppVersion's null defaults. toJson
 * writes all four keys back.
 */
package com.dratelin.data.models.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppVersionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppVersion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("force", "store", "Updated",
            "version")

    /**
     * Boxed type, so a JSON null can be read as a null Boolean; this adapter is shared by force
     * and updated.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "force")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "store")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "version")

    @Volatile
    private var constructorRef: Constructor<AppVersion>? = null

    override fun toString(): String = StringBuilder(32)
            .append("GeneratedJsonAdapter(").append("AppVersion").append(')').toString()

    override fun fromJson(reader: JsonReader): AppVersion? {
        reader.beginObject()
        var force: Boolean? = null
        var store: String? = null
        var updated: Boolean? = null
        var version: Int? = null
        // Bits 0 to 3 stand for force, store, Updated and version; reading all four leaves
        // 0xfffffff0.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    force = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 0)).toInt()
                }
                1 -> {
                    store = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 1)).toInt()
                }
                2 -> {
                    updated = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 2)).toInt()
                }
                3 -> {
                    version = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 3)).toInt()
                }
            }
        }
        reader.endObject()
        // All 4 fields present: use the primary constructor instead of the defaults one
        return if (mask0 == 0xfffffff0.toInt()) {
            AppVersion(
                    force = force,
                    store = store,
                    updated = updated,
                    version = version
            )
        } else {
            // Looked up on first use from the four boxed field types, the Int mask and the marker
            // type, then kept in constructorRef.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AppVersion> =
                    this.constructorRef ?: AppVersion::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // Example: {"force":true,"version":12} clears bits 0 and 3, giving 0xfffffff6, so
            // store and updated fall back to their null defaults while force and version keep the
            // parsed values.
            localConstructor.newInstance(
                    force,
                    store,
                    updated,
                    version,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null AppVersion throws; otherwise the four names are written in order, with "Updated"
     * spelled as in options so a round trip reads it back.
     */
    override fun toJson(writer: JsonWriter, value_: AppVersion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("force")
        nullableBooleanAdapter.toJson(writer, value_.force)
        writer.name("store")
        nullableStringAdapter.toJson(writer, value_.store)
        writer.name("Updated")
        nullableBooleanAdapter.toJson(writer, value_.updated)
        writer.name("version")
        nullableIntAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
