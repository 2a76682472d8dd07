package ads.init

import com.facebook.ads.AdView

class FacebookAdRenderer(baseView: BaseView) : MediatedPresenter(baseView) {


  override val baseView: BaseView = baseView

  override fun render() {
    if (adView2 == null) {
      baseView.prepareAdView()
    }
    adView2?.let { gg ->
      val fbAdView = adView2?.view as AdView
      ad?.let {
        FacebookRenderTask(this, gg, it, fbAdView).run()
      }
    }
  }
}
