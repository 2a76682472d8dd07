/*
 * Tests NativeAdPresenter's choice of layout template, its fallback of closing the screen when it
 * has nothing to show, AdAvailableRequest's request envelope and ReportFieldSet's field filter.
 * The fake BaseView hosts a real Robolectric Activity and records close() in closed.
 * presenterShowing loads a native ad through AdLoader and idles the main looper so the forNativeAd
 * callback can run. It then sets currentAd and currentAdView before show(), so show() sees both
 * the ad's style and the native ad.
 */
package greedy

import ads.init.AdAvailableRequest
import ads.init.BaseView
import ads.init.CrashReport
import ads.init.FlatNativeTemplate
import ads.init.NativeAdPresenter
import ads.init.ReportFieldSet
import ads.init.ResponseListener
import ads.init.WrapGradientNativeTemplate
import ads.init.WrapNativeTemplate
import android.app.Activity
import android.os.Looper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner
import com.greedygame.core.network.model.responses.SignalResponse
import com.greedygame.core.network.model.responses.UiiConfiguration
import com.greedygame.core.network.model.responses.UiiConfiguration.Style
import com.greedygame.core.signals.AdAvailableSignal
import mediation.MediatedAdView
import models.SignalModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reporting.ReportField
import request.Request
import response.Response

@RunWith(RobolectricTestRunner::class)
class PresentersTest {
    /**
     * Only the fake screen's close() sets this, so it tells whether a presenter gave up showing.
     */
    private var closed = false
    private val screen = object : BaseView {
        // The Activity is built and set up once per test instance, and every presenter in a test
        // shares it.
        override val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        override fun close() { closed = true }
        override fun prepareAdView() {}
    }

    private fun presenterShowing(style: Style?): NativeAdPresenter {
        var nativeAd: NativeAd? = null
        // nativeAd is assigned only if the loader's callback runs during the idle that follows.
        // The view gets whatever value results.
        AdLoader.Builder(screen.activity, "native-1").forNativeAd { nativeAd = it }.build().loadAd(AdRequest.Builder().build())
        shadowOf(Looper.getMainLooper()).idle()
        val partner = Partner("admob", "https://m")
        return NativeAdPresenter(screen).apply {
            // The style under test, possibly null, reaches the presenter only through
            // UiiConfiguration.
            currentAd = Ad(partner = partner, uiiConfiguration = UiiConfiguration(style))
            currentAdView = MediatedAdView(null, null, partner).also { it.nativeAd = nativeAd }
            show()
        }
    }

    @Test
    fun nativeAdTemplateFollowsStyleAndClosesWithoutAdView() {
        // In the default portrait configuration, WRAP maps to WrapNativeTemplate and WRAP_GRADIENT
        // to WrapGradientNativeTemplate. A missing style falls back to FlatNativeTemplate.
        assertTrue(presenterShowing(Style.WRAP).layoutPresenter is WrapNativeTemplate)
        assertTrue(presenterShowing(Style.WRAP_GRADIENT).layoutPresenter is WrapGradientNativeTemplate)
        assertTrue(presenterShowing(null).layoutPresenter is FlatNativeTemplate)
        // None of the three presenters that had an ad and a view closed the screen.
        assertFalse(closed)
        // This presenter has neither currentAd nor currentAdView, and show() is expected to close
        // the screen instead of drawing.
        NativeAdPresenter(screen).show()
        assertTrue(closed)
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeAlwaysUsesWrapTemplate() {
        assertTrue(presenterShowing(Style.WRAP_GRADIENT).layoutPresenter is WrapNativeTemplate)
    }

    @Test
    fun adAvailableRequestCarriesItsSignalClass() {
        val signal = AdAvailableSignal()
        // The listener's callbacks do nothing, because the test only needs it to construct the
        // request.
        val listener = object : ResponseListener<SignalModel, SignalResponse> {
            override fun onRequestSucceeded(request: Request<SignalModel, SignalResponse>, response: Response<SignalResponse>) {}
            override fun onRequestFailed(request: Request<SignalModel, SignalResponse>, response: Response<String>, t: Throwable) {}
        }
        // toRequest is expected to carry the same signal instance and that signal's runtime class.
        val envelope = AdAvailableRequest(signal, listener).toRequest()
        assertSame(signal, envelope.signal)
        assertEquals(AdAvailableSignal::class.java, envelope.signalClass)
    }

    @Test
    fun reportFieldSetCollectsOnlyChosenFields() {
        // The set is built for STACK_TRACE only. buildReport is stubbed to null because only
        // shouldCollect is tested.
        val set = object : ReportFieldSet(ReportField.STACK_TRACE) {
            override fun buildReport(field: ReportField): CrashReport? = null
        }
        // A field is collected only when the chosen set contains it: STACK_TRACE yes, SESSION_ID
        // no.
        assertTrue(set.shouldCollect(setOf(ReportField.STACK_TRACE), ReportField.STACK_TRACE))
        assertFalse(set.shouldCollect(setOf(ReportField.STACK_TRACE), ReportField.SESSION_ID))
    }
}
