/*
 * Stand-in for the banners of the Unity Ads SDK, which the registry here does not serve: an ad
 * service is not rebuilt. A loaded banner is a plain placeholder view; nothing is fetched. Its
 * callbacks come later on the main thread, as the SDK's do, to the listener set when each is
 * delivered.
 */
package com.unity3d.services.banners

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView

interface IUnityBannerListener {
    fun onUnityBannerLoaded(placementId: String, view: View)
    fun onUnityBannerUnloaded(placementId: String)
    fun onUnityBannerShow(placementId: String)
    fun onUnityBannerClick(placementId: String)
    fun onUnityBannerHide(placementId: String)
    fun onUnityBannerError(message: String)
}

object UnityBanners {
    private var listener: IUnityBannerListener? = null
    private var loadedPlacement: String? = null

    @JvmStatic
    fun setBannerListener(listener: IUnityBannerListener?) {
        this.listener = listener
    }

    /** A banner needs an activity to show in; without one nothing is loaded. */
    @JvmStatic
    fun loadBanner(activity: Activity?, placementId: String) {
        if (activity == null) return
        post {
            loadedPlacement = placementId
            listener?.onUnityBannerLoaded(placementId, placeholder(activity))
        }
    }

    @JvmStatic
    fun destroy() {
        val placementId = loadedPlacement ?: return
        loadedPlacement = null
        post { listener?.onUnityBannerUnloaded(placementId) }
    }

    private fun placeholder(activity: Activity): View {
        val density = activity.resources.displayMetrics.density
        return TextView(activity).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F))
            minHeight = (50 * density).toInt()
        }
    }

    private fun post(callback: () -> Unit) {
        Handler(Looper.getMainLooper()).post(callback)
    }
}
