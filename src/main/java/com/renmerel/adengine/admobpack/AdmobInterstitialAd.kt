/*
 * Loads and shows one AdMob interstitial at a time, using the ad unit id in
 * EngineConstant.INTERSTIAL_AD_ID. loadAdmobFullAD stores the loaded ad and raises adLoaded;
 * showInterstialADmobAd consumes it, and its dismiss and show-failure callbacks start the next
 * load, so a load must have succeeded before any show can display an ad. EngineConstant is also
 * shared state here: LOCAL_AD_COUNT is zeroed on each show, and fullAdLoaded is set while an ad is
 * on screen and cleared on dismiss.
 */
package com.renmerel.adengine.admobpack

import android.app.Activity
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object AdmobInterstitialAd {

    /**
     * Assigned just before adLoaded becomes true; the show path reads it only behind that flag.
     */
    internal lateinit var interstitialAd: InterstitialAd
    internal var adLoaded = false

    fun loadAdmobFullAD(activity: Activity) {
        val adRequest: AdRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            EngineConstant.INTERSTIAL_AD_ID,
            adRequest,
            object : InterstitialAdLoadCallback() {
                // A failed load leaves adLoaded false, so showInterstialADmobAd goes straight to
                // the listener.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    System.out.println("cviengine.AdmobInterstitialAd.onAdFailedToLoad " + loadAdError.message)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    System.out.println("cviengine.AdmobInterstitialAd.onAdLoaded")
                    interstitialAd = ad
                    adLoaded = true
                }
            }
        )
    }

    /**
     * Zeroes the shared ad counter, then shows the loaded ad. The listener runs on every path:
     * dismiss, show failure, or no ad ready.
     */
    fun showInterstialADmobAd(activity: Activity, onAdShownListener: OnAdShownListener) {
        // Zeroed even when no ad is ready, so the interstitial count starts over after every call.
        EngineConstant.LOCAL_AD_COUNT = 0
        if (adLoaded) {
            // Cleared before showing, so a second call during display cannot show the same ad
            // again. A dismiss or a failed show triggers the next load.
            adLoaded = false
            interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    EngineConstant.fullAdLoaded = false
                    loadAdmobFullAD(activity)
                    // The reload is asynchronous, so the caller moves on without waiting for the
                    // next ad.
                    onAdShownListener.toLaunchPageInAfterAd()
                    System.out.println("cviengine.AdmobInterstitialAd.onAdDismissedFullScreenContent")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    loadAdmobFullAD(activity)
                    onAdShownListener.toLaunchPageInAfterAd()
                    System.out.println("cviengine.AdmobInterstitialAd.onAdFailedToShowFullScreenContent")
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    // Stays true until dismissal, marking a full-screen ad as on screen for other
                    // ad code to check.
                    EngineConstant.fullAdLoaded = true
                    System.out.println("cviengine.AdmobInterstitialAd.onAdShowedFullScreenContent")
                }
            })
            interstitialAd.show(activity)
        } else {
            // No ad ready: the listener runs at once, and no load is started on this path.
            onAdShownListener.toLaunchPageInAfterAd()
        }
    }

}
