/*
 * Lazily builds a mediated ad view from the current ad, then renders it with the mediated
 * template.
 */
package ads.init

import mediation.MediatedAdView

class NativeMediatedPresenter(override val view: BaseView): MediatedPresenter(view) {
    private fun prepareAd() {
        // An existing ad view is reused, and each missing field leaves it null, so show then
        // renders nothing.
        if (currentAdView != null) return
        val ad = currentAd ?: return
        val partner = ad.partner ?: return
        val data = currentAd?.nativeMediatedAsset ?: return
        currentAdView = MediatedAdView(null, data, partner)
    }

    override fun show() {
        prepareAd()
        currentAdView?.let {
            currentAd?.let { ad ->
                MediatedAdTemplate(this, it, ad).setupLayout()
            }
        }
    }
}
