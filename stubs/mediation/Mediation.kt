// Stand-in for the GreedyGame SDK's mediation presenters (mediation.MediatedAdView, mediation.MediationPresenter).
package mediation

import ads.init.BaseView
import ads.init.MediationLayoutPresenter
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner

/**
 * A mediated ad: the partner's view (if it renders one), its native ad object once loaded, and the
 * creative assets (an empty set when the ad has none).
 */
class MediatedAdView<T>(val view: T?, asset: NativeMediatedAsset?, val partner: Partner) {
    val asset: NativeMediatedAsset = asset ?: NativeMediatedAsset()
    var nativeAd: Any? = null
}

/** Shows the current ad on its view; the layout presenter that set up the screen last is kept. */
abstract class MediationPresenter(open val view: BaseView) {
    var currentAd: Ad? = null
    var currentAdView: MediatedAdView<*>? = null
    var layoutPresenter: MediationLayoutPresenter? = null

    abstract fun show()
}
