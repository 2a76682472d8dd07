package linkedin

/**
 * The downloader's answer for a Linkedin link: data is the media file's URL.
 */
data class LinkedinSingle(
    val data: String
)
