package ads.init

import android.content.Context
import android.net.Uri
import app.common.HashUtils
import logging.Logger
import app.config.AssetRequest
import app.config.DownloadResult
import download.DownloadRequest
import lifecycle.DestroyListener
import app.mappers.toMediationType
import app.mappers.toProcessor
import app.templatev1.TemplateV1Renderer
import app.templatev2.TemplateV2Renderer
import app.utils.ErrorCallback
import app.utils.FileStore
import app.utils.ResultCallback
import app.utils.TemplateListener
import com.greedygame.commons.IllegalBuildingException
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.Partner
import com.greedygame.core.network.model.responses.TemplateMeta
import java.io.File
import java.util.concurrent.ConcurrentHashMap

internal class TemplateManagerBridge private constructor(builder: Builder) : FileStore, ErrorCallback {
    companion object : DestroyListener {
        private const val TAG = "TMBridg"

        private val instances = mutableMapOf<Int, TemplateManagerBridge>()

        init {
            // Adding an internal destroy listener to reset the data held by static member variables during SDK destroy.
            GreedyGameAds.addInternalDestroyListener(this)
        }

        override fun onDestroy() {
            // Clearing the cache drops only the references held here; bridges still held elsewhere
            // keep their state.
            instances.clear()
        }
    }

    /**
     * The state machine for the template to know which state it is in while processing the creative.
     */
    enum class TemplateState {
        /**
         * This state represents when the creative is ready for preparation.
         */
        INITIALIZED,

        /**
         * This state represents when the processing of the creative is going on.
         * This prevents re-triggering of the processing again.
         */
        PROCESSING,

        /**
         * This state represents the successful processing of the creative.
         */
        SUCCESS,

        /**
         * This state represents the failed processing of the creative.
         */
        FAILURE
    }

    /**
     * The context required for the certain builders to initialise.
     */
    private val context = builder.getContext()!!

    /**
     * The asset manager responsible for downloading, and persisting the required assets onto the local filesystem.
     */
    private val assetManager = builder.getAssetManager()!!

    /**
     * The [NativeMediatedAsset] object being tracked and handled by the manager.
     */
    private val asset = builder.getAsset()!!

    /**
     * The [Ad] object which the template ultimately creates a view for.
     */
    private val ad = builder.getAd()!!

    /**
     * The processor derived from the [Ad], handed over to the template builders.
     */
    private val processor = ad.toProcessor()

    /**
     * The base path where the assets have to be saved, before handing it over to the template library.
     */
    private val campaignBasePath = builder.getCampaignBasePath()!!

    /**
     * The [Partner] object used to decide the mediation type of the template.
     */
    private val partner = builder.getPartner()!!

    /**
     * A holder for the storage of the error message which triggered a failure state for the classes which
     * are unconnected to the tracker of the callbacks.
     */
    private var errorMessage: String? = null

    /**
     * A synchronisation object to manage the addition, and the notification of the track objects.
     */
    private val templateListeners = ConcurrentHashMap<Int, MutableList<TemplateListener>>()

    /**
     * The state machine for the template.
     */
    @Volatile
    private var state: TemplateState = TemplateState.INITIALIZED

    init {
        // The listener list for the asset is created here, which is why addListener and the
        // notifiers can rely on the map entry being present.
        templateListeners[asset.hashCode()] = mutableListOf(builder.getTemplateListener()!!)
    }

    /**
     * Deletes the files of the given urls through the asset manager.
     */
    override fun deleteFiles(urls: List<String>) {
        assetManager.deleteAssets(urls)
    }

    /**
     * Downloads the given urls through the asset manager with a high priority, and forwards the result to the listener.
     */
    override fun copyFiles(urls: List<String>, directive: String, assetDownloadListener: ResultCallback?) {
        assetManager.downloadAssets(
            AssetRequest(
                assetUrls = urls.toList(),
                subPath = directive,
                priority = DownloadRequest.Priority.HIGH
            ),
            object : AssetCache.AssetCallback {
                override fun onLoaded(result: DownloadResult) {
                    assetDownloadListener?.onResult(result)
                }
            },
            AssetCache.AssetType.TEMPLATE
        )
    }

