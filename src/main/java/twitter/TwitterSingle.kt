package twitter

/**
 * The downloader's answer for a Twitter link: data is the media file's URL. TwitterResponse is the same
 * class.
 */
data class TwitterSingle(
    val data: String
)

typealias TwitterResponse = TwitterSingle
