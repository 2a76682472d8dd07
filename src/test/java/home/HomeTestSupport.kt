package home

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.CrmServer
import server.DownloaderServer
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import java.io.File
import java.util.Collections
import java.util.concurrent.CountDownLatch

/** The stub CRM and downloader servers, started once per sandbox; the API clients read their URLs. */
object StubServers {
    val crmData: File = File.createTempFile("crm", ".json").apply { deleteOnExit() }
    private var started = false

    fun start() {
        crmData.writeText(File("stubs/server/data/crm.json").readText())
        if (started) return
        started = true
        System.setProperty("crm.base.url", CrmServer.start(0, crmData))
        val base = DownloaderServer.start(0)
        System.setProperty("downloader.allmedia.base.url", base)
        System.setProperty("downloader.allmedia.advance.base.url", base + "rapid_download/")
        System.setProperty("downloader.youtube.base.url", base + "v2/video/")
        System.setProperty("downloader.instagram.base.url", base)
    }

    val downloaderBase: String get() = System.getProperty("downloader.allmedia.base.url")
}

/**
 * Retrofit picks its platform once, from java.vm.name: as on a device ("Dalvik") its callbacks then
 * arrive on the main looper, not on OkHttp's threads. Takes effect before the sandbox's first client.
 */
fun deliverCallbacksOnMainThread() {
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    try {
        Class.forName("retrofit2.Platform", true, StubServers::class.java.classLoader)
    } finally {
        System.setProperty("java.vm.name", vm)
    }
}

/**
 * The media provider of a device (authority "media"): its video, audio and genre tables in SQLite;
 * keeps each inserted video under its folder (bucket).
 */
class MediaStoreProvider : ContentProvider() {
    companion object {
        /** While closed, queries off the main thread wait (a media scan still running). */
        @Volatile var gate: CountDownLatch? = null
    }

    private val db = SQLiteDatabase.create(null).apply {
        execSQL(
            "CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, _data TEXT," +
                " _size INTEGER, duration INTEGER, bucket_id TEXT, bucket_display_name TEXT)"
        )
        execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, _data TEXT, album TEXT, album_id INTEGER, genre_id INTEGER, is_music INTEGER)")
        execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT)")
    }

    override fun onCreate() = true

    private fun table(uri: Uri): String? {
        val s = uri.pathSegments
        return when {
            s.last() == "members" -> "(SELECT *, _id AS audio_id FROM audio WHERE genre_id = ${s[3].toLong()})"
            "genres" in s -> "genres"
            "audio" in s -> "audio"
            s.getOrNull(1) == "video" -> "video"
            else -> null
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val table = table(uri)!!
        if (table == "video") {
            val folder = File(values!!.getAsString(MediaStore.Video.Media.DATA)).parentFile!!
            values.put(MediaStore.Video.Media.BUCKET_ID, folder.path.lowercase().hashCode().toString())
            values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, folder.name)
        }
        return ContentUris.withAppendedId(uri, db.insert(table, null, values))
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        if (!Looper.getMainLooper().isCurrentThread) gate?.await()
        return table(uri)?.let { db.query(it, projection, selection, args, null, null, sort) } ?: MatrixCursor(projection ?: arrayOf())
    }

    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    /** MediaStore.createDeleteRequest: the system's consent screen, as a PendingIntent. */
    override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
        putParcelable("result", PendingIntent.getActivity(context, 0, Intent(method), PendingIntent.FLAG_IMMUTABLE))
    }
}

fun installMediaStore() {
    Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
}

/** Saves a video file into Downloads/<folder> and lets the media store index it. */
fun saveVideo(name: String, modified: Long, folder: String = "CV Media Download"): File {
    val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder)
    val file = File(dir.apply { mkdirs() }, name).apply { writeBytes(ByteArray(2048)); setLastModified(modified) }
    RuntimeEnvironment.getApplication().contentResolver.insert(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        ContentValues().apply {
            put(MediaStore.Video.Media.DATA, file.path)
            put(MediaStore.Video.Media.TITLE, file.nameWithoutExtension)
            put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Video.Media.SIZE, file.length())
            put(MediaStore.Video.Media.DURATION, 65_000L)
        }
    )
    return file
}

/** Online means a Wi-Fi transport on the active network; offline, none. */
fun setOnline(online: Boolean) {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** What went uncaught on any thread while the block ran: on a device, each one ends the app. */
fun uncaught(block: () -> Unit): List<Throwable> {
    val seen = Collections.synchronizedList(mutableListOf<Throwable>())
    val previous = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> seen += e }
    try { block() } finally { Thread.setDefaultUncaughtExceptionHandler(previous) }
    return seen.toList()
}

/** Runs the main looper until the condition holds (background work and HTTP calls finish meanwhile). */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The dashboard as the app opens it; what it starts on its own (permission requests) is cleared. */
fun launchDashboard(): DashBoradActivity =
    Robolectric.buildActivity(DashBoradActivity::class.java).setup().visible().get()
        .also { shadowOf(it).clearNextStartedActivities() }

fun DashBoradActivity.navHost(): NavHostFragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

fun DashBoradActivity.nav(): NavController = navHost().navController

fun DashBoradActivity.currentView(): android.view.View =
    navHost().childFragmentManager.primaryNavigationFragment!!.requireView()
