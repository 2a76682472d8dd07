package music

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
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
import home.installMediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import java.time.Duration

const val TRACK_MS = 60_000

/**
 * The device's music as the media store holds it: Alpha (Ann, album First, Rock), Beta (Bob, First,
 * Jazz), Gamma (Ann, Second, Rock), each a 60 s file MediaPlayer can play.
 */
fun installSongs() {
    installMediaStore()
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

/** The last dashboard launched, to send the app to the background and back. */
lateinit var dashboard: ActivityController<DashBoradActivity>

/** The dashboard as the app opens it (CRM from the stub server), once its start screen has loaded the media store. */
fun launchDashboard(): DashBoradActivity {
    StubServers.start()
    dashboard = Robolectric.buildActivity(DashBoradActivity::class.java).setup().visible()
    val activity = dashboard.get()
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
