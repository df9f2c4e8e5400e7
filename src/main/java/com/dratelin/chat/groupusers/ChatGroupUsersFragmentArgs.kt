package com.dratelin.chat.groupusers

import android.os.Bundle
import androidx.navigation.NavArgs

/** The chat group users destination's arguments, in the form Safe Args generates them. */
data class ChatGroupUsersFragmentArgs(
    val selectedEditUsers: Array<String>? = null
) : NavArgs {

    /**
     * A null selectedEditUsers is written as a null entry, and fromBundle reads a missing key as
     * null as well.
     */
    fun toBundle(): Bundle = Bundle().apply { putStringArray("selectedEditUsers", selectedEditUsers) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatGroupUsersFragmentArgs {
            bundle.classLoader = ChatGroupUsersFragmentArgs::class.java.classLoader
            return ChatGroupUsersFragmentArgs(bundle.getStringArray("selectedEditUsers"))
        }
    }
}
