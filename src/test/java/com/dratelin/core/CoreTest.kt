/*
 * Tests shared helpers from the core module: opening a page in WebViewActivity, its JavaScript
 * bridge, openApp when the app is absent, and BaseBottomSheetDialogFragment returning a result.
 * Each test runs a helper from a plain Robolectric activity and reads the intent it started, or
 * builds a small navigation graph in code, so no app screens are involved.
 */
package com.dratelin.core

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.dratelin.core.activities.WebViewActivity
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment
import com.dratelin.core.utils.android.WebViewHandlerPrintDownload
import com.dratelin.core.utils.android.getCurrentFragment
import com.dratelin.core.utils.android.openWebView
import com.dratelin.data.utils.openApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreTest {

    /**
     * A plain activity is enough, since only the intent it starts is read.
     */
    private fun startedBy(run: (Activity) -> Unit): Intent {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        run(activity)
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * The WebView is the first child of the content frame.
     */
    private fun webViewOf(intent: Intent): Pair<WebViewActivity, WebView> {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        return activity to activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!
            .getChildAt(0) as WebView
    }

    @Test
    fun webViewShowsTheGivenPageUnderItsTitle() {
        val url = "https://portal.example/canteens?token=t"
        // The query string is part of the URL that must load unchanged.
        val intent = startedBy { openWebView(url, it, "Canteens") }
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)

        val (activity, webView) = webViewOf(intent)
        assertEquals("Canteens", activity.title)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun theBridgeDownloadsAPageIntoAWebViewTitledPdf() {
        // This intent has only a url extra, with no title.
        val (activity, webView) = webViewOf(
            Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
                .putExtra("url", "https://portal.example/report")
        )
        // The bridge is registered for page scripts under the name Android.
        val bridge = shadowOf(webView).getJavascriptInterface("Android") as WebViewHandlerPrintDownload

        bridge.downloadPage(0, "https://portal.example/report.pdf")

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        assertEquals("https://portal.example/report.pdf", opened.getStringExtra("url"))
        // The opened page has the given URL and the fixed title PDF.
        assertEquals("PDF", opened.getStringExtra("title"))
    }

    @Test
    fun aMissingAppOpensItsStorePage() {
        // The package is not installed under Robolectric, so openApp opens the store's details
        // page for it.
        val intent = startedBy { openApp(it, "com.dratelin.successpartner") }
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.dratelin.successpartner", intent.dataString)
    }

    /**
     * A minimal sheet: injection is off so it can be created without a graph, and pick returns its
     * value under the key picked.
     */
    class ResultSheet : BaseBottomSheetDialogFragment() {
        override fun getLayoutId() = android.R.layout.simple_list_item_1
        override fun enableDependencyInjection() = false
        fun pick(value: String) = backWithResult("picked", value)
    }

    @Test
    fun aBottomSheetHandsItsResultToTheScreenBelowAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController
        val navigators = navController.navigatorProvider
        // A two-destination graph: 1 is a plain fragment and 2 is the sheet shown as a dialog.
        navController.graph = NavGraph(navigators.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(
                FragmentNavigator.Destination(navigators.getNavigator(FragmentNavigator::class.java))
                    .apply { id = 1; setClassName(Fragment::class.java.name) }
            )
            addDestination(
                DialogFragmentNavigator.Destination(navigators.getNavigator(DialogFragmentNavigator::class.java))
                    .apply { id = 2; setClassName(ResultSheet::class.java.name) }
            )
            setStartDestination(1)
        }
        // Flushing the transactions creates the start fragment before it is read.
        host.childFragmentManager.executePendingTransactions()
        val below = activity.getCurrentFragment()!!
        navController.navigate(2)
        host.childFragmentManager.executePendingTransactions()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<ResultSheet>().single()

        sheet.pick("Grade 5")
        // Idling the main looper lets the pop and the dismissal finish.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(1, navController.currentDestination?.id)
        // The result lands on the entry of destination 1.
        assertEquals("Grade 5", navController.currentBackStackEntry?.savedStateHandle?.get<String>("picked"))
        // The same fragment is still current, so returning did not recreate it.
        assertSame(below, activity.getCurrentFragment())
    }
}
