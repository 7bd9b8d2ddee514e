/*
 * Binds one movie row and handles taps on it. The movie is placed on the layout binding, and a
 * click shows an interstitial ad if one is ready, then navigates from the list to the web screen.
 */
package com.evvonix.videolab.adapters

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.evvonix.videolab.MovieListFragmentDirections
import com.evvonix.videolab.data.Movie
import com.evvonix.videolab.databinding.MovieItemBinding
import com.evvonix.videolab.utils.INTERSTITIAL_ID
import com.unity3d.ads.UnityAds

class MovieRecyclerViewHolder(
    private val binding: MovieItemBinding,
    private val activity: FragmentActivity
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(movie: Movie) {
        binding.movie = movie

        // The listener is replaced on every bind, so a recycled holder opens the movie it
        // currently shows, not an earlier one.
        binding.cardContainer.setOnClickListener {
            // Show the interstitial ad, if one is loaded, before opening the movie
            if (UnityAds.isReady(INTERSTITIAL_ID)) {
                UnityAds.show(activity)
            }

            navigateToMovie(
                movie, it
            )
        }
    }

    private fun navigateToMovie(
        movie: Movie,
        view: View
    ) {
        // The generated direction passes only movie.id as its argument, not the whole Movie.
        val direction =
            MovieListFragmentDirections.actionMovieListFragmentToWebFragment(movie.id)
        view.findNavController().navigate(direction)
    }
}
