/*
 * Runs the content library repository against the backend. It covers filtered content listing, the
 * lookups from grade to subject to chapter, the video URL with its token for saving watched time,
 * and sharing. tryResource wraps a failing call so that it comes back as Resource.Error, and the
 * tests read the server's message from it.
 */
package com.dratelin.data.repositories.partnerscontentlibrary

import com.dratelin.data.di.NetworkModule
import com.dratelin.data.di.RepositoryModule
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.parentlibrary.Chapter
import com.dratelin.data.models.parentlibrary.Grade
import com.dratelin.data.models.parentlibrary.ParentLibraryFilter
import com.dratelin.data.models.parentlibrary.Subject
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.repositories.BackendTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ContentLibraryRepositoryTest : BackendTest() {

    private val repository by lazy {
        RepositoryModule.provideContentLibraryRepository(NetworkModule.provideContentLibraryDao(retrofit))
    }

    @Test
    fun contentIsFilteredByGradeSubjectAndChapter() = runBlocking {
        // With no filter, page 0 holds three items.
        assertEquals(3, repository.getLibraryContent(0, null).data!!.size)
        val filter = ParentLibraryFilter(grade = Grade("g1"), subject = Subject("s1"), chapter = Chapter("c2"))
        // The grade, subject and chapter filter narrows the list to l2, and a title filter of
        // "plant" narrows it to l3.
        assertEquals(listOf("l2"), repository.getLibraryContent(0, filter).data!!.map { it.id })
        assertEquals(listOf("l3"), repository.getLibraryContent(0, ParentLibraryFilter(title = "plant")).data!!.map { it.id })

        assertEquals(listOf("g1", "g2"), repository.getGrades().data!!.map { it.id })
        // Subjects are looked up by a grade id, and chapters by a subject id.
        assertEquals(listOf("Mathematics", "Science"), repository.getSubjects("g1").data!!.map { it.title })
        assertEquals(listOf("c1", "c2"), repository.getChapters("s1").data!!.map { it.id })
    }

    @Test
    fun videoUrlGivesTheTokenThatWatchedTimeIsSavedWith() = runBlocking {
        val video = repository.getVideoUrl("PL-1").data!!
        assertEquals("/streams/pl-1.m3u8", video.streamLink)
        val token = video.userToken!!
        // The token and expiry from getVideoUrl are what updateVideoDurationWatched must send
        // back. A different token with the same expiry is rejected with the server's message.
        assertEquals(true, repository.updateVideoDurationWatched("95", "PL-1", token.token, token.expiry).success)

        val stale = tryResource { repository.updateVideoDurationWatched("95", "PL-1", "other", token.expiry) }
        assertEquals("The video token is not valid", (stale as Resource.Error).error.message)
    }

    @Test
    fun shareNeedsTheCourse() = runBlocking {
        val attachment = Attachment(id = "l1", courseId = "77", title = "Counting", description = "d", publishDate = "2026-12-12")
        // share succeeds with an attachment that carries a course id and fails with null, which
        // the test name ties to the course being required.
        assertEquals(true, repository.share(attachment).success)
        assertTrue(tryResource { repository.share(null) } is Resource.Error)
    }
}
