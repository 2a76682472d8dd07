package adengine

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.ads.InMobiBanner
import com.renmerel.adengine.MainActivityEngine
import com.renmerel.adengine.R
import com.renmerel.adengine.admobpack.AdmobNativeAd
import com.renmerel.adengine.admobpack.AdmobNativeSmallAd
import com.renmerel.adengine.admobpack.AppOpenAdManager
import com.renmerel.adengine.application.ServerApplication
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.unitypack.UnityRewardedAds
import com.renmerel.adengine.utils.EngineConstant
import com.unity3d.services.banners.BannerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.CmsServer
import videoplayer.musicplayer.mp4player.mediaplayer.NewSplashActivity
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import com.facebook.ads.AdView as MetaAdView
import com.google.android.gms.ads.AdView as AdmobAdView

/** The ad engine against the CMS stand-in (network choice, banner, full-screen, app-open, token, native). */
@RunWith(RobolectricTestRunner::class)
class AdEngineTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private lateinit var activity: Activity
    private var shown = 0
    private val listener = object : OnAdShownListener {
        override fun toLaunchPageInAfterAd() { shown++ }
    }
    private val blocks = mutableMapOf(
        "Admob" to """{"App_Open":"a-open","App_Open_Count":"1","Banner":"a-banner","Interstitial":"a-full","Interstitial_Count":"3","Native":"a-native","Rewarded":"a-reward","Rewarded_Count":"2"}""",
        "Greedy" to """{"AdType":"Greedy","Banner":"g-banner","Interstitial":"g-full","Interstitial_Count":"2","Rewarded":"g-reward","Rewarded_Count":"2"}""",
        "Meta" to """{"AdType":"Meta","Banner":"m-banner","Interstitial":"m-full","Interstitial_Count":"4","Native":"m-native","Rewarded":"m-reward","Rewarded_Count":"5"}""",
        "Unity" to """{"AdType":"Unity","Banner":"u-banner","Interstitial":"u-full","Interstitial_Count":"2","Test_Mode":"true"}""",
        "InMobi" to """{"AdType":"InMobi","Banner":"1001x","Interstitial":"1002x","Interstitial_Count":"6","Rewarded":"1003x","Rewarded_Count":"7"}""")

    @Before
    fun setUp() {
        CmsStub.url
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Later test classes run with no ad network loaded.
        CmsStub.data.writeText("{}")
        EngineConstant.AD_TYPE = ""
        EngineConstant.userHasPro = false
        EngineConstant.LOCAL_AD_COUNT = 0
        EngineConstant.fullAdLoaded = false
    }

    /** The CMS serves these network blocks, in this order, for the engine's token and version. */
    private fun serve(vararg networks: String) {
        val ads = networks.joinToString(",") { "\"$it\":${blocks.getValue(it)}" }
        CmsStub.data.writeText("""{"${EngineConstant.CMS_TOKEN}":{"splash":[{"cms_token":"t","id":1,"image":"http://img.test/s.png"}],""" +
            """"ads":{"${EngineConstant.CMS_VERSION}":{$ads}}}}""")
    }

    /** Waits for a network reply, then runs the main looper 5 s on (Meta loads its ad 4 s later). */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            looper.idle()
        }
        Thread.sleep(50)
        looper.idleFor(Duration.ofSeconds(5))
    }

    private fun select(vararg networks: String) {
        serve(*networks)
        EngineConstant.AD_TYPE = ""
        MainActivityEngine.loadAdsProvider(activity, false)
        waitUntil { EngineConstant.AD_TYPE != "" }
    }

    @Test
    fun loadAdsProviderSelectsFirstNetworkPresent() = with(EngineConstant) {
        // Listed in reverse: the engine's order (AdMob, Greedy, Meta, Unity, InMobi) decides.
        select("InMobi", "Unity", "Meta", "Greedy", "Admob")
        assertEquals(listOf(ADMOB, "a-full", "a-reward", "a-banner", "a-open", 3),
            listOf(AD_TYPE, INTERSTIAL_AD_ID, REWARDED_AD_ID, BANNER_AD_ID, APP_OPEN_AD_ID, INTERSTIAL_COUNT))
        select("InMobi", "Unity", "Meta", "Greedy")
        assertEquals(listOf(GREEDY, 3), listOf(AD_TYPE, INTERSTIAL_COUNT)) // Greedy stores no ids or counts
        select("InMobi", "Unity", "Meta")
        assertEquals(listOf(METAAD, "m-full", "m-reward", "m-banner", "m-native", 4, 5),
            listOf(AD_TYPE, INTERSTIAL_AD_ID, REWARDED_AD_ID, BANNER_AD_ID, NATIVE_AD_ID, INTERSTIAL_COUNT, REWARDED_COUNT))
        select("InMobi", "Unity")
        assertEquals(listOf(UNITY, "u-full", "u-banner", 2, true),
            listOf(AD_TYPE, INTERSTIAL_AD_ID, BANNER_AD_ID, INTERSTIAL_COUNT, TEST_MODE))
        select("InMobi")
        assertEquals(listOf(INMOBI, 1002L, 1003L, 1001L, 6, 7), listOf(AD_TYPE, INTERSTIAL_AD_ID_INMOBI,
            REWARDED_AD_ID_INMOBI, BANNER_AD_ID_INMOBI, INTERSTIAL_COUNT, REWARDED_COUNT))
        // A pro user sends no request: the earlier choice stays.
        serve("Admob")
        MainActivityEngine.loadAdsProvider(activity, true)
        Thread.sleep(300)
        looper.idle()
        assertEquals(INMOBI, AD_TYPE)
    }

    @Test
    fun showBannerAdGivesTheSelectedNetworksBanner() {
        val expected = mapOf("Admob" to AdmobAdView::class.java, "Greedy" to AdmobAdView::class.java,
            "Meta" to MetaAdView::class.java, "Unity" to BannerView::class.java, "InMobi" to InMobiBanner::class.java)
        for ((network, type) in expected) {
            select(network)
            val banner = MainActivityEngine.showBannerAd(activity)
            assertTrue(network, type.isInstance(banner))
            if (banner is MetaAdView) assertEquals("m-banner", banner.placementId)
        }
    }

    @Test
    fun inMobiSkipsDisabledIdsAndEachAdUsesItsOwnId() = with(EngineConstant) {
        val inMobi = blocks.getValue("InMobi")
        // The banner marked disabled: the other ids and the counts still arrive.
        blocks["InMobi"] = inMobi.replace("1001x", "disabled")
        INTERSTIAL_COUNT = 0
        select("InMobi")
        assertEquals(listOf<Any>(1002L, 1003L, 6, 7), listOf(INTERSTIAL_AD_ID_INMOBI, REWARDED_AD_ID_INMOBI, INTERSTIAL_COUNT, REWARDED_COUNT))
        // The rewarded ad shows; asked again before its reload, it cannot show and navigation still continues.
        repeat(2) { MainActivityEngine.showFullRewarededAd(activity, listener); looper.idle() }
        assertEquals(2, shown)
        // No interstitial id (marked disabled, none set before): the banner loads with its own id.
        INTERSTIAL_AD_ID_INMOBI = 0
        blocks["InMobi"] = inMobi.replace("1002x", "disabled")
        select("InMobi")
        val banner = MainActivityEngine.showBannerAd(activity) as InMobiBanner
        looper.idle()
        assertEquals(1, banner.childCount) // its "Ad" label
    }

    @Test
    fun fullAdsShowOnlyAsTheirCountsSayAndNavigationAlwaysContinues() {
        select("Admob") // INTERSTIAL_COUNT 3
        EngineConstant.LOCAL_AD_COUNT = 0
        repeat(2) { MainActivityEngine.showFullAd(activity, listener) }
        assertEquals(2, shown) // count not reached: straight on
        MainActivityEngine.showFullAd(activity, listener)
        assertEquals(2, shown) // third call: the interstitial is up, navigation waits for it
        assertEquals(0, EngineConstant.LOCAL_AD_COUNT)
        looper.idle()
        assertEquals(3, shown) // dismissed: navigation continues
        // The launch ad and AdMob's rewarded ad have no count check.
        MainActivityEngine.showLaunchFullAd(activity, listener)
        MainActivityEngine.showFullRewarededAd(activity, listener)
        assertEquals(3, shown)
        looper.idle()
        assertEquals(5, shown)
        // Meta's rewarded step is its interstitial, shown only at the count (4).
        select("Meta")
        MainActivityEngine.showFullRewarededAd(activity, listener)
        assertEquals(6, shown)
        // Pro users skip every ad and the count.
        MainActivityEngine.loadAdsProvider(activity, true)
        MainActivityEngine.showFullAd(activity, listener)
        MainActivityEngine.showFullRewarededAd(activity, listener)
        MainActivityEngine.showLaunchFullAd(activity, listener)
        assertEquals(listOf(9, 0), listOf(shown, EngineConstant.LOCAL_AD_COUNT))
    }

    @Test
    fun failedLoadFallsThroughToTheListener() {
        val meta = blocks.getValue("Meta")
        for (network in listOf("Unity", "Meta", "InMobi")) {
            // An empty id fails to load; so does InMobi's marked disabled, with none set before.
            val id = if (network == "InMobi") "disabled" else ""
            blocks[network] = blocks.getValue(network).replace(Regex("\"Interstitial\":\"[^\"]*\""), "\"Interstitial\":\"$id\"")
            EngineConstant.INTERSTIAL_AD_ID_INMOBI = 0
            select(network)
            val before = shown
            MainActivityEngine.showLaunchFullAd(activity, listener)
            looper.idle()
            assertEquals(network, before + 1, shown)
            // The next load fails too: the listener, already called, is not called again.
            select(network)
            assertEquals(network, before + 1, shown)
        }
        // A Meta ad shows and is dismissed, then the next ad's load fails: the listener is called once.
        blocks["Meta"] = meta
        select("Meta")
        EngineConstant.INTERSTIAL_AD_ID = ""
        val before = shown
        MainActivityEngine.showLaunchFullAd(activity, listener)
        looper.idle()
        assertEquals(before + 1, shown)
    }

    @Test
    fun appOpenAdShowsOnReturnToForegroundButNotOverSplashOrFullScreenAd() {
        val app = RuntimeEnvironment.getApplication() as ServerApplication
        val owner = ProcessLifecycleOwner.get()
        assertTrue(owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
        select("Admob")
        app.onStart(owner) // comes to the foreground: loads one if none is ready
        looper.idle()
        app.onStart(owner)
        assertTrue(AppOpenAdManager.isShowingAd)
        looper.idle()
        assertFalse(AppOpenAdManager.isShowingAd)
        val splash = Robolectric.buildActivity(NewSplashActivity::class.java).get()
        app.onActivityStarted(splash)
        app.onStart(owner)
        assertFalse(AppOpenAdManager.isShowingAd)
        app.onActivityStarted(activity)
        MainActivityEngine.showLaunchFullAd(activity, listener)
        looper.runOneTask() // the interstitial is up
        assertTrue(EngineConstant.fullAdLoaded)
        app.onStart(owner)
        assertFalse(AppOpenAdManager.isShowingAd)
        looper.idle()
        app.onStart(owner)
        assertTrue(AppOpenAdManager.isShowingAd)
        looper.idle()
        // Right after a full-screen ad closed: the step completes once and the loaded ad is not shown.
        var completed = 0
        EngineConstant.onAdClosed = true
        AppOpenAdManager.showAdIfAvailable(activity, object : ServerApplication.OnShowAdCompleteListener {
            override fun onShowAdComplete() { completed++ }
        })
        looper.idle()
        assertEquals(listOf(1, false), listOf(completed, AppOpenAdManager.isShowingAd))
    }

    @Test
    fun fcmTokenGoesToTheCmsAndSplashImageUrlIsStored() {
        serve("Admob")
        CmsServer.TOKENS.clear()
        val token = FirebaseMessaging.getInstance().token.result
        MainActivityEngine.getFCMToken()
        waitUntil { CmsServer.TOKENS[EngineConstant.CMS_TOKEN] == listOf(token) }
        EngineConstant.splashImageUrl = ""
        MainActivityEngine.getSplashScreenFromBackend()
        waitUntil { EngineConstant.splashImageUrl != "" }
        assertEquals("http://img.test/s.png", EngineConstant.splashImageUrl)
        // No splash item: the field is left empty.
        CmsStub.data.writeText("""{"${EngineConstant.CMS_TOKEN}":{"splash":[]}}""")
        MainActivityEngine.getSplashScreenFromBackend()
        waitUntil { EngineConstant.splashImageUrl == "" }
    }

    @Test
    fun nativeAdViewsAreFilledWhenTheAdArrives() {
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        // The configured native id is used: with none, both views stay empty.
        val admob = blocks.getValue("Admob")
        blocks["Admob"] = admob.replace("a-native", "")
        select("Admob")
        val empty = listOf(AdmobNativeAd.loadAdMobNativeAD(activity), AdmobNativeSmallAd.loadAdMobNativeAD(activity))
        looper.idle()
        assertEquals(listOf("", ""), empty.map { it.text(R.id.ad_headline) })
        blocks["Admob"] = admob
        select("Admob")
        val full = AdmobNativeAd.loadAdMobNativeAD(activity)
        val small = AdmobNativeSmallAd.loadAdMobNativeAD(activity)
        assertEquals("", full.text(R.id.ad_headline))
        looper.idle()
        assertEquals(listOf("Ad", "Ad body", "Open"), listOf(R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action).map { full.text(it) })
        assertNotNull(full.mediaView)
        assertEquals(listOf("Ad", "Open"), listOf(small.text(R.id.ad_headline), small.text(R.id.ad_call_to_action)))
    }

    @Test
    fun unityRewardedAdShowsThePlacementItLoaded() {
        EngineConstant.REWARDED_AD_ID = "u-reward"
        UnityRewardedAds.loadUnityRewardedAd(activity)
        looper.idle()
        // Its callbacks only log, so the log tells whether the show completed or failed.
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true))
        try {
            UnityRewardedAds.showUnityRewardedAd(activity)
            looper.idle()
        } finally {
            System.setOut(console)
        }
        assertTrue(out.toString(), out.toString().contains("UnityRewardedAds.onUnityAdsShowComplete"))
    }
}
