/*
 * Groups asset URLs with a target sub-path and a download priority.
 */
package app.config

import download.DownloadRequest

class AssetRequest(
    val assetUrls:List<String>,
    val subPath:String,
    val priority:DownloadRequest.Priority
)
