/*
 * Checks the Moshi instance that NetworkModule.provideMoshi builds by getting adapters for three
 * models and reading and writing JSON. The toString prefix shows that a generated adapter was
 * chosen and not a reflective one. The tests cover renamed keys, unknown keys, fields left out on
 * write, defaults for missing fields, and how content_type strings map onto AttachmentTypes.
 */
package com.dratelin.data.models

import com.dratelin.data.di.NetworkModule
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.digitallibrary.AttachmentTypes
import com.dratelin.data.models.parent.ParentChildWrapper
import com.dratelin.data.models.settings.AppVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonAdaptersTest {

    private val moshi = NetworkModule.provideMoshi()

    @Test
    fun appVersionReadsAndWritesThroughItsGeneratedAdapter() {
        val adapter = moshi.adapter(AppVersion::class.java)
        assertTrue(adapter.toString().startsWith("GeneratedJsonAdapter(AppVersion)"))

        // The capitalised key "Updated" fills updated, and the unknown "extra" key is skipped
        // without an error. store is absent, so it stays null.
        val version = adapter.fromJson("""{"force":true,"Updated":false,"version":70013,"extra":1}""")!!
        assertEquals(AppVersion(force = true, store = null, updated = false, version = 70013), version)

        val json = adapter.toJson(AppVersion(store = "https://store", version = 7))
        // Only store and version are written, so the fields that were not passed do not appear in
        // the output at all.
        assertEquals("""{"store":"https://store","version":7}""", json)
    }

    @Test
    fun parentChildWrapperKeepsDefaultsForMissingFields() {
        val adapter = moshi.adapter(ParentChildWrapper::class.java)
        assertTrue(adapter.toString().startsWith("GeneratedJsonAdapter(ParentChildWrapper)"))

        // The snake_case keys fill the camelCase properties. The fields absent from the JSON, such
        // as name and score, keep their null defaults.
        val child = adapter.fromJson(
            """{"id":"5","profile_picture":"p.png","request_id":12,"status_name":"Accepted","section":"B"}"""
        )!!
        assertEquals("5", child.id)
        assertEquals("p.png", child.profilePicture)
        // request_id 12 reads back as the Double 12.0, so this property holds a floating-point
        // number.
        assertEquals(12.0, child.requestId)
        assertEquals("Accepted", child.statusName)
        assertEquals("B", child.section)
        assertNull(child.name)
        assertNull(child.score)

        // Writing and then reading back gives an equal object, so the same key names are used in
        // both directions.
        assertEquals(child, adapter.fromJson(adapter.toJson(child)))
    }

    @Test
    fun attachmentTypeIsReadByNameOrAlternative() {
        val adapter = moshi.adapter(Attachment::class.java)
        // A content_type can match the constant's name ("Vimeo") or a MIME-style alternative
        // ("video/mp4"). A string that matches neither becomes UNKNOWN, so parsing does not fail.
        assertEquals(AttachmentTypes.VIMEO, adapter.fromJson("""{"id":"1","content_type":"Vimeo"}""")!!.contentType)
        assertEquals(AttachmentTypes.VIDEO, adapter.fromJson("""{"id":"1","content_type":"video/mp4"}""")!!.contentType)
        assertEquals(AttachmentTypes.UNKNOWN, adapter.fromJson("""{"id":"1","content_type":"text/x-new"}""")!!.contentType)
        // On write, PDF is emitted as its MIME-style string and not as its name.
        assertTrue(adapter.toJson(Attachment(id = "1", contentType = AttachmentTypes.PDF)).contains(""""content_type":"application/pdf""""))
    }
}
