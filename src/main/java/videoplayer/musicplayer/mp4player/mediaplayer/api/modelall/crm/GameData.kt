/*
 * One game record with an integer id and string fields, except image_url, which is typed Any and
 * must be cast before use.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.crm

data class GameData(
    val created_at: String,
    val game: String,
    val game_image: String,
    val game_url: String,
    val id: Int,
    val image_url: Any,
    val updated_at: String
)
