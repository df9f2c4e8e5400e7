package com.dratelin.data.repositories.mailbox

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.Inbox
import com.dratelin.data.models.mailbox.InboxDetailsResponse

interface MailboxRepository {
    /**
     * One page of the inbox; page goes to the server unchanged.
     */
    suspend fun getInbox(page: Int): BaseWrapper<List<Inbox>>

    /** The mail's details; the server marks it read. */
    suspend fun getInboxDetails(id: String): BaseWrapper<InboxDetailsResponse>
}
