/*
 * Renders a mediated ad into a Facebook AdView through a render task.
 */
package ads.init

import com.facebook.ads.AdView

class FacebookAdRenderer(baseView: BaseView) : MediatedPresenter(baseView) {


  override val baseView: BaseView = baseView

  override fun render() {
    if (mediatedAdView == null) {
      baseView.prepareAdView()
    }
    mediatedAdView?.let { gg ->
      val fbAdView = mediatedAdView?.view as AdView
      ad?.let {
        FacebookRenderTask(this, gg, it, fbAdView).run()
      }
    }
  }
}
