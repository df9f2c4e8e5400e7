/*
 * A Litho mount component that sizes a WebView to 16:9 and loads videoUrl into it on mount. The
 * WebView is configured once, when the mount content is created, and every later mount only calls
 * loadUrl on it.
 */
package com.dratelin.attachmentcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.Prop

/** Plays a Vimeo video in Vimeo's own web player. */
@MountSpec
object VimeoPlayerMountSpec {

    @OnMeasure
    fun onMeasure(c: ComponentContext, layout: ComponentLayout, widthSpec: Int, heightSpec: Int, size: Size) =
        measureVideo(widthSpec, heightSpec, size)

    /**
     * The lint warning about enabling JavaScript is suppressed for this method only.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @OnCreateMountContent
    fun onCreateMountContent(context: Context) = WebView(context).apply {
        settings.javaScriptEnabled = true
        // Setting a WebViewClient keeps page navigation inside this WebView instead of handing
        // links to a browser app.
        webViewClient = WebViewClient()
    }

    @OnMount
    fun onMount(c: ComponentContext, webView: WebView, @Prop videoUrl: String?) {
        // A null url triggers no load.
        videoUrl?.let(webView::loadUrl)
    }
}
