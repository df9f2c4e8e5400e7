/*
 * Declares one Retrofit POST that sends a caller-built map as the JSON body and gets back a list
 * of DeletedAttachment records.
 */
package com.dratelin.data.daos.offlinevideos

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.offlineVideos.DeletedAttachment
import retrofit2.http.Body
import retrofit2.http.POST

interface RemoteOfflineVideosDao {

    @POST("offline-videos/deleted")
    suspend fun checkDeletedAttachment(
        @Body fields: Map<String, @JvmSuppressWildcards Any?>
    ): BaseWrapper<List<DeletedAttachment>>
}
