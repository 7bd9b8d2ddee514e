/*
 * Plays one movie's video in a VideoView. The movie index arrives as a navigation argument, and
 * when the view model's load state reports success, the entry at that index supplies the URL that
 * is parsed and started. A NotLoaded state asks the view model to load the list, Error shows a
 * toast, and Loading only logs. Banner views delivered to the Unity banner listener replace
 * whatever is in the ad container.
 */
package com.evvonix.videolab

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evvonix.videolab.databinding.WebFragmentBinding
import com.evvonix.videolab.utils.LoadMovie
import com.evvonix.videolab.viewModel.WebViewModel
import com.unity3d.services.banners.IUnityBannerListener
import com.unity3d.services.banners.UnityBanners

/**
 * WebFragment plays the video of the movie selected in the MovieListFragment
 * and shows Unity banner ads in its ad container.
 */

class WebFragment : Fragment() {

    private lateinit var viewModel: WebViewModel
    /**
     * Holds the URL of the last video started; it is written only in the Success branch.
     */
    private var url = ""

    companion object {
        private val TAG = WebFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(WebViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WebFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        Log.d(TAG, "onCreateView()")
        initVideoView(binding)
        // fromBundle falls back to index 0 when the argument is absent.
        val movieId = WebFragmentArgs.fromBundle(requireArguments()).movieId
        subscribeViewModel(binding, movieId)

        // A new listener is set each time the view is created, and it keeps a reference to this
        // binding's ad container.
        UnityBanners.setBannerListener(
            UnityBannerListener(
                binding.adContainer
            )
        )

        return binding.root
    }

    private fun subscribeViewModel(binding: WebFragmentBinding, movieId: Int) {
        Log.d(TAG, "subscribeViewModel()")
        viewModel.load.observe(viewLifecycleOwner, Observer {state ->
            when(state) {
                is LoadMovie.Success -> {
                    // movieId is used directly as a list index, so id 2 plays the third movie, and
                    // an id at or past the list size throws.
                    val url = state.movieList[movieId].url
                    binding.videoView.setVideoURI(Uri.parse(url))
                    binding.videoView.requestFocus()
                    binding.videoView.start()
                    this.url = url
                }
                is LoadMovie.Error -> {
                    onError()
                }
                is LoadMovie.Loading -> {
                    onLoading()
                }
                is LoadMovie.NotLoaded -> {
                    // The observer itself starts the first fetch when it sees NotLoaded, so no
                    // separate load call is needed.
                    viewModel.loadMovieList(context = requireContext())
                }
            }
        })
    }

    private fun onLoading() {
        Log.d(TAG, "onLoading()")
    }

    private fun onError() {
        makeToast(getString(R.string.error_message))
        Log.d(TAG, "onError()")
    }

    private fun initVideoView(binding: WebFragmentBinding) {
        // The media controller supplies play and seek controls; playback starts only after the URL
        // arrives.
        binding.videoView.setMediaController(MediaController(requireContext()))
        binding.videoView.requestFocus()
    }

    private fun makeToast(s: String) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop()")
    }

    private class UnityBannerListener(val adContainer: LinearLayout) : IUnityBannerListener {
        override fun onUnityBannerLoaded(placementId: String, view: View) {
            // Old views are cleared first so the container holds at most one banner.
            adContainer.removeAllViews()
            adContainer.addView(view)
        }

        override fun onUnityBannerUnloaded(placementId: String) {
            adContainer.removeAllViews()
        }

        override fun onUnityBannerShow(placementId: String) {}
        override fun onUnityBannerClick(placementId: String) {}
        override fun onUnityBannerHide(placementId: String) {}
        override fun onUnityBannerError(message:String) {}
    }

} // end of WebFragment
