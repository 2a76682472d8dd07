package com.renmerel.adengine.admobpack

import android.app.Activity
import android.content.Context
import com.renmerel.adengine.application.ServerApplication
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Manages app open ads.  */
object AppOpenAdManager {
    /**
     * Set on load start and cleared in both load callbacks, so at most one request is in flight.
     */
    internal var isLoadingAd = false
    var isShowingAd = false
    private var appOpenAd: AppOpenAd? = null

    /** Loads an app open ad unless one is already loaded or loading.  */
    public fun loadAd(context: Context) {
        if (isLoadingAd || isAdAvailable()) {
            return
        }
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(context, EngineConstant.APP_OPEN_AD_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, object: AppOpenAd.AppOpenAdLoadCallback(){
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                isLoadingAd = false
               System.out.println("adengine." + "AppOpenAdManager.onAdLoaded")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoadingAd = false
                System.out.println("adengine." + "AppOpenAdManager.onAdFailedToLoad .. "+loadAdError.message)

            }
        }
        )
    }

    /** Check if ad exists and can be shown.  */
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    /** Shows the ad if one isn't already showing.  */
    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: ServerApplication.OnShowAdCompleteListener
    ) {
        System.out.println(
            "adengine." + "AppOpenAdManager.showAdIfAvailable" + " ... " + ("activity" +
                    " ... . " +  activity))

        // Returns without calling the listener while an ad is on screen or
        // EngineConstant.fullAdLoaded is set.
        if (isShowingAd || EngineConstant.fullAdLoaded) {
            return
        }

        // Case-sensitive match: any activity whose local class name contains "SplashActivity"
        // never gets an app open ad.
        if (activity.getLocalClassName().contains("SplashActivity", false)) {
            return
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()&&!EngineConstant.fullAdLoaded) {
            // Listener runs before the load starts, so the caller never waits on the network.
            onShowAdCompleteListener.onShowAdComplete()
            loadAd(activity)
            return
        }

        // The flag is consumed here and the step ends without showing the loaded ad, which stays
        // for the next time; loadAd returns at once because an ad is available.
        if (EngineConstant.onAdClosed) {
            EngineConstant.onAdClosed = false
            onShowAdCompleteListener.onShowAdComplete()
            loadAd(activity)
            return
        }
        // Attached before show() so dismissal and show failure both clear the ad, release the
        // caller and fetch a replacement.
        appOpenAd?.setFullScreenContentCallback(
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    System.out.println(
                        "adengine." + "AppOpenAdManager.onAdDismissedFullScreenContent"
                    )
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false

                    // The ad is cleared first so that loadAd is not stopped by isAdAvailable().
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                }


                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    System.out.println(
                        "adengine." + "AppOpenAdManager.onAdFailedToShowFullScreenContent"
                    )

                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false

                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    System.out.println("adengine." + "AppOpenAdManager.onAdShowedFullScreenContent")
                }
            }
        )
        // Set before show() so a repeated call during presentation returns at the guard.
        isShowingAd = true
        appOpenAd?.show(activity)
    }
}
