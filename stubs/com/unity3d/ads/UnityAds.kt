/*
 * Stand-in for the Unity Ads SDK, which the registry here does not serve: an ad service is not
 * rebuilt. It plays no ad and uses no network. Its callbacks come later on the main thread, as the
 * SDK's do, each to the listeners added when it is delivered. After initialize the default
 * interstitial placement "video" becomes ready; show plays it (start, then finish COMPLETED), and
 * then it is ready again, as the SDK loads the next one.
 */
package com.unity3d.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper

interface IUnityAdsListener {
    fun onUnityAdsReady(placementId: String)
    fun onUnityAdsStart(placementId: String)
    fun onUnityAdsFinish(placementId: String, finishState: UnityAds.FinishState)
    fun onUnityAdsError(error: UnityAds.UnityAdsError, message: String)
}

object UnityAds {
    enum class FinishState { COMPLETED }

    /** The stand-in reports no errors. */
    enum class UnityAdsError

    private const val DEFAULT_PLACEMENT = "video"
    private val listeners = mutableListOf<IUnityAdsListener>()
    private val readyPlacements = mutableSetOf<String>()

    @JvmStatic
    fun initialize(activity: Activity?, gameId: String, testMode: Boolean) {
        post { becomeReady(DEFAULT_PLACEMENT) }
    }

    @JvmStatic
    fun addListener(listener: IUnityAdsListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun isReady(placementId: String): Boolean = placementId in readyPlacements

    @JvmStatic
    fun show(activity: Activity) {
        readyPlacements.remove(DEFAULT_PLACEMENT)
        post { listeners.toList().forEach { it.onUnityAdsStart(DEFAULT_PLACEMENT) } }
        post { listeners.toList().forEach { it.onUnityAdsFinish(DEFAULT_PLACEMENT, FinishState.COMPLETED) } }
        post { becomeReady(DEFAULT_PLACEMENT) }
    }

    private fun becomeReady(placementId: String) {
        readyPlacements.add(placementId)
        listeners.toList().forEach { it.onUnityAdsReady(placementId) }
    }

    private fun post(callback: () -> Unit) {
        Handler(Looper.getMainLooper()).post(callback)
    }
}
