/*
 * Immutable url with height and width; Thumbnail has these plus a moving flag.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

data class VideoThumbnail(
    val height: Int,
    val url: String,
    val width: Int
)
