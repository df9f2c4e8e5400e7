package com.dratelin.mailbox.details

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The mail details screen's arguments (Safe Args form): the box the mail is in ("INBOX", …), its
 * title and its id.
 */
data class MailboxDetailsFragmentArgs(val type: String, val title: String, val id: String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = MailboxDetailsFragmentArgs(
            bundle.getString("type") ?: throw IllegalArgumentException("Argument \"type\" is missing"),
            bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is missing"),
            bundle.getString("id")
        )
    }
}
