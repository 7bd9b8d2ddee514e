/*
 * Wraps an inflated web_fragment view and looks up its video player and ad container once, when
 * the binding is built. The private constructor leaves inflate as the only way to get one.
 */
package com.evvonix.videolab.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.lifecycle.LifecycleOwner
import com.evvonix.videolab.R

/**
 * Binding of layout web_fragment, in place of the class a data-binding build generates.
 */
class WebFragmentBinding private constructor(val root: View) {
    /**
     * Both lookups run at construction; if either id is missing from the layout, the null is
     * assigned to a non-null property and construction throws.
     */
    val videoView: VideoView = root.findViewById(R.id.video_view)
    val adContainer: LinearLayout = root.findViewById(R.id.ad_container)
    /**
     * Only stored here; nothing in this class reads it.
     */
    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        /**
         * Lets Java callers write WebFragmentBinding.inflate without going through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            WebFragmentBinding(inflater.inflate(R.layout.web_fragment, parent, attachToParent))
    }
}
