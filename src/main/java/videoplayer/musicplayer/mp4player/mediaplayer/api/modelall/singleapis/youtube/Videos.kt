package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

/**
 * Mirrors Subtitles field for field; only the item type, ItemXXX, differs.
 */
data class Videos(
    val expiration: Int,
    val items: List<ItemXXX>,
    val status: Boolean
)
