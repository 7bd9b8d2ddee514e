/*
 * Mirrors MovieViewModel: load begins at NotLoaded, and loadMovieList fetches through
 * Model.getLoadMovie on an IO coroutine, posting Loading and then that result.
 */
package com.evvonix.videolab.viewModel

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evvonix.videolab.data.Model
import com.evvonix.videolab.data.Movie
import com.evvonix.videolab.utils.LoadMovie

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebViewModel: ViewModel() {
    companion object {
        private const val TAG = "WebViewModel"
    }

    private lateinit var movieList: List<Movie>
    val load: MutableLiveData<LoadMovie> = MutableLiveData(LoadMovie.NotLoaded)

    /**
     * Logs construction, showing when the ViewModel provider creates a fresh instance instead of
     * reusing a retained one.
     */
    init {
        Log.d(TAG,"init()")
    }

    fun loadMovieList(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both values go through postValue, so a main-thread observer may see only the second
            // if both are posted before the main thread dispatches.
            load.postValue(LoadMovie.Loading())
            load.postValue(Model.getLoadMovie(context))
        }
    }
}
