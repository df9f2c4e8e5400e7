/*
 * Declares the chat data calls: a page of group threads filtered by name and role, and the list of
 * roles to filter by.
 */
package com.dratelin.data.repositories.chat

import com.dratelin.data.models.BasePaginationWrapper
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.Role
import com.dratelin.data.models.chat.ThreadUser

interface ChatRepository {
    suspend fun getGroupThreads(
        limit: String,
        pagination: String?,
        searchName: CharSequence,
        roleID: String
    ): BasePaginationWrapper<List<ThreadUser>>

    suspend fun getRoles(): BaseWrapper<List<Role>>
}
