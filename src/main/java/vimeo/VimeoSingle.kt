package vimeo

/**
 * The downloader's answer for a Vimeo link: data is the media file's URL.
 */
data class VimeoSingle(
    val data: String
)
