package linkedin

/**
 * The downloader's answer for a Linkedin link: data is the media file's URL. LinkedinResponse is the same
 * class.
 */
data class LinkedinSingle(
    val data: String
)

typealias LinkedinResponse = LinkedinSingle
