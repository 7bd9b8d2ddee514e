/*
 * Exposes movie-loading state as LiveData. The state starts at NotLoaded, and loadMovieList
 * publishes Loading and then whatever Model.getLoadMovie returns.
 */
package com.evvonix.videolab.viewModel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evvonix.videolab.data.Model
import com.evvonix.videolab.data.Movie
import com.evvonix.videolab.utils.LoadMovie

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MovieViewModel : ViewModel() {
    companion object {
        private val TAG: String = MovieViewModel::class.java.simpleName
    }

    private lateinit var movieList: List<Movie>
    val load: MutableLiveData<LoadMovie> = MutableLiveData(LoadMovie.NotLoaded)

    fun loadMovieList(context: Context) {
        // The work runs on Dispatchers.IO inside viewModelScope, so it is cancelled when the
        // ViewModel is cleared, and postValue is needed because it is off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            load.postValue(LoadMovie.Loading())
            load.postValue(Model.getLoadMovie(context))
        }
    }
}
