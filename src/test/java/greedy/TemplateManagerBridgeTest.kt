/*
 * Tests TemplateManagerBridge through its Builder, which is given an ad, an asset, an AssetCache,
 * the temporary folder as campaign base path and a recording TemplateListener. The tests cover the
 * build's checks for missing parts, reuse of one bridge per ad session, preparation of v1 and v2
 * templates, and how failures and results are replayed to listeners that arrive later. Each
 * listener writes "<name> ok" or "<name> failed: <error>" to heard, so the assertions show which
 * listener heard what and in which order. Template sources are local file URIs in the temporary
 * folder.
 */
package greedy

import ads.init.AssetCache
import ads.init.TemplateManagerBridge
import app.utils.TemplateListener
import com.greedygame.commons.IllegalBuildingException
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner
import com.greedygame.core.network.model.responses.TemplateMeta
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TemplateManagerBridgeTest {
    /**
     * A fresh folder for each test, deleted afterwards. It is both the template source and the
     * campaign base path.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    private val heard = mutableListOf<String>()

    private fun listener(name: String) = object : TemplateListener {
        override fun onSuccess() { heard += "$name ok" }
        override fun onFailure(error: String) { heard += "$name failed: $error" }
    }

    /**
     * The URI string of a small JSON file, so a template "download" reads a local file.
     */
    private fun templateUrl(): String = tmp.newFile("t.json").apply { writeText("{\"t\":1}") }.toURI().toString()

    /**
     * The session id keys the bridge reuse. The version and URL go into TemplateMeta, and the
     * partner has no URL.
     */
    private fun ad(session: String, version: String?, url: String) =
        Ad(sessionId = session, partner = Partner("admob"), templateMeta = TemplateMeta(version, url))

    /**
     * name labels this builder's listener lines in heard. A null ad skips setAd, for the
     * missing-ad case.
     */
    private fun builder(ad: Ad?, name: String = "first") = TemplateManagerBridge.Builder(context).apply {
        ad?.let { setAd(it) }
        setAsset(NativeMediatedAsset())
        setAssetManager(AssetCache())
        setCampaignBasePath(tmp.root.path)
        setTemplateListener(listener(name))
    }

    @Test
    fun buildRefusesMissingPartsAndReusesTheSessionsBridge() {
        val ad = ad("s-build", "v2", "u")
        // Each builder here lacks one required part: the ad, then a context, then an asset, then a
        // listener. Every one must throw IllegalBuildingException.
        assertThrows(IllegalBuildingException::class.java) { builder(null).build() }
        assertThrows(IllegalBuildingException::class.java) { TemplateManagerBridge.Builder(null).setAd(ad).build() }
        assertThrows(IllegalBuildingException::class.java) {
            TemplateManagerBridge.Builder(context).setAd(ad).setTemplateListener(listener("x")).build()
        }
        assertThrows(IllegalBuildingException::class.java) {
            TemplateManagerBridge.Builder(context).setAd(ad).setAsset(NativeMediatedAsset()).build()
        }
        // Both ads share session "s-build", so the second build returns the first bridge, even
        // though its version and URL differ.
        assertSame(builder(ad).build(), builder(ad("s-build", "v1", "other"), "second").build())
    }

    @Test
    fun prepareRendersV1AndV2Templates() {
        val url = templateUrl()
        val v1 = ad("s-v1", "v1", url)
        // For v1 the template file is expected to be copied to templateMeta.imagePath.
        builder(v1).build().prepare()
        builder(ad("s-v2", "v2", url), "second").build().prepare()

        // Each bridge notifies its own listener once, in the order prepare ran.
        assertEquals(listOf("first ok", "second ok"), heard)
        // The v1 copy must match the source byte for byte.
        assertArrayEquals(File(tmp.root, "t.json").readBytes(), File(v1.templateMeta.imagePath!!).readBytes())
    }

    @Test
    fun invalidVersionFailsAndFailedRenderFallsBackToDefaultTemplate() {
        // "v9" is not a recognised version, so prepare fails with the "invalid" message.
        val invalid = ad("s-v9", "v9", templateUrl())
        builder(invalid).build().prepare()
        // The host cannot be reached, yet the listener still hears ok, because the bridge falls
        // back to the default template.
        val unreachable = ad("s-net", "v2", "https://cdn.example.com/t.json")
        builder(unreachable, "second").build().prepare()
        val blank = ad("s-blank", "v2", "") // no V2 template url: no renderer is built
        // With a blank URL, no V2 renderer is built, which gives the "returned null" message.
        builder(blank, "third").build().prepare()
        // Listeners that come after a failure hear of it on their prepare.
        builder(invalid, "late").build().prepare()
        // This reuses the "s-blank" session from the third builder, so the cached failed bridge
        // replays the failure.
        builder(blank, "later").build().prepare()

        // Listeners that join after a failure get an empty message rather than the original text.
        assertEquals(listOf("first failed: Template version received is invalid", "second ok",
            "third failed: MystiqueV2 Builder returned null", "late failed: ", "later failed: "), heard)
        // After the fallback, the ad's template version is cleared to null.
        assertNull(unreachable.templateMeta.version)
    }

    @Test
    fun finishedBridgeTellsLaterListenersOnce() {
        val ad = ad("s-replay", "v2", templateUrl())
        val bridge = builder(ad).build()
        bridge.prepare()
        val again = builder(ad, "late").build()
        // Calling prepare a second time on a bridge that has already replayed its result to this
        // listener adds nothing to heard.
        again.prepare()
        again.prepare()

        // The second build for "s-replay" returned the finished bridge rather than a new one.
        assertSame(bridge, again)
        assertEquals(listOf("first ok", "late ok"), heard)
        // Once replayed, the bridge leaves the cache: the session's next build makes a new one.
        assertNotSame(bridge, builder(ad, "next").build())
    }
}
