package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

/**
 * Pairs a read-only list of ItemX with a non-null nextToken String.
 */
data class Related(
    val items: List<ItemX>,
    val nextToken: String
)
