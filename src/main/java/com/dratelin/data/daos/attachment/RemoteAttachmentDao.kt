/*
 * Declares the Retrofit endpoints for attachments; each is a suspend call whose reply the
 * converter parses into a wrapper. initiateChunks, uploadChunk and completeChunks carry the
 * part-by-part upload, and addAttachment sends a multipart form instead.
 */
package com.dratelin.data.daos.attachment

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.attachment.AttachmentCommentsWrapper
import com.dratelin.data.models.attachment.AttachmentData
import com.dratelin.data.models.attachment.AttachmentRating
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface RemoteAttachmentDao {

    @GET("attachments/form-data")
    suspend fun getAddAttachmentData(
        @Query("course_id") courseId: String?,
        @Query("type") type: String?
    ): BaseWrapper<AttachmentData>

    @POST("attachments/chunks/initiate")
    suspend fun initiateChunks(@Body fields: Map<String, @JvmSuppressWildcards Any?>): BaseWrapper<ChunksInitiateWrapper>

    /** Sends one part to the address the initiate answer gave; the answer carries the part's "etag". */
    @PUT
    suspend fun uploadChunk(@Url url: String, @Body chunk: RequestBody): BaseWrapper<Map<String, String>>

    @POST("attachments/chunks/complete")
    suspend fun completeChunks(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @Multipart
    @POST("attachments/add")
    suspend fun addAttachment(@Part parts: List<MultipartBody.Part>): NoContentBaseWrapper

    @GET("attachments/details")
    suspend fun getAttachmentDetails(@Query("attachment_id") id: String): BaseWrapper<Attachment>

    /**
     * The page is a non-null Int, so every request sends p.
     */
    @GET("attachments/comments")
    suspend fun getAttachmentComments(
        @Query("attachment_id") id: String,
        @Query("p") page: Int
    ): BaseWrapper<AttachmentCommentsWrapper>

    @POST("attachments/comments/add")
    suspend fun addComment(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @POST("attachments/like")
    suspend fun addLike(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    @POST("attachments/understand")
    suspend fun addUnderstand(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper

    /**
     * Unlike the like and understand calls, rating returns data, an AttachmentRating.
     */
    @POST("attachments/rate")
    suspend fun addRate(@Body fields: Map<String, @JvmSuppressWildcards Any?>): BaseWrapper<AttachmentRating>

    @POST("attachments/read")
    suspend fun updateVideoAttachmentReadStatus(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper
}
