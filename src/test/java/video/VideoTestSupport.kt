package video

import android.content.ContentValues
import android.os.Environment
import android.provider.MediaStore
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.DataViewModal
import home.installMediaStore
import music.frames
import music.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import java.io.File

/** A video file on shared storage and its media-store row (size in bytes, duration in ms). */
fun addVideo(folder: String, title: String, size: Long, duration: Long): File {
    val file = File(Environment.getExternalStorageDirectory(), "$folder/$title.mp4")
    file.parentFile!!.mkdirs()
    file.writeBytes(ByteArray(16))
    RuntimeEnvironment.getApplication().contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(MediaStore.Video.Media.TITLE, title)
        put(MediaStore.Video.Media.DATA, file.path)
        put(MediaStore.Video.Media.SIZE, size)
        put(MediaStore.Video.Media.DURATION, duration)
    })
    return file
}

/** The device's videos: Camera/Beach (1.5 MB, 1:05), Movies/Alpha (5 MB, 1:02:05), Movies/Beta. */
fun installVideos(): List<File> {
    installMediaStore()
    return listOf(
        addVideo("Camera", "Beach", 1_572_864, 65_000),
        addVideo("Movies", "Alpha", 5_242_880, 3_725_000),
        addVideo("Movies", "Beta", 262_144, 9_000)
    )
}

/** The dashboard as the app opens it, once its start screen has read the video folders. */
fun launchDashboard(): DashBoradActivity {
    home.StubServers.start()
    val activity = Robolectric.buildActivity(DashBoradActivity::class.java).setup().visible().get()
    val model = ViewModelProvider(activity)[DataViewModal::class.java]
    waitFor("folders") { model.foldersLiveData.value != null }
    return activity
}

fun DashBoradActivity.destination() = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main).currentDestination?.id

fun DashBoradActivity.list(id: Int): RecyclerView = findViewById(id)

/** Each shown row's texts in the given views, joined with "|". */
fun RecyclerView.texts(vararg ids: Int): List<String> {
    frames()
    return (0 until childCount).map { i -> ids.joinToString("|") { getChildAt(i).findViewById<TextView>(it).text.toString() } }
}

fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView
