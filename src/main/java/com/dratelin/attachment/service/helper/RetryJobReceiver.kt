/*
 * Handles three notification actions: retry dismisses the notification and restarts
 * FileUploadService as a foreground service with the extras of its last upload intent, clear-error
 * only dismisses the notification, and clear-progress asks the service to stop through a
 * broadcast.
 */
package com.dratelin.attachment.service.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.dratelin.attachment.service.FileUploadService

class RetryJobReceiver : BroadcastReceiver() {

    var mNotificationHelper: NotificationHelper? = null

    override fun onReceive(context: Context, intent: Intent) {
        mNotificationHelper = NotificationHelper(context)
        // Intents without a "notificationId" extra fall back to id 0.
        val notificationId = intent.getIntExtra("notificationId", 0)
        when (intent.action!!) {
            ACTION_RETRY -> {
                mNotificationHelper!!.cancelNotification(notificationId)
                val serviceIntent = Intent(context, FileUploadService::class.java)
                // When no earlier upload intent is recorded, the service starts without extras.
                FileUploadService.lastUploadIntent?.extras?.let {
                    serviceIntent.putExtras(it)
                }
                ContextCompat.startForegroundService(context, serviceIntent)
            }
            ACTION_CLEAR_ERROR -> {
                mNotificationHelper!!.cancelNotification(notificationId)
            }
            ACTION_CLEAR_PROGRESS -> {
                // The progress notification itself is not cancelled here.
                context.sendBroadcast(Intent("STOP_SERVICE_BROADCAST_RECEIVER"))
            }
        }


    }

    companion object {
        const val ACTION_RETRY = "com.wave.ACTION_RETRY"
        const val ACTION_CLEAR_PROGRESS = "com.wave.ACTION_CLEAR_PROGRESS"
        const val ACTION_CLEAR_ERROR = "com.wave.ACTION_CLEAR_ERROR"
    }
}
