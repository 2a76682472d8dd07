/*
 * One stream rendition: its quality label, size text, URL and audio flag.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.youtube

data class VideoQuality(
    val has_audio: Boolean,
    val quality: String,
    val size: String,
    val url: String
)
