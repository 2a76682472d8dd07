package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

/**
 * Pairs a read-only list of RelatedItem with a non-null nextToken String.
 */
data class Related(
    val items: List<RelatedItem>,
    val nextToken: String
)
