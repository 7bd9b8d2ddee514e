/*
 * Runs the app from the launcher, through the videolabdirect link, into MainActivity, and checks
 * its movie list, banner, interstitial and player. Picasso is replaced once with an instance that
 * answers every request with a small bitmap and records the URL, so thumbnails load without the
 * network. Before each test, the setup waits for the list to show four rows and one banner,
 * because both arrive on later main-thread turns.
 */
package com.evvonix.videolab

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Cache
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import com.unity3d.ads.UnityAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        /** The images Picasso is asked for, each answered with a plain bitmap, not the network. */
        private val thumbnails: MutableList<String> by lazy {
            // Synchronized because Picasso calls load on its own threads while the test reads the
            // list on the main thread.
            val asked = Collections.synchronizedList(mutableListOf<String>())
            val answer = object : RequestHandler() {
                // Claims every request, so the https thumbnails never reach Picasso's network
                // handler.
                override fun canHandleRequest(data: Request) = true
                override fun load(request: Request, networkPolicy: Int): Result {
                    asked.add(request.uri.toString())
                    return Result(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK)
                }
            }
            // The lazy block runs once for the companion, so this singleton is set only once,
            // however many tests read thumbnails.
            Picasso.setSingletonInstance(
                Picasso.Builder(RuntimeEnvironment.getApplication())
                    .memoryCache(Cache.NONE).addRequestHandler(answer).build()
            )
            asked
        }
    }

    private lateinit var main: MainActivity

    @Before
    fun openTheApp() {
        // Cleared here because the list lives in the companion and still holds URLs from earlier
        // tests.
        thumbnails.clear()
        // Follows the link the page would send, since the page itself is not loaded here.
        main = Host.followLink(Host.start(Host.launcherIntent()), "videolabdirect://open") as MainActivity
        // The rows and the banner arrive on later main-thread turns, so idleUntil steps the looper
        // until both are there.
        Host.idleUntil { rows().size == 4 && adContainer().childCount == 1 }
    }

    /**
     * Lists only the rows the RecyclerView has laid out as children, not the adapter's item count.
     */
    private fun rows() = (0 until recycler().childCount).map { recycler().getChildAt(it) }
    private fun recycler() = main.findViewById<RecyclerView>(R.id.movie_recycler)
    private fun adContainer() = main.findViewById<LinearLayout>(R.id.ad_container)
    /**
     * The NavHostFragment's primary navigation fragment is the screen the nav graph shows now.
     */
    private fun currentFragment() =
        (main.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    @Test
    fun listShowsARowPerMovieWithItsThumbnailFromPicasso() {
        assertEquals(
            listOf("Video 1", "Video 2", "Video 3", "Video 4"),
            rows().map { it.findViewById<TextView>(R.id.name).text.toString() }
        )
        // Thumbnails load on Picasso's threads and land later, so this waits until each ImageView
        // has a drawable before reading the recorded URLs.
        Host.idleUntil { rows().all { it.findViewById<ImageView>(R.id.thumbnail).drawable != null } }
        // Compared as sets because the order in which Picasso runs the loads is not fixed.
        assertEquals(
            (1..4).map { "https://i.vimeocdn.com/video/45200175${it}_295x166.jpg" }.toSet(),
            thumbnails.toSet()
        )
    }

    @Test
    fun bannerShowsInTheListsAdContainer() {
        assertEquals(1, adContainer().childCount)
    }

    @Test
    fun tapShowsTheInterstitialThenPlaysThatMovieWithItsBanner() {
        val list = currentFragment() as MovieListFragment
        // Checked before the tap, so the test starts with the interstitial placement ready.
        assertTrue(UnityAds.isReady("video"))

        // The third row, Video 3, whose video the player is expected to play as 3.mp4.
        rows()[2].performClick()
        // Waits until a VideoView exists and has been given a URI, which happens only on later
        // looper turns.
        Host.idleUntil {
            main.findViewById<VideoView>(R.id.video_view)?.let { shadowOf(it).videoURIString } != null
        }

        assertFalse(list.interstitialLoaded)
        assertTrue(currentFragment() is WebFragment)
        val video = shadowOf(main.findViewById<VideoView>(R.id.video_view))
        assertEquals("https://content-host.example/videos/3.mp4", video.videoURIString)
        assertEquals(ShadowVideoView.START, video.currentVideoState)
        // The player's banner loads on a later turn, so it is awaited rather than asserted at
        // once.
        Host.idleUntil { adContainer().childCount == 1 }
    }

    @Test
    fun backFromThePlayerReturnsToTheListThenClosesTheApp() {
        rows()[0].performClick()
        Host.idleUntil { currentFragment() is WebFragment }

        Host.pressBack(main)
        // Back pops the player, and the list lays out its rows again, so this waits for all four.
        Host.idleUntil { currentFragment() is MovieListFragment && rows().size == 4 }
        assertFalse(main.isFinishing)

        // On the list, back has nothing to pop, so this press finishes the activity.
        Host.pressBack(main)
        assertTrue(main.isFinishing)
    }
}
