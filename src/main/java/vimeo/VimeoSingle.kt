package vimeo

/**
 * The downloader's answer for a Vimeo link: data is the media file's URL. VimeoResponse is the same
 * class.
 */
data class VimeoSingle(
    val data: String
)

typealias VimeoResponse = VimeoSingle
