/*
 * Declares the Retrofit calls of the partner content library: grades, subjects, chapters, the
 * content list, a video's URL, and two POSTs that report watched time and sharing. Filters go in
 * as query maps and POST bodies as JSON maps, so each caller picks the keys.
 */
package com.dratelin.data.daos.partner_content_library

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.parentlibrary.Chapter
import com.dratelin.data.models.parentlibrary.GetPartnerLibraryVideoUrl
import com.dratelin.data.models.parentlibrary.Grade
import com.dratelin.data.models.parentlibrary.Subject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ContentLibraryDao {

    /**
     * Every map entry becomes a query parameter as given; nothing here checks which keys the
     * server expects.
     */
    @GET("partner-library/content")
    suspend fun getLibraryContent(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): BaseWrapper<List<Attachment>>

    /**
     * Grades take no filter, unlike subjects and chapters, which read theirs from the caller's
     * map.
     */
    @GET("partner-library/grades")
    suspend fun getGrades(): BaseWrapper<List<Grade>>

    @GET("partner-library/subjects")
    suspend fun getSubjects(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): BaseWrapper<List<Subject>>

    @GET("partner-library/chapters")
    suspend fun getChapters(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): BaseWrapper<List<Chapter>>

    /**
     * The URL arrives wrapped in a GetPartnerLibraryVideoUrl model rather than as a bare string.
     */
    @GET("partner-library/video-url")
    suspend fun getVideoUrl(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): BaseWrapper<GetPartnerLibraryVideoUrl>

    /**
     * Returns an envelope with no data, so callers learn only success, message and code.
     */
    @POST("partner-library/watched-duration")
    suspend fun updateVideoDurationWatched(
        @Body fields: Map<String, @JvmSuppressWildcards Any?>
    ): NoContentBaseWrapper

    @POST("partner-library/share")
    suspend fun share(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper
}
