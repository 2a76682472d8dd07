package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.youtube

/**
 * Backticks are needed because Kotlin names cannot start with a digit. All four qualities are
 * non-null.
 */
data class YoutubeModel(
    val `1080p`: P,
    val `144p`: P,
    val `360p`: P,
    val `720p`: P
)
