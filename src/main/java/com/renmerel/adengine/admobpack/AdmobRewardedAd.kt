/*
 * Loads a rewarded ad in advance and shows it on request, then loads the next one.
 * loadAdmobRewardedAd stores the ad and sets adLoaded only in its success callback. showRewardedAd
 * shows the ad only when adLoaded is true; otherwise it calls the listener immediately. After a
 * dismiss or a failed show, it starts the next load and calls the listener.
 * EngineConstant.fullAdLoaded is set to true when the ad appears and to false on dismissal.
 */
package com.renmerel.adengine.admobpack

import android.app.Activity
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

object AdmobRewardedAd {

    /**
     * Reading this before the first successful load would throw, so showRewardedAd reads it only
     * when adLoaded is true, which is set only after assignment.
     */
    internal lateinit var rewardedAd: RewardedAd
    /**
     * Set to true only by a successful load and set back to false when a show begins.
     */
    internal var adLoaded = false

    fun loadAdmobRewardedAd(activity: Activity) {
        val adRequest: AdRequest = AdRequest.Builder().build()
        RewardedAd.load(
            activity,
            EngineConstant.REWARDED_AD_ID,
            adRequest,
            object : RewardedAdLoadCallback() {
                // A failed load leaves adLoaded false, so later show calls go straight to the
                // listener; this callback does not retry.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    System.out.println("cviengine.AdmobRewardedAd.onAdFailedToLoad")
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    super.onAdLoaded(ad)
                    System.out.println("cviengine.AdmobRewardedAd.onAdLoaded ")
                    // The ad is stored before the flag is set, so the flag never reports an ad
                    // that is not yet stored.
                    rewardedAd = ad
                    adLoaded = true
                }
            }
        )
    }

    fun showRewardedAd(activity: Activity, onAdShownListener: OnAdShownListener) {
        if (adLoaded) {
            // Cleared before showing, so a second call during display cannot show the same ad
            // again. A dismiss or a failed show triggers the next load.
            adLoaded = false
            rewardedAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    EngineConstant.fullAdLoaded = false
                    // The next ad is loaded with the same activity that showed this one.
                    loadAdmobRewardedAd(activity)
                    onAdShownListener.toLaunchPageInAfterAd()
                    System.out.println("cviengine.AdmobRewardedAd.onAdDismissedFullScreenContent")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    loadAdmobRewardedAd(activity)
                    onAdShownListener.toLaunchPageInAfterAd()
                    System.out.println("cviengine.AdmobRewardedAd.onAdFailedToShowFullScreenContent")
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    // This shared flag stays true while the ad is on screen and is set back to
                    // false on dismissal.
                    EngineConstant.fullAdLoaded = true
                    System.out.println("cviengine.AdmobRewardedAd.onAdShowedFullScreenContent")
                }
            })
            // The reward callback only prints; the listener receives no reward data.
            rewardedAd.show(activity) {
                System.out.println("cviengine.AdmobRewardedAd.showRewardedAd")
            }
        } else {
            // With no ad ready, the caller continues right away.
            onAdShownListener.toLaunchPageInAfterAd()
        }
    }

}
