/*
 * Tests the Room DAO for offline videos against an in-memory AppDatabase, which is created when
 * the test instance is built and closed in tearDown. The first test inserts a fully populated
 * Attachment and reads it back by id. The second covers per-course listing, replacement of a row
 * with a repeated id, the id listing and both delete paths. Every read takes the first value the
 * DAO's flows emit.
 */
package com.dratelin.data.daos.offlinevideos

import androidx.room.Room
import com.dratelin.data.database.AppDatabase
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.digitallibrary.AttachmentSetting
import com.dratelin.data.models.digitallibrary.AttachmentTypes
import com.dratelin.data.models.digitallibrary.SubAttachment
import com.dratelin.data.models.user.UserRole
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalOfflineVideosDaoTest {

    /**
     * allowMainThreadQueries lets the DAO run on the thread that runBlocking uses, and the
     * in-memory store is discarded on close, so no rows carry over to another test.
     */
    private val database = Room
        .inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = database.localOfflineVideosDao()

    @After
    fun tearDown() = database.close()

    @Test
    fun savedVideoReadsBackWithEveryStoredField() = runBlocking {
        val video = Attachment(
            id = "7", title = "Fractions", courseId = "math", contentType = AttachmentTypes.OneDrive,
            backgroundColor = BackgroundColor.BLUE_WHITE, roleId = UserRole.TEACHER, likesCount = 3,
            isRated = true, fileSize = 1024, selectedSubAttachmentPosition = 0, isSaved = false,
            subAttachment = mutableListOf(SubAttachment(id = "7-1", attachmentUrl = "https://a/1.mp4", isVideo = true)),
            hasMultiAttachment = true, attachmentSetting = AttachmentSetting("1.5"), read = true
        )
        dao.insertVideo(video)

        // Comparing whole objects checks that every field survives storage, including the nested
        // sub-attachment list and the setting. An id with no row emits null instead of failing.
        assertEquals(video, dao.getVideo("7").first())
        assertNull(dao.getVideo("8").first())
    }

    @Test
    fun videosAreListedPerCourseAndDeleted() = runBlocking {
        dao.insertVideo(Attachment(id = "1", courseId = "math"))
        dao.insertVideo(Attachment(id = "2", courseId = "math", title = "old"))
        // The second insert with id 2 is expected to replace the first, so id 2 is listed once and
        // its title reads "new".
        dao.insertVideo(Attachment(id = "2", courseId = "math", title = "new"))
        dao.insertVideo(Attachment(id = "3", courseId = "art"))

        // Only the two math rows come back, in the order 1 then 2, and the art row is left out.
        assertEquals(listOf("1", "2"), dao.getVideosPerCourse("math").first().map { it.id })
        assertEquals("new", dao.getVideo("2").first()?.title)
        // The ids are compared as a set, so their order is not asserted.
        assertEquals(setOf("1", "2", "3"), dao.getVideosIds().first().toSet())
        // A null setting reads back as null, not as a setting holding null.
        assertNull(dao.getAllVideos().first().first().attachmentSetting)

        // Deleting by id removes only that row, and deleteAllVideos leaves the table empty, so
        // getAllVideos then emits an empty list.
        dao.deleteVideo("2")
        assertEquals(setOf("1", "3"), dao.getVideosIds().first().toSet())
        dao.deleteAllVideos()
        assertEquals(emptyList<Attachment>(), dao.getAllVideos().first())
    }
}
