package com.evvonix.videolab

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.webkit.WebView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The part Android plays for the app and Robolectric leaves to its caller: starting the activity
 * an intent resolves to through the manifest, the back key, and the main thread running posted
 * work while the app loads in the background. Used by the tests and the start.
 */
object Host {
    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().packageName)

    fun start(intent: Intent): Activity {
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!
        val activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup().get()
    }

    /**
     * Plays the remote page, which this machine cannot reach: follows [url] from the launcher's
     * screen through its own WebViewClient, then starts what the handed-off intent resolves to.
     */
    fun followLink(before: Activity, url: String): Activity {
        val webView = before.findViewById<WebView>(R.id.webview)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url)
        return start(shadowOf(before).nextStartedActivity)
    }

    fun pressBack(activity: Activity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets time pass on the main thread, as on a device, until [done]. */
    fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the app did not get there in time")
    }
}
