/*
 * Lets the user pick users for a chat group. The fragment keeps only the paging cursor, the search
 * text and the role filter. The user list and each user's selected flag live in
 * ChatGroupUsersViewModel, which the adapter reads by position. A search change or chip tap asks
 * refreshUsers for the first page, and binding the last row asks for the next page with the stored
 * cursor. show observes each returned LiveData: it toggles the progress bar, toasts errors, and on
 * data stores the next cursor and redraws the list. Done writes getSelectedUsers into the previous
 * back-stack entry under SELECTED_USERS and pops.
 */
package com.dratelin.chat.groupusers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.chat.R
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.BasePaginationWrapper
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.chat.ChatRepository
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import javax.inject.Inject

/**
 * Picks users for a chat group, page by page, searched by name and filtered by role; users already
 * in the group are not listed. Done hands the chosen users to the previous screen.
 */
class ChatGroupUsersFragment : BaseFragment() {

    @Inject
    lateinit var chatRepository: ChatRepository

    @Inject
    internal lateinit var prefs: Prefs

    /**
     * The factory reads the injected chatRepository and prefs. Touching viewModel before injection
     * therefore throws, because they are lateinit. Missing arguments are passed on as an empty
     * Bundle.
     */
    private val viewModel by viewModels<ChatGroupUsersViewModel> {
        viewModelFactory {
            initializer { ChatGroupUsersViewModel(chatRepository, prefs, ChatGroupUsersFragmentArgs.fromBundle(arguments ?: Bundle())) }
        }
    }
    private val adapter = UsersAdapter()
    /**
     * Cursor of the next page. null means either no further page or a next-page request already
     * sent.
     */
    private var nextPage: String? = null
    /**
     * Kept so that next-page requests use the same search as the first page.
     */
    private var searchName: CharSequence = ""
    /**
     * An empty string means no role filter.
     */
    private var roleId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the Done item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_chat_group_users, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view_chat_group_users)?.adapter = adapter
        // Each text change restarts the list: a null page means the first page, filtered by the
        // current role.
        view.findViewById<EditText>(R.id.edit_text_chat_group_users_search)?.doAfterTextChanged {
            searchName = it ?: ""
            show(viewModel.refreshUsers(LIMIT, null, searchName, roleId))
        }
        // Chips are built only from a successful roles load; loading and error results are
        // ignored.
        viewModel.getRoles().observe(viewLifecycleOwner) { resource ->
            if (resource !is Resource.Success<*>) return@observe
            val chips = view.findViewById<ChipGroup>(R.id.chip_group_chat_group_users_roles)
            viewModel.getFilterRoles()?.forEach { role ->
                chips?.addView(Chip(requireContext()).apply {
                    text = role.title
                    isCheckable = true
                    setOnClickListener {
                        // Checking a chip filters by its role, and unchecking it clears the
                        // filter. Only the tapped chip's state is read.
                        roleId = if (isChecked) role.id.orEmpty() else ""
                        show(viewModel.refreshUsers(LIMIT, null, searchName, roleId))
                    }
                })
            }
        }
        // First page, requested with the limit alone.
        show(viewModel.getUsers(LIMIT))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_activity_multi_selection, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.item_menu_activity_filter_done) return super.onOptionsItemSelected(item)
        // Without a previous back-stack entry, nothing is handed back, but the screen still pops.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(SELECTED_USERS, viewModel.getSelectedUsers())
        findNavController().popBackStack()
        return true
    }

    /**
     * Adds an observer on the view's lifecycle for each LiveData passed in, so it stops with the
     * view.
     */
    private fun show(users: LiveData<out Resource<*>>) = users.observe(viewLifecycleOwner) { resource ->
        when (resource) {
            is Resource.Loading -> view?.findViewById<ProgressBar>(R.id.progress_bar_chat_group_users)?.isVisible = resource.show
            is Resource.Error<*> -> Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
            else -> {
                // A page from the server carries the next page's cursor; the cached users do not.
                nextPage = (resource.element<Any>() as? BasePaginationWrapper<*>)?.pagination
                // The whole list is redrawn, since a result may replace the list or add a page to
                // it.
                adapter.notifyDataSetChanged()
            }
        }
    }

    private inner class UsersAdapter : BaseAdapter<BaseViewHolder>() {

        /**
         * The row count comes from the view model.
         */
        override fun getItemsCount() = viewModel.getUserCount()

        override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            object : BaseViewHolder(inflater!!.inflate(R.layout.row_chat_group_user, parent, false)) {
                override fun bind(position: Int) {
                    val user = viewModel.getUser(position)
                    (itemView as CheckedTextView).apply {
                        text = user.fullName
                        isChecked = user.selected
                    }
                    itemView.setOnClickListener {
                        // adapterPosition is read at click time, so the user toggled is the one
                        // the row shows now.
                        viewModel.toggleUserSelection(adapterPosition)
                        notifyItemChanged(adapterPosition)
                    }
                    // The last row asks for the next page, once.
                    if (position == itemCount - 1) nextPage?.let {
                        // Clearing the cursor first means rebinding the last row cannot send the
                        // same request again. show sets it again from the page that arrives.
                        // Example: with cursor "abc" and rows 0–9 shown, binding row 9 requests
                        // page "abc" with limit "10" once.
                        nextPage = null
                        show(viewModel.refreshUsers(LIMIT, it, searchName, roleId))
                    }
                }
            }
    }

    companion object {
        /**
         * The key under which Done hands the selected users to the previous screen's saved state.
         */
        const val SELECTED_USERS = "selectedUsers"
        /**
         * The page size is kept as a String and passed to the view model as-is.
         */
        private const val LIMIT = "10"
    }
}
