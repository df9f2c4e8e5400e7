/*
 * Runs as a foreground service whose start intent carries the upload descriptions in its extras.
 * One coroutine on the IO dispatcher streams each file's parts to its listed URLs, completes that
 * chunked upload with the collected etags, and only after every file succeeds asks the repository
 * to create the attachment. Any thrown error ends the run and becomes an error notification.
 * Either way the coroutine then stops the service, whose onDestroy clears IS_UPLOADING.
 */
package com.dratelin.attachment.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.IBinder
import com.dratelin.attachment.service.helper.NotificationHelper
import com.dratelin.data.models.attachment.chuncks.AttachmentPayload
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.attachment.chuncks.SubFilesPayload
import com.dratelin.data.repositories.attachment.AttachmentRepository
import dagger.android.DaggerService
import java.io.DataInputStream
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Uploads an attachment's files whose chunked uploads the add-attachment screen started: the
 * sub-covers, the cover, the sub-files and the main file, each in 15 MB parts, then creates the
 * attachment. Progress and errors are shown as notifications.
 */
class FileUploadService : DaggerService() {

    @Inject
    lateinit var attachmentRepository: AttachmentRepository

    private lateinit var notificationHelper: NotificationHelper
    private var job: Job? = null

    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        notificationHelper = NotificationHelper(this)
        // Any broadcast with this action calls stopSelf, and onDestroy then cancels the running
        // job; the receiver is unregistered there too.
        registerReceiver(stopReceiver, IntentFilter(STOP_SERVICE))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        IS_UPLOADING = true
        lastUploadIntent = intent
        startForeground(NotificationHelper.PROGRESS_ID, notificationHelper.progressNotification(0))
        // A second start replaces the running upload rather than running beside it.
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            // Without extras no file pairs survive the filter, and the assertion on attachmentData
            // throws, which onFailure reports.
            runCatching { upload(intent?.extras ?: Bundle()) }
                .onSuccess { notificationHelper.showDone() }
                .onFailure { notificationHelper.showError(it.message) }
            stopSelf()
        }
        // The system will not restart a killed upload; a retry replays lastUploadIntent instead.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        job?.cancel()
        unregisterReceiver(stopReceiver)
        stopForeground(true)
        IS_UPLOADING = false
        super.onDestroy()
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private suspend fun upload(extras: Bundle) {
        // Lets the bundle unmarshal the app's own payload classes.
        extras.classLoader = javaClass.classLoader
        fun subFiles(key: String) = (extras.getSerializable(key) as? List<SubFilesPayload>).orEmpty()
            .map { it.chunksInitiateWrapper to it.filePathAndroid }
        // Order is sub-covers, cover, sub-files, then the main file; pairs missing a wrapper or a
        // path are dropped.
        val files = (subFiles("subCoversData") +
            (extras.getParcelable<ChunksInitiateWrapper>("coverData") to extras.getString("coverFilePathAndroid")) +
            subFiles("subFilesData") +
            (extras.getParcelable<ChunksInitiateWrapper>("data") to extras.getString("filePathAndroid")))
            .filter { it.first != null && it.second != null }
        // The floor of 1 prevents division by zero when all files are empty. With a
        // 40,000,000-byte total, the first part gives 15,000,000 * 100 / 40,000,000 = 37 percent.
        val total = files.sumOf { File(it.second!!).length() }.coerceAtLeast(1)
        var sent = 0L
        for ((upload, path) in files) {
            var remaining = File(path!!).length()
            val etags = DataInputStream(File(path).inputStream().buffered()).use { input ->
                upload!!.urls.orEmpty().map { url ->
                    val part = ByteArray(minOf(PART_SIZE, remaining).toInt())
                    // Throws EOFException if the file is shorter than the part sizes expect.
                    input.readFully(part)
                    remaining -= part.size
                    sent += part.size
                    notificationHelper.showProgress((sent * 100 / total).toInt())
                    // The mapped results form the etag list, in URL order.
                    attachmentRepository.uploadChunk(url, part)
                }
            }
            // A failed completion throws, so later files and the attachment creation are skipped.
            check(attachmentRepository.completeChunks(upload!!.key, upload.uploadId, etags).success == true)
        }
        val attachment = extras.getParcelable<AttachmentPayload>("attachmentData")!!
        val created = attachmentRepository.addAttachment(attachment.body, attachment.path, attachment.mimeType)
        // The server message becomes the exception message shown by showError.
        check(created.success == true) { created.message.orEmpty() }
    }

    companion object {
        private const val STOP_SERVICE = "STOP_SERVICE_BROADCAST_RECEIVER"
        private const val PART_SIZE = 15_000_000L

        /** Whether an upload is running; the add-attachment screen starts no second one. */
        @Volatile
        var IS_UPLOADING = false

        /** The intent of the last upload started, which a retry starts again. */
        var lastUploadIntent: Intent? = null
    }
}
