/*
 * Bundles one video's details into an immutable value: stream groups, channel, subtitles, related
 * items, thumbnails, counts and live flags.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.singleapis.youtube

/**
 * All properties are required and non-nullable.
 */
data class YoutubeSingle(
    val audios: Audios,
    val channel: Channel,
    val description: String,
    val id: String,
    val isLiveNow: Boolean,
    val isLiveStream: Boolean,
    val isRegionRestricted: Boolean,
    val lengthSeconds: Int,
    val publishedTimeText: String,
    val related: Related,
    val status: Boolean,
    val subtitles: Subtitles,
    val thumbnails: List<VideoThumbnail>,
    val title: String,
    val type: String,
    val videos: Videos,
    val viewCount: Int
)
