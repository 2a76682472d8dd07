// Stand-in for the GreedyGame SDK's network requests (request.Request, request.InitRequest); no network.
package request

import ads.init.RequestCallback
import com.greedygame.core.models.core.BidModel
import com.greedygame.core.network.model.responses.BidResponse

/** A request for M answered with R. Without network a sent request is never answered. */
abstract class Request<M, R>(val model: M) {
    var isSent: Boolean = false
        private set
    var isCancelled: Boolean = false
        private set

    open fun send() {
        isSent = true
    }

    open fun cancel() {
        isCancelled = true
    }
}

class InitRequest private constructor(model: BidModel, val callback: RequestCallback<BidModel, BidResponse>?) :
    Request<BidModel, BidResponse>(model) {

    class Builder(private val model: BidModel) {
        private var callback: RequestCallback<BidModel, BidResponse>? = null

        fun addCallback(callback: RequestCallback<BidModel, BidResponse>): Builder {
            this.callback = callback
            return this
        }

        fun build(): InitRequest = InitRequest(model, callback)
    }
}
