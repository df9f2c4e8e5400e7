/*
 * Forwards the inbox page call and the mail details call unchanged to RemoteMailboxDao, keeping no
 * local copy of the mail.
 */
package com.dratelin.data.repositories.mailbox

import com.dratelin.data.daos.mailbox.RemoteMailboxDao

class MailboxRepositoryImpl(private val remoteMailboxDao: RemoteMailboxDao) : MailboxRepository {

    override suspend fun getInbox(page: Int) = remoteMailboxDao.getInbox(page)

    override suspend fun getInboxDetails(id: String) = remoteMailboxDao.getInboxDetails(id)
}
