/*
 * Turns content library calls into parameter maps for the partner content library DAO and returns
 * whatever wrapper the DAO produces. The content listing flattens an optional filter into fixed
 * keys, using empty strings where the filter or any nested part is absent. The subject and chapter
 * lookups each send the single id they receive, while grades need no parameters. The key names
 * live in a private companion object shared by the methods.
 */
package com.dratelin.data.repositories.partnerscontentlibrary

import com.dratelin.data.daos.partner_content_library.ContentLibraryDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.parentlibrary.Chapter
import com.dratelin.data.models.parentlibrary.GetPartnerLibraryVideoUrl
import com.dratelin.data.models.parentlibrary.Grade
import com.dratelin.data.models.parentlibrary.ParentLibraryFilter
import com.dratelin.data.models.parentlibrary.Subject

internal class ContentLibraryRepositoryImpl(
    private val contentLibraryDao: ContentLibraryDao
) : ContentLibraryRepository{
    override suspend fun getLibraryContent(
        pageNumber: Int,
        parentLibraryFilter: ParentLibraryFilter?
    ): BaseWrapper<List<Attachment>> {
        // Each elvis falls back to an empty string, so a null filter still sends every filter key
        // with an empty value rather than leaving it out. For example, a filter holding only a
        // grade with id "7" yields grade "7" and empty title, partnerId, subject and chapter.
        val titleFilter = parentLibraryFilter?.title ?: ""
        val partnerId = parentLibraryFilter?.partnerId ?: ""
        val gradeId = parentLibraryFilter?.grade?.id ?: ""
        val subjectId = parentLibraryFilter?.subject?.id ?: ""
        val chapterId = parentLibraryFilter?.chapter?.id ?: ""
        // The page goes under the key p, sorting is fixed to id, and filter is always an empty
        // string regardless of the argument.
        val mapParams = mutableMapOf<String, Any?>(
            "p" to pageNumber,
            TITLE to titleFilter,
            "sort" to "id",
            "filter" to "",
            "partnerId" to partnerId,
            "grade" to gradeId,
            "subject" to subjectId,
            "chapter" to chapterId
        )
        return contentLibraryDao.getLibraryContent(mapParams)

    }

    override suspend fun getGrades(): BaseWrapper<List<Grade>> {
        return contentLibraryDao.getGrades()
    }

    override suspend fun getSubjects(gradeId: String?): BaseWrapper<List<Subject>> {
        // A null grade id still creates the grade_id key, with a null value.
        val mapParams = mutableMapOf<String, Any?>(
            GRADE_ID to gradeId
        )
        return contentLibraryDao.getSubjects(mapParams)
    }

    override suspend fun getChapters(subjectId: String?): BaseWrapper<List<Chapter>> {
        val mapParams = mutableMapOf<String, Any?>(
            SUBJECT_ID to subjectId
        )
        return contentLibraryDao.getChapters(mapParams)
    }

    override suspend fun getVideoUrl(contentCode: String?): BaseWrapper<GetPartnerLibraryVideoUrl> {
        val mapParams = mutableMapOf<String, Any?>(
            CONTENT_CODE to contentCode
        )
        return contentLibraryDao.getVideoUrl(mapParams)

    }

    /**
     * All four values pass through as given, nulls included. The token and its expiry go under the
     * bracketed keys user_token[token] and user_token[expiry].
     */
    override suspend fun updateVideoDurationWatched(
        durationWatched: String?,
        contentCode: String?,
        userToken: String?,
        userTokenExpiry: String?
    ): NoContentBaseWrapper {
        val mapParams = mutableMapOf<String, Any?>(
            DURATION_WATCHED to durationWatched,
            CONTENT_CODE to contentCode,
            USER_TOKEN to userToken,
            USER_TOKEN_EXPIRY to userTokenExpiry
        )
        return contentLibraryDao.updateVideoDurationWatched(mapParams)
    }

    /**
     * A null attachment still yields all four keys, each with a null value, because every lookup
     * goes through the safe call.
     */
    override suspend fun share(attachment: Attachment?): NoContentBaseWrapper {
        val mapParams = mutableMapOf<String, Any?>(
            COURSE_ID to attachment?.courseId,
            TITLE to attachment?.title,
            DESCRIPTION to attachment?.description,
            PUBLISH_DATE to attachment?.publishDate
        )
        return  contentLibraryDao.share(mapParams)
    }



    /**
     * These keys are shared across methods. TITLE serves both the listing and share, and
     * CONTENT_CODE serves both the video URL and the duration update, so editing one constant
     * changes every request that uses it.
     */
    private companion object{
        private const val TITLE = "title"
        private const val GRADE_ID = "grade_id"
        private const val SUBJECT_ID = "subject_id"
        private const val CONTENT_CODE = "contentCode"
        private const val DURATION_WATCHED = "durationWatched"
        private const val USER_TOKEN = "user_token[token]"
        private const val USER_TOKEN_EXPIRY = "user_token[expiry]"
        private const val COURSE_ID = "course_id"
        private const val DESCRIPTION = "description"
        private const val PUBLISH_DATE = "publish_date"

    }
}
