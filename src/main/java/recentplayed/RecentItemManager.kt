package recentplayed

import android.content.Context
import storage.RecentMediaStore

/**
 * Reads the recent history for RecentHistoryFragment from RecentMediaStore, newest first.
 */
class RecentItemManager(context: Context) {

    /** One played video or track; TabPagerAdapter and RecentVideoAdapter hold these. */
    data class MediaItem(val path: String, val title: String)

    private val store = RecentMediaStore(context)

    fun getVideoItems(): List<MediaItem> = store.getRecentVideo()

    fun getAudioItems(): List<MediaItem> = store.getRecentAudio()
}
