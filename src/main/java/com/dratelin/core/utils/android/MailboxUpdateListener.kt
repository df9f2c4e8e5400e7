package com.dratelin.core.utils.android

/** Told when mail was read or deleted, so the unread count can be refreshed. */
interface MailboxUpdateListener {
    /**
     * Takes no count, so implementers fetch the new unread count themselves.
     */
    fun onMailboxUpdated()
}
