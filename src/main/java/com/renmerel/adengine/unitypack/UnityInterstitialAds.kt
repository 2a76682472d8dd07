/*
 * Wraps the Unity Ads static load and show calls for one interstitial placement. The caller must
 * run loadUnityFullAd before the first showUnityInterstialAd so that an ad has been requested.
 * After a completed show, the show listener requests the next ad itself, so later shows need no
 * extra load call. The listener given to the show call is kept in a shared field and is reached
 * from both the failure and completion callbacks.
 */
package com.renmerel.adengine.unitypack

import android.app.Activity
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.utils.EngineConstant
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

/**
 * Loads and shows Unity interstitial ads; the listener passed to
 * showUnityInterstialAd() is notified once the ad completes or fails to show.
 */
object UnityInterstitialAds {


    private var context: Activity? = null
    /**
     * Holds the listener from the latest show call; each show overwrites it, and it is not cleared
     * after being called.
     */
    private var adShownListener: OnAdShownListener? = null


    fun loadUnityFullAd(activity: Activity) {

        UnityAds.load(EngineConstant.INTERSTIAL_AD_ID, loadListener)

        context = activity
    }

    fun showUnityInterstialAd(activity: Activity, onAdShownListener: OnAdShownListener) {
        // Resets the shared ad counter at the start of every show attempt, including one that
        // later fails.
        EngineConstant.LOCAL_AD_COUNT = 0
        adShownListener = onAdShownListener
        UnityAds.show(
            activity,
            EngineConstant.INTERSTIAL_AD_ID,
            UnityAdsShowOptions(),
            showListener
        )

    }
    private val loadListener: IUnityAdsLoadListener = object : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String) {
            println("cviengine.UnityInterstitialAds.onUnityAdsAdLoaded")
        }

        override fun onUnityAdsFailedToLoad(
            placementId: String, error: UnityAds.UnityAdsLoadError,
            message: String
        ) {
            println("cviengine.UnityInterstitialAds.onUnityAdsFailedToLoad $error // $message")
        }
    }
    private val showListener: IUnityAdsShowListener = object : IUnityAdsShowListener {
        override fun onUnityAdsShowFailure(
            placementId: String, error: UnityAds.UnityAdsShowError,
            message: String
        ) {
            // A show failure still calls the listener, so the caller moves on without the ad.
            if (adShownListener != null) {
                adShownListener!!.toLaunchPageInAfterAd()
            }
            println("cviengine.UnityInterstitialAds.onUnityAdsShowFailure $error // $message")
        }

        override fun onUnityAdsShowStart(placementId: String) {
            println("cviengine.UnityInterstitialAds.onUnityAdsShowStart")
        }

        override fun onUnityAdsShowClick(placementId: String) {
            println("cviengine.UnityInterstitialAds.onUnityAdsShowClick")
        }

        override fun onUnityAdsShowComplete(
            placementId: String,
            state: UnityAds.UnityAdsShowCompletionState
        ) {
            if (adShownListener != null) {
                adShownListener!!.toLaunchPageInAfterAd()
            }
            println("cviengine.UnityInterstitialAds.onUnityAdsShowComplete")
            // Requests the next ad for the same placement right after a show completes; a failed
            // show does not reload here.
            UnityAds.load(EngineConstant.INTERSTIAL_AD_ID, loadListener)
        }
    }

}
