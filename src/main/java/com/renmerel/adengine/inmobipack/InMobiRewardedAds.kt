/*
 * Loads and shows an InMobi interstitial built from the rewarded placement ID. inMobiRewardedAd
 * creates and loads it, and showInMobiRewardedad stores the caller's OnAdShownListener and shows
 * the ad. Dismissal and display failure call that listener, while load failures only log. The
 * listener is never cleared here, so it stays stored until the next show replaces it.
 */
package com.renmerel.adengine.inmobipack

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.utils.EngineConstant
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

object InMobiRewardedAds {

    /**
     * Set by inMobiRewardedAd; showing or reloading before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var minterstitialAd: InMobiInterstitial
    private var adShownListener: OnAdShownListener? = null
    fun inMobiRewardedAd(activity: Activity) {

        @SuppressLint("SuspiciousIndentation")
        val interstitialAdEventListener: InterstitialAdEventListener =
            object : InterstitialAdEventListener() {
                override fun onAdDismissed(ad: InMobiInterstitial) {
                    super.onAdDismissed(ad)
                    println("cviengine.inMobiRewardedAd.onAdDismissed")

                    // The reload is scheduled on the main thread for 2000 ms later, before the
                    // caller is released, so it runs after the caller's code in this callback.
                    Handler(Looper.getMainLooper()).postDelayed({
                        minterstitialAd.load()
                    }, 2000)

                    adShownListener?.toLaunchPageInAfterAd()

                }

                // A display failure (no ad loaded, or it cannot show) also releases the caller.
                override fun onAdDisplayFailed(ad: InMobiInterstitial) {
                    super.onAdDisplayFailed(ad)
                    adShownListener?.toLaunchPageInAfterAd()
                    println("cviengine.inMobiRewardedAd.onAdDisplayFailed")
                }

                override fun onAdClicked(ad: InMobiInterstitial, params: MutableMap<Any, Any>?) {
                    super.onAdClicked(ad, params)
                    println("cviengine.inMobiRewardedAd.onAdClicked")
                }

                // Does not release the caller, so a pending show depends on the dismissal or
                // display-failure callbacks.
                override fun onAdLoadFailed(ad: InMobiInterstitial, info: InMobiAdRequestStatus) {
                    super.onAdLoadFailed(ad, info)
                    println("cviengine.inMobiRewardedAd.onAdLoadFailed "+ info.message)


                }

                override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
                    println("cviengine.inMobiRewardedAd.onAdLoadSucceeded")



                }
            }



        // If construction throws NumberFormatException, only the message is logged and the load
        // below uses whatever ad was stored before, or throws if none was.
        try {

            minterstitialAd = InMobiInterstitial(
                activity, EngineConstant.REWARDED_AD_ID_INMOBI,
                interstitialAdEventListener
            )
        } catch (npu: NumberFormatException) {

            println("cviengine.InMobiRewardedAds.inMobiRewardedAd exception "+ npu.message)

        }

        minterstitialAd.load()
    }

    /**
     * Requires inMobiRewardedAd to have run; the stored listener is replaced on each call.
     */
    fun showInMobiRewardedad(onAdShownListener: OnAdShownListener) {
        adShownListener = onAdShownListener
        minterstitialAd.show()
    }

}
