package tiktok

/**
 * The downloader's answer for a Tiktok link: videoUrl is the media file's URL. TiktokResponse is the same
 * class.
 */
data class TiktokSingle(
    val videoUrl: String
)

typealias TiktokResponse = TiktokSingle
