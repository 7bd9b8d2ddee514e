/*
 * Builds the navigation action from the movie list to the web screen, putting movieId into a
 * Bundle under the key that WebFragmentArgs.fromBundle reads back.
 */
package com.evvonix.videolab

import android.os.Bundle
import androidx.navigation.NavDirections

class MovieListFragmentDirections private constructor() {
  private data class ActionMovieListFragmentToWebFragment(
    val movieId: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_movieListFragment_to_webFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("movieId", this.movieId)
      return result
    }
  }

  companion object {
    fun actionMovieListFragmentToWebFragment(movieId: Int = 0): NavDirections =
        ActionMovieListFragmentToWebFragment(movieId)
  }
}
