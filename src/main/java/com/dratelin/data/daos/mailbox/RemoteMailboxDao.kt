/*
 * Declares the mailbox's Retrofit calls. The first fetches one inbox page by page number. The
 * second fetches one item's details, with the id filling the {id} path segment.
 */
package com.dratelin.data.daos.mailbox

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.Inbox
import com.dratelin.data.models.mailbox.InboxDetailsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RemoteMailboxDao {

    @GET("mailbox/inbox")
    suspend fun getInbox(@Query("page") page: Int): BaseWrapper<List<Inbox>>

    @GET("mailbox/inbox/{id}")
    suspend fun getInboxDetails(@Path("id") id: String): BaseWrapper<InboxDetailsResponse>
}
