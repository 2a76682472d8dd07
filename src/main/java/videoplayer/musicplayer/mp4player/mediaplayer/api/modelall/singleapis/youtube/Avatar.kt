/*
 * Holds one image url together with its Int width and height.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

data class Avatar(
    val height: Int,
    val url: String,
    val width: Int
)
