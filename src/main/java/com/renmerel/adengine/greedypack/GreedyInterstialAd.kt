/*
 * Loads and shows a single GreedyGame interstitial kept in shared object state. loadGreedyFullAd
 * must run first, because it creates the ad that both showGreedyInterstialFullAd and the event
 * listener use. A show stores the caller's OnAdShownListener, which the listener calls when the ad
 * closes or fails to show. After a close, the same ad object is loaded again for the next show.
 */
package com.renmerel.adengine.greedypack

import android.app.Activity
import com.renmerel.adengine.listeners.OnAdShownListener
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.interstitial.general.GGInterstitialAd
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener
import com.greedygame.core.models.general.AdErrors

object GreedyInterstialAd {
    private var adShownListener: OnAdShownListener? = null
   /**
    * Set only by loadGreedyFullAd; any show or close callback before that throws
    * UninitializedPropertyAccessException.
    */
   private lateinit var mAd: GGInterstitialAd

    private val mlistener = object : GGInterstitialEventsListener {
        override fun onAdClosed() {
            println("cviengine.GreedyInterstialAd.onAdClosed")
            // The caller moves on first, then the ad reloads so a later show has content.
            adShownListener?.toLaunchPageInAfterAd()
            mAd.loadAd()
        }

        override fun onAdShowFailed() {
            println("cviengine.GreedyInterstialAd.onAdShowFailed")
            adShownListener?.toLaunchPageInAfterAd()
        }

        override fun onAdLoadFailed(errorCode: AdErrors) {
            println("cviengine.GreedyInterstialAd.onAdLoadFailed")
            // when ad load fails
        }

        override fun onAdLoaded() {
            println("cviengine.GreedyInterstialAd.onAdLoaded")
            //  when ad has been loaded
        }

        override fun onAdOpened() {
            println("cviengine.GreedyInterstialAd.onAdOpened")
            // when ad is shown
        }
    }

    /**
     * Each call builds a new ad object and replaces the earlier one, so the listener and later
     * shows act on the newest ad.
     */
    fun loadGreedyFullAd(activity: Activity) {
        // Request an ad


        mAd = GGInterstitialAd(activity, "float-13795")
        mAd.loadAd()
        println("cviengine.GreedyInterstialAd.loadGreedyFullAd " + GreedyGameAds.isSdkInitialized + " // " + mAd.unitId + "  // "+ mAd.isAdLoaded)

        mAd.setListener(mlistener)

    }

    fun showGreedyInterstialFullAd(onAdShownListener: OnAdShownListener) {
        // The listener stays stored after use and is replaced only by the next show.
        adShownListener = onAdShownListener
            mAd.show()
    }

}
