/*
 * Builds a 50-dp-high Meta Audience Network banner for the given activity, starts its load and
 * hands the view back to be placed in a layout. Each call replaces the one shared view field.
 * Every load uses the same listener, which only prints error, load, click and impression events.
 */
package com.renmerel.adengine.metapack

import android.app.Activity
import com.renmerel.adengine.utils.EngineConstant
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

object MetaBannerAds {


    private lateinit var adView : AdView


    fun loadMetaBannerAd(activity: Activity) : AdView{


        adView = AdView(
            activity,
            EngineConstant.BANNER_AD_ID,
            AdSize.BANNER_HEIGHT_50
        )

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build())
        return adView

    }

    /**
     * Set when the object is first initialized, so it is ready before loadMetaBannerAd reads it
     * even though it is declared below that method.
     */
    private val adListener: AdListener = object : AdListener {

         override fun onError(ad: Ad?, error: AdError?) {
            // Ad error callback
             println("cviengine.MetaBannerAds.onError ${error?.errorMessage} // ${error?.errorCode} // ${ad?.placementId}")
        }

        override fun onAdLoaded(ad: Ad?) {

             println("cviengine.MetaBannerAds.onAdLoaded")
        }

        override fun onAdClicked(ad: Ad?) {
            // Ad clicked callback
             println("cviengine.MetaBannerAds.onAdClicked")

        }

        override fun onLoggingImpression(ad: Ad?) {
            // Ad impression logged callback
             println("cviengine.MetaBannerAds.onLoggingImpression")

        }


    }
}
