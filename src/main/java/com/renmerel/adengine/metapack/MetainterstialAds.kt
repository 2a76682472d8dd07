package com.renmerel.adengine.metapack

import android.app.Activity
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.utils.EngineConstant
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

object MetainterstialAds {



    /**
     * Replaced on every load. showMetaInterstialAd() reads it only once a load call has set it.
     */
    private lateinit var interstitialAd: InterstitialAd
    private var adShownListener: OnAdShownListener? = null



    /**
     * Kept so the dismiss callback can start the next load with the same activity.
     */
    private var context: Activity?=null

    fun loadMetaInterstialAd(activity: Activity){

        context=activity

        interstitialAd = InterstitialAd(activity, EngineConstant.INTERSTIAL_AD_ID)

        // Load a new interstitial ad
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build())

    }

    /**
     * Resets the shared ad counter before showing. The listener is called back later from dismiss
     * or error, or here at once when no load has started yet (the first one runs 4 s after the
     * CMS reply).
     */
    fun showMetaInterstialAd(onAdShownListener: OnAdShownListener) {

        println("cviengine.MetainterstialAds.showMetaInterstialAd")
        EngineConstant.LOCAL_AD_COUNT=0
        if (!::interstitialAd.isInitialized) {
            onAdShownListener.toLaunchPageInAfterAd()
            return
        }
        adShownListener = onAdShownListener

        // Show the ad
        interstitialAd.show()
    }



    /**
     * Dismiss and error both call toLaunchPageInAfterAd(), so the caller moves on whether or not
     * the ad was seen. The listener is then dropped, so a later load error does not call it again.
     */
    var interstitialAdListener: InterstitialAdListener =object : InterstitialAdListener {
        override fun onInterstitialDisplayed(ad: Ad) {
            // Interstitial ad displayed callback
             println("cviengine.MetainterstialAds.onInterstitialDisplayed")
        }

        override fun onInterstitialDismissed(ad: Ad) {
            // Ad dismissed callback
             println("cviengine.MetainterstialAds.onInterstitialDismissed")

            if(adShownListener!=null){
                adShownListener!!.toLaunchPageInAfterAd()
                adShownListener = null
            }
            // Preloads the next ad right after dismissal. Context was set by the earlier load, so
            // it is non-null here.
            loadMetaInterstialAd(context!!)
        }

        // Nothing reloads here; another load call is needed before a later show.
        override fun onError(ad: Ad?, adError: AdError) {
            // Ad error callback
             println("cviengine.MetainterstialAds.onError ${adError.errorMessage} // ${adError.errorCode}")

            if(adShownListener!=null){
                adShownListener!!.toLaunchPageInAfterAd()
                adShownListener = null
            }
        }

        override fun onAdLoaded(ad: Ad) {
            // Interstitial ad is loaded and ready to be displayed
             println("cviengine.MetainterstialAds.onAdLoaded")
        }

        override fun onAdClicked(ad: Ad) {
            // Ad clicked callback
        }

        override fun onLoggingImpression(ad: Ad) {
            // Ad impression logged callback
        }
    }

}
