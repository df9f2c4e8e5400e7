/*
 * Turns a JSON object into a ParentChildWrapper and back using Moshi. fromJson reads fourteen keys
 * into local variables and records which keys appeared in a bitmask. When every key was present it
 * calls the plain constructor; otherwise it uses a reflected constructor that lets
 * ParentChildWrapper fill its own defaults, looked up once and cached in constructorRef. toJson
 * writes the same fourteen keys back in a fixed order, and both directions share the three
 * delegate adapters taken from the Moshi instance passed in.
 */
package com.dratelin.data.models.parent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParentChildWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParentChildWrapper>() {
    /**
     * The position of each key here is the index selectName returns, so this order must stay in
     * step with the when branches in fromJson and with the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "level",
            "name", "profile_picture", "request_id", "score", "status", "status_name",
            "student_id", "school_id", "w3w", "school_name", "stage", "section")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Shared by request_id, status and status_name, whose JSON type is left open; Moshi's Object
     * adapter hands back strings, booleans, maps, lists, or Double for any number.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "requestId")

    private val nullableScoreAdapter: JsonAdapter<Score?> = moshi.adapter(Score::class.java,
            emptySet(), "score")

    /**
     * Stays null until the first object with a missing key; volatile so a constructor stored by
     * one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<ParentChildWrapper>? = null

    override fun toString(): String = StringBuilder(40)
            .append("GeneratedJsonAdapter(").append("ParentChildWrapper").append(')').toString()

    /**
     * Expects the reader to be at an object; a JSON null or any other token fails at beginObject
     * instead of returning null.
     */
    override fun fromJson(reader: JsonReader): ParentChildWrapper? {
        reader.beginObject()
        var id: String? = null
        var level: String? = null
        var name: String? = null
        var profilePicture: String? = null
        var requestId: Any? = null
        var score: Score? = null
        var status: Any? = null
        var statusName: Any? = null
        var studentId: String? = null
        var schoolId: String? = null
        var w3w: String? = null
        var schoolName: String? = null
        var stage: String? = null
        var section: String? = null
        // Starts with every bit set, and each key read clears its own bit, so a bit still set
        // means that key was absent and its default should apply. A key present with a null value
        // still clears its bit, so the explicit null wins over the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed whole, name and value, so the loop can go
                    // on to the next member.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // The Long 0xffffffff minus 1 shl n truncates to an Int with only bit n
                    // cleared; for n = 0 that is 0xfffffffe, or -2. A repeated key overwrites the
                    // variable and clears the same bit again.
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 0)).toInt()
                }
                1 -> {
                    level = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 1)).toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 2)).toInt()
                }
                3 -> {
                    profilePicture = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 3)).toInt()
                }
                4 -> {
                    requestId = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 4)).toInt()
                }
                5 -> {
                    score = nullableScoreAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 5)).toInt()
                }
                6 -> {
                    status = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 6)).toInt()
                }
                7 -> {
                    statusName = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 7)).toInt()
                }
                8 -> {
                    studentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 8)).toInt()
                }
                9 -> {
                    schoolId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 9)).toInt()
                }
                10 -> {
                    w3w = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 10)).toInt()
                }
                11 -> {
                    schoolName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 11)).toInt()
                }
                12 -> {
                    stage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 12)).toInt()
                }
                13 -> {
                    section = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xffffffff - (0x00000001 shl 13)).toInt()
                }
            }
        }
        reader.endObject()
        // All 14 fields present: use the primary constructor instead of the defaults one
        return if (mask0 == 0xffffc000.toInt()) {
            ParentChildWrapper(
                    id = id,
                    level = level,
                    name = name,
                    profilePicture = profilePicture,
                    requestId = requestId,
                    score = score,
                    status = status,
                    statusName = statusName,
                    studentId = studentId,
                    schoolId = schoolId,
                    w3w = w3w,
                    schoolName = schoolName,
                    stage = stage,
                    section = section
            )
        } else {
            // This parameter list must match ParentChildWrapper's constructor exactly in order and
            // type, followed by the Int mask and the marker type; if the class's parameters
            // change, the lookup fails with NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ParentChildWrapper> =
                    this.constructorRef ?: ParentChildWrapper::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Any::class.java, Score::class.java, Any::class.java, Any::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to replace with their declared
            // defaults. For example, input holding only id and name clears bits 0 and 2 of -1,
            // giving 0xfffffffa, so the other twelve take their defaults. The trailing null fills
            // the marker slot.
            localConstructor.newInstance(
                    id,
                    level,
                    name,
                    profilePicture,
                    requestId,
                    score,
                    status,
                    statusName,
                    studentId,
                    schoolId,
                    w3w,
                    schoolName,
                    stage,
                    section,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all fourteen names in the same order as options; whether a null member is emitted or
     * dropped follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ParentChildWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("level")
        nullableStringAdapter.toJson(writer, value_.level)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("profile_picture")
        nullableStringAdapter.toJson(writer, value_.profilePicture)
        writer.name("request_id")
        nullableAnyAdapter.toJson(writer, value_.requestId)
        writer.name("score")
        nullableScoreAdapter.toJson(writer, value_.score)
        writer.name("status")
        nullableAnyAdapter.toJson(writer, value_.status)
        writer.name("status_name")
        nullableAnyAdapter.toJson(writer, value_.statusName)
        writer.name("student_id")
        nullableStringAdapter.toJson(writer, value_.studentId)
        writer.name("school_id")
        nullableStringAdapter.toJson(writer, value_.schoolId)
        writer.name("w3w")
        nullableStringAdapter.toJson(writer, value_.w3w)
        writer.name("school_name")
        nullableStringAdapter.toJson(writer, value_.schoolName)
        writer.name("stage")
        nullableStringAdapter.toJson(writer, value_.stage)
        writer.name("section")
        nullableStringAdapter.toJson(writer, value_.section)
        writer.endObject()
    }
}
