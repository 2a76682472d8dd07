/*
 * Loads and shows an InMobi interstitial through shared object state. inMobiFullAd creates and
 * loads the ad, and showInMobi stores the caller's OnAdShownListener before showing it. The event
 * listener releases that caller on dismissal, display failure or load failure, then clears it, so
 * each show calls it at most once. After a dismissal, the ad reloads two seconds later on the main
 * thread, so the next show has a fresh ad.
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

object InMobiInterstialAd {

    /**
     * Set by inMobiFullAd; showInMobi or a delayed reload before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var minterstitialAd: InMobiInterstitial
    private var adShownListener: OnAdShownListener? = null

    fun inMobiFullAd(activity: Activity) {

        @SuppressLint("SuspiciousIndentation")
        val interstitialAdEventListener: InterstitialAdEventListener =
            object : InterstitialAdEventListener() {
                override fun onAdDismissed(ad: InMobiInterstitial) {
                    super.onAdDismissed(ad)
                    println("cviengine.InMobiInterstialAd.onAdDismissed")

                    adShownListener?.toLaunchPageInAfterAd()
                    // Cleared so later events, such as a failure in the reload below, do not
                    // release the same caller twice.
                    adShownListener = null

                    // The Handler runs the reload on the main thread 2000 ms after dismissal; it
                    // reuses the same ad object rather than building a new one.
                    Handler(Looper.getMainLooper()).postDelayed({
                        minterstitialAd.load()
                    }, 2000)

                }

                override fun onAdDisplayFailed(ad: InMobiInterstitial) {
                    super.onAdDisplayFailed(ad)
                    adShownListener?.toLaunchPageInAfterAd()
                    adShownListener = null
                    println("cviengine.InMobiInterstialAd.onAdDisplayFailed")
                }

                override fun onAdClicked(ad: InMobiInterstitial, params: MutableMap<Any, Any>?) {
                    super.onAdClicked(ad, params)
                    println("cviengine.InMobiInterstialAd.onAdClicked")
                }

                // Calls the listener only while a show is waiting for it: each call above and
                // here drops it, so a failed reload after a show does not call it again.
                override fun onAdLoadFailed(ad: InMobiInterstitial, info: InMobiAdRequestStatus) {
                    super.onAdLoadFailed(ad, info)
                    println("cviengine.InMobiInterstialAd.onAdLoadFailed "+ info.message)

                    adShownListener?.toLaunchPageInAfterAd()
                    adShownListener = null



                }

                override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
                    println("cviengine.InMobiInterstialAd.onAdLoadSucceeded")

                }
            }


        // The listener is passed to the constructor, so it sees every event from the first load.
        // If construction throws NumberFormatException, only the message is logged and the earlier
        // ad, if any, stays in use.
        try {
            minterstitialAd = InMobiInterstitial(
                activity, EngineConstant.INTERSTIAL_AD_ID_INMOBI,
                interstitialAdEventListener
            )
        } catch (npu: NumberFormatException) {

            println("cviengine.InMobiInterstialAd.inMobiFullAd exception "+ npu.message)

        }

        minterstitialAd.load()
    }

    /**
     * inMobiFullAd must have run first. If no ad is ready, the caller still gets released through
     * the display-failure or load-failure callbacks.
     */
    fun showInMobi(onAdShownListener: OnAdShownListener) {
        adShownListener = onAdShownListener
        minterstitialAd.show()
    }

}
