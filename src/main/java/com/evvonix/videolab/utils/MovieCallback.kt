/*
 * DiffUtil rules for the movie list: both item identity and content equality are decided by
 * comparing movie ids alone.
 */
package com.evvonix.videolab.utils

import androidx.recyclerview.widget.DiffUtil

import com.evvonix.videolab.data.Movie

class MovieCallback : DiffUtil.ItemCallback<Movie>() {

    override fun areItemsTheSame(oldItem: Movie, newItem: Movie): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Movie, newItem: Movie): Boolean {
        return oldItem.id == newItem.id
    }
}
