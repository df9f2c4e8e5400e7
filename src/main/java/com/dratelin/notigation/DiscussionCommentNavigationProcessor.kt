/*
 * Handles "Discussion Room Comment" events, matched without regard to case. The JSON body is
 * parsed with Gson, and three screens are pushed in order: the rooms list, the room details and
 * the comment thread. Pushing them in that order builds a back stack that unwinds from comments to
 * room to rooms. Null text fields are passed as empty strings.
 */
package com.dratelin.notigation

import android.os.Build
import android.os.Bundle
import android.text.Html
import androidx.navigation.NavController
import com.dratelin.data.models.notification.DiscussionCommentNotificationBody
import com.google.gson.Gson

class DiscussionCommentNavigationProcessor : NavigationProcessor {
    override fun matches(event: String): Boolean {
        return event.equals("Discussion Room Comment", true)
    }

    override fun executeWithNavController(notificationBody: String?, navController: NavController) {
        // A notification without a body points nowhere.
        val discussionCommentNotificationBody =
            Gson().fromJson(notificationBody, DiscussionCommentNotificationBody::class.java) ?: return

        // Pushed first so that going back from the room returns to the list of rooms.
        navController.navigate(R.id.item_menu_activity_main_navigation_view_discussion_rooms)

        navController.navigate(
            R.id.item_menu_activity_main_navigation_view_discussion_room_details,
            Bundle().apply {
                putString("title", discussionCommentNotificationBody.roomTitle ?: "")
                putString("roomId", discussionCommentNotificationBody.roomId ?: "")
            }
        )

        navController.navigate(
            R.id.item_menu_activity_main_navigation_view_discussion_room_comments,
            Bundle().apply {
                // Html.fromHtml strips the markup, so "<b>Hi</b> &amp; bye" becomes "Hi & bye".
                // API 24 and later need the flag form; older versions only have the one-argument
                // call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    putString(
                        "title",
                        Html.fromHtml(
                            discussionCommentNotificationBody.commentTitle ?: "",
                            Html.FROM_HTML_MODE_LEGACY
                        ).toString()
                    )
                } else {
                    putString(
                        "title",
                        Html.fromHtml(discussionCommentNotificationBody.commentTitle ?: "")
                            .toString()
                    )
                }

                putString("postId", discussionCommentNotificationBody.postId ?: "")
                // Both keys are present in the bundle but hold null values.
                putString("closeValue", null)
                putString("ApproveValue", null)
            }
        )
    }
}
