/*
 * Builds an InMobi banner for an activity, starts its load and hands the banner back for the
 * caller to place in a layout. The event listener only logs each stage (fetch, load, display,
 * click) and never reports back to the caller. Each call replaces the stored banner with a new
 * instance.
 */
package com.renmerel.adengine.inmobipack

import android.app.Activity
import com.renmerel.adengine.utils.EngineConstant
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

object InMobiBannerAd {

    private lateinit var bannerAd: InMobiBanner
    fun inMobiBannerAd(activity: Activity): InMobiBanner {


        // Every override keeps the base behaviour by calling super, then prints a log line, with
        // the request status message on failures.
        val bannerAdEventListener: BannerAdEventListener =
            object : BannerAdEventListener() {
                override fun onAdDisplayed(ad: InMobiBanner) {
                    super.onAdDisplayed(ad)
                    println("cviengine.InMobiBannerAd.onAdDisplayed")
                }

                override fun onAdFetchFailed(ad: InMobiBanner, info: InMobiAdRequestStatus) {
                    super.onAdFetchFailed(ad, info)
                    println("cviengine.InMobiBannerAd.onAdFetchFailed  "+ info.message)

                }

                override fun onAdClicked(ad: InMobiBanner, params: MutableMap<Any, Any>?) {
                    super.onAdClicked(ad, params)
                    println("cviengine.InMobiBannerAd.onAdClicked")

                }

                override fun onAdFetchSuccessful(ad: InMobiBanner, info: AdMetaInfo) {
                    super.onAdFetchSuccessful(ad, info)
                    println("cviengine.InMobiBannerAd.onAdFetchSuccessful")
                }

                override fun onAdLoadFailed(ad: InMobiBanner, info: InMobiAdRequestStatus) {
                    super.onAdLoadFailed(ad, info)
                    println("cviengine.InMobiBannerAd.onAdLoadFailed  "+ info.message)
                }

                override fun onAdLoadSucceeded(ad: InMobiBanner, info: AdMetaInfo) {
                    super.onAdLoadSucceeded(ad, info)
                    println("cviengine.InMobiBannerAd.onAdLoadSucceeded")

                }
            }


        // If construction throws NumberFormatException, only the message is logged and bannerAd
        // keeps the banner from an earlier call; on a first call it is still unset, so the load
        // below throws UninitializedPropertyAccessException.
        try {
            bannerAd = InMobiBanner(activity, EngineConstant.BANNER_AD_ID_INMOBI)

        } catch (e:NumberFormatException ){
            println("cviengine.InMobiBannerAd.inMobiBannerAd exception "+ e.message)
        }

        // The load starts before the listener is attached, and the same banner is returned whether
        // or not loading succeeds.
        bannerAd.load()
        bannerAd.setListener(bannerAdEventListener)

        return bannerAd


    }
}
