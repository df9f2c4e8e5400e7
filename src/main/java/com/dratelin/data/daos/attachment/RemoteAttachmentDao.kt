package com.dratelin.data.daos.attachment

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.attachment.AttachmentCommentsWrapper
import com.dratelin.data.models.attachment.AttachmentRating
import com.dratelin.data.models.digitallibrary.Attachment
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RemoteAttachmentDao {

    @GET("attachments/details")
    suspend fun getAttachmentDetails(@Query("attachment_id") id: String): BaseWrapper<Attachment>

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

    @POST("attachments/rate")
    suspend fun addRate(@Body fields: Map<String, @JvmSuppressWildcards Any?>): BaseWrapper<AttachmentRating>

    @POST("attachments/read")
    suspend fun updateVideoAttachmentReadStatus(@Body fields: Map<String, @JvmSuppressWildcards Any?>): NoContentBaseWrapper
}
