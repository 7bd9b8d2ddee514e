/*
 * Runs MainActivity with an application whose assets are the framework's, so the movie list cannot
 * be read. It checks that the list stays empty and that the player plays nothing, each after the
 * error_message toast. The setup waits for that toast, because it is shown on a later main-thread
 * turn.
 */
package com.evvonix.videolab

import android.app.Application
import android.content.res.AssetManager
import android.content.res.Resources
import android.widget.VideoView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** An application whose assets hold no movie list: they are the framework's own. */
class NoMovieListApplication : Application() {
    /**
     * Resources.getSystem() holds only framework resources, so any app asset opened through this
     * manager is missing.
     */
    override fun getAssets(): AssetManager = Resources.getSystem().assets
}

/**
 * The Config annotation makes Robolectric use NoMovieListApplication for every test here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NoMovieListApplication::class)
class MovieListErrorTest {
    private lateinit var main: MainActivity
    private lateinit var error: String

    @Before
    fun openTheApp() {
        main = Host.followLink(Host.start(Host.launcherIntent()), "videolabdirect://open") as MainActivity
        // Read from the activity, so the comparison uses whatever text the string resource holds.
        error = main.getString(R.string.error_message)
        Host.idleUntil { ShadowToast.getTextOfLatestToast() == error }
    }

    @Test
    fun listWithoutItsMovieListShowsNoRows() {
        // Uses the adapter's count, not the laid-out children, so an empty list is told apart from
        // rows not yet drawn.
        assertEquals(0, main.findViewById<RecyclerView>(R.id.movie_recycler).adapter!!.itemCount)
    }

    @Test
    fun playerWithoutItsMovieListShowsTheErrorAndPlaysNothing() {
        // The setup's toast already has the same text, so the count is taken before navigating;
        // only a higher count proves a new toast.
        val toasts = ShadowToast.shownToastCount()
        // Navigates straight to the player with argument 1, since the list has no row to tap.
        main.findNavController(R.id.navHost)
            .navigate(MovieListFragmentDirections.actionMovieListFragmentToWebFragment(1))
        Host.idleUntil { ShadowToast.shownToastCount() > toasts && ShadowToast.getTextOfLatestToast() == error }

        // A null URI means the player was never given a video to play.
        assertNull(shadowOf(main.findViewById<VideoView>(R.id.video_view)).videoURIString)
    }
}
