/*
 * Exercises the download screen end to end. It pastes links, routes them to per-platform lookups
 * on the shared servers and checks that the returned file URL is queued with DownloadManager; it
 * also covers the recent-download card and its player. setUp starts the servers and marks the
 * device online, and each test opens the screen through the bottom navigation. The download helper
 * is central: it types a link, taps Download and waits for either a new DownloadManager request or
 * a toast. It returns the requested URI, or null, after checking that the file goes to the saved
 * folder. tearDown deletes that folder and reloads the saved list, so no test sees another's
 * files.
 */
package downloader

import android.app.Activity
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import home.StubServers
import home.currentView
import home.deliverCallbacksOnMainThread
import home.launchDashboard
import home.nav
import home.setOnline
import home.uncaught
import home.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import videoplayer.musicplayer.mp4player.mediaplayer.DownloaadVideoPlayActivity
import videoplayer.musicplayer.mp4player.mediaplayer.firebase.DownloadedVideos
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import java.io.File
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
// Own sandbox (a package no other test instruments): the API clients and Retrofit's platform are
// process-wide singletons fixed when first built, so other tests must not build them first.
@Config(instrumentedPackages = ["server"])
class DownloaderTest {

    private lateinit var app: DashBoradActivity
    /**
     * A getter, so the Downloads directory is resolved on each use.
     */
    private val savedDir get() =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "CV Media Download")

    @Before
    fun setUp() {
        deliverCallbacksOnMainThread()
        StubServers.start()
        setOnline(true)
    }

    @After
    fun tearDown() {
        savedDir.deleteRecursively()
        // Reloads the saved list after the folder is gone, the same step the recent-card test uses
        // before expecting an empty card.
        DownloadedVideos.getSaveData(app)
    }

    /** Opens the download screen from the bottom navigation, as a user does. */
    private fun openDownloads(): View {
        app = launchDashboard()
        app.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationView)
            .selectedItemId = R.id.download
        shadowOf(Looper.getMainLooper()).idle()
        // Fails early if the tap did not reach the download destination.
        assertEquals(R.id.downloadFragment, app.nav().currentDestination!!.id)
        return app.currentView()
    }

    /**
     * A getter, because openDownloads replaces app; a second launch would otherwise read an old
     * DownloadManager.
     */
    private val requests get() = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    /** Types the link, taps Download and returns the URI DownloadManager was asked for, or null. */
    private fun download(view: View, link: String): String? {
        // Snapshot of the count. A new request sits at index before, so with two earlier requests
        // the new one is request 2.
        val before = requests.requestCount
        // Clears the old toast, so an earlier message cannot end the wait.
        ShadowToast.reset()
        view.findViewById<EditText>(R.id.url_link).setText(link)
        view.findViewById<View>(R.id.download_video).performClick()
        waitUntil("answer for $link") { requests.requestCount > before || ShadowToast.getLatestToast() != null }
        // No new request means the screen answered only with a toast.
        if (requests.requestCount == before) return null
        val request = shadowOf(requests.getRequest(before.toLong()))
        // The queued file's parent folder must be the saved folder.
        assertEquals(savedDir.path, File(request.destination.path!!).parentFile!!.path)
        return request.uri.toString()
    }

    @Test
    fun pasteFillsTheLinkFromTheClipboardsFirstItem() {
        val view = openDownloads()
        // The second clip item is ignored; only the first one is pasted.
        val clip = ClipData.newPlainText("link", "https://vimeo.com/76979871").apply { addItem(ClipData.Item("second")) }
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(clip)
        view.findViewById<View>(R.id.paste_btn).performClick()
        assertEquals("https://vimeo.com/76979871", view.findViewById<EditText>(R.id.url_link).text.toString())
        // A clip item without text (a URI) pastes nothing.
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newRawUri("link", Uri.parse("content://media/external/video/media/1")))
        view.findViewById<View>(R.id.paste_btn).performClick()
        // A clip with only a URI clears the field and leaves no text behind.
        assertEquals("", view.findViewById<EditText>(R.id.url_link).text.toString())
    }

    @Test
    fun downloadRoutesEachPlatformToItsApiAndQueuesTheReturnedUrl() {
        val view = openDownloads()
        assertEquals(null, download(view, ""))
        assertEquals("Please Paste url it can't empty..", ShadowToast.getTextOfLatestToast())
        assertEquals(null, download(view, "▶️ Watch this reel https://www.instagram.com/reel/C1a2B3/"))
        // Text before the link is refused with a toast that quotes that text, and nothing is
        // queued.
        assertEquals("PLease remove ▶️ Watch this reel from the url to download video", ShadowToast.getTextOfLatestToast())

        // For every platform, the servers answer with files/ plus the video id plus .mp4, which is
        // the URI expected below.
        val files = StubServers.downloaderBase + "files/"
        // Each download's progress polling ends without a crash (the stand-in reports no size).
        assertEquals(emptyList<Throwable>(), uncaught {
            mapOf(
                "https://www.youtube.com/watch?v=dQw4w9WgXcQ" to "dQw4w9WgXcQ",
                "https://www.instagram.com/reel/C1a2B3/" to "C1a2B3",
                "https://www.linkedin.com/posts/team_update-7123" to "team_update-7123",
                "https://twitter.com/nasa/status/1712" to "1712",
                "https://www.tiktok.com/@chef/video/7301" to "7301",
                "https://vimeo.com/76979871" to "76979871",
                "https://www.facebook.com/watch/fb55" to "fb55"
            ).forEach { (link, id) -> assertEquals(link, files + id + ".mp4", download(view, link)) }
        })

        // A platform link without a video id is refused.
        assertEquals(null, download(view, "https://vimeo.com/"))
        assertEquals("Invalid Url, Please use the Video Url Only", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unmatchedLinksAndFailedLookupsCloseTheDialogWithAMessage() {
        val view = openDownloads()
        mapOf(
            "https://example.com/clip" to "Invalid Url, Please use the Video Url Only",
            "https://www.youtube.com/watch?v=unavailable" to "Invalid Url, Please use the Video Url Only",
            "https://www.youtube.com/watch?v=dropped" to "Connection failed, please try again"
        ).forEach { (link, message) ->
            assertEquals(null, download(view, link))
            assertEquals(link, message, ShadowToast.getTextOfLatestToast())
            // In each case the progress dialog is closed once the message shows.
            assertFalse(link, ShadowDialog.getLatestDialog().isShowing)
        }

        // Left before the answer arrives: nothing is queued, nothing breaks.
        view.findViewById<EditText>(R.id.url_link).setText("https://vimeo.com/76979871")
        view.findViewById<View>(R.id.download_video).performClick()
        // Leaves the screen before the lookup answers.
        app.nav().popBackStack()
        // Real sleeps between idles give the lookup about a second to answer and let the main
        // looper run its callback.
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        // No request is queued for a screen that was left.
        assertEquals(0, requests.requestCount)
    }

    @Test
    fun youtubeVideoIdsAreTakenFromEachLinkForm() {
        val view = openDownloads()
        val files = StubServers.downloaderBase + "files/"
        // The id ends at &, ? or #, so watch?v=abc123&t=10 yields abc123; the short-link, embed
        // and shorts forms are read the same way.
        mapOf(
            "https://www.youtube.com/watch?v=abc123&t=10" to "abc123",
            "https://youtu.be/Xy9k_z?si=share" to "Xy9k_z",
            "https://www.youtube.com/embed/EmB3d#top" to "EmB3d",
            "https://youtube.com/shorts/AbC_12?feature=share" to "AbC_12"
        ).forEach { (link, id) -> assertEquals(link, files + id + ".mp4", download(view, link)) }
    }

    @Test
    fun recentCardShowsTheNewestSavedVideoAndOpensItsPlayer() {
        // A fixed file name and modified time make the card's name and date predictable.
        val video = File(savedDir.apply { mkdirs() }, "1700000000000.mp4").apply {
            writeBytes(ByteArray(1024)); setLastModified(1_700_000_000_000L)
        }
        // Loads the saved list before the dashboard opens.
        DownloadedVideos.getSaveData(Robolectric.buildActivity(Activity::class.java).get()) // as a finished download does
        val view = openDownloads()
        assertEquals(video.name, view.findViewById<TextView>(R.id.video_name).text.toString())
        val date = LocalDateTime.ofInstant(Instant.ofEpochMilli(video.lastModified()), ZoneId.systemDefault())
        // The card shows LocalDateTime's toString of the file time in the system zone.
        assertEquals(date.toString(), view.findViewById<TextView>(R.id.date).text.toString())

        view.findViewById<View>(R.id.recent_v).performClick()
        val intent = shadowOf(app).nextStartedActivity
        // A tap on the card starts the player with the file's absolute path.
        assertEquals(video.absolutePath, intent.getStringExtra("video_path"))
        val player = Robolectric.buildActivity(DownloaadVideoPlayActivity::class.java, intent).setup().get()
        // The player loads that same path into its VideoView.
        assertEquals(video.absolutePath, shadowOf(player.findViewById<VideoView>(R.id.videoView)).videoURIString)

        video.delete()
        DownloadedVideos.getSaveData(app)
        val empty = openDownloads()
        assertEquals(View.GONE, empty.findViewById<View>(R.id.date).visibility)
        // Once the file is deleted and the list reloaded, the card hides both its name and its
        // date.
        assertEquals(View.GONE, empty.findViewById<View>(R.id.video_name).visibility)
    }
}
