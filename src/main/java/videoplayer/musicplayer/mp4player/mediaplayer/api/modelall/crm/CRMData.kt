/*
 * Holds one container with three non-null lists: game, music and video records.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.crm

data class CRMData(
    val game_data: List<GameData>,
    val music_data: List<MusicData>,
    val video_data: List<VideoData>
)
