/*
 * One video record with the same shape as the music record, except that image_url is typed Any.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.crm

data class VideoData(
    val created_at: String,
    val id: Int,
    val image_url: Any,
    val updated_at: String,
    val video: String,
    val video_image: String,
    val video_url: String
)
