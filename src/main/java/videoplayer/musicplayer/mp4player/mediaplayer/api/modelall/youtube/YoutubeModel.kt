/*
 * Groups four fixed resolutions as VideoQuality values; backticks permit names that start with
 * digits.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.youtube

data class YoutubeModel(
    val `1080p`: VideoQuality,
    val `144p`: VideoQuality,
    val `360p`: VideoQuality,
    val `720p`: VideoQuality
)
