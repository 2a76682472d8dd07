// Stand-in for the GreedyGame SDK's request plumbing in ads.init: BaseRequest, SignalRequest, SignalEnvelope,
// ResponseListener, RequestCallback, RequestConfig. No network: a sent signal is only logged.
package ads.init

import com.greedygame.core.network.model.responses.SignalResponse
import logging.Logger
import models.SignalModel
import request.Request
import response.Response

interface ResponseListener<M, R> {
    fun onRequestSucceeded(request: Request<M, R>, response: Response<R>)
    fun onRequestFailed(request: Request<M, R>, response: Response<String>, t: Throwable)
}

/** A signal as sent: the payload and the concrete signal class it is read as. */
class SignalEnvelope<T>(val signal: T, val signalClass: Class<out T>)

abstract class BaseRequest(
    model: SignalModel,
    val listener: ResponseListener<SignalModel, SignalResponse>?
) : Request<SignalModel, SignalResponse>(model) {

    abstract fun toRequest(): SignalEnvelope<SignalModel>

    override fun send() {
        super.send()
        val envelope = toRequest()
        Logger.debug("SignalRequest", "Sending ${envelope.signalClass.simpleName}")
    }
}

class SignalRequest(requestModel: SignalModel) : BaseRequest(requestModel, null) {
    override fun toRequest(): SignalEnvelope<SignalModel> = SignalEnvelope(model, model.javaClass)
}

/** Hands a request's answer to its listener, using the request settings. */
class RequestCallback<M, R>(val config: RequestConfig.Builder<R>, val listener: ResponseListener<M, R>)

class RequestConfig {
    class Builder<R> {
        var timeoutMs: Int = 0
            private set
        var queueSize: Int = 0
            private set
        var maxPoolSize: Int = 0
            private set

        fun timeout(timeoutMs: Int) = apply { this.timeoutMs = timeoutMs }
        fun queueSize(queueSize: Int) = apply { this.queueSize = queueSize }
        fun maxPoolSize(maxPoolSize: Int) = apply { this.maxPoolSize = maxPoolSize }
    }
}
