package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

/**
 * Same shape as Videos (expiration, items, status), but its items are ItemXX rather than ItemXXX.
 */
data class Subtitles(
    val expiration: Int,
    val items: List<ItemXX>,
    val status: Boolean
)
