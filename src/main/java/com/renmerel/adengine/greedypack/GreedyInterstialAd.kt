package com.renmerel.adengine.greedypack

import android.app.Activity
import com.renmerel.adengine.listeners.OnAdShownListener
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.interstitial.general.GGInterstitialAd
import p8.a_2

/**
 * A singleton, so one ad and one listener slot serve the whole process; each load replaces the
 * previous ad.
 */
object GreedyInterstialAd {
    private var adShownListener: OnAdShownListener? = null
   private lateinit var mAd: GGInterstitialAd

    /**
     * Close and show failure both call toLaunchPageInAfterAd, so the caller moves on whether or
     * not the ad appeared.
     */
    private val mlistener = object : a_2() {
        override fun onAdClosed() {
            println("cviengine.GreedyInterstialAd.onAdClosed")
            adShownListener?.toLaunchPageInAfterAd()
            mAd.e()
        }

        override fun onAdShowFailed() {
            println("cviengine.GreedyInterstialAd.onAdShowFailed")
            adShownListener?.toLaunchPageInAfterAd()
        }

        override fun onAdLoadFailed(errorCode: r8.a_2) {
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

    fun loadGreedyFullAd(activity: Activity) {
        // Request an ad


        mAd = GGInterstitialAd(activity, "float-13795")
        mAd.e()
        println("cviengine.GreedyInterstialAd.loadGreedyFullAd " + GreedyGameAds.u() + " // " + mAd.a() + "  // "+ mAd.c())

        mAd.g(mlistener)

    }

    /**
     * Call after loadGreedyFullAd, otherwise the lateinit mAd throws
     * UninitializedPropertyAccessException.
     */
    fun showGreedyInterstialFullAd(onAdShownListener: OnAdShownListener) {
        adShownListener = onAdShownListener
            mAd.j()
    }

}
