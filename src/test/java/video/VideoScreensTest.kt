/*
 * Drives the dashboard's media screens end to end under Robolectric on a fixed 360×640 dp xhdpi
 * screen. Before each test, three videos go into the media store (Camera/Beach, Movies/Alpha,
 * Movies/Beta), the dashboard is launched and the Media item of the bottom bar is selected. The
 * tests then move through the folder list, a folder's video list, the item menu, the information
 * screen, sharing, deletion below and from API 30, the player and the download-folder route. They
 * read results from the nav controller's current destination and from the rows the RecyclerViews
 * show. Any SDK_INT change is undone after each test.
 */
package video

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import videoplayer.musicplayer.mp4player.mediaplayer.fragment.VideoFragment
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import java.io.File
import music.choosePopupItem
import music.frames
import music.nav
import music.waitFor

/** The media tabs, video folders, a folder's list, its item menu and the player. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VideoScreensTest {
    /**
     * The installed files in order Beach, Alpha, Beta, so files[1] is Alpha and files[2] is Beta.
     */
    private lateinit var files: List<File>
    private lateinit var activity: DashBoradActivity
    /**
     * Read before any test changes it, so restoreSdk can put it back.
     */
    private val sdk = Build.VERSION.SDK_INT

    @Before
    fun start() {
        files = installVideos()
        activity = launchDashboard()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.media
        frames(300)
    }

    /**
     * SDK_INT is set through reflection and is static, so without this reset one test's level
     * would leak into the next.
     */
    @After
    fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)

    /**
     * These getters look the list up on each use, because navigation swaps the views.
     */
    private val folders get() = activity.list(R.id.video_Recycleview)
    private val videos get() = activity.list(R.id.video_list_recyclerView)

    /** Taps the Movies folder (row 1) and waits for its list. */
    private fun openMovies(): RecyclerView {
        // Both rows (Camera, then Movies) must be bound before row 1 can be found by its adapter
        // position.
        waitFor("folder rows") { folders.childCount == 2 }
        folders.row(1).performClick()
        waitFor("video list") { activity.destination() == R.id.videoListFragment3 }
        return videos
    }

    /**
     * Opens the more button of the given row and picks the popup item with the given id.
     */
    private fun chooseFromMenu(row: Int, item: Int) {
        videos.row(row).findViewById<ImageView>(R.id.item_more).performClick()
        frames()
        activity.choosePopupItem { it.itemId == item }
    }

    /** The chooser shares the file as a content Uri of the app's FileProvider, readable by the receiver. */
    private fun assertShared(file: File) {
        // nextStartedActivity takes the next started intent off the shadow's queue, so each call
        // checks a new share.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        assertEquals("wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.provider", stream.authority)
        // The path must end with folder/name, for example /Movies/Beta.mp4 for files[2].
        assertTrue(stream.path!!.endsWith("/" + file.parentFile!!.name + "/" + file.name))
        // Without the read grant the receiver could not open the content Uri.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun mediaTabsShowVideosAndMusic() {
        // Selecting the Media item shows mediaFragment, whose tabs are Videos then Music.
        assertEquals(R.id.mediaFragment, activity.destination())
        val tabs = activity.findViewById<TabLayout>(R.id.audio_tab_layout)
        assertEquals(listOf("Videos", "Music"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun foldersAreCountedAndSearchedByName() {
        waitFor("folder rows") { folders.childCount == 2 }
        // Each row gives name|count: Camera holds one video and Movies two, with singular and
        // plural labels.
        assertEquals(listOf("Camera|1 Video", "Movies|2 Videos"), folders.texts(R.id.folderNameTextView, R.id.videocount))
        // The one VideoFragment on screen owns the search view. setQuery with submit false filters
        // as the text changes.
        val search = activity.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().single().searchView!!
        // "MOV" still matches Movies, so the name match ignores case.
        search.setQuery("MOV", false)
        assertEquals(listOf("Movies|2 Videos"), folders.texts(R.id.folderNameTextView, R.id.videocount))
        search.setQuery("zzz", false)
        // When no folder matches, a toast is shown instead.
        assertEquals("No Data Found..", ShadowToast.getTextOfLatestToast())
        // A tap on the filtered row opens the folder shown in it.
        folders.row(0).performClick()
        waitFor("video list") { activity.destination() == R.id.videoListFragment3 }
        // Movies lists its videos by title, Alpha before Beta.
        assertEquals(listOf("Alpha", "Beta"), videos.texts(R.id.ml_item_title))
    }

    @Test
    fun folderTapListsItsVideosWithSizeAndDuration() {
        openMovies()
        // Sizes: 5 242 880 bytes / 1 048 576 = 5.00 MB, and 262 144 bytes = 0.25 MB. Durations: 3
        // 725 000 ms = 1 h 2 min 5 s, shown as 01:02:05, and 9 000 ms is shown as 00:09, without
        // hours.
        assertEquals(listOf("Alpha|5.00 MB|01:02:05", "Beta|0.25 MB|00:09"),
            videos.texts(R.id.ml_item_title, R.id.video_size, R.id.video_duration))
        assertTrue(videos.row(0).findViewById<ImageView>(R.id.ml_item_thumbnail).isShown)
    }

    @Test
    fun itemMenuShowsInformationSharesAndDeletes() {
        openMovies()
        chooseFromMenu(0, R.id.menu_information)
        assertEquals(R.id.videoInformationFragment, activity.destination())
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("Alpha", text(R.id.video_title))
        assertEquals("file://" + files[1].path, text(R.id.path))
        assertEquals("Lenght: 01:02:05", text(R.id.video_length))
        assertEquals("File size: 5.00 MB", text(R.id.video_size))
        // Goes back to the list so the next menu can be opened from it.
        activity.onBackPressedDispatcher.onBackPressed()
        frames(300)

        chooseFromMenu(1, R.id.menu_share)
        // Row 1 is Beta, which is files[2].
        assertShared(files[2])

        // API 30+: the system asks; the row goes once the user agrees.
        chooseFromMenu(0, R.id.menu_delete)
        // From API 30 the delete is an IntentSender request to the system. Answering it with
        // RESULT_CANCELED must leave both rows.
        val request = shadowOf(activity).lastIntentSenderRequest
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, null)
        assertEquals(2, videos.adapter!!.itemCount)
        // Deletes row 0 and answers the request with RESULT_OK. then runs right after the result,
        // before frames let the list update.
        fun deleteConfirmed(then: () -> Unit = {}) {
            chooseFromMenu(0, R.id.menu_delete)
            shadowOf(activity).callOnActivityResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
            then()
            frames()
        }
        // The row that moved up acts on its own video, even when tapped at once, and the last row
        // goes too.
        val betaMore = videos.row(1).findViewById<ImageView>(R.id.item_more)
        deleteConfirmed {
            betaMore.performClick()
            activity.choosePopupItem { it.itemId == R.id.menu_share }
        }
        assertEquals(listOf("Beta"), videos.texts(R.id.ml_item_title))
        assertShared(files[2])
        // Deleting the only row left empties the list.
        deleteConfirmed()
        assertEquals(0, videos.adapter!!.itemCount)
    }

    @Test
    fun deleteBelowApi30AsksInADialogAndDeletesTheFile() {
        openMovies()
        // Set only after the list is open, so just the delete path runs at level 29.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        chooseFromMenu(1, R.id.menu_delete)
        // Below API 30 a confirm dialog is used. Its positive button removes the file from storage
        // and its row from the list.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        frames()
        assertFalse(files[2].exists())
        assertEquals(listOf("Alpha"), videos.texts(R.id.ml_item_title))
    }

    @Test
    fun rowPlaysTheFolderFromThatVideoAndSharesIt() {
        openMovies()
        // Tapping Beta (row 1) loads the folder's two videos and starts at index 1.
        videos.row(1).performClick()
        waitFor("player") { activity.destination() == R.id.videoPlayerFragment }
        val player = activity.findViewById<PlayerView>(R.id.player_view).player!!
        assertEquals(2, player.mediaItemCount)
        assertEquals(1, player.currentMediaItemIndex)
        activity.findViewById<ImageView>(R.id.share_button).performClick()
        assertShared(files[2])
        // Leaving the player releases it.
        activity.onBackPressedDispatcher.onBackPressed()
        frames(300)
        assertTrue((player as ExoPlayer).isReleased)
    }

    @Test
    fun downloadFolderOpensItsListToStay() {
        // A 1 MB, 30 s video in the download folder, the only video the download list should show.
        addVideo("CV Media Download", "Clip", 1_048_576, 30_000)
        // The bundle argument sends the folder screen straight on to the download list.
        activity.nav().navigate(R.id.videoFragment2, bundleOf("social_media_download" to "social_video"))
        waitFor("download list") { activity.destination() == R.id.videoListFragment3 }
        // After more frames the list must still be shown rather than moved away from.
        frames(300)
        assertEquals(R.id.videoListFragment3, activity.destination())
        assertEquals(listOf("Clip"), videos.texts(R.id.ml_item_title))
        // Back leaves for the screen before, not for the one that opened the list.
        activity.onBackPressedDispatcher.onBackPressed()
        frames(300)
        // Here the screen before is mediaFragment, so videoFragment2 is passed over.
        assertEquals(R.id.mediaFragment, activity.destination())
    }
}
