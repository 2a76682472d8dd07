/*
 * Groups a list of AudioItem values with a Boolean status flag and an Int expiration field.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

data class Audios(
    val expiration: Int,
    val items: List<AudioItem>,
    val status: Boolean
)
