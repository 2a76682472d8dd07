package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

/**
 * Matches VideoThumbnail plus the moving flag; equality includes moving.
 */
data class Thumbnail(
    val height: Int,
    val moving: Boolean,
    val url: String,
    val width: Int
)
