/*
 * Tests how InitHandler turns a bid answer, a failure or a timeout into calls on its
 * ProviderCallback. Each test builds a handler over an AppConfig with a chosen timeout. It then
 * either hands the handler a Response through onRequestSucceeded or onRequestFailed, or starts a
 * request and lets the main looper run past the timeout. The fake provider appends one string per
 * callback to the shared events list, so every assertion checks both which callbacks came and
 * their order.
 */
package greedy

import ads.init.AdContainer
import ads.init.InitHandler
import ads.init.InitListener
import adunit.UnitConfig
import android.os.Looper
import com.greedygame.core.AppConfig
import com.greedygame.core.models.core.BidModel
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.BidResponse
import com.greedygame.core.network.model.responses.Partner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.ProviderCallback
import request.InitRequest
import response.Response
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InitHandlerTest {
    private val unit = UnitConfig("float-1")
    /**
     * JUnit makes a new test instance per test, so each test starts with an empty list.
     */
    private val events = mutableListOf<String>()
    private val provider = object : ProviderCallback {
        override fun notifyAdPrepared(unitConfig: UnitConfig, adContainer: AdContainer) {
            events += "prepared ${adContainer.ad.title}"
        }
        override fun notifyFailed(unitConfig: UnitConfig, message: String) { events += "failed" }
        override fun notifyComplete(unitConfig: UnitConfig) { events += "complete" }
    }

    /**
     * Only the timeout test passes a non-zero value (2). It then advances the looper by 3 seconds,
     * so the timeout is read in seconds there.
     */
    private fun handler(timeout: Int = 0) =
        InitHandler(AppConfig(RuntimeEnvironment.getApplication(), timeout), unit, provider, object : InitListener {})

    /**
     * The request is built but never sent. The handler only sees the Response's status and body,
     * as if the server had answered.
     */
    private fun answer(handler: InitHandler, status: Int, body: BidResponse?) {
        val request = InitRequest.Builder(BidModel("float-1")).build()
        handler.onRequestSucceeded(request, Response(status, body))
    }

    /**
     * The campaign id is "c-" plus the title, so ad("c", …) has campaignId "c-c". The valid flag
     * feeds isValidFillType.
     */
    private fun ad(title: String, url: String?, valid: Boolean = true) =
        Ad(title = title, campaignId = "c-$title", partner = Partner("admob", url), isValidFillType = valid)

    @Test
    fun bidResponsePreparesValidAdsOneByOneAndReportsMediatedOnes() {
        val handler = handler()
        // The four ads cover the cases: a is valid with a URL, b has an invalid fill type, c has
        // no partner URL, and d is valid.
        answer(handler, 200, BidResponse(listOf(
            ad("a", "https://m/a"), ad("b", "https://m/b", valid = false), ad("c", null), ad("d", "https://m/d"))))

        // Only a and d are prepared, in list order, followed by a single complete. Neither b nor c
        // causes a failed, and c still gets a campaign directory.
        assertEquals(listOf("prepared a", "prepared d", "complete"), events)
        assertTrue(java.io.File(handler.getCampaignPath("c-c")).isDirectory)
    }

    @Test
    fun noContentUnparsedOrEmptyAnswersFailThenComplete() {
        // A 204 status counts as a failure even when the body carries an ad.
        answer(handler(), 204, BidResponse(listOf(ad("a", "https://m/a"))))
        answer(handler(), 200, null)
        answer(handler(), 200, BidResponse(emptyList()))
        val failing = handler()
        // This is the fourth path: a transport failure with status 500 and a thrown exception.
        failing.onRequestFailed(InitRequest.Builder(BidModel("float-1")).build(), Response(500, "err"), RuntimeException("down"))

        // List(4) { … }.flatten() expands to failed, complete repeated four times, one pair per
        // path, in call order.
        assertEquals(List(4) { listOf("failed", "complete") }.flatten(), events)
    }

    @Test
    fun unansweredRequestIsCancelledAfterTheTimeout() {
        val handler = handler(timeout = 2)
        // startRequest takes the Builder, and activeRequest exposes the request it built and sent.
        handler.startRequest(InitRequest.Builder(BidModel("float-1")))
        val request = handler.activeRequest!!
        assertTrue(request.isSent)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertTrue(request.isCancelled)
        assertNull(handler.activeRequest)
        // A timeout gives only complete, with no failed, and it clears activeRequest.
        assertEquals(listOf("complete"), events)
    }
}
