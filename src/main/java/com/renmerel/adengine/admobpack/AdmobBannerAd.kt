/*
 * Creates and loads one banner ad view for an activity and keeps the most recent one in a shared
 * field. showBanner builds a new AdView on each call, sets the configured banner unit and the
 * standard banner size, starts the load and attaches a listener. The listener only prints click,
 * load and failure events. The getter and setter give direct access to the stored view.
 */
package com.renmerel.adengine.admobpack

import android.app.Activity
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object AdmobBannerAd {

    private var mAdView: AdView? = null
    /**
     * A single listener instance is shared by every view that showBanner creates.
     */
    private val mListener: AdListener = object : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            System.out.println("cviengine.AdmobBannerAd.onAdClicked")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            System.out.println("cviengine.AdmobBannerAd.onAdFailedToLoad " + loadAdError.message)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            System.out.println("cviengine.AdmobBannerAd.onAdLoaded")
        }
    }

    fun showBanner(activity: Activity): AdView? {
        // Each call replaces the stored view, so the getter returns only the most recent banner.
        mAdView = AdView(activity)
        val request: AdRequest = AdRequest.Builder().build()
        mAdView?.setAdUnitId(EngineConstant.BANNER_AD_ID)
        mAdView?.setAdSize(AdSize.BANNER)
        mAdView?.loadAd(request)
        mAdView?.setAdListener(mListener)
        return mAdView
    }

    fun getMAdView(): AdView? {
        return mAdView
    }

    fun setMAdView(mAdView: AdView?) {
        AdmobBannerAd.mAdView = mAdView
    }
}
