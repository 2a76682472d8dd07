package music

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.DataViewModal
import home.StubServers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import java.time.Duration

/** Stand-in for the device's media provider (authority "media"): its audio and genre tables in SQLite. */
open class FakeMediaProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, _data TEXT, album TEXT, album_id INTEGER, genre_id INTEGER, is_music INTEGER)")
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT)")
        return true
    }

    private fun table(uri: Uri): String? {
        val s = uri.pathSegments
        return when {
            s.last() == "members" -> "(SELECT *, _id AS audio_id FROM audio WHERE genre_id = ${s[3].toLong()})"
            "genres" in s -> "genres"
            "audio" in s -> "audio"
            else -> null
        }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor? =
        table(uri)?.let { db.query(it, projection, selection, args, null, null, sortOrder) }

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insert(table(uri)!!, null, values))

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null

    /** MediaStore.createDeleteRequest: the system's consent screen, as a PendingIntent. */
    override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
        putParcelable("result", PendingIntent.getActivity(context, 0, Intent(method), PendingIntent.FLAG_IMMUTABLE))
    }
}

const val TRACK_MS = 60_000

/**
 * The device's music as the media store holds it: Alpha (Ann, album First, Rock), Beta (Bob, First,
 * Jazz), Gamma (Ann, Second, Rock), each a 60 s file MediaPlayer can play.
 */
fun installSongs() {
    Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    fun genre(name: String) = ContentUris.parseId(resolver.insert(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
        ContentValues().apply { put(MediaStore.Audio.Genres.NAME, name) })!!)
    val rock = genre("Rock")
    val jazz = genre("Jazz")
    for ((title, artist, album, genre) in listOf(
        listOf("Alpha", "Ann", "First", rock), listOf("Beta", "Bob", "First", jazz), listOf("Gamma", "Ann", "Second", rock))) {
        val path = "/storage/emulated/0/Music/$title.mp3"
        resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Audio.Media.TITLE, title as String)
            put(MediaStore.Audio.Media.ARTIST, artist as String)
            put(MediaStore.Audio.Media.DATA, path)
            put(MediaStore.Audio.Media.ALBUM, album as String)
            put(MediaStore.Audio.Media.ALBUM_ID, if (album == "First") 1 else 2)
            put(MediaStore.Audio.Media.GENRE_ID, genre as Long)
            put(MediaStore.Audio.Media.IS_MUSIC, 1)
        })
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(TRACK_MS, 0))
    }
}

/** Runs the main looper for the given time (views lay out, posted work runs). */
fun frames(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        frames(10)
        Thread.sleep(10)
    }
    frames()
}

/** The dashboard as the app opens it (CRM from the stub server), once its start screen has loaded the media store. */
fun launchDashboard(): DashBoradActivity {
    StubServers.start()
    val activity = Robolectric.buildActivity(DashBoradActivity::class.java).setup().visible().get()
    val model = ViewModelProvider(activity)[DataViewModal::class.java]
    waitFor("songs") { model.songsLiveData.value != null && model.genresLiveData.value != null &&
            model.albumsLiveData.value != null && model.artistGroupsLiveData.value != null }
    return activity
}

fun DashBoradActivity.nav(): NavController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main)

fun DashBoradActivity.open(destination: Int) {
    nav().navigate(destination)
    frames(300)
}

/** Picks an item of the popup menu that the activity opened last. */
fun Activity.choosePopupItem(matches: (MenuItem) -> Boolean) {
    fun find(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    val list = find(Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.last())!!
    list.performItemClick(list, (0 until list.adapter.count).first { matches(list.adapter.getItem(it) as MenuItem) }, 0)
    frames()
}

fun RecyclerView.row(position: Int): View {
    frames()
    return findViewHolderForAdapterPosition(position)!!.itemView
}
