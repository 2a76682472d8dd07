/*
 * Loads and shows Unity rewarded ads for the shared rewarded placement through the Unity Ads
 * static API. A load call must come before the first show. After that, the show listener reloads
 * the placement, but only when the viewer watched to the end. No reward is granted here and
 * nothing reports an outcome back to a caller; the other callbacks print events.
 */
package com.renmerel.adengine.unitypack

import android.app.Activity
import com.renmerel.adengine.utils.EngineConstant
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

object UnityRewardedAds {

    private var context: Activity?=null


    fun loadUnityRewardedAd(activity: Activity){

        UnityAds.load(EngineConstant.REWARDED_AD_ID, loadListener)

        context=activity
    }


    fun showUnityRewardedAd(activity: Activity){

        // No completion callback is passed in, so the caller cannot learn whether the ad was
        // watched.
        UnityAds.show(activity, EngineConstant.REWARDED_AD_ID, UnityAdsShowOptions(), showListener)
    }


    private val loadListener: IUnityAdsLoadListener = object : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String) {

            println("cviengine.UnityRewardedAds.onUnityAdsAdLoaded")

        }

        override fun onUnityAdsFailedToLoad(
            placementId: String, error: UnityAds.UnityAdsLoadError,
            message: String
        ) {

            println("cviengine.UnityRewardedAds.onUnityAdsFailedToLoad  $message // $error")

        }
    }
    private val showListener: IUnityAdsShowListener = object : IUnityAdsShowListener {

        override fun onUnityAdsShowFailure(
            placementId: String, error: UnityAds.UnityAdsShowError,
            message: String
        ) {

            println("cviengine.UnityRewardedAds.onUnityAdsShowFailure")
        }

        override fun onUnityAdsShowStart(placementId: String) {
            println("cviengine.UnityRewardedAds.onUnityAdsShowStart")
        }

        override fun onUnityAdsShowClick(placementId: String) {
            println("cviengine.UnityRewardedAds.onUnityAdsShowClick")
        }

        override fun onUnityAdsShowComplete(
            placementId: String,
            state: UnityAds.UnityAdsShowCompletionState
        ) {



            // Only COMPLETED triggers a reload; a SKIPPED show gets no new load request from here
            // until loadUnityRewardedAd runs again.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                println("cviengine.UnityRewardedAds.onUnityAdsShowComplete")

                UnityAds.load(EngineConstant.REWARDED_AD_ID, loadListener)
            }
        }
    }
}
