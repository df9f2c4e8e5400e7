/*
 * Covers the chat group member picker. The first test goes through the whole screen: paged
 * loading, leaving out current members, text search, role chips, and handing the chosen users back
 * through the previous back stack entry. The second drives ChatGroupUsersViewModel.getRoles
 * against a repository built in the test, to show which failed answers count as an empty role
 * list.
 */
package com.dratelin.chat

import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.chat.groupusers.ChatGroupUsersFragment
import com.dratelin.chat.groupusers.ChatGroupUsersFragmentArgs
import com.dratelin.chat.groupusers.ChatGroupUsersViewModel
import com.dratelin.data.models.BasePaginationWrapper
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.Role
import com.dratelin.data.models.chat.ThreadUser
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.PrefsImpl
import com.dratelin.data.repositories.chat.ChatRepository
import com.dratelin.main.MainActivity
import com.dratelin.main.MainScreen
import com.dratelin.main.MainScreen.idleUntil
import com.dratelin.main.MainScreenTest
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatGroupUsersTest : MainScreenTest() {

    /**
     * The !! fails the test once the list has left the screen.
     */
    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.recycler_view_chat_group_users)!!

    private fun MainActivity.shown() = MainScreen.texts(list())

    @Test
    fun usersComePageByPageSearchedAndFilteredByRoleWithoutTheGroupsOwnAndTheChosenAreReturned() {
        val main = MainScreen.launch(UserRole.TEACHER)
        // The argument holds the ids already in the group, and those users are left out of the
        // list.
        main.goToFragment(R.id.chatGroupUsersFragment, ChatGroupUsersFragmentArgs(arrayOf("u2")).toBundle())
        // The first page holds ten users; the one already in the group is left out.
        idleUntil { main.findViewById<RecyclerView>(R.id.recycler_view_chat_group_users)?.adapter?.itemCount == 9 }
        assertEquals(9, main.list().adapter!!.itemCount)
        assertTrue("Omar Khalil" in main.shown() && "Lina Saad" !in main.shown())

        // Scrolling to the last row asks for the next page, which adds two users.
        main.list().scrollToPosition(8)
        idleUntil { main.list().adapter!!.itemCount == 11 }
        assertEquals(11, main.list().adapter!!.itemCount)

        main.findViewById<EditText>(R.id.edit_text_chat_group_users_search)!!.setText("omar")
        // The search is matched without regard to case.
        idleUntil { main.shown() == listOf("Omar Khalil", "Omar Salem") }
        assertEquals(listOf("Omar Khalil", "Omar Salem"), main.shown())
        main.findViewById<EditText>(R.id.edit_text_chat_group_users_search)!!.setText("")
        // The cleared search's answer is in before the role is tapped, so it can't replace the role's.
        idleUntil { main.list().adapter!!.itemCount == 9 && main.findViewById<ChipGroup>(R.id.chip_group_chat_group_users_roles)!!.childCount == 3 }
        val chips = main.findViewById<ChipGroup>(R.id.chip_group_chat_group_users_roles)!!
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == "Teachers" }.performClick()
        idleUntil { main.shown() == listOf("Karim Nasser", "Rania Fares", "Maya Haddad") }
        assertEquals(listOf("Karim Nasser", "Rania Fares", "Maya Haddad"), main.shown())

        // Rows 0 and 2 of the filtered list are chosen.
        main.list().getChildAt(0).performClick()
        main.list().getChildAt(2).performClick()
        shadowOf(main).clickMenuItem(R.id.item_menu_activity_filter_done)
        // The list leaving the screen shows that the picker has closed.
        idleUntil { main.findViewById<RecyclerView>(R.id.recycler_view_chat_group_users) == null }
        val navController = main.findNavController(R.id.fragment_activity_main_navigation)
        // The choice is left on the entry below, under SELECTED_USERS.
        val chosen = navController.currentBackStackEntry!!.savedStateHandle.get<Array<ThreadUser>>(ChatGroupUsersFragment.SELECTED_USERS)
        assertEquals(listOf("u3", "u10"), chosen!!.map { it.userId })
    }

    /** The roles answer through a repository that gives [answer]. */
    private fun roles(answer: BaseWrapper<List<Role>>): List<Resource<*>> {
        // Only getRoles matters here. The thread list answers with an empty wrapper.
        val repository = object : ChatRepository {
            override suspend fun getGroupThreads(limit: String, pagination: String?, searchName: CharSequence, roleID: String) =
                BasePaginationWrapper<List<ThreadUser>>()
            override suspend fun getRoles() = answer
        }
        // Default args mean there are no users to leave out.
        val viewModel = ChatGroupUsersViewModel(repository, PrefsImpl(RuntimeEnvironment.getApplication()), ChatGroupUsersFragmentArgs())
        val emitted = mutableListOf<Resource<*>>()
        // observeForever needs no lifecycle owner, so the emissions are collected directly.
        viewModel.getRoles().observeForever(Observer { emitted.add(it) })
        // Two emissions are expected: the outcome, then Loading(false).
        idleUntil { emitted.size == 2 }
        assertEquals(Resource.Loading(false), emitted[1])
        // Only the outcome is returned, as the second emission is already checked.
        return emitted.take(1)
    }

    @Test
    fun anEmptyRoleListIsNoErrorButARefusalIs() {
        // Each of these three messages, sent with code 404, still counts as a successful, empty
        // answer.
        for (message in listOf("No Results", "Not found", "غير موجود")) {
            assertTrue(roles(BaseWrapper(false, message, 404)).single() is Resource.Success<*>)
        }
        // A 403 with any other message becomes an error that keeps the server's message and code.
        val refused = roles(BaseWrapper(false, "Chat is closed", 403)).single() as Resource.Error<*>
        assertEquals("Chat is closed", refused.error.message)
        assertEquals(403, (refused.error as NetworkException.Business).code)
    }
}
