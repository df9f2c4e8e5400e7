/*
 * Shows the inbox as a vertical list and opens a mail's details on tap. onViewCreated finds the
 * list and the error view, builds the view model through the injected factory, then runs a local
 * load(). load() observes a fresh inbox fetch and rebuilds the list adapter from each result. The
 * error view's retry button calls load() again. openMail sends the tapped mail's title and id to
 * the details destination in a bundle.
 */
package com.dratelin.mailbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratelin.core.custom.adapters.BindingListAdapter
import com.dratelin.core.custom.views.BaseRecyclerView
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.Inbox
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.mailbox.databinding.InboxListRowItemBinding
import javax.inject.Inject

/**
 * The mailbox: the inbox's mails, newest first as the server sends them; a tap opens the mail.
 */
class MailboxFragment : BaseFragment() {

    /**
     * Must be injected before onViewCreated reads it to build MailboxViewModel; reading an unset
     * lateinit throws.
     */
    @Inject
    lateinit var viewModelFactory: MailboxViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mailbox, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws instead of returning null if fragment_mailbox lacks this id.
        val list = ViewCompat.requireViewById<BaseRecyclerView>(view, R.id.recycler_view_fragment_mailbox)
        val errorView = ViewCompat.requireViewById<ErrorView>(view, R.id.error_view_fragment_mailbox)
        list.layoutManager = LinearLayoutManager(requireContext())
        val viewModel = ViewModelProvider(this, viewModelFactory)[MailboxViewModel::class.java]
        fun load() {
            // Each call gets a new LiveData from getInbox, so each load is a new request. On an
            // error, the error view shows it and the list is still replaced: a null element or
            // null data becomes an empty list.
            viewModel.getInbox().observe(viewLifecycleOwner) { resource ->
                if (resource is Resource.Error<*>) errorView.setError(resource)
                list.adapter = BindingListAdapter(
                    resource.element<BaseWrapper<List<Inbox>>>()?.data.orEmpty(),
                    InboxListRowItemBinding::inflate
                ) { mail ->
                    inbox = mail
                    root.setOnClickListener { openMail(mail) }
                }
            }
        }
        errorView.setOnRetryClickListener { load() }
        load()
    }

    private fun openMail(mail: Inbox) {
        // The title goes in as an empty string, never null, when the mail has none.
        findNavController().navigate(
            R.id.mailbox_details_fragment,
            bundleOf("type" to INBOX, "title" to mail.title.orEmpty(), "id" to mail.id)
        )
    }

    companion object {
        private const val INBOX = "INBOX"
    }
}
