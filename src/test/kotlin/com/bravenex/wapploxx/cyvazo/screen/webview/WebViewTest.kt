/*
 * Robolectric test of the global web view action. It navigates with a headline, an accent and an
 * asset URL, then polls for the web view in the shown fragment. It checks the loaded URL, that
 * JavaScript is on and the header texts.
 */
package com.bravenex.wapploxx.cyvazo.screen.webview

import android.webkit.WebView
import androidx.navigation.findNavController
import app.nav.NavDirections
import com.bravenex.wapploxx.cyvazo.R
import de.bravenex.styles.widget.AbusHeader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import com.bravenex.wapploxx.cyvazo.activity.startSettled
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The global web view action opens the page with its headline and accent. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    @Test
    fun globalActionShowsThePage() {
        val activity = startSettled()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        // The arguments are the headline, the accent and the page URL, in that order.
        nav.navigate(NavDirections.ActionGlobalWebViewFragment("Help", "Cameras", "file:///android_asset/en/help.html"))
        var webView: WebView? = null
        // Up to 100 rounds of idling and 50 ms sleeps until the fragment's web view exists.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            webView = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
                .primaryNavigationFragment as? WebViewFragment)?.view?.findViewById(R.id.web_view)
            if (webView != null) break
            Thread.sleep(50)
        }
        assertNotNull(webView)
        assertEquals(R.id.webViewFragment, nav.currentDestination?.id)
        // The shadow records the last URL the web view was asked to load.
        assertEquals("file:///android_asset/en/help.html", shadowOf(webView).lastLoadedUrl)
        assertEquals(true, webView!!.settings.javaScriptEnabled)
        // The header is looked up through the web view's parent view.
        val header = (webView.parent as android.view.View).findViewById<AbusHeader>(R.id.webview_header)
        // Compared in lower case, so text styling that changes case does not matter.
        assertEquals("help", header.findViewById<android.widget.TextView>(R.id.header_headline).text.toString().lowercase())
        assertEquals("cameras", header.findViewById<android.widget.TextView>(R.id.header_accent).text.toString().lowercase())
    }
}
