/*
 * Picks one of several ad networks from a configuration fetched from a CMS, then loads and shows
 * that network's ads; it also sends the FCM token to the server and fetches a splash image URL.
 * loadAdsProvider stores the pro flag, requests the ad configuration and writes the chosen network
 * into EngineConstant.AD_TYPE along with unit ids and counts. It then starts preloading that
 * network's full-screen ads. The show methods later read AD_TYPE, userHasPro and the ad counters
 * from EngineConstant and either call the matching network's show method or call the listener's
 * toLaunchPageInAfterAd directly. All state passes through EngineConstant, so the asynchronous ad
 * response must arrive before any show method can reach a network branch; until then AD_TYPE keeps
 * whatever value it held before.
 */
package com.renmerel.adengine

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.renmerel.adengine.admobpack.AdmobBannerAd
import com.renmerel.adengine.admobpack.AdmobInterstitialAd
import com.renmerel.adengine.admobpack.AdmobRewardedAd
import com.renmerel.adengine.fetchdatfromcms.apis.ServerApiClient
import com.renmerel.adengine.fetchdatfromcms.modal.AdsApiModal
import com.renmerel.adengine.fetchdatfromcms.modal.SplashData
import com.renmerel.adengine.fetchdatfromcms.modal.TokenModel
import com.renmerel.adengine.greedypack.GreedyInterstialAd
import com.renmerel.adengine.inmobipack.InMobiBannerAd
import com.renmerel.adengine.inmobipack.InMobiInterstialAd
import com.renmerel.adengine.inmobipack.InMobiRewardedAds
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.metapack.MetaBannerAds
import com.renmerel.adengine.metapack.MetainterstialAds
import com.renmerel.adengine.unitypack.UnityBannerAds
import com.renmerel.adengine.unitypack.UnityInterstitialAds
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.gms.ads.AdView
import com.google.firebase.messaging.FirebaseMessaging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every entry point lives in the companion object, so callers use these methods without an
 * instance of this activity; the class has no instance members.
 */
class MainActivityEngine : AppCompatActivity() {

