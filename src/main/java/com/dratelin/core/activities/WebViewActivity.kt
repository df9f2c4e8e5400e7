package com.dratelin.core.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.dratelin.core.utils.android.WebViewHandlerPrintDownload

/**
 * Shows the page at the `url` extra under the `title` extra. Pages can print and download through
 * the `Android` JavaScript bridge.
 */
class WebViewActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        val webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            // Links open in this view rather than in a browser.
            webViewClient = WebViewClient()
        }
        // Pages reach the handler as window.Android; it is added before loadUrl so the first page
        // already has it.
        webView.addJavascriptInterface(WebViewHandlerPrintDownload(this, webView), "Android")
        setContentView(webView)
        // Without a url extra the view stays blank.
        intent.getStringExtra("url")?.let(webView::loadUrl)
    }
}
