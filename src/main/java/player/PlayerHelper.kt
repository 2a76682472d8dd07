package player

import android.content.Context
import android.content.Intent
import storage.RecentMediaStore
import videoplayer.musicplayer.mp4player.mediaplayer.DownloaadVideoPlayActivity

/**
 * Plays a single video in the app's player screen, the way the downloads list does, and records it
 * in the recent history.
 */
class PlayerHelper(private val context: Context) {

    class VideoItem(val title: String, val path: String, val duration: Long = 0)

    fun play(videoItem: VideoItem) {
        RecentMediaStore(context).addVideo(videoItem.path, videoItem.title)
        val intent = Intent(context, DownloaadVideoPlayActivity::class.java)
        intent.putExtra("video_path", videoItem.path)
        context.startActivity(intent)
    }
}
