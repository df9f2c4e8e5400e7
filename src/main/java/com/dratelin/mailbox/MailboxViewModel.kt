/*
 * Exposes the mailbox's data as LiveData builders over the mailbox and user repositories; each
 * builder runs its block once it is observed. getInbox and getInboxDetails create a new LiveData
 * per call, so every call is a fresh request. user is built once per view model.
 * MailboxViewModelFactory is how callers obtain an instance wired to both repositories.
 */
package com.dratelin.mailbox

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.Inbox
import com.dratelin.data.models.mailbox.InboxDetailsResponse
import com.dratelin.data.models.user.User
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.repositories.mailbox.MailboxRepository
import com.dratelin.data.repositories.user.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * The mailbox's state: the inbox, a mail's details and the signed-in user, to whom inbox mail is
 * addressed.
 */
class MailboxViewModel(
    private val mailboxRepository: MailboxRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * Takes the first snapshot of the local users and emits its first user, or null when the list
     * is empty. Later changes are not followed.
     */
    val user: LiveData<User?> = liveData { emit(userRepository.getLocalUser().first().firstOrNull()) }

    /**
     * Only page 0 is requested, and the result is emitted once, as whatever Resource tryResource
     * yields.
     */
    fun getInbox(): LiveData<Resource<BaseWrapper<List<Inbox>>>> =
        liveData { emit(tryResource { mailboxRepository.getInbox(FIRST_PAGE) }) }

    /**
     * Observers see three values in order: Loading(true), then the result, then Loading(false).
     * The last value observed is therefore Loading(false), not the data.
     */
    fun getInboxDetails(id: String): LiveData<Resource<BaseWrapper<InboxDetailsResponse>>> = liveData {
        emit(Resource.Loading(true))
        emit(tryResource { mailboxRepository.getInboxDetails(id) })
        emit(Resource.Loading(false))
    }

    companion object {
        private const val FIRST_PAGE = 0
    }
}

/** Creates [MailboxViewModel] with its repositories. */
class MailboxViewModelFactory @Inject constructor(
    private val mailboxRepository: MailboxRepository,
    private val userRepository: UserRepository
) : ViewModelProvider.Factory {

    /**
     * Returns a MailboxViewModel whatever class is requested, so this factory serves that one type
     * only.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MailboxViewModel(mailboxRepository, userRepository) as T
}
