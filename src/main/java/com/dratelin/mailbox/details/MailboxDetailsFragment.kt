package com.dratelin.mailbox.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.MailboxUpdateListener
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.InboxDetailsResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.mailbox.MailboxViewModel
import com.dratelin.mailbox.MailboxViewModelFactory
import com.dratelin.mailbox.attachmentdialog.AttachmentDialogFragment
import com.dratelin.mailbox.databinding.FragmentMailboxDetailsBinding
import javax.inject.Inject

/**
 * A mail: its title, sender, recipients, date, students and body, with its attachments to
 * download. Reading an inbox mail marks it read, so the main screen's mail count is updated.
 */
class MailboxDetailsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: MailboxViewModelFactory

    private val args by navArgs<MailboxDetailsFragmentArgs>()

    var binding: FragmentMailboxDetailsBinding? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMailboxDetailsBinding.inflate(inflater, container, false).also {
            it.args = args
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val viewModel = ViewModelProvider(this, viewModelFactory)[MailboxViewModel::class.java]
        viewModel.user.observe(viewLifecycleOwner) { binding.user = it }
        fun load() {
            viewModel.getInboxDetails(args.id.orEmpty()).observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is Resource.Loading -> binding.progressBarFragmentMailboxDetails.isVisible = resource.show
                    is Resource.Error<*> -> binding.errorViewFragmentMailboxDetails.setError(resource)
                    else -> show(binding, resource.element<BaseWrapper<InboxDetailsResponse>>()?.data)
                }
            }
        }
        binding.errorViewFragmentMailboxDetails.setOnRetryClickListener { load() }
        load()
    }

    private fun show(binding: FragmentMailboxDetailsBinding, mail: InboxDetailsResponse?) {
        val attachments = mail?.attachments.orEmpty()
        binding.inbox = mail
        binding.hasAttachment = attachments.isNotEmpty()
        binding.mailboxDetailsBody.loadDataWithBaseURL(null, mail?.body.orEmpty(), "text/html", "utf-8", null)
        binding.buttonMailboxDetailsDownloadAttachmentButton.setOnClickListener {
            AttachmentDialogFragment.newInstance(attachments).show(childFragmentManager, null)
        }
        (activity as? MailboxUpdateListener)?.onMailboxUpdated()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
