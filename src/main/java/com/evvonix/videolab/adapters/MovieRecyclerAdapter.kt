/*
 * A RecyclerView adapter for movie rows. ListAdapter diffs each submitted list with MovieCallback,
 * and every holder gets the hosting activity so that a tap can show an ad.
 */
package com.evvonix.videolab.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter

import com.evvonix.videolab.data.Movie
import com.evvonix.videolab.databinding.MovieItemBinding
import com.evvonix.videolab.utils.MovieCallback

class MovieRecyclerAdapter(
    private val activity: FragmentActivity
) :
    ListAdapter<Movie, MovieRecyclerViewHolder>(MovieCallback()) {

    /**
     * Inflating with attachToRoot false is needed because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieRecyclerViewHolder {
        return MovieRecyclerViewHolder(
            MovieItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), activity
        )
    }

    override fun onBindViewHolder(holder: MovieRecyclerViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
