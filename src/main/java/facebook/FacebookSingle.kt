package facebook

/**
 * The downloader's answer for a Facebook link: videoUrl is the media file's URL. FacebookResponse is the same
 * class.
 */
data class FacebookSingle(
    val videoUrl: String
)

typealias FacebookResponse = FacebookSingle
