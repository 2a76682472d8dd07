/*
 * Binds a mediated native ad's media into a rendered template view, and gives that code file
 * access through the SDK's shared asset cache. create builds the binder only when the ad has a
 * partner. adjustLayout walks the first child of the template's native ad view, attaches media
 * content, and blurs a cached image with the template's dominant color. It then sizes the view
 * when the unit asks for wrap-content height. The FileStore methods all go through the same global
 * asset cache reached from the SDK instance, and quietly do nothing when that chain is absent.
 */
package ads.init

import adunit.UnitConfig
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.get
import app.config.AssetRequest
import app.config.DownloadResult
import app.utils.FileStore
import app.utils.ResultCallback
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.adview.general.GGAdview
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.mystique2.models.NativeAdViewTypes
import dimension.dpToPx
import dimension.pxToDp
import media.MediaContentLoader
import media.MediaContentView
import mediation.MediatedAdView
import mystique.MystiqueView
import download.DownloadRequest
import utils.BitmapLoader
import utils.BitmapProcessor
import logging.Logger

class AdViewBinder(
    private val ggAdView: GGAdview,
    private val unitConfig: UnitConfig,
    private val ad: Ad,
    val adView: MediatedAdView<*>,
    val mystiqueView: MystiqueView
) : FileStore, AdViewMapper {

    companion object {
        fun create(
            ggAdView: GGAdview,
            unitConfig: UnitConfig,
            mAd: Ad,
            mystiqueView: MystiqueView
        ): AdViewBinder? {
            // An ad without a partner gets no binder, so callers must handle a null result.
            mAd.partner ?: return null
            return AdViewBinder(ggAdView, unitConfig, mAd, MediatedAdView(null, mAd.nativeMediatedAsset, mAd.partner), mystiqueView)
        }
    }

    private fun bindMediaContent(mediaContentView: MediaContentView){
        // With no media URL the view is left untouched and only a debug line is logged.
        val url = adView.asset.mediaUrl ?: run {
            Logger.debug("S2SAdViewMapper", "Media Content url is null")
            return
        }

        mediaContentView.mediaContent = MediaContentLoader.fromUrl(url,this)

    }

    override fun adjustLayout() {
        // When the native ad view or its first child is missing, this returns early, so the
        // layout-parameter sizing below is skipped too.
        val group = mystiqueView.nativeAdView?.let { it[0] } as? ViewGroup ?: return
        val childCount = group.childCount
        if (childCount > 0 ){
            for (i in 0 until childCount) {
                val view = group.getChildAt(i)
                if(view is MediaContentView){
                    bindMediaContent(view)
                } else if (view is FrameLayout && view.tag == NativeAdViewTypes.MEDIA_VIEW.value){
                    (view.getChildAt(0) as? ImageView)?.apply {
                        val url = adView.asset.mediaUrl?:""
                        // The image is read from the cached file for the media URL, not fetched
                        // from the network.
                        val bitmap = BitmapLoader.load(getUriForPath(url).toString())
                        setImageBitmap(BitmapProcessor.blendWithColor(mystiqueView.context, bitmap, mystiqueView.dominantColor))
                    }

                    (view.getChildAt(1) as? MediaContentView)?.apply {
                        bindMediaContent(this)
                    }
                }
            }
        }

        unitConfig.layoutParams?.let {
            if(it.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // A configured max height wins only if it is positive and at least 50dp in pixels;
                // otherwise, for example with a max height of 0, the height is derived from the
                // unit width in dp and converted back to pixels.
                val height = if (ggAdView.adsMaxHeight > 0 && ggAdView.adsMaxHeight >= dpToPixels(50, mystiqueView.context?.resources?.displayMetrics)) {
                    ggAdView.adsMaxHeight
                } else {
                    dpToPx(
                        AdHeightCalculator.heightForWidth(mystiqueView.context, pxToDp(unitConfig.width, mystiqueView.context)),
                        mystiqueView.context
                    )
                }
                // Only wrap-content heights are replaced, so fixed heights from the unit config
                // stay as set.
                mystiqueView.setViewLayoutParams(
                    FrameLayout.LayoutParams(unitConfig.width, height)
                )
            }
        }
    }

    override fun copyFiles(urls: List<String>, directive: String, assetDownloadListener: ResultCallback?) {
        // If the SDK instance, its config or its cache is null, no download starts and the
        // listener is never called.
        GreedyGameAds.INSTANCE?.appConfig?.assetCache
            ?.downloadAssets(
                AssetRequest(
                    urls.toList(),
                    directive,
                    DownloadRequest.Priority.HIGH
                ),
                object : AssetCache.AssetCallback {
                    override fun onLoaded(result: DownloadResult) {
                        assetDownloadListener?.onResult(result)
                    }
                })
    }

    override fun deleteFiles(urls: List<String>) {
        GreedyGameAds.INSTANCE?.appConfig?.assetCache?.deleteAssets(urls)
    }

    override fun getUriForPath(url: String): Uri {
        return GreedyGameAds.INSTANCE?.appConfig?.assetCache?.getUri(url) ?: Uri.parse("")
    }

    override fun readBytes(url: String): ByteArray? {
        return GreedyGameAds.INSTANCE?.appConfig?.assetCache?.readBytes(url)
    }
}
