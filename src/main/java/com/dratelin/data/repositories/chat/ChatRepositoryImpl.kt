/*
 * Passes each chat call straight to RemoteChatDao with its arguments unchanged, adding no caching,
 * mapping or error handling.
 */
package com.dratelin.data.repositories.chat

import com.dratelin.data.daos.chat.RemoteChatDao

internal class ChatRepositoryImpl(private val remoteChatDao: RemoteChatDao) : ChatRepository {

    override suspend fun getGroupThreads(limit: String, pagination: String?, searchName: CharSequence, roleID: String) =
        remoteChatDao.getGroupThreads(limit, pagination, searchName, roleID)

    override suspend fun getRoles() = remoteChatDao.getRoles()
}
