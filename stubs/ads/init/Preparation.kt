// Stand-in for the GreedyGame SDK's ad preparation in ads.init: AdContainer, AdPreparer, InitListener, SDKHelper.
package ads.init

import adunit.UnitConfig
import android.content.Context
import com.greedygame.core.AppConfig
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.network.model.responses.Ad
import java.io.File

class AdContainer(val ad: Ad)

/** Told about the init of an ad unit. */
interface InitListener

/** Prepares an ad for showing: here, sets up its campaign folder. */
class AdPreparer private constructor(
    private val context: Context,
    private val appConfig: AppConfig?,
    private val unitConfig: UnitConfig?,
    private val initListener: InitListener?
) {
    fun prepareAd(
        adContainer: AdContainer,
        campaignPath: String,
        onPrepared: (AdContainer) -> Unit,
        onFailed: (String) -> Unit
    ) {
        val folder = File(campaignPath)
        if (folder.isDirectory || folder.mkdirs()) {
            onPrepared(adContainer)
        } else {
            onFailed("Could not create campaign folder $campaignPath")
        }
    }

    class Builder(private val context: Context) {
        private var appConfig: AppConfig? = null
        private var unitConfig: UnitConfig? = null
        private var initListener: InitListener? = null

        fun applyAppConfig(appConfig: AppConfig) = apply { this.appConfig = appConfig }
        fun applyUnitConfig(unitConfig: UnitConfig) = apply { this.unitConfig = unitConfig }
        fun applyInitListener(initListener: InitListener) = apply { this.initListener = initListener }
        fun build() = AdPreparer(context, appConfig, unitConfig, initListener)
    }
}

class SDKHelper private constructor() {
    /** The SDK's folder in the app's files (the temp folder before the SDK is initialised). */
    val storageBasePath: String
        get() {
            val root = GreedyGameAds.INSTANCE?.appConfig?.context()?.filesDir
                ?: File(System.getProperty("java.io.tmpdir"))
            return File(root, "greedygame").path
        }

    companion object {
        val INSTANCE = SDKHelper()
    }
}
