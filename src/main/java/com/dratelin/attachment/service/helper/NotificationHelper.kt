/*
 * Builds and posts the upload's notifications, each under its own fixed id, so a repeated call
 * replaces the earlier notification instead of adding another. The constructor registers the
 * low-importance channel first, and every builder posts to that channel. Each action button wraps
 * a broadcast to RetryJobReceiver that carries the action name and the id of the notification it
 * sits on. progressNotification can be built without posting it, and showProgress posts that same
 * notification.
 */
package com.dratelin.attachment.service.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dratelin.attachment.R

/**
 * The upload's notifications: its progress (with an action that stops the upload), its error
 * (with retry and clear actions) and its end. The actions go to [RetryJobReceiver].
 */
class NotificationHelper(private val context: Context) {

    private val manager = NotificationManagerCompat.from(context)

    init {
        // Notification channels exist only from API 26 (O). On older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.upload_notification_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    /**
     * The maximum is 100 and the bar is determinate, so percent is read on a 0–100 scale; 45 fills
     * 45% of the bar. Ongoing keeps the user from swiping it away while the upload runs.
     */
    fun progressNotification(percent: Int): Notification = builder(R.string.upload_notification_progress)
        .setOngoing(true)
        .setProgress(100, percent, false)
        .addAction(0, context.getString(R.string.upload_notification_cancel), action(RetryJobReceiver.ACTION_CLEAR_PROGRESS, PROGRESS_ID))
        .build()

    fun showProgress(percent: Int) = manager.notify(PROGRESS_ID, progressNotification(percent))

    fun showError(message: String?) = manager.notify(
        ERROR_ID,
        builder(R.string.upload_notification_error).setContentText(message)
            .addAction(0, context.getString(com.dratelin.core.R.string.retry), action(RetryJobReceiver.ACTION_RETRY, ERROR_ID))
            .addAction(0, context.getString(R.string.upload_notification_clear), action(RetryJobReceiver.ACTION_CLEAR_ERROR, ERROR_ID))
            .build()
    )

    fun showDone() = manager.notify(DONE_ID, builder(R.string.upload_notification_done).setAutoCancel(true).build())

    fun cancelNotification(id: Int) = manager.cancel(id)

    private fun builder(title: Int) = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(android.R.drawable.stat_sys_upload)
        .setContentTitle(context.getString(title))

    /**
     * The request code is the action's hash, so each action name gets its own PendingIntent. With
     * FLAG_UPDATE_CURRENT, a later call for the same action replaces the extras of the earlier
     * one. Android 12 and later require one of the mutability flags.
     */
    private fun action(action: String, notificationId: Int) = PendingIntent.getBroadcast(
        context,
        action.hashCode(),
        Intent(context, RetryJobReceiver::class.java).setAction(action).putExtra("notificationId", notificationId),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    /**
     * The ids are public so other code can cancel these notifications with cancelNotification.
     */
    companion object {
        private const val CHANNEL_ID = "uploads"
        const val PROGRESS_ID = 1
        const val ERROR_ID = 2
        const val DONE_ID = 3
    }
}
