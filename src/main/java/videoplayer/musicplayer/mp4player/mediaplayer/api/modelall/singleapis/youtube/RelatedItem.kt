/*
 * Bundles a Channel, a Thumbnail list and text fields; lengthText, viewCountText, videoCountText
 * and publishedTimeText are kept as strings, so any numeric use needs parsing first.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

data class RelatedItem(
    val channel: Channel,
    val id: String,
    val isLiveNow: Boolean,
    val lengthText: String,
    val publishedTimeText: String,
    val thumbnails: List<Thumbnail>,
    val title: String,
    val type: String,
    val videoCountText: String,
    val viewCountText: String
)
