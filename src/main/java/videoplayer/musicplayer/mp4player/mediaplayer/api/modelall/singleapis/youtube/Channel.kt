/*
 * Describes a channel by id, name and type, with two separate verification flags and a list of
 * Avatar entries.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

data class Channel(
    val avatar: List<Avatar>,
    val id: String,
    val isVerified: Boolean,
    val isVerifiedArtist: Boolean,
    val name: String,
    val type: String
)
