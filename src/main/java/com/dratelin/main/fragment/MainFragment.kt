package com.dratelin.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.notification.NotificationWrapper
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.notification.NotificationRepository
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The main destination: the bottom navigation over its own graph, whose destination changes the
 * activity's bars follow, with the unread mail count on the mailbox tab.
 */
class MainFragment : BaseFragment() {

    @Inject
    internal lateinit var prefs: Prefs

    @Inject
    lateinit var notificationRepository: NotificationRepository

    var navController: NavController? = null
        private set

    private var bottomNavigationView: BottomNavigationView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomNavigationView = view.findViewById(R.id.bottom_navigation_view_fragment_main)
        navController = (childFragmentManager.findFragmentById(R.id.fragment_main_navigation) as NavHostFragment)
            .navController
            .also { controller ->
                bottomNavigationView?.setupWithNavController(controller)
                controller.addOnDestinationChangedListener { _, destination, _ ->
                    (activity as? MainActivity)?.run {
                        onDestinationChangedListener(destination)
                        changeToolbarTitle(destination.label?.toString())
                    }
                }
            }
        // The mailbox tab opens the main graph's inbox, as the drawer's item does.
        bottomNavigationView?.menu?.findItem(R.id.item_menu_activity_main_bottom_navigation_view_mailbox)
            ?.setOnMenuItemClickListener {
                findNavController().navigate(R.id.item_menu_activity_main_navigation_view_mailbox)
                prefs.isFromSideMenuMailbox = false
                true
            }
        if (prefs.isPreviousContent) filterBottomNavigationView()
        getMailboxCount()
    }

    /** Leaves the tabs that have content of previous courses. */
    fun filterBottomNavigationView() {
        bottomNavigationView?.menu
            ?.findItem(R.id.item_menu_activity_main_bottom_navigation_view_partner_library)
            ?.isVisible = false
    }

    fun unfilteredBottomNavigationView() {
        bottomNavigationView?.menu
            ?.findItem(R.id.item_menu_activity_main_bottom_navigation_view_partner_library)
            ?.isVisible = true
    }

    /** Warns once that the user's password is weak. */
    fun showWarningMessage() {
        if (prefs.weakPassword == TRUE && prefs.isWarningMessageShowed != TRUE) {
            Toast.makeText(requireContext(), R.string.message_weak_password, Toast.LENGTH_LONG).show()
            prefs.isWarningMessageShowed = TRUE
        }
    }

    /** Shows the number of unread mails on the mailbox tab. */
    fun getMailboxCount() {
        viewLifecycleOwner.lifecycleScope.launch {
            val unread = tryResource { notificationRepository.getNotificationCount(0, null) }
                .element<NotificationWrapper>()
                ?.data
                ?.count { it.type == MAIL && it.seen != 1 }
                ?: return@launch
            bottomNavigationView
                ?.getOrCreateBadge(R.id.item_menu_activity_main_bottom_navigation_view_mailbox)
                ?.apply {
                    number = unread
                    isVisible = unread > 0
                }
        }
    }

    companion object {
        private const val TRUE = "1"
        private const val MAIL = "mail"
    }
}
