// Stand-in for the GreedyGame SDK's interstitial presenters in ads.init: BaseView, MediatedPresenter,
// MediationLayoutPresenter and its templates, MediatedAdTemplate, FacebookRenderTask.
package ads.init

import android.app.Activity
import android.view.ViewGroup
import com.facebook.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.greedygame.core.network.model.responses.Ad
import mediation.MediatedAdView
import mediation.MediationPresenter

/** The interstitial screen a presenter drives. */
interface BaseView {
    val activity: Activity
    fun close()

    /** Builds the partner's ad view and hands it to the presenter. */
    fun prepareAdView()
}

/** A presenter of mediated ads: by default showing renders the ad. */
abstract class MediatedPresenter(view: BaseView) : MediationPresenter(view) {
    open val baseView: BaseView
        get() = view
    val ad: Ad?
        get() = currentAd
    val mediatedAdView: MediatedAdView<*>?
        get() = currentAdView

    open fun render() {}

    override fun show() = render()
}

/** Sets up the interstitial screen for one ad; the presenter keeps the last one set up. */
open class MediationLayoutPresenter(
    private val mediationPresenter: MediationPresenter,
    val adView: MediatedAdView<*>,
    val ad: Any
) {
    val activity: Activity
        get() = mediationPresenter.view.activity

    open fun setupLayout() {
        mediationPresenter.layoutPresenter = this
    }
}

class WrapNativeTemplate(presenter: MediationPresenter, adView: MediatedAdView<*>, ad: NativeAd) :
    MediationLayoutPresenter(presenter, adView, ad)

class WrapGradientNativeTemplate(presenter: MediationPresenter, adView: MediatedAdView<*>, ad: NativeAd) :
    MediationLayoutPresenter(presenter, adView, ad)

class FlatNativeTemplate(presenter: MediationPresenter, adView: MediatedAdView<*>, ad: NativeAd) :
    MediationLayoutPresenter(presenter, adView, ad)

class MediatedAdTemplate(presenter: MediatedPresenter, adView: MediatedAdView<*>, ad: Ad) :
    MediationLayoutPresenter(presenter, adView, ad)

/** Puts a Facebook banner on the interstitial screen. */
class FacebookRenderTask(
    private val presenter: MediatedPresenter,
    private val adView: MediatedAdView<*>,
    private val ad: Ad,
    private val fbAdView: AdView
) : Runnable {
    override fun run() {
        (fbAdView.parent as? ViewGroup)?.removeView(fbAdView)
        presenter.baseView.activity.setContentView(fbAdView)
    }
}
