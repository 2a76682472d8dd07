/*
 * Renders a native ad by choosing a template class from orientation and the ad's configured style,
 * then letting that template build the layout. show closes the view when there is no current ad
 * view.
 */
package ads.init

import com.google.android.gms.ads.nativead.NativeAd
import com.greedygame.core.network.model.responses.UiiConfiguration
import mediation.MediationPresenter
import utils.DeviceUtils

class NativeAdPresenter(override val view: BaseView) : MediationPresenter(view) {

    private fun renderNativeAd(ad: NativeAd) {
        val adView = currentAdView ?: return
        // Landscape always uses the wrap template, whatever style the ad requests.
        val holder = if (DeviceUtils.isLandscape(view.activity)) {
            WrapNativeTemplate(this, adView, ad)
        } else when (currentAd?.uiiConfiguration?.style) {
            UiiConfiguration.Style.WRAP -> {
                WrapNativeTemplate(this, adView, ad)
            }
            UiiConfiguration.Style.WRAP_GRADIENT -> {
                WrapGradientNativeTemplate(this, adView, ad)
            }
            else -> {
                // A missing style or any style other than the two wrap styles falls back to the
                // flat template.
                FlatNativeTemplate(this, adView, ad)
            }
        }
        holder.setupLayout()
    }

    override fun show() {
        val adView = currentAdView ?: run {
            view.close()
            return
        }
        // The cast throws if the ad view's native ad is not of this native ad type.
        renderNativeAd(adView.nativeAd as NativeAd)
    }
}
