/*
 * Sends an ad-available signal as a request, reporting the result to the given listener.
 */
package ads.init

import com.greedygame.core.network.model.responses.SignalResponse
import com.greedygame.core.signals.AdAvailableSignal
import models.SignalModel

internal class AdAvailableRequest(model: AdAvailableSignal,
                                  listener: ResponseListener<SignalModel, SignalResponse>)
  : BaseRequest(model, listener) {

  private val signal = model

  /**
   * Each call builds a new envelope that tags the signal with its class.
   */
  override fun toRequest(): SignalEnvelope<SignalModel> {
    return SignalEnvelope<SignalModel>(
            signal,
            AdAvailableSignal::class.java)
  }
}
