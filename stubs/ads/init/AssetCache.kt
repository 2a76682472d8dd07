// Stand-in for the GreedyGame SDK's asset cache (ads.init.AssetCache): keeps local copies of asset urls.
// No network: only file urls (or plain paths) can be fetched; other urls fail.
package ads.init

import android.net.Uri
import app.common.HashUtils
import app.config.AssetRequest
import app.config.DownloadResult
import app.config.ResultStatus
import logging.Logger
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class AssetCache {

    enum class AssetType { ASSET, TEMPLATE }

    interface AssetCallback {
        fun onLoaded(result: DownloadResult)
    }

    private val files = ConcurrentHashMap<String, File>()

    /** Copies each asset into the request's folder, then reports which urls loaded and which failed. */
    fun downloadAssets(request: AssetRequest, callback: AssetCallback, type: AssetType = AssetType.ASSET) {
        val loaded = mutableListOf<String>()
        val failed = mutableListOf<String>()
        for (url in request.assetUrls) {
            val uri = Uri.parse(url)
            val source = if (uri.scheme == null || uri.scheme == "file") uri.path?.let { File(it) } else null
            if (source == null || !source.isFile) {
                failed.add(url)
                continue
            }
            val target = File(request.subPath, HashUtils.hash(url))
            target.parentFile?.mkdirs()
            source.copyTo(target, overwrite = true)
            files[url] = target
            loaded.add(url)
        }
        Logger.debug("AssetCache", "$type at ${request.priority}: ${loaded.size} loaded, ${failed.size} failed")
        val status = if (failed.isEmpty()) ResultStatus.SUCCESS else ResultStatus.FAILURE
        val error = if (failed.isEmpty()) "" else "Could not fetch $failed"
        callback.onLoaded(DownloadResult(status, loaded, failed, error))
    }

    fun deleteAssets(urls: List<String>) {
        urls.forEach { files.remove(it)?.delete() }
    }

    /** The cached file's uri, or an empty uri for an asset not cached. */
    fun getUri(url: String): Uri = files[url]?.let { Uri.fromFile(it) } ?: Uri.EMPTY

    /** The cached file's bytes, or none for an asset not cached. */
    fun readBytes(url: String): ByteArray = files[url]?.takeIf { it.isFile }?.readBytes() ?: ByteArray(0)
}
