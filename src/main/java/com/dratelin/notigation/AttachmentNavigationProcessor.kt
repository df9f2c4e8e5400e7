/*
 * Handles "attachment" events, matched without regard to case. The JSON body is parsed with Gson
 * and copied field by field into an Attachment. That Attachment is then passed, with the title and
 * id, to the attachment details screen.
 */
package com.dratelin.notigation

import android.os.Bundle
import androidx.navigation.NavController
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.notification.AttachmentNotificationBody
import com.google.gson.Gson

class AttachmentNavigationProcessor : NavigationProcessor{

    override fun matches(event: String): Boolean {
        return event.equals("attachment", true)
    }

    override fun executeWithNavController(notificationBody: String?, navController: NavController) {
        // A notification without a body points nowhere.
        val attachmentNotificationBody =
            Gson().fromJson(notificationBody, AttachmentNotificationBody::class.java) ?: return
        val attachment = Attachment()
        // A missing id becomes an empty string on the Attachment, while the raw id is still passed
        // below under "id".
        attachment.id = attachmentNotificationBody.attachmentId ?: ""
        attachment.title = attachmentNotificationBody.title
        attachment.attachmentType = attachmentNotificationBody.type
        attachment.teacherFullName = attachmentNotificationBody.senderFullName
        attachment.courseId = attachmentNotificationBody.courseId
        attachment.publishDate = attachmentNotificationBody.publishDate
        // The title and id are sent both inside the parcelable and as separate arguments, so the
        // destination can read either form.
        navController.navigate(
            R.id.activity_navigation_fragment_main_attachment_details,
            Bundle().apply {
                putParcelable("attachment", attachment)
                putString("title", attachmentNotificationBody.title)
                putString("id", attachmentNotificationBody.attachmentId)
            }
        )
    }
}
