package facebook

/**
 * The downloader's answer for a Facebook link: videoUrl is the media file's URL.
 */
data class FacebookSingle(
    val videoUrl: String
)
