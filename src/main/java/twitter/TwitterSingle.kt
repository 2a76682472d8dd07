package twitter

/**
 * The downloader's answer for a Twitter link: data is the media file's URL.
 */
data class TwitterSingle(
    val data: String
)
