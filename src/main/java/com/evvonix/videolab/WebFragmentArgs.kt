/*
 * Holds the web screen's movieId argument and converts it to and from a Bundle under the "movieId"
 * key.
 */
package com.evvonix.videolab

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebFragmentArgs(
  val movieId: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("movieId", this.movieId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebFragmentArgs {
      bundle.classLoader = WebFragmentArgs::class.java.classLoader
      val __movieId : Int
      // A bundle without the key yields movieId 0, matching the constructor default.
      if (bundle.containsKey("movieId")) {
        __movieId = bundle.getInt("movieId")
      } else {
        __movieId = 0
      }
      return WebFragmentArgs(__movieId)
    }
  }
}
