/*
 * Builds a NotificationListViewModel from the two injected repositories, whatever class is asked
 * for. The unchecked cast holds only when the caller requests that view model.
 */
package com.dratelin.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.repositories.notification.NotificationRepository
import com.dratelin.data.repositories.settings.SettingsRepository
import javax.inject.Inject

class NotificationListViewModelFactory @Inject constructor(
    private val notificationRepository: NotificationRepository,
    private val settingsRepository: SettingsRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NotificationListViewModel(notificationRepository, settingsRepository) as T
}
