/*
 * Handles "announcement" events, matched without regard to case. The JSON body is parsed with
 * Gson. Without a URL, the app opens the announcements list and then the details screen for that
 * announcement id. With a URL, the companion app is opened if it is installed; otherwise the URL
 * itself is opened.
 */
package com.dratelin.notigation

import android.os.Bundle
import androidx.navigation.NavController
import com.dratelin.core.utils.android.openUrl
import com.dratelin.data.models.announcements.Announcement
import com.dratelin.data.models.announcements.AnnouncementWrapper
import com.dratelin.data.models.notification.AnnouncementNotificationBody
import com.dratelin.data.utils.isAppInstalled
import com.dratelin.data.utils.openApp
import com.google.gson.Gson

class AnnouncementNavigationProcessor : NavigationProcessor {

    override fun matches(event: String): Boolean {
        return event.equals("announcement", true)
    }

    override fun executeWithNavController(notificationBody: String?, navController: NavController) {
        // A notification without a body points nowhere.
        val announcementNotificationBody =
            Gson().fromJson(notificationBody, AnnouncementNotificationBody::class.java) ?: return
        // A null URL and an empty URL both take the in-app path.
        if (announcementNotificationBody.url.isNullOrEmpty()) {
            // The list goes onto the back stack first, so going back from the details lands on the
            // list.
            navController.navigate(R.id.item_menu_activity_main_navigation_view_announcements)
            navController.navigate(
                R.id.announcement_details,
                Bundle().apply {
                    putString(
                        "announcementFragmentLabel",
                        announcementNotificationBody.title
                    )
                    // Only the id is set on the Announcement passed along; the title travels
                    // separately as the screen label.
                    putParcelable(
                        "announcement",
                        AnnouncementWrapper(
                            Announcement(
                                id = announcementNotificationBody.announcementId
                            )
                        )
                    )
                }
            )
        } else {
            // An installed companion app takes precedence over the URL, and the URL is not passed
            // to it.
            if (navController.context.isAppInstalled(C_INSPIRE_PACKAGE_NAME)) {
                navController.context.openApp(C_INSPIRE_PACKAGE_NAME)
            }else {
                // The URL is already known to be non-empty here; the ?. is there only because the
                // property is nullable.
                announcementNotificationBody.url?.openUrl(navController.context)
            }
        }

    }

    companion object {
        private const val C_INSPIRE_PACKAGE_NAME = "com.dratelin.successpartner"
        const val OPEN_INSPIRE_LINK_TIME = 1000L
    }
}
