/*
 * Loads the movie catalogue from a JSON asset with Gson and keeps it in a process-wide singleton
 * cache. Callers get LoadMovie.Success holding the list, or LoadMovie.Error when opening or
 * parsing the asset throws.
 */
package com.evvonix.videolab.data

import android.content.Context
import android.util.Log

import com.evvonix.videolab.utils.LoadMovie
import com.evvonix.videolab.utils.MOVIE_DATA_FILENAME
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader

object Model {
    private var movieList: List<Movie>? = null
    private val TAG: String = Model::class.java.simpleName

    fun getLoadMovie(context: Context): LoadMovie {
        Log.i(TAG, "getMovieList()")
        // Return the cached list once it has been read from the assets
        if (movieList != null) {
            return LoadMovie.Success(movieList!!)
        } else {
            try {
                context.applicationContext.assets.open(MOVIE_DATA_FILENAME).use { inputStream ->
                    JsonReader(inputStream.reader()).use { jsonReader ->
                        val movieType = object : TypeToken<List<Movie>>() {}.type
                        val list: List<Movie> = Gson().fromJson(jsonReader, movieType)
                        movieList = list
                        return LoadMovie.Success(list)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "error", e)
            }
            // This is reached only after an exception. movieList stays null, so the next call
            // tries the asset again.
            return LoadMovie.Error()
        }
    }
}
