/*
 * Keeps two separate histories, one for videos and one for audio. Each is a JSON array of
 * path/title objects stored under its own key in the "recent_media" preferences file. Adding reads
 * the whole array, drops any entry with the same path, puts the new item first and writes the
 * array back. Reading parses the array into a fresh list each time.
 */
package storage

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import recentplayed.RecentItemManager

/**
 * The recently played videos and tracks, newest first, kept in shared preferences. A path played
 * again moves to the top instead of being listed twice.
 */
class RecentMediaStore(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("recent_media", Context.MODE_PRIVATE)

    fun addVideo(path: String, title: String) = add(KEY_VIDEO, path, title)

    fun addAudio(path: String, title: String) = add(KEY_AUDIO, path, title)

    fun getRecentVideo(): ArrayList<RecentItemManager.MediaItem> = read(KEY_VIDEO)

    fun getRecentAudio(): ArrayList<RecentItemManager.MediaItem> = read(KEY_AUDIO)

    private fun add(key: String, path: String, title: String) {
        val items = read(key)
        // Removing by path first keeps each path listed once; for example, history [b, a] plus a
        // again becomes [a, b], with a's new title.
        items.removeAll { it.path == path }
        items.add(0, RecentItemManager.MediaItem(path, title))
        val array = JSONArray()
        items.forEach { array.put(JSONObject().put("path", it.path).put("title", it.title)) }
        prefs.edit().putString(key, array.toString()).apply()
    }

    private fun read(key: String): ArrayList<RecentItemManager.MediaItem> {
        // A key that was never written reads as an empty array, so the first read returns an empty
        // list.
        val array = JSONArray(prefs.getString(key, "[]"))
        val items = ArrayList<RecentItemManager.MediaItem>()
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            items.add(RecentItemManager.MediaItem(item.getString("path"), item.getString("title")))
        }
        return items
    }

    private companion object {
        const val KEY_VIDEO = "video"
        const val KEY_AUDIO = "audio"
    }
}