    /**
     * Members here share no local state; every value they read or write is an EngineConstant
     * field, which makes the order of calls across them matter.
     */
    companion object {
        /**
         * Get the FCM Token and send to server
         */
         fun getFCMToken() {
            // The token request is asynchronous and this method returns at once. A failed task
            // only logs a warning, so no token is sent and no retry is made.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result
                    println("cviengine.MainActivity.getFCMToken $token")
                    // The token goes out together with EngineConstant.CMS_TOKEN. The server's
                    // reply is only printed and nothing from it is stored.
                    ServerApiClient.serverApi.sendTokenToCMS(token.toString(), EngineConstant.CMS_TOKEN)
                        .enqueue(object : Callback<TokenModel> {

                            override fun onResponse(
                                call: Call<TokenModel>,
                                response: Response<TokenModel>
                            ) {
                                println("cviengine.MainActivity.onResponse ${response.body().toString()}")

                            }
                            override fun onFailure(call: Call<TokenModel>, t: Throwable) {
                                println("cviengine.MainActivity.onFailure  ${t.message}")
                            }
                        })
                } else {
                    Log.w("FCM Token", "Fetching FCM token failed", task.exception)
                }
            }
        }

         /**
          * Because enqueue is asynchronous, the return statement runs before either callback. The
          * method therefore returns the splashImageUrl left by an earlier response, or the field's
          * initial value on the first call. The value from this request is readable only on a
          * later call or read of the field.
          */
         fun getSplashScreenFromBackend(): String {
             ServerApiClient.serverSplashApi.getSplashData(EngineConstant.CMS_TOKEN)
                 .enqueue(object : Callback<SplashData> {

                     override fun onResponse(
                         call: Call<SplashData>,
                         response: Response<SplashData>
                     ) {

                         // Only the first element of the returned list is used; any further
                         // entries are ignored.
                         println("cviengine.MainActivityEngine.onResponse splash Data ...  ${response.body()?.firstOrNull()?.image}")
                         // A null body (error status) or an empty list leaves the field empty.
                         EngineConstant.splashImageUrl = response.body()?.firstOrNull()?.image.orEmpty()

                     }
                     // A network failure leaves splashImageUrl as it was, so later reads still see
                     // the previous URL.
                     override fun onFailure(call: Call<SplashData>, t: Throwable) {
                         println("cviengine.MainActivityEngine.onResponse splash Data failure ... ${t}")
                     }
                 })

             return EngineConstant.splashImageUrl

         }

        /**
         * load ad unit id of ad providerFirst load the ads to call show ad inside api ad functions
         *
         */

        fun loadAdsProvider(activity: Activity,userHasPro:Boolean) {
            // The flag is stored before the check so that every show method sees the same value.
            // For a pro user no configuration is requested, and AD_TYPE, the ids and the counts
            // all keep their previous values.
            EngineConstant.userHasPro=userHasPro

            if (!EngineConstant.userHasPro) {
                // The request sends the CMS token and EngineConstant.CMS_VERSION. Everything below
                // runs later in the callback, after loadAdsProvider has returned.
                ServerApiClient.serverAdApi.getAdResult(
                    EngineConstant.CMS_TOKEN,
                    EngineConstant.CMS_VERSION
                )
                    .enqueue(object : Callback<AdsApiModal> {

                        override fun onResponse(
                            call: Call<AdsApiModal>,
                            response: Response<AdsApiModal>
                        ) {
                            println("cviengine.MainActivityEngine.onResponse ${response.body().toString()}")
                            // Providers are checked in a fixed order: admob, greedy, meta, unity,
                            // then inMobi. Only the first non-null block is applied, even if the
                            // body carries several. A null body, such as one from an error status,
                            // matches none of them and leaves AD_TYPE unchanged.
                            if (response.body()?.admob != null) {
                                EngineConstant.AD_TYPE = EngineConstant.ADMOB

                                // The AdMob branch does not set REWARDED_COUNT, so that field
                                // keeps any earlier value.
                                response.body()?.admob?.let { admob ->
                                    EngineConstant.INTERSTIAL_AD_ID = admob.interstitial
                                    EngineConstant.REWARDED_AD_ID = admob.rewarded
                                    EngineConstant.BANNER_AD_ID = admob.banner
                                    EngineConstant.APP_OPEN_AD_ID = admob.app_Open
                                    EngineConstant.NATIVE_AD_ID = admob.Native
                                    EngineConstant.INTERSTIAL_COUNT = admob.interstitial_Count.toInt()
                                }

                                // Both loaders run only after the ids above have been written, so
                                // they run with this response's values already stored in
                                // EngineConstant.
                                AdmobInterstitialAd.loadAdmobFullAD(activity)
                                AdmobRewardedAd.loadAdmobRewardedAd(activity)

                            } else if (response.body()?.greedy != null) {
                                // The greedy branch writes no ids or counts. INTERSTIAL_COUNT
                                // keeps its earlier value, and the count checks in the show
                                // methods compare against that.
                                EngineConstant.AD_TYPE = EngineConstant.GREEDY

                                GreedyInterstialAd.loadGreedyFullAd(activity)
                            } else if (response.body()?.meta != null) {
                                EngineConstant.AD_TYPE = EngineConstant.METAAD
                                // Unlike the AdMob branch, this branch also stores REWARDED_COUNT,
                                // and it writes no app-open id.
                                response.body()?.meta?.let { meta ->
                                    EngineConstant.INTERSTIAL_AD_ID = meta.interstitial
                                    EngineConstant.REWARDED_AD_ID = meta.rewarded
                                    EngineConstant.BANNER_AD_ID = meta.banner
                                    EngineConstant.NATIVE_AD_ID = meta.native
                                    EngineConstant.INTERSTIAL_COUNT = meta.interstitial_Count.toInt()
                                    EngineConstant.REWARDED_COUNT = meta.rewarded_Count.toInt()
                                }

                                // load the Meta interstitial after a 4 second delay
                                val h = Handler(Looper.getMainLooper())
                                h.postDelayed(

                                    {
                                        MetainterstialAds.loadMetaInterstialAd(activity)
                                    }, 4000
                                )


                            } else if (response.body()?.unity != null) {
                                EngineConstant.AD_TYPE = EngineConstant.UNITY

                                // Unity supplies no rewarded id. test_Mode is converted to a
                                // Boolean and stored in TEST_MODE.
                                response.body()?.unity?.let { unity ->
                                    EngineConstant.INTERSTIAL_AD_ID = unity.interstitial
                                    EngineConstant.BANNER_AD_ID = unity.banner
                                    EngineConstant.INTERSTIAL_COUNT = unity.interstitial_Count.toInt()
                                    EngineConstant.TEST_MODE = unity.test_Mode.toBoolean()
                                }
                                UnityInterstitialAds.loadUnityFullAd(activity)
                            } else if (response.body()?.inMobi != null) {
                                EngineConstant.AD_TYPE = EngineConstant.INMOBI

                                // Each enabled id drops its last character and the rest is parsed
                                // as a Long; an id of 11 characters keeps its first 10. A
                                // remainder that is not a plain integer makes toLong throw
                                // NumberFormatException inside this callback.
                                response.body()?.inMobi?.let { inMobi ->
                                    // ids arrive with one trailing character that is cut off before parsing
                                    if (inMobi.interstitial != "disabled") {
                                        val edited_inmobi_fullId = inMobi.interstitial.substring(
                                            0,
                                            inMobi.interstitial.length - 1
                                        )
                                        EngineConstant.INTERSTIAL_AD_ID_INMOBI =
                                            edited_inmobi_fullId.toLong()
                                    }
                                    if (inMobi.rewarded != "disabled") {
                                        val edited_inmobi_rewarded_Id = inMobi.rewarded.substring(
                                            0,
                                            inMobi.rewarded.length - 1
                                        )
                                        EngineConstant.REWARDED_AD_ID_INMOBI =
                                            edited_inmobi_rewarded_Id.toLong()
                                    }

                                    if (inMobi.banner != "disabled") {
                                        val edited_inmobi_Banner_Id = inMobi.banner.substring(
                                            0,
                                            inMobi.banner.length - 1
                                        )
                                        EngineConstant.BANNER_AD_ID_INMOBI =
                                            edited_inmobi_Banner_Id.toLong()
                                    }
                                    // The counts are stored whether or not any id was disabled.
                                    EngineConstant.INTERSTIAL_COUNT = inMobi.interstitial_Count.toInt()
                                    EngineConstant.REWARDED_COUNT = inMobi.rewarded_Count.toInt()
                                }

                                // Both loaders run even when an id was marked disabled; they then
                                // work with whatever id value the field already held.
                                InMobiInterstialAd.inMobiFullAd(activity)
                                InMobiRewardedAds.inMobiRewardedAd(activity)
                            }
                        }


                        // A failed request changes no EngineConstant field, so every show method
                        // keeps routing by the previous AD_TYPE.
                        override fun onFailure(call: Call<AdsApiModal>, t: Throwable) {
                            println("cviengine.MainActivityEngine.onFailure ${t.message}")
                        }
                    })
            }

        }


        /**
         * show different types of banner ad
         * @return banner view that can be attached to layout view
         */
        fun showBannerAd(activity: Activity): View {

            // userHasPro is not checked here. GREEDY and any unrecognised AD_TYPE fall through to
            // the final branch and get an AdMob banner, so a View is always returned.
            return if (EngineConstant.AD_TYPE == EngineConstant.ADMOB) {
                AdmobBannerAd.showBanner(activity) as AdView
            } else if (EngineConstant.AD_TYPE == EngineConstant.METAAD) {
                MetaBannerAds.loadMetaBannerAd(activity)
            } else if (EngineConstant.AD_TYPE == EngineConstant.INMOBI) {

                val params = RelativeLayout.LayoutParams(
                    300,
                    50
                )
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                // The InMobi branch's value is the result of inMobiBannerAd; the layout params
                // built just above are not attached to it.
                InMobiBannerAd.inMobiBannerAd(activity)

            } else if (EngineConstant.AD_TYPE == EngineConstant.UNITY) {
                UnityBannerAds.unityBannerAds(activity)

            } else {
                AdmobBannerAd.showBanner(activity) as AdView
            }

        }

        /**
         * For non-pro users adCountLocal runs on every call, before the network is chosen. An
         * interstitial is tried only when LOCAL_AD_COUNT equals INTERSTIAL_COUNT exactly. For
         * example, with INTERSTIAL_COUNT at 3, the ad is tried when the counter reads 3 after
         * adCountLocal; at 2 or 4 the listener is called directly. Every network that is not shown
         * still sends the caller on through toLaunchPageInAfterAd.
         */
        fun showFullAd(activity: Activity, onAdShownListener: OnAdShownListener) {

            if (!EngineConstant.userHasPro) {
                EngineConstant.adCountLocal()
                println("cviengine.MainActivityEngine.showFullAd ${EngineConstant.LOCAL_AD_COUNT} // ${EngineConstant.AD_TYPE}")
                // Each branch applies the same count test to a different network, so a change to
                // the gating has to be made in all five branches.
                if (EngineConstant.AD_TYPE == EngineConstant.ADMOB) {
                    if (EngineConstant.LOCAL_AD_COUNT == EngineConstant.INTERSTIAL_COUNT) {
                        AdmobInterstitialAd.showInterstialADmobAd(activity, onAdShownListener)
                    } else {
                        onAdShownListener.toLaunchPageInAfterAd()
                    }
                } else if (EngineConstant.AD_TYPE == EngineConstant.METAAD) {
                    if (EngineConstant.LOCAL_AD_COUNT == EngineConstant.INTERSTIAL_COUNT) {
                        MetainterstialAds.showMetaInterstialAd(onAdShownListener)
                    } else {
                        onAdShownListener.toLaunchPageInAfterAd()
                    }
                } else if (EngineConstant.AD_TYPE == EngineConstant.INMOBI) {
                    if (EngineConstant.LOCAL_AD_COUNT == EngineConstant.INTERSTIAL_COUNT) {
                        InMobiInterstialAd.showInMobi(onAdShownListener)
                    } else {
                        onAdShownListener.toLaunchPageInAfterAd()
                    }
                } else if (EngineConstant.AD_TYPE == EngineConstant.UNITY) {
                    if (EngineConstant.LOCAL_AD_COUNT == EngineConstant.INTERSTIAL_COUNT) {
                        UnityInterstitialAds.showUnityInterstialAd(activity, onAdShownListener)
                    } else {
                        onAdShownListener.toLaunchPageInAfterAd()
                    }
                } else if (EngineConstant.AD_TYPE == EngineConstant.GREEDY) {
                    if (EngineConstant.LOCAL_AD_COUNT == EngineConstant.INTERSTIAL_COUNT) {
                        GreedyInterstialAd.showGreedyInterstialFullAd(onAdShownListener)
                    } else {
                        onAdShownListener.toLaunchPageInAfterAd()
                    }

                } else {
                    // An AD_TYPE matching no known network, such as one left unset because the
                    // configuration never arrived, skips the ad and calls the listener directly.
                    onAdShownListener.toLaunchPageInAfterAd()

                }
            } else {
                onAdShownListener.toLaunchPageInAfterAd()

            }
        }


        /**
         * This method never calls adCountLocal, so it compares against whatever LOCAL_AD_COUNT the
         * interstitial path left behind. AdMob and InMobi show their rewarded ads on every call
         * with no count check. Meta, Unity and greedy reuse the interstitial count test and show
         * an interstitial, not a rewarded ad.
         */
        fun showFullRewarededAd(activity: Activity, onAdShownListener: OnAdShownListener) {

            if (!EngineConstant.userHasPro) {
                // LOCAL_AD_COUNT is printed before any check, so the log shows the value the
                // branches below compare against.
                println("cviengine.MainActivityEngine.showRewardedAd ${EngineConstant.LOCAL_AD_COUNT} // ${EngineConstant.AD_TYPE}")
                if (EngineConstant.AD_TYPE == EngineConstant.ADMOB) {
                    AdmobRewardedAd.showRewardedAd(activity, onAdShownListener)
                } else if (EngineConstant.AD_TYPE == EngineConstant.METAAD) {
                    if (EngineConstant.LOCAL_AD_COUNT == EngineConstant.INTERSTIAL_COUNT) {
                        MetainterstialAds.showMetaInterstialAd(onAdShownListener)
                    } else {
                        onAdShownListener.toLaunchPageInAfterAd()
                    }
                } else if (EngineConstant.AD_TYPE == EngineConstant.INMOBI) {
                    InMobiRewardedAds.showInMobiRewardedad(onAdShownListener)
                } else if (EngineConstant.AD_TYPE == EngineConstant.UNITY) {
                    if (EngineConstant.LOCAL_AD_COUNT == EngineConstant.INTERSTIAL_COUNT) {
                        UnityInterstitialAds.showUnityInterstialAd(activity, onAdShownListener)
                    } else {
                        onAdShownListener.toLaunchPageInAfterAd()
                    }
                } else if (EngineConstant.AD_TYPE == EngineConstant.GREEDY) {
                    if (EngineConstant.LOCAL_AD_COUNT == EngineConstant.INTERSTIAL_COUNT) {
                        GreedyInterstialAd.showGreedyInterstialFullAd(onAdShownListener)
                    } else {
                        onAdShownListener.toLaunchPageInAfterAd()

                    }

                } else {
                    // Unknown types skip the ad here too, exactly as in showFullAd.
                    onAdShownListener.toLaunchPageInAfterAd()

                }
            } else {
                onAdShownListener.toLaunchPageInAfterAd()

            }
        }

        /**
         * Unlike showFullAd, this method applies no count test and leaves the counter untouched.
         * Any non-pro user with a known AD_TYPE gets that network's interstitial attempt on every
         * call.
         */
        fun showLaunchFullAd(activity: Activity, onAdShownListener: OnAdShownListener) {
            println("cviengine.MainActivityEngine.showLaunchFullAd ... ")

            // Pro users, like unknown ad types, go straight to toLaunchPageInAfterAd so the
            // caller's flow always continues.
            if (!EngineConstant.userHasPro) {

                if (EngineConstant.AD_TYPE == EngineConstant.ADMOB) {
                    AdmobInterstitialAd.showInterstialADmobAd(activity, onAdShownListener)
                } else if (EngineConstant.AD_TYPE == EngineConstant.METAAD) {
                    MetainterstialAds.showMetaInterstialAd(onAdShownListener)
                } else if (EngineConstant.AD_TYPE == EngineConstant.INMOBI) {
                    InMobiInterstialAd.showInMobi(onAdShownListener)
                } else if (EngineConstant.AD_TYPE == EngineConstant.UNITY) {
                    UnityInterstitialAds.showUnityInterstialAd(activity, onAdShownListener)
                } else if (EngineConstant.AD_TYPE == EngineConstant.GREEDY) {
                    GreedyInterstialAd.showGreedyInterstialFullAd(onAdShownListener)
                } else {
                    onAdShownListener.toLaunchPageInAfterAd()

                }
            } else {
                onAdShownListener.toLaunchPageInAfterAd()

            }
        }


    }
}
