/*
 * Immutable record of one video entry's format, dimensions, length, size and url; Videos holds a
 * list of these, and data-class equality compares all eleven fields.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

data class VideoItem(
    val extension: String,
    val hasAudio: Boolean,
    val height: Int,
    val lastModified: Long,
    val lengthMs: Int,
    val mimeType: String,
    val quality: String,
    val size: Int,
    val sizeText: String,
    val url: String,
    val width: Int
)
