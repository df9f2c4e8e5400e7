/*
 * Shows the user's notifications in pages. Each load records its page number, sets loading, clears
 * lastPageReached and observes the LiveData the view model returns. On each result the fragment
 * reads the list held by the view model back into the adapter. A pull or a retry starts again at
 * page 0, and the adapter's last-row callback asks for page + 1 only when no load is running and
 * the end was not reached. A tap marks the notification seen, saves announcement data when the
 * body has a url, and hands the type and body to the navigation handler.
 */
package com.dratelin.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.notification.AnnouncementNotificationBody
import com.dratelin.data.models.notification.NotificationWrapper
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.notigation.NavigationHandler
import com.google.gson.Gson
import javax.inject.Inject

/**
 * The user's notifications, page by page: the next page loads when the last row shows, a pull
 * reloads the first page, and a tap opens what the notification is about.
 */
class NotificationListFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: NotificationListViewModel

    @Inject
    lateinit var navigationHandler: NavigationHandler

    /**
     * Built once per fragment instance, so it outlives view recreation. The function references
     * bind this fragment's openNotification and loadNextPage.
     */
    private val adapter = NotificationListAdapter(::openNotification, ::loadNextPage)
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var emptyView: View? = null
    /**
     * The number of the most recent page requested; loadNextPage counts on from it.
     */
    private var page = 0
    private var loading = false
    /** Set once a page comes back empty or fails, so no further page is asked for. */
    private var lastPageReached = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_notification_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_fragment_notification_list)
        progressBar = view.findViewById(R.id.progress_bar_fragment_notification_list)
        errorView = view.findViewById(R.id.error_view_fragment_notification_list)
        emptyView = view.findViewById(R.id.text_view_fragment_notification_list_empty)
        view.findViewById<RecyclerView>(R.id.recycler_view_fragment_notification_list)?.adapter = adapter
        swipeRefreshLayout?.setOnRefreshListener { load(0, viewModel.refreshUserNotifications()) }
        errorView?.setOnRetryClickListener { load(0, viewModel.getUserNotifications(0)) }
        load(0, viewModel.getUserNotifications(0))
    }

    private fun loadNextPage() {
        // Example: with page 2 loaded and its last row bound, page 3 is requested. While loading
        // is true or lastPageReached is set, nothing happens.
        if (!loading && !lastPageReached) load(page + 1, viewModel.getUserNotifications(page + 1))
    }

    private fun load(page: Int, results: LiveData<Resource<*>>) {
        this.page = page
        loading = true
        // Clearing this on every load lets a refresh from page 0 page onward again after an
        // earlier empty or failed page.
        lastPageReached = false
        // Each call adds an observer tied to the view lifecycle. Observers of earlier pages stay
        // attached until the view is destroyed.
        results.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    progressBar?.isVisible = resource.show
                    // loading is cleared only by a Loading result whose show is false, not by
                    // Success or Error. The same result also stops the pull-to-refresh spinner.
                    if (!resource.show) {
                        loading = false
                        swipeRefreshLayout?.isRefreshing = false
                    }
                }
                is Resource.Success<*> -> {
                    // A page whose data is null or empty marks the end of the list.
                    lastPageReached = resource.element<NotificationWrapper>()?.data.isNullOrEmpty()
                    errorView?.isVisible = false
                    showNotifications()
                }
                is Resource.Error<*> -> {
                    lastPageReached = true
                    errorView?.setError(resource)
                    showNotifications()
                }
            }
        }
    }

    private fun showNotifications() {
        adapter.notifications = viewModel.notificationList.orEmpty()
        // The empty text shows only when the count is 0 and the error view is hidden. While an
        // error is shown, the error view stands alone.
        emptyView?.isVisible = viewModel.getNotificationCount() == 0 && errorView?.isVisible == false
    }

    /** Marks the notification seen and opens its screen, as a tapped push notification does. */
    private fun openNotification(position: Int) {
        val notification = viewModel.getNotificationItem(position) ?: return
        // The status update and the announcement data need an id. Navigation below still runs
        // without one.
        notification.id?.let { uuid ->
            viewModel.updateNotificationStatus(uuid, notification.type)
            // Gson returns null for a null body, and body?.url then skips the save.
            val body = Gson().fromJson(notification.body, AnnouncementNotificationBody::class.java)
            if (!body?.url.isNullOrEmpty()) viewModel.saveAnnouncementNotificationData(uuid, body?.targetApp)
        }
        notification.type?.let { navigationHandler.process(it, notification.body, findNavController()) }
    }

    override fun onDestroyView() {
        // The fragment outlives its view, so the view references are dropped here while the
        // adapter is kept.
        swipeRefreshLayout = null
        progressBar = null
        errorView = null
        emptyView = null
        super.onDestroyView()
    }
}
