/*
 * Immutable holder of one subtitle's code, text and url; Subtitles lists these.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

data class SubtitleItem(
    val code: String,
    val text: String,
    val url: String
)
