package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

/**
 * Mirrors Subtitles field for field; only the item type, VideoItem, differs.
 */
data class Videos(
    val expiration: Int,
    val items: List<VideoItem>,
    val status: Boolean
)
