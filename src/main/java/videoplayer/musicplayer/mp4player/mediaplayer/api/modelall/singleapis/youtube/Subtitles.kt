package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

/**
 * Same shape as Videos (expiration, items, status), but its items are SubtitleItem rather than VideoItem.
 */
data class Subtitles(
    val expiration: Int,
    val items: List<SubtitleItem>,
    val status: Boolean
)
