/*
 * Drives one ad unit's init: it sends a bid request, queues the returned ads and prepares them one
 * at a time. startRequest cancels any earlier request and, if a test timeout is set, starts a
 * countdown that cancels the new one. Each preparation success or failure loops back to
 * prepareNextAd until the queue runs out and completion is reported. Init failures report failed
 * and then complete to the provider callback.
 */
package ads.init

import android.os.CountDownTimer
import com.greedygame.core.AppConfig
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.models.core.BidModel
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.BidResponse
import com.greedygame.core.signals.AdInvalidSignal
import adunit.UnitConfig
import lifecycle.DestroyListener
import logging.Logger
import provider.ProviderCallback
import request.InitRequest
import request.Request
import response.Response
import java.io.File
import java.net.HttpURLConnection
import java.util.ArrayDeque

internal class InitHandler(
  private val appConfig: AppConfig,
  private val unitConfig: UnitConfig,
  private val providerCallback: ProviderCallback,
  private val listener: InitListener
) : DestroyListener, ResponseListener<BidModel, BidResponse> {


  /**
   * This is cleared on success, failure and timeout; startRequest cancels whatever is still held
   * here.
   */
  internal var activeRequest: InitRequest? = null


  private var initResponse: BidResponse? = null

  private var timeoutTimer: CountDownTimer? = null

  internal val logTag: String =
      "InitHandler ${unitConfig.unitId}"

  /**
   * Ads wait here to be prepared. prepareNextAd takes them from the head, a successful response
   * adds to them, and reset empties them.
   */
  internal var adQueue = ArrayDeque<Ad>()
    private set

  /**
   * Built lazily, on the first prepareNextAd call that reaches a valid ad.
   */
  internal val preparer: AdPreparer by lazy {
    AdPreparer.Builder(appConfig.context())
        .applyAppConfig(appConfig)
        .applyUnitConfig(unitConfig)
        .applyInitListener(listener)
        .build()
  }

  init {
    GreedyGameAds.addInternalDestroyListener(this)
  }

  private fun failInit(message: String) {
    Logger.debug(logTag, "init Failed $message")
    providerCallback.notifyFailed(unitConfig,
        message)
    providerCallback.notifyComplete(unitConfig)
  }

  private fun cancelTimeout() {
    timeoutTimer?.cancel()
    timeoutTimer = null
  }

  private fun startTimeout() {
    // Zero disables the timeout: no timer is created, so the later start call does nothing.
    if (appConfig.adTestTimeout == 0) {
      return
    }
    cancelTimeout()
    // The setting is in seconds; for example, 10 gives a 10,000 ms countdown that ticks each
    // second.
    timeoutTimer = object : CountDownTimer(appConfig.adTestTimeout * 1_000L, 1_000) {
      override fun onFinish() {
        Logger.info(logTag, "Ad Request timed out as per setting." +
            "Cancelling request for ${unitConfig.unitId}")

        // On expiry the request is dropped, an invalid signal is sent, and preparation moves on to
        // any ads still queued.
        activeRequest?.cancel()
        activeRequest = null

        val signalModel = AdInvalidSignal(errorMsg = "Request Timed out wrt pub config")

        SignalRequest(
            requestModel = signalModel).send()

        onAdPreparationFailed("Request Timed out wrt pub config")
      }

      override fun onTick(millisUntilFinished: Long) {
        Logger.debug(logTag, "network request timeout pending time $millisUntilFinished")
      }
    }
  }

  override fun onRequestSucceeded(request: Request<BidModel, BidResponse>,
                                  response: Response<BidResponse>) {
    activeRequest = null
    cancelTimeout()
    // A 204 status or a body that wasn't parsed is treated as no fill.
    if (response.statusCode == HttpURLConnection.HTTP_NO_CONTENT || response.parsedResponse == null) {
      // No content available, fail the init
      failInit("Init Failed due to invalid response or no content")
      return
    }
    Logger.debug(logTag, "init Success")
    initResponse = response.parsedResponse
    // Gather the ads and start preparing the first ad.
    val ads = response.parsedResponse?.mAdContainers
    // A null container list is not a failure; with nothing queued, prepareNextAd just reports
    // completion.
    if (ads != null) {
      if (ads.isEmpty()) {
        failInit("No valid ads where available to serve")
        return
      }
      // New ads go after any still queued from earlier, since the queue is not cleared here.
      adQueue.addAll(ads)
    }
    prepareNextAd()
  }

  override fun onRequestFailed(request: Request<BidModel, BidResponse>,
                               response: Response<String>,
                               t: Throwable) {
    Logger.error(logTag, "init Failed ", t)
    cancelTimeout()
    activeRequest = null
    // Failed request. Notify the init as failed.
    failInit("Init Failed due to invalid response or no content")
  }

  internal fun onAdPrepared(adContainer: AdContainer) {
    val partner = adContainer.ad.partner
    // Only ads whose partner has a mediation URL are reported ready; either way, the next ad is
    // prepared.
    if(partner?.baseMediationUrl()!=null){
      notifyAdReady(adContainer)
    } else {
      Logger.debug(logTag, "Fill type Invalid after ad prepared. ")
    }

    prepareNextAd()
  }

  internal fun startRequest(requestBuilder: InitRequest.Builder) {
    activeRequest?.apply {
      Logger.debug(logTag, "Found active request.Cancelling $this")
      cancel()
    }
    val requestConfig = RequestConfig.Builder<BidResponse>()
        .timeout(5_000)
        .queueSize(32)
        .maxPoolSize(3)
    activeRequest = requestBuilder.addCallback(RequestCallback(requestConfig, this)).build()

    // The timer is created before sending but started only after send is called.
    startTimeout()
    activeRequest?.send()
    timeoutTimer?.start()

  }

  internal fun onAdPreparationFailed(error: String) {
    prepareNextAd()
    Logger.debug(logTag, "Ad Prep Failed $error")
  }

  /**
   * Each call prepares at most one ad, and the preparer's callbacks call back here to continue the
   * chain.
   */
  internal fun prepareNextAd() {
    if (adQueue.isEmpty()) {
      providerCallback.notifyComplete(unitConfig)
      return
    }
    var ad = adQueue.poll()
    // Loop till we have an ad or till we run out of ads.
    while (ad != null && !ad.isValidFillType) {
      ad = adQueue.poll()
    }

    if (ad == null) {
      providerCallback.notifyComplete(unitConfig)
      return
    }
    Logger.debug(logTag, "Preparing ad ${ad.title}")
    // Assets go under storageBasePath/campaignId; a null campaignId throws here.
    preparer.prepareAd(AdContainer(ad),
        getCampaignPath(ad.campaignId!!),
        this::onAdPrepared,
        this::onAdPreparationFailed)
  }

  /**
   * Clears the pending ads and the saved response, but leaves any active request and timer
   * running.
   */
  override fun reset() {
    adQueue.clear()
    initResponse = null
  }

  private fun notifyAdReady(adContainer: AdContainer) {
    providerCallback.notifyAdPrepared(unitConfig, adContainer)
  }

  internal fun getCampaignPath(campaignId: String): String {
    return File(SDKHelper.INSTANCE.storageBasePath, campaignId).absolutePath
  }
}
