/*
 * Describes one audio entry by url, MIME type and extension; lengthMs and size are Int and
 * lastModified is a Long, while sizeText keeps a separate string form.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

data class AudioItem(
    val extension: String,
    val lastModified: Long,
    val lengthMs: Int,
    val mimeType: String,
    val size: Int,
    val sizeText: String,
    val url: String
)
