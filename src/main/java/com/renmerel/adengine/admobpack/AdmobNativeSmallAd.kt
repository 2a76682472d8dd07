/*
 * Follows the same flow as the full native loader but uses a smaller layout with only a headline,
 * call to action, icon and star rating. loadAdMobNativeAD inflates the small binding with the
 * activity's inflater. It fills the binding in a callback when the ad arrives and returns the root
 * right away, before the ad is filled in. Its listener prints the same message text as the
 * full-size native loader.
 */
package com.renmerel.adengine.admobpack

import android.app.Activity
import android.view.View
import com.renmerel.adengine.databinding.NativeAdSmallViewBinding
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

object AdmobNativeSmallAd {

    private fun populateNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdSmallViewBinding
    ) {

        val nativeAdView: NativeAdView = adView.root

        // This method registers no media view, so the safe call sets content only if the root
        // already reports one and otherwise does nothing.
        nativeAdView.mediaView?.setMediaContent(nativeAd.mediaContent)
        nativeAdView.setHeadlineView(adView.adHeadline)
        nativeAdView.setCallToActionView(adView.adCallToAction)
        nativeAdView.setIconView(adView.adAppIcon)
        nativeAdView.setStarRatingView(adView.adStars)

        adView.adHeadline.setText(nativeAd.headline)

        // A missing call to action is made INVISIBLE, so the button keeps its space.
        if (nativeAd.callToAction == null) {
            adView.adCallToAction.setVisibility(View.INVISIBLE)
        } else {
            adView.adCallToAction.setVisibility(View.VISIBLE)
            adView.adCallToAction.setText(nativeAd.callToAction)
        }

        // A missing icon is made GONE and gives up its space, while a missing call to action or
        // rating stays INVISIBLE.
        if (nativeAd.icon == null) {
            adView.adAppIcon.visibility = View.GONE
        } else {
            // If the icon has no drawable, the view is made visible but shows no image.
            adView.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
            adView.adAppIcon.visibility = View.VISIBLE
        }

        if (nativeAd.starRating == null) {
            adView.adStars.visibility = View.INVISIBLE
        } else {
            // The !! relies on starRating returning non-null again right after the null check above.
            adView.adStars.rating = nativeAd.starRating!!.toFloat()
            adView.adStars.visibility = View.VISIBLE
        }

        // The ad is bound last, after the headline, button, icon and rating are filled in.
        nativeAdView.setNativeAd(nativeAd)
    }

    fun loadAdMobNativeAD(activity: Activity): NativeAdView {
        val builder = AdLoader.Builder(activity, EngineConstant.NATIVE_AD_ID)
        // The layout is inflated without a parent, so the caller must attach the returned root.
        val adView = NativeAdSmallViewBinding.inflate(activity.layoutInflater)
        builder.forNativeAd { nativeAd ->
            populateNativeAdView(nativeAd, adView)
        }

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                System.out.println("cviengine.AdmobNativeAd.onAdFailedToLoad")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                System.out.println("cviengine.AdmobNativeAd.onAdLoaded")
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
        return adView.root
    }

}
