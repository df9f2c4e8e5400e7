package com.dratelin.core.utils.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dratelin.core.activities.WebViewActivity

/** Opens [url] in the app's [WebViewActivity] under [title]. */
fun openWebView(url: String, context: Context, title: String?) {
    // Pass an activity: no FLAG_ACTIVITY_NEW_TASK is set here.
    context.startActivity(
        Intent(context, WebViewActivity::class.java)
            .putExtra("url", url)
            .putExtra("title", title)
    )
}

/** Opens this URL in the app the system picks for it (usually the browser). */
fun String.openUrl(context: Context) {
    // Throws ActivityNotFoundException when no installed app handles the URL.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
}
