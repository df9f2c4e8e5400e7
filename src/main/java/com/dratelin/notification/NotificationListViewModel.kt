/*
 * Loads notifications page by page and keeps one running list, which the screen reads through the
 * count and item methods. Both public loaders go through getNotifications. That method returns a
 * LiveData that can emit a loading state, then the repository result, then a loading-off state.
 * The list is rebuilt on the main thread just before the result is emitted. Status changes and
 * announcement data are handed to the settings repository in the background.
 */
package com.dratelin.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.notification.NotificationMessage
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.tryResource
import com.dratelin.data.repositories.notification.NotificationRepository
import com.dratelin.data.repositories.settings.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationListViewModel(
    private val notificationRepository: NotificationRepository,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    /**
     * Never mutated in place: each page assigns a new list built by concatenation.
     */
    var notificationList: List<NotificationMessage>? = arrayListOf()

    fun getUserNotifications(
        pageNumber: Int
    ): LiveData<Resource<*>> {
        // Only the first page shows the progress state; later pages load quietly and append.
        return getNotifications(pageNumber, pageNumber == 0)
    }

    fun refreshUserNotifications(): LiveData<Resource<*>> {
        // Reloads page 0 without the progress state. Because page 0 resets the list, only the
        // first page remains after a refresh.
        return getNotifications(0, false)
    }

    /**
     * Get the notification list for the given page.
     */
    private fun getNotifications(
        pageNumber: Int,
        showProgress: Boolean
    ): LiveData<Resource<*>> {
        // The block runs on the IO dispatcher once the returned LiveData gains an active observer.
        return liveData(Dispatchers.IO) {
            if (showProgress) {
                emit(Resource.Loading(show = true))
            }

            // The repository call's outcome is kept as a Resource and emitted below whether or not
            // it holds data.
            val resource = tryResource { notificationRepository.getUserNotifications(pageNumber) }
            // The list changes on the main thread, in the same step that hands the result to the
            // screen, so the rows shown always match it.
            withContext(Dispatchers.Main.immediate) {
                // Resetting here prevents duplicates: 20 loaded rows plus a 10-row page 0 gives 10
                // rows, not 30.
                if (pageNumber == 0) {
                    notificationList = arrayListOf()
                }
                // If the resource yields no wrapper or no data, this is null and orEmpty adds
                // nothing, so earlier pages stay.
                val notifications = resource.element<BaseWrapper<List<NotificationMessage>>>()?.data
                notificationList = notificationList.orEmpty() + notifications.orEmpty()

                emit(resource)
            }
            // Emitted even when no progress state was shown, so the observer always ends in the
            // not-loading state.
            emit(Resource.Loading(show = false))
        }
    }

    fun getNotificationCount(): Int {
        // A null list counts as zero rows.
        return notificationList?.size ?: 0
    }

    fun getNotificationItem(position: Int): NotificationMessage? {
        return notificationList?.get(position)
    }

    fun updateNotificationStatus(uuid: String, event: String?) {
        // Fire-and-forget on IO in viewModelScope, so the call is cancelled if the view model is
        // cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            settingsRepository.updateNotificationStatus(uuid, event)
        }
    }

    fun saveAnnouncementNotificationData(uuid: String, targetApp: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            settingsRepository.saveAnnouncementNotificationData(
                uuid, targetApp
            )
        }
    }
}
