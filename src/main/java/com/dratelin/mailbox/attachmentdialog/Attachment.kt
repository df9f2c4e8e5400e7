package com.dratelin.mailbox.attachmentdialog

/**
 * One file of the mail attachment dialog.
 */
data class Attachment(val fileName: String? = null, val url: String? = null)