    /**
     * Error callback from the template library, which forwards the error to the error reporter of the SDK.
     */
    override fun onError(throwable: Throwable?) {
        // Nothing is reported when the SDK instance or its error reporter is null.
        GreedyGameAds.INSTANCE?.errorReporter?.reportError(throwable, false, "imageprocess", ad.sessionId)
    }

    /**
     * The method to start the processing of the ad, and to start building the view for it.
     */
    fun prepare() {
        val prepString = "Preparing Template ${ad.sessionId} with state $state"
        Logger.debug(TAG, prepString)

        when (state) {
            TemplateState.INITIALIZED -> {
                // The state moves to PROCESSING before any work starts, so a prepare call made
                // while rendering is in progress falls into the empty branch and does not start a
                // second render.
                state = TemplateState.PROCESSING

                val meta = ad.templateMeta

                when (meta.version) {
                    "v1" -> {
                        Logger.debug(TAG, "Preparing V1 template for ${ad.sessionId}")
                        val imageOutputPath =
                            "$campaignBasePath${File.separator}${HashUtils.hash(meta.url + ad.sessionId)}.png"

                        // The output path is stored on the meta before rendering, so the ad
                        // already points at the image file the renderer is asked to write.
                        meta.imagePath = imageOutputPath

                        val builderResult = TemplateV1Renderer.Builder(context)
                            .setFileStore(this)
                            .setErrorCallback(this)
                            .setTemplates(
                                mapOf(
                                    Pair(
                                        imageOutputPath,
                                        meta.url
                                    )
                                )
                            )
                            .setProcessor(processor)
                            .setTemplateListener(InternalTemplateListener())
                            .build()

                        // A null builder result fails like a failed render: the default template is used.
                        builderResult?.process() ?: InternalTemplateListener().onFailure("MystiqueV1 Builder returned null")
                    }
                    "v2" -> {
                        Logger.debug(TAG, "Preparing V2 template for ${ad.sessionId}")
                        val mediationType = partner.toMediationType()
                        val builderResult = TemplateV2Renderer.Builder(context)
                            .setFileStore(this)
                            .setErrorCallback(this)
                            .setProcessor(processor)
                            .setTemplateListener(InternalTemplateListener())
                            .setTemplateUrl(ad.templateMeta.url)
                            .setMediationType(mediationType)
                            .build()

                        builderResult?.process() ?: run {
                            templateListeners[asset.hashCode()]?.forEach {
                                Logger.debug(TAG, "Template prep failed :null: ${ad.sessionId}")
                                it.onFailure("MystiqueV2 Builder returned null")
                            }
                            templateListeners[asset.hashCode()]?.clear()
                            state = TemplateState.FAILURE
                        }
                    }
                    else -> {
                        templateListeners[asset.hashCode()]?.forEach {
                            Logger.debug(TAG, "Template prep failed ${ad.sessionId}")
                            it.onFailure("Template version received is invalid")
                        }
                        templateListeners[asset.hashCode()]?.clear()
                        state = TemplateState.FAILURE
                    }
                }
            }
            // A finished bridge replays the stored outcome to listeners that were added after the
            // first notification, then clears them so each listener is notified once.
            TemplateState.SUCCESS -> {
                templateListeners[asset.hashCode()]?.forEach {
                    it.onSuccess()
                }
                templateListeners[asset.hashCode()]?.clear()
                instances.remove(ad.sessionId.hashCode())
            }
            TemplateState.FAILURE -> {
                templateListeners[asset.hashCode()]?.forEach {
                    // An empty message is sent when no error message was stored.
                    it.onFailure(errorMessage ?: "")
                }
                templateListeners[asset.hashCode()]?.clear()
                instances.remove(ad.sessionId.hashCode())
            }
            else -> {}
        }
    }

    /**
     * The asset manager interface method to extract a readable file path for a URL if it exists.
     */
    override fun getUriForPath(url: String): Uri {
        return assetManager.getUri(url)
    }

    /**
     * The raw local filer reader interface method to extract the bytes out of the filesystem, and
     * return them back to the template for reading.
     */
    override fun readBytes(url: String): ByteArray {
        return assetManager.readBytes(url)
    }

    /**
     * Adds a listener to be notified of the template preparation of the tracked asset.
     */
    fun addListener(templateListener: TemplateListener) {
        // A listener added after the outcome is not notified until prepare is called again.
        templateListeners[asset.hashCode()]?.add(templateListener)
    }

