/*
 * Pairs a Boolean status flag with a single non-null Result value; data class equality compares
 * both.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.instagram

data class InstagramSingle(
    val result: Result,
    val status: Boolean
)
