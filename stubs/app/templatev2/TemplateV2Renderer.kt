// Stand-in for the GreedyGame SDK's v2 template renderer (app.templatev2.TemplateV2Renderer): fetches the
// template through the file store; the ad is ready once it is there.
package app.templatev2

import android.content.Context
import app.config.DownloadResult
import app.config.ResultStatus
import app.mappers.AdProcessor
import app.mappers.MediationType
import app.utils.ErrorCallback
import app.utils.FileStore
import app.utils.ResultCallback
import app.utils.TemplateListener
import java.io.File

internal class TemplateV2Renderer private constructor(
    private val context: Context,
    private val fileStore: FileStore,
    private val templateUrl: String,
    private val listener: TemplateListener
) {
    fun process() {
        val folder = File(context.cacheDir, "templates").path
        fileStore.copyFiles(listOf(templateUrl), folder, object : ResultCallback {
            override fun onResult(result: DownloadResult?) {
                if (result?.status == ResultStatus.SUCCESS) {
                    listener.onSuccess()
                } else {
                    listener.onFailure(result?.error ?: "Template download failed")
                }
            }
        })
    }

    /** build() gives null without a file store, a listener or a template url. */
    class Builder(private val context: Context) {
        private var fileStore: FileStore? = null
        private var errorCallback: ErrorCallback? = null
        private var processor: AdProcessor? = null
        private var listener: TemplateListener? = null
        private var templateUrl: String? = null
        private var mediationType: MediationType? = null

        fun setFileStore(fileStore: FileStore) = apply { this.fileStore = fileStore }
        fun setErrorCallback(errorCallback: ErrorCallback) = apply { this.errorCallback = errorCallback }
        fun setProcessor(processor: AdProcessor) = apply { this.processor = processor }
        fun setTemplateListener(listener: TemplateListener) = apply { this.listener = listener }
        fun setTemplateUrl(templateUrl: String) = apply { this.templateUrl = templateUrl }
        fun setMediationType(mediationType: MediationType) = apply { this.mediationType = mediationType }

        fun build(): TemplateV2Renderer? {
            val store = fileStore ?: return null
            val templateListener = listener ?: return null
            val url = templateUrl?.takeIf { it.isNotBlank() } ?: return null
            return TemplateV2Renderer(context, store, url, templateListener)
        }
    }
}
