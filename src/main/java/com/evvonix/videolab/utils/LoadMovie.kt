/*
 * The states of the movie-list load; only Success carries data, which is the list.
 */
package com.evvonix.videolab.utils

import com.evvonix.videolab.data.Movie

sealed class LoadMovie {
    class Success(val movieList: List<Movie>) : LoadMovie()
    class Error() : LoadMovie()
    class Loading() : LoadMovie()
    object NotLoaded : LoadMovie()
}
