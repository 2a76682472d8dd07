package helpers

import android.content.Context
import org.json.JSONObject

/**
 * Keeps the tracks picked from a list (title, path, artist) in the app's preferences, one entry
 * per path.
 */
class FavoriteHelper(context: Context) {

    data class Item(val title: String, val path: String, val artist: String)

    private val prefs = context.getSharedPreferences("favorite_helper", Context.MODE_PRIVATE)

    fun save(item: Item) {
        val entry = JSONObject().put("title", item.title).put("artist", item.artist)
        prefs.edit().putString(item.path, entry.toString()).apply()
    }
}
