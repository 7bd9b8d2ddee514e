package com.evvonix.videolab

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start, not a test: runs the app in Robolectric, its host here, from the manifest's launcher
 * intent, and prints what each screen shows. `mvn -q test -Dtest=StartApp`
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // A manifest merger's provider, which Robolectric does not create.
        Robolectric.setupContentProvider(
            PicassoProvider::class.java, "com.evvonix.videolab.com.squareup.picasso"
        )
        val before = Host.start(Host.launcherIntent())
        val webView = before.findViewById<WebView>(R.id.webview)
        println("${before.javaClass.simpleName} loads ${shadowOf(webView).lastLoadedUrl}")

        val main = Host.followLink(before, "videolabdirect://open")
        val recycler = main.findViewById<RecyclerView>(R.id.movie_recycler)
        Host.idleUntil { recycler.childCount > 0 }
        println("${main.javaClass.simpleName} shows the movie list:")
        for (i in 0 until recycler.childCount) {
            println("  " + recycler.getChildAt(i).findViewById<TextView>(R.id.name).text)
        }
    }
}
