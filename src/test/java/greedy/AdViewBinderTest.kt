/*
 * Tests how AdViewBinder attaches a mediated native ad to a MystiqueView. create refuses an ad
 * without a partner; adjustLayout fills the media views it finds in the ad's view tree and sets
 * the view's height. Native graphics make bitmaps real, and the xhdpi qualifier gives density 2,
 * which the height numbers depend on. The SDK is destroyed after each test so the next one starts
 * uninitialized.
 */
package greedy

import ads.init.AdViewBinder
import ads.init.AssetCache
import adunit.UnitConfig
import android.graphics.Bitmap
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import app.config.AssetRequest
import app.config.DownloadResult
import com.greedygame.core.AppConfig
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.adview.general.GGAdview
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner
import com.greedygame.mystique2.models.NativeAdViewTypes
import download.DownloadRequest
import media.MediaContentView
import mystique.MystiqueView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
class AdViewBinderTest {
    /**
     * Holds the media file and the cache root; it is removed after each test.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()

    @After fun tearDown() = GreedyGameAds.destroy()

    private fun binder(mediaUrl: String, params: LayoutParams?, maxHeight: Int, mystique: MystiqueView): AdViewBinder {
        val ggAdView = GGAdview(context).apply { adsMaxHeight = maxHeight }
        val ad = Ad(partner = Partner("admob", "https://m"), nativeMediatedAsset = NativeMediatedAsset(mediaUrl))
        // The !! is there because create returns null for an ad without a partner, as the first
        // test shows. The unit's width of 720 drives the height math.
        return AdViewBinder.create(ggAdView, UnitConfig("float-1", 720, params), ad, mystique)!!
    }

    @Test
    fun createGivesNullWithoutPartner() {
        // An Ad() with no partner gives null instead of a binder.
        assertNull(AdViewBinder.create(GGAdview(context), UnitConfig("float-1"), Ad(), MystiqueView(context)))
    }

    @Test
    fun adjustLayoutBindsMediaViews() {
        val media = tmp.newFile("m.png")
        // A real 4×4 PNG, so the image can decode into a drawable.
        media.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val url = media.toURI().toString()
        val cache = AssetCache()
        // The cache is given the media URL before the SDK is initialised with it; the callback
        // ignores the result.
        cache.downloadAssets(AssetRequest(listOf(url), tmp.root.path, DownloadRequest.Priority.HIGH),
            object : AssetCache.AssetCallback { override fun onLoaded(result: DownloadResult) {} })
        GreedyGameAds.initWith(AppConfig(context, assetCache = cache))

        val direct = MediaContentView(context)
        val image = ImageView(context)
        val nested = MediaContentView(context)
        // The frame tagged MEDIA_VIEW has its ImageView given the image and its nested
        // MediaContentView given the content. direct sits one level deeper in another branch and
        // is filled too.
        val frame = FrameLayout(context).apply { tag = NativeAdViewTypes.MEDIA_VIEW.value; addView(image); addView(nested) }
        val mystique = MystiqueView(context).apply {
            nativeAdView = FrameLayout(context).apply { addView(FrameLayout(context).apply { addView(direct); addView(frame) }) }
        }
        binder(url, null, 0, mystique).adjustLayout()

        assertEquals(url, direct.mediaContent?.url)
        assertEquals(url, nested.mediaContent?.url)
        assertNotNull(image.drawable)
    }

    @Test
    fun adjustLayoutSetsWrapContentHeight() {
        fun heightWith(maxHeight: Int, params: LayoutParams): Int? {
            val mystique = MystiqueView(context).apply { nativeAdView = FrameLayout(context).apply { addView(FrameLayout(context)) } }
            binder("", params, maxHeight, mystique).adjustLayout()
            // Null when adjustLayout set no layout params on the view.
            return mystique.layoutParams?.height
        }
        val wrap = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // 720 px at density 2 is 360 dp wide, so the 16:9 media height is 202 dp = 404 px.
        assertEquals(300, heightWith(300, wrap))
        // With WRAP_CONTENT, a max height of 300 yields 300, while 80 yields the computed media
        // height of 404 px.
        assertEquals(404, heightWith(80, wrap))
        // With a fixed height of 500, the view is given no layout params at all.
        assertNull(heightWith(300, LayoutParams(LayoutParams.MATCH_PARENT, 500)))
    }
}
