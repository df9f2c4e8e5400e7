/*
 * Lets a page in a WebView print itself and opens a given URL in WebViewActivity. Page script
 * calls printPage, which moves to the UI thread when the context is an Activity.
 * printFromMainThread then requests media or storage permission if it is missing and, 300 ms
 * later, passes the WebView's print adapter to the system PrintManager.
 */
package com.dratelin.core.utils.android

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dratelin.core.activities.WebViewActivity

class WebViewHandlerPrintDownload(private val context: Context , private val webView: WebView) {

    private companion object {
        /**
         * Request code sent with each permission request, so the Activity's permission result
         * callback can tell these answers apart.
         */
        private const val REQUEST_CODE_PERMISSION = 10
    }

    /**
     * Exposed to page script; the WebView calls it on a background thread, not the UI thread.
     */
    @JavascriptInterface
    fun printPage() {
        Log.d("testPrint" , "this for test print")
        // With a context that is not an Activity there is no runOnUiThread to use, so nothing is
        // printed.
        if (context is Activity) {
            context.runOnUiThread {
                printFromMainThread()
            }
        }
    }

    fun printFromMainThread() {
        Log.d("testPrint" , "URL: ${webView.url}")
        // When permission is missing, a request is sent; printing needs no storage permission, so
        // it goes on whatever the answer.
        checkExternalStoragePermission()
        // Handler() binds to the calling thread's looper, so this must run on a looper thread,
        // such as the UI thread reached through printPage.
        Handler().postDelayed(
            {
                (context.getSystemService(Context.PRINT_SERVICE) as PrintManager)
                    .print(
                        "Document Printing" ,
                        webView.createPrintDocumentAdapter("Document") ,
                        PrintAttributes.Builder().build()
                    )
            } ,
            300
        )
    }


    /**
     * The url opens in WebViewActivity under the "url" extra, with the title "PDF"; mode is not
     * read.
     */
    fun downloadPage(mode: Int , url: String) {
        Log.d("testPrint" , "testFrom Download $url")

        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", "PDF")
        context.startActivity(intent)
    }

    /**
     * Returns true only if every permission checked for this Android version is already granted.
     * Otherwise it requests them and returns false without waiting for the answer. Making the
     * request requires context to be an Activity.
     */
    private fun checkExternalStoragePermission(): Boolean {
        // From Android 13 the three per-media read permissions are checked instead of
        // WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(
                Manifest.permission.READ_MEDIA_AUDIO ,
                Manifest.permission.READ_MEDIA_IMAGES ,
                Manifest.permission.READ_MEDIA_VIDEO
            )
            var isAllGranted = true
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context , permission)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    // The first missing permission triggers one request for all three and ends the
                    // loop, so each call raises at most one request.
                    isAllGranted = false
                    // Request the permission if not granted
                    ActivityCompat.requestPermissions(
                        context as Activity ,
                        permissions ,
                        REQUEST_CODE_PERMISSION
                    )
                    break
                }
            }
            return isAllGranted
        } else {
            if (ContextCompat.checkSelfPermission(
                    context ,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request the permission if not granted
                ActivityCompat.requestPermissions(
                    context as Activity ,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) ,
                    REQUEST_CODE_PERMISSION
                )
                // Return false as permission is being requested
                return false
            }

            // Return true if permission is already granted
            return true
        }
    }


}
