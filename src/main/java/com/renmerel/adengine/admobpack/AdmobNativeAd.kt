/*
 * Loads one native ad and fills a full-size native ad layout with its assets. loadAdMobNativeAD
 * inflates the layout binding and registers a callback that runs populateNativeAdView when the ad
 * arrives. It then starts the load and returns the root view at once, so the caller gets an empty
 * view that fills in later. populateNativeAdView first registers each child view with the
 * NativeAdView and then copies each asset into its view, hiding any view whose asset is null. It
 * hands the ad to the NativeAdView last. Load results are only printed.
 */
package com.renmerel.adengine.admobpack

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.renmerel.adengine.databinding.NativeAdViewBinding
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

object AdmobNativeAd {

    private fun populateNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdViewBinding,
    ) {

        // The binding's root is the NativeAdView that every asset view is registered on.
        val nativeAdView: NativeAdView = adView.root

        // Registering each child tells the NativeAdView which view shows which asset, so the SDK
        // can attribute clicks and impressions to them.
        nativeAdView.setMediaView(adView.adMedia)
        nativeAdView.setHeadlineView(adView.adHeadline)
        nativeAdView.setBodyView(adView.adBody)
        nativeAdView.setCallToActionView(adView.adCallToAction)
        nativeAdView.setIconView(adView.adAppIcon)
        nativeAdView.setPriceView(adView.adPrice)
        nativeAdView.setStarRatingView(adView.adStars)
        nativeAdView.setStoreView(adView.adStore)
        nativeAdView.setAdvertiserView(adView.adAdvertiser)

        adView.adHeadline.setText(nativeAd.headline)

        val mediaContent: MediaContent? = nativeAd.mediaContent
        // Media content is set only when the ad has some; otherwise the media view is left unset.
        if (mediaContent != null) {
            adView.adMedia.setMediaContent(mediaContent)
        }

        // A missing text asset is made INVISIBLE, so its view keeps its space in the layout.
        if (nativeAd.body == null) {
            adView.adBody.setVisibility(View.INVISIBLE)
        } else {
            adView.adBody.setVisibility(View.VISIBLE)
            adView.adBody.setText(nativeAd.body)
        }

        if (nativeAd.callToAction == null) {
            adView.adCallToAction.setVisibility(View.INVISIBLE)
        } else {
            adView.adCallToAction.setVisibility(View.VISIBLE)
            adView.adCallToAction.setText(nativeAd.callToAction)
        }

        // Unlike the text assets, a missing icon is made GONE, so it takes no space in the layout.
        if (nativeAd.icon == null) {
            adView.adAppIcon.visibility = View.GONE
        } else {
            // If the icon has no drawable, setImageDrawable(null) leaves the icon view empty even
            // though it is made visible.
            adView.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
            adView.adAppIcon.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.adPrice.visibility = View.INVISIBLE
        } else {
            adView.adPrice.visibility = View.VISIBLE
            adView.adPrice.setText(nativeAd.price)
        }

        if (nativeAd.store == null) {
            adView.adStore.visibility = View.INVISIBLE
        } else {
            adView.adStore.visibility = View.VISIBLE
            adView.adStore.setText(nativeAd.store)
        }

        // The rating is a Double, so a value such as 4.5 becomes 4.5f for the rating bar; a null
        // rating hides the bar but keeps its space.
        if (nativeAd.starRating == null) {
            adView.adStars.visibility = View.INVISIBLE
        } else {
            // The !! relies on starRating returning non-null again right after the null check above.
            adView.adStars.rating = nativeAd.starRating!!.toFloat()
            adView.adStars.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.adAdvertiser.visibility = View.INVISIBLE
        } else {
            adView.adAdvertiser.setText(nativeAd.advertiser)
            adView.adAdvertiser.visibility = View.VISIBLE
        }

        // This is called last, after every asset view is filled, so the ad is bound to the
        // finished view.
        nativeAdView.setNativeAd(nativeAd)
    }

    fun loadAdMobNativeAD(activity: Activity): NativeAdView {
        val builder = AdLoader.Builder(activity, EngineConstant.NATIVE_AD_ID)
        // The layout is inflated without a parent, so the caller must add the returned root to its
        // own layout.
        val adView = NativeAdViewBinding.inflate(LayoutInflater.from(activity))
        // The callback runs only after a successful load, which is after this method has returned,
        // and it fills the same binding whose root was returned.
        builder.forNativeAd { nativeAd ->
            populateNativeAdView(nativeAd, adView)
        }

        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                System.out.println("cviengine.AdmobNativeAd.onAdFailedToLoad")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                System.out.println("cviengine.AdmobNativeAd.onAdLoaded")
            }
        }).build()
        // Each call starts a new load with a fresh binding, and nothing is cached between calls.
        adLoader.loadAd(AdRequest.Builder().build())
        return adView.root
    }

}
