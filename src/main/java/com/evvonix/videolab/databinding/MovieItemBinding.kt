package com.evvonix.videolab.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evvonix.videolab.R
import com.evvonix.videolab.adapters.bindImageFromUrl
import com.evvonix.videolab.data.Movie

/**
 * Binding of layout movie_item, in place of the class a data-binding build generates.
 */
class MovieItemBinding private constructor(val root: View) {
    val cardContainer: LinearLayout = root.findViewById(R.id.card_container)
    private val thumbnail: ImageView = root.findViewById(R.id.thumbnail)
    private val name: TextView = root.findViewById(R.id.name)

    /**
     * Setting the movie binds its name, and its thumbnail through the imageFromUrl adapter.
     */
    var movie: Movie? = null
        set(value) {
            field = value
            name.text = value?.name
            bindImageFromUrl(thumbnail, value?.thumbnail)
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MovieItemBinding(inflater.inflate(R.layout.movie_item, parent, attachToParent))
    }
}
