/*
 * Checks the launcher screen under Robolectric. The launcher intent must resolve to
 * BeforeMainActivity, which loads a page whose query is the device's Android id and exposes the
 * AdjustBridge interface. Its WebViewClient hands only the videolabdirect link to MainActivity and
 * then closes, and the back key does not close it.
 */
package com.evvonix.videolab

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BeforeMainActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh activity started before
     * any Android id is set.
     */
    private val before = Host.start(Host.launcherIntent())
    private val webView = before.findViewById<WebView>(R.id.webview)

    @Test
    fun launcherShowsThePageWithTheAndroidIdAndTheBridge() {
        // The id is set after before has already started, so a second activity is started to load
        // a URL that includes it.
        Settings.Secure.putString(before.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val started = Host.start(Host.launcherIntent())
        val startedWebView = started.findViewById<WebView>(R.id.webview)

        assertTrue(started is BeforeMainActivity)
        assertEquals(
            "https://content-host.example/com.labvid.videolab.html?a1b2c3",
            shadowOf(startedWebView).lastLoadedUrl
        )
        assertTrue(startedWebView.settings.javaScriptEnabled)
        assertNotNull(shadowOf(startedWebView).getJavascriptInterface("AdjustBridge"))
    }

    @Test
    fun absentAndroidIdLeavesABareQuestionMark() {
        // Uses the activity started with no id set, so the query is empty and the URL ends in a
        // bare '?'.
        assertEquals(
            "https://content-host.example/com.labvid.videolab.html?",
            shadowOf(webView).lastLoadedUrl
        )
    }

    @Test
    fun deepLinkIsHandedToMainActivityAndTheScreenCloses() {
        // Calls the client directly, acting as the page following a link, since no page loads
        // here.
        val handled = shadowOf(webView).webViewClient
            .shouldOverrideUrlLoading(webView, "videolabdirect://open")

        assertTrue(handled)
        assertTrue(before.isFinishing)
        val intent = shadowOf(before).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("videolabdirect://open"), intent.data)
        // Resolved through the package manager, so the check holds whether the intent names
        // MainActivity or only matches its intent filter.
        val target = before.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, target.name)
    }

    @Test
    fun otherUrlsAreLeftToTheWebView() {
        val handled = shadowOf(webView).webViewClient
            .shouldOverrideUrlLoading(webView, "https://content-host.example/next.html")

        // false leaves the URL for the WebView to load itself; the activity stays open and nothing
        // is started.
        assertFalse(handled)
        assertFalse(before.isFinishing)
        assertNull(shadowOf(before).nextStartedActivity)
    }

    @Test
    fun backKeyLeavesTheScreenOpen() {
        // pressBack sends down and up and then runs the main looper, so any posted finish would
        // already have happened.
        Host.pressBack(before)

        assertFalse(before.isFinishing)
    }
}
