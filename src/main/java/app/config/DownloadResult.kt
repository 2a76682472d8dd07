/*
 * Reports one download outcome: its status, the URLs that succeeded and failed, and an error text.
 */
package app.config

class DownloadResult(
    val status:ResultStatus,
    val successUrls:List<String>,
    val failedUrls:List<String>,
    val error:String=""
){}
