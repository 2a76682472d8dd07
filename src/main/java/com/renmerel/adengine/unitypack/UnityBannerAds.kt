/*
 * Creates a 320 by 50 Unity banner for the given activity with the shared banner placement ID,
 * starts its load and returns the view for the caller to add to a layout. One listener object is
 * shared by every banner made here and only prints load, click, failure and leave-application
 * events.
 */
package com.renmerel.adengine.unitypack

import android.app.Activity
import com.renmerel.adengine.utils.EngineConstant
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

object UnityBannerAds {

    fun unityBannerAds(activity: Activity):BannerView{

        val bannerView = BannerView(activity, EngineConstant.BANNER_AD_ID, UnityBannerSize(320, 50))
        bannerView.load()
        bannerView.listener=iUnityBannerListener
        return bannerView

    }


    var iUnityBannerListener:BannerView.IListener=object : BannerView.IListener {
        override fun onBannerLoaded(bannerAdView: BannerView) {
            println("cviengine.UnityBannerAds.onBannerLoaded")
        }

        override fun onBannerClick(bannerAdView: BannerView) {
            println("cviengine.UnityBannerAds.onBannerClick")
        }

        override fun onBannerFailedToLoad(
            bannerAdView: BannerView,
            errorInfo: BannerErrorInfo
        ) {
            // Failure is only logged; nothing here retries the load.
            println("cviengine.UnityBannerAds.onBannerFailedToLoad -- ${errorInfo.errorMessage}")

        }

        override fun onBannerLeftApplication(bannerView: BannerView) {
            println("cviengine.UnityBannerAds.onBannerLeftApplication")
        }

    }

}
