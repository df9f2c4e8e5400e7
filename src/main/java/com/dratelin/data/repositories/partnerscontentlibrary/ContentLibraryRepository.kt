/*
 * Declares the partner content library calls: pages of content under an optional filter, and
 * grade, subject and chapter lists where each list is asked for by the id of its parent. It also
 * declares a video's URL looked up by content code, reporting the watched duration together with
 * the user token and its expiry, and sharing an attachment.
 */
package com.dratelin.data.repositories.partnerscontentlibrary

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.parentlibrary.Chapter
import com.dratelin.data.models.parentlibrary.GetPartnerLibraryVideoUrl
import com.dratelin.data.models.parentlibrary.Grade
import com.dratelin.data.models.parentlibrary.ParentLibraryFilter
import com.dratelin.data.models.parentlibrary.Subject

interface ContentLibraryRepository {
    suspend fun getLibraryContent(pageNumber: Int, parentLibraryFilter: ParentLibraryFilter?): BaseWrapper<List<Attachment>>

    suspend fun getGrades(): BaseWrapper<List<Grade>>

    suspend fun getSubjects(gradeId: String?): BaseWrapper<List<Subject>>

    suspend fun getChapters(subjectId: String?): BaseWrapper<List<Chapter>>

    suspend fun getVideoUrl(contentCode: String?): BaseWrapper<GetPartnerLibraryVideoUrl>

    suspend fun updateVideoDurationWatched(durationWatched: String?, contentCode: String?, userToken: String?, userTokenExpiry: String?): NoContentBaseWrapper

    suspend fun share(attachment: Attachment?): NoContentBaseWrapper
}
