package com.evvonix.videolab

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.evvonix.videolab.adapters.MovieRecyclerAdapter
import com.evvonix.videolab.databinding.MovieListFragmentBinding
import com.evvonix.videolab.utils.BANNER_ID
import com.evvonix.videolab.utils.LoadMovie
import com.evvonix.videolab.viewModel.MovieViewModel
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.IUnityBannerListener
import com.unity3d.services.banners.UnityBanners

class MovieListFragment : Fragment() {

    private val TAG = "MovieListFragment"

    /**
     * Scoped to this fragment, so it survives view recreation. WebFragment holds its own separate
     * instance.
     */
    private lateinit var viewModel: MovieViewModel
    private lateinit var root: View
    /**
     * Starts true. Any start, finish or error callback sets it false.
     */
    var interstitialLoaded = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(MovieViewModel::class.java)
    }

    /**
     * Inflate the layout for this fragment and set up Display elements.
     * Also initializes the View elements, sets up the RecyclerView adapter,
     * establishes an observer on the movie list and starts loading ads.
     */
    override fun onCreateView(
                inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {

        val binding = MovieListFragmentBinding.inflate(inflater, container, false)

        root = binding.root
        // Uses the view's lifecycle so binding updates stop when the view is destroyed, even while
        // the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        /**
         * Sets up the RecyclerView adapter object
         * and links the adapter to the RecyclerView from the binding.
         */
        val movieAdapter = MovieRecyclerAdapter(requireActivity())

        binding.movieRecycler.adapter = movieAdapter
        findNavController()

        /** Listener on the List<Movie> LiveData and
         * RecyclerView list submit
        */
        subscribeUi(movieAdapter)
        loadAds()

        return root
    }

    /** Listener on the List<Movie> LiveData and
     * RecyclerView list submit.
     * @param[movieAdapter]
     */
    private fun subscribeUi(movieAdapter: MovieRecyclerAdapter) {
        // NotLoaded starts the load. The Loading, Success and Error states that follow come back
        // through this same observer. Tying the observer to viewLifecycleOwner drops it with the
        // view, so a recreated view does not stack observers.
        viewModel.load.observe(viewLifecycleOwner, Observer {state ->
            when(state) {
                is LoadMovie.Success -> {
                    movieAdapter.submitList(state.movieList)
                    onLoadSuccess()
                }
                is LoadMovie.Error -> {
                    onLoadError()
                }
                is LoadMovie.Loading -> {
                    onLoadLoading()
                }
                is LoadMovie.NotLoaded -> {
                    // root is always assigned in onCreateView before subscribeUi runs, so its
                    // context is available here.
                    viewModel.loadMovieList(root.context)
                }
            }
        })
    }

    private fun onLoadSuccess() {
        Log.i(TAG, "onLoadSuccess()")
    }

    private fun onLoadError() {
        makeToast(getString(R.string.error_message))
        Log.i(TAG, "onLoadError()")
    }

    private fun onLoadLoading() {
        // A toast is shown each time Loading is emitted, not just once.
        makeToast(getString(R.string.loading_message))
        Log.i(TAG, "onLoadLoading()")
    }

    /**
     * Makes Toast for String message
     */
    private fun makeToast(s: String) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
    }


    private fun loadAds() {
        // The third argument, false, turns test mode off.
        UnityAds.initialize(activity, "UNITY_GAME_ID", false)
        UnityAds.addListener(InterstitialListener())

        // UnityBanners keeps a single listener. WebFragment installs its own, and this call takes
        // it back each time this view is recreated.
        UnityBanners.setBannerListener(UnityBannerListener())
    }

    inner class InterstitialListener : IUnityAdsListener {
        override fun onUnityAdsReady(placementId: String) {
            // The current banner is destroyed before loading the banner placement, so at most one
            // banner is active per ready placement.
            UnityBanners.destroy()
            UnityBanners.loadBanner(activity, BANNER_ID)
        }

        override fun onUnityAdsStart(placementId: String) {
            interstitialLoaded = false
        }

        override fun onUnityAdsFinish(placementId: String, finishState: UnityAds.FinishState) {
            interstitialLoaded = false
        }

        override fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String) {
            interstitialLoaded = false
        }
    }

    inner class UnityBannerListener : IUnityBannerListener {
        override fun onUnityBannerLoaded(placementId: String, view: View) {
            // Must arrive while the fragment has a view, since requireView() throws otherwise.
            // Clearing first keeps a single banner in the container.
            requireView().findViewById<LinearLayout>(R.id.ad_container).removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.ad_container).addView(view)
        }

        override fun onUnityBannerUnloaded(placementId: String) {
            requireView().findViewById<LinearLayout>(R.id.ad_container).removeAllViews()
        }

        override fun onUnityBannerShow(placementId: String) {}
        override fun onUnityBannerClick(placementId: String) {}
        override fun onUnityBannerHide(placementId: String) {}
        override fun onUnityBannerError(message:String) {}
    }
}  //end of MovieListFragment class