    /**
     * A defensive inner class which acts as the proxy listener for the template prep
     * which in turn notifies the track objects of the occurence.
     */
    inner class InternalTemplateListener : TemplateListener {
        override fun onSuccess() {
            Logger.debug(TAG, "Template prep successful ${ad.sessionId}")
            templateListeners[asset.hashCode()]?.forEach {
                it.onSuccess()
            }
            // Listeners are cleared after being notified, so later listeners only hear the outcome
            // through a later prepare call.
            templateListeners[asset.hashCode()]?.clear()
            state = TemplateState.SUCCESS
        }

        override fun onFailure(error: String) {
            Logger.debug(TAG, "Template prep failed ${ad.sessionId} $error . Switching to default template")
            // Resetting the ad's TemplateMeta so that the default template is used.
            ad.templateMeta = TemplateMeta()
            // A failed preparation is reported to the listeners as a success after the ad's
            // template meta is reset, so the ad falls back to the default template and this
            // listener never moves the state to FAILURE.
            onSuccess()
        }
    }

    /**
     * A pure builder class with the mandatory and optional parameters to construct the object.
     * Prevents building the objects without including the minimum required parameters.
     */
    class Builder(private val context: Context?) {

        /**
         * The asset manager responsible for downloading, and persisting the required assets onto the local filesystem.
         */
        private var assetManager: AssetCache? = null

        /**
         * The [NativeMediatedAsset] object being tracked and handled by the manager.
         */
        private var asset: NativeMediatedAsset? = null

        /**
         * The [TemplateListener] object being used to notify the completion or failure events of the ad.
         */
        private var templateListener: TemplateListener? = null

        /**
         * The [Ad] object which the template ultimately creates a view for.
         */
        private var ad: Ad? = null

        /**
         * The base path where the assets have to be saved, before handing it over to the template library.
         */
        private var campaignBasePath: String? = null

        /**
         * The [Partner] object used to decide the mediation type of the template.
         */
        private var partner: Partner? = null

        /**
         * Set an [Ad] object on the builder to attach it to the [TemplateManagerBridge].
         */
        fun setAd(ad: Ad): Builder {
            this.ad = ad
            // The partner has no setter of its own and always comes from the ad, so setAd must be
            // called before build.
            partner = ad.partner
            return this
        }

        /**
         * Construct the object with the given parameters, and throw an
         * [IllegalBuildingException] if any of the objects are not non-null.
         */
        fun build(): TemplateManagerBridge {
            // The asset manager and campaign base path are not checked here; when either is null,
            // the constructor's !! throws a NullPointerException instead of an
            // IllegalBuildingException.
            if (context == null || asset == null || ad == null || templateListener == null || partner == null) {
                Logger.debug(TAG, "Need all the objects to construct the object")
                throw IllegalBuildingException()
            } else {
                // Bridges are cached per session id hash code, so a second build for the same
                // session returns the existing bridge with the new listener added; every other
                // value set on this builder is then ignored.
                return instances[ad?.sessionId.hashCode()]?.apply {
                    Logger.debug(TAG, "TemplateManagerBridge already created for ${ad?.sessionId}")
                    addListener(templateListener!!)
                } ?: run {
                    Logger.debug(TAG, "TemplateManagerBridge newly created for ${ad?.sessionId}")
                    TemplateManagerBridge(this).also {
                        instances[ad?.sessionId.hashCode()] = it
                    }
                }
            }
        }

        fun getContext(): Context? {
            return context
        }

        fun setAsset(asset: NativeMediatedAsset): Builder {
            this.asset = asset
            return this
        }

        fun setCampaignBasePath(campaignBasePath: String): Builder {
            this.campaignBasePath = campaignBasePath
            return this
        }

        fun setAssetManager(assetManager: AssetCache): Builder {
            this.assetManager = assetManager
            return this
        }

        fun setTemplateListener(templateListener: TemplateListener): Builder {
            this.templateListener = templateListener
            return this
        }

        fun getAsset(): NativeMediatedAsset? {
            return asset
        }

        fun getAssetManager(): AssetCache? {
            return assetManager
        }

        fun getTemplateListener(): TemplateListener? {
            return templateListener
        }

        fun getAd(): Ad? {
            return ad
        }

        fun getCampaignBasePath(): String? {
            return campaignBasePath
        }

        fun getPartner(): Partner? {
            return partner
        }
    }
}
