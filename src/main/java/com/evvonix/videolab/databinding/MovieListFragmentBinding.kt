/*
 * Wraps an inflated movie_list_fragment view and looks up its recycler once, when the binding is
 * built. The private constructor leaves inflate as the only way to get one: it inflates the layout
 * and hands the root view over.
 */
package com.evvonix.videolab.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.evvonix.videolab.R

/**
 * Binding of layout movie_list_fragment, in place of the class a data-binding build generates.
 */
class MovieListFragmentBinding private constructor(val root: View) {
    /**
     * findViewById yields null if the layout has no movie_recycler; assigning that to this
     * non-null property throws while the binding is built.
     */
    val movieRecycler: RecyclerView = root.findViewById(R.id.movie_recycler)
    /**
     * Only stored here; nothing in this class reads it.
     */
    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        /**
         * Lets Java callers write MovieListFragmentBinding.inflate without going through
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MovieListFragmentBinding(inflater.inflate(R.layout.movie_list_fragment, parent, attachToParent))
    }
}
