package tiktok

/**
 * The downloader's answer for a Tiktok link: videoUrl is the media file's URL.
 */
data class TiktokSingle(
    val videoUrl: String
)
