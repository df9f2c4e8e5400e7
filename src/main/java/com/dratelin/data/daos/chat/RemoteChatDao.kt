/*
 * Declares the Retrofit calls for chat: a paged, searchable list of thread users narrowed by role
 * id, and the list of roles.
 */
package com.dratelin.data.daos.chat

import com.dratelin.data.models.BasePaginationWrapper
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.Role
import com.dratelin.data.models.chat.ThreadUser
import retrofit2.http.GET
import retrofit2.http.Query

interface RemoteChatDao {

    /**
     * Pass a null pagination for the first page, since Retrofit leaves out a null query. The next
     * page's cursor comes back in the wrapper's pagination field.
     */
    @GET("chat/group-users")
    suspend fun getGroupThreads(
        @Query("limit") limit: String,
        @Query("pagination") pagination: String?,
        @Query("search") searchName: CharSequence,
        @Query("role_id") roleId: String
    ): BasePaginationWrapper<List<ThreadUser>>

    @GET("chat/roles")
    suspend fun getRoles(): BaseWrapper<List<Role>>
}
