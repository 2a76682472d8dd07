// Stand-in for the GreedyGame SDK's v1 template renderer (app.templatev1.TemplateV1Renderer): fetches each
// template through the file store and writes it out as the ad's image.
package app.templatev1

import android.content.Context
import app.config.DownloadResult
import app.config.ResultStatus
import app.mappers.AdProcessor
import app.utils.ErrorCallback
import app.utils.FileStore
import app.utils.ResultCallback
import app.utils.TemplateListener
import java.io.File
import java.io.IOException

internal class TemplateV1Renderer private constructor(
    private val fileStore: FileStore,
    private val errorCallback: ErrorCallback?,
    private val templates: Map<String, String>,
    private val listener: TemplateListener
) {
    fun process() {
        val folder = File(templates.keys.first()).parent ?: ""
        fileStore.copyFiles(templates.values.toList(), folder, object : ResultCallback {
            override fun onResult(result: DownloadResult?) {
                if (result?.status != ResultStatus.SUCCESS) {
                    listener.onFailure(result?.error ?: "Template download failed")
                    return
                }
                try {
                    templates.forEach { (imagePath, url) ->
                        File(imagePath).writeBytes(fileStore.readBytes(url) ?: ByteArray(0))
                    }
                } catch (e: IOException) {
                    errorCallback?.onError(e)
                    listener.onFailure("Template image could not be written")
                    return
                }
                listener.onSuccess()
            }
        })
    }

    /** build() gives null without a file store, a listener or any template. */
    class Builder(private val context: Context) {
        private var fileStore: FileStore? = null
        private var errorCallback: ErrorCallback? = null
        private var templates: Map<String, String> = emptyMap()
        private var processor: AdProcessor? = null
        private var listener: TemplateListener? = null

        fun setFileStore(fileStore: FileStore) = apply { this.fileStore = fileStore }
        fun setErrorCallback(errorCallback: ErrorCallback) = apply { this.errorCallback = errorCallback }
        fun setTemplates(templates: Map<String, String>) = apply { this.templates = templates }
        fun setProcessor(processor: AdProcessor) = apply { this.processor = processor }
        fun setTemplateListener(listener: TemplateListener) = apply { this.listener = listener }

        fun build(): TemplateV1Renderer? {
            val store = fileStore ?: return null
            val templateListener = listener ?: return null
            if (templates.isEmpty()) return null
            return TemplateV1Renderer(store, errorCallback, templates, templateListener)
        }
    }
}
