package com.dratelin.chat.groupusers

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BasePaginationWrapper
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.Role
import com.dratelin.data.models.chat.ThreadUser
import com.dratelin.data.models.filter.Filterable
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.chat.ChatRepository

import kotlinx.coroutines.Dispatchers

/**
 * Handles the business logic of choosing users for a group chat, both when creating
 * a group and when editing the users of an existing group.
 */
internal class ChatGroupUsersViewModel(
    private val chatRepository: ChatRepository,
    private val prefs: Prefs,
    chatGroupUsersFragmentArgs: ChatGroupUsersFragmentArgs
) : BaseViewModel() {

    private val users: MutableList<ThreadUser> = arrayListOf()
    private var filterRoles: List<Role>? = null

    var selectedEditUsers: List<String> = emptyList()

    //in edit mode, it contains userIds of previously selected users
    //these users will be filtered out, and not available in the screen

    init {
        // When the argument is null, the empty default is kept and no user is hidden.
        chatGroupUsersFragmentArgs.selectedEditUsers?.let {
            selectedEditUsers = it.toList()
        }
    }


    fun getUsers(
        limit: String,
        pagination: String? = null,
        searchName: CharSequence = "",
        roleID: String = ""
    ) = getUsers(
        limit,
        pagination,
        searchName,
        roleID,
        true
    )

    fun refreshUsers(
        limit: String,
        pagination: String? = null,
        searchName: CharSequence = "",
        roleID: String = ""
    ) = getUsers(
        limit,
        pagination,
        searchName,
        roleID,
        false
    )

    private fun getUsers(
        limit: String,
        pagination: String? = null,
        searchName: CharSequence = "",
        roleID: String = "",
        showProgress: Boolean
    ) = liveData(Dispatchers.IO) {
        // The screen's first load answers from the cache when it holds users; a refresh (a later
        // page, a search or a role) always asks the network.
        if (showProgress && users.isNotEmpty()) {
            emit(Resource.Success(users))
            return@liveData
        }
        if (showProgress) {
            emit(Resource.Loading(true))
        }
        val resource = try {
            val result = chatRepository.getGroupThreads(limit, pagination, searchName, roleID)
            Resource.Success(result)
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }
        // A null pagination means a first page, so the cache is replaced; any other value appends
        // the fetched page to it.
        if (pagination == null) {
            users.clear()
        }
        // A failed request adds nothing, so on a first-page error the cache ends up empty.
        resource.element<BasePaginationWrapper<List<ThreadUser>>>()?.data?.let { users.addAll(it) } ?: users.addAll(arrayListOf())
        emit(resource)
        // Loading(false) is emitted even when Loading(true) was never sent, so the refresh path
        // also clears any indicator.
        emit(Resource.Loading(false))
    }

    fun getUserCount(): Int {
        return getFilteredUsers().size
    }

    fun getUser(position: Int): ThreadUser {
        // Positions index the filtered list, not the cache, so they must come from getUserCount
        // and getUser, not from users.
        return getFilteredUsers()[position]
    }

    fun toggleUserSelection(position: Int) {
        getFilteredUsers()[position].let {
            it.selected = !it.selected
        }
    }

    //returns the filtered users that are marked as selected
    fun getSelectedUsers() = getFilteredUsers().filter { it.selected }.toTypedArray()

    //filter the users according of selectedEditUser list OF userIDs
    //those users are already selected previously , so we don't want to select them again now
    private fun getFilteredUsers() = users.filter {
        ! selectedEditUsers.contains(it.userId)
    }.toTypedArray()

    fun getRoles() = liveData(Dispatchers.IO) {
        val resource = try {
            val result = chatRepository.getRoles()
            // Empty-result messages, including the Arabic one, count as success so an empty role
            // list is shown instead of an error.
            if (result.success == true
                || result.message == "No Results"
                || result.message == "Not found"
                || result.message == "غير موجود"
            ) {
                Resource.Success(result)
            } else {
                Resource.Error(NetworkException.Business(result.message, result.code), result)
            }
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }
        // After the first call filterRoles is never null; on error it becomes an empty list.
        filterRoles = resource.element<BaseWrapper<List<Role>>>()?.data ?: arrayListOf()
        emit(resource)
        emit(Resource.Loading(false))
    }

    /**
     * The cast relies on Role implementing Filterable; before getRoles completes this returns
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    fun getFilterRoles(): Array<Filterable>? = filterRoles?.toTypedArray() as Array<Filterable>?

    fun getUserId() = prefs.userId

}
