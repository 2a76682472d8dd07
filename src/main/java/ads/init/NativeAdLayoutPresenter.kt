/*
 * Chooses the interstitial layout by orientation, then hands off to the shared mediation layout
 * setup.
 */
package ads.init

import android.view.View
import com.facebook.ads.NativeAd
import mediation.MediatedAdView
import mediation.MediationPresenter
import sdk.R
import utils.DeviceUtils

class NativeAdLayoutPresenter(
    mediationPresenter: MediationPresenter,
    adView: MediatedAdView<*>,
    ad: NativeAd
) : MediationLayoutPresenter(mediationPresenter, adView, ad) {

    override fun setupLayout() {
        if (DeviceUtils.isLandscape(activity)) {
            activity.setContentView(R.layout.interstitial_landscape)
        } else {
            activity.setContentView(R.layout.interstitial_portrait)
            // The portrait layout still holds a landscape-only container, which is hidden here.
            activity.findViewById<View>(R.id.landscape_only_container).visibility = View.GONE
        }
        // Base setup runs after setContentView so it finds the views of the chosen layout.
        super.setupLayout()
    }

}
