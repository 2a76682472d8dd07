/*
 * Holds ten non-null properties: eight strings and the two Boolean flags is_album and is_video,
 * with three separate video URL strings; equals and copy cover every one.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.instagram

data class Result(
    val caption: String,
    val id: String,
    val image_url: String,
    val is_album: Boolean,
    val is_video: Boolean,
    val username: String,
    val video_img: String,
    val video_url: String,
    val video_url_1: String,
    val video_url_2: String
)
