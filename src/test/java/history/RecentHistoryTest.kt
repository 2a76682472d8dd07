/*
 * Tests the dashboard's history screen against the real app UI, on a fixed 360×640 dp xhdpi
 * screen. The tests use the music package's helpers to install songs, launch the dashboard, switch
 * pages and read list rows. One track and two videos are played before the history tabs are read.
 * The history helper returns each tab's titles in adapter order along with whether its empty text
 * shows, so newest-first order can be checked directly.
 */
package history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import music.frames
import music.installSongs
import music.launchDashboard
import music.open
import music.row
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.PlayerHelper
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import videoplayer.musicplayer.mp4player.mediaplayer.DownloaadVideoPlayActivity
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

/** The history screen lists what the video player and the music player played. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RecentHistoryTest {

    /** Opens history from the dashboard's menu sheet, on the given tab; the page's titles and empty text. */
    private fun DashBoradActivity.history(tab: Int): Pair<List<String>, Boolean> {
        findViewById<View>(R.id.history_tv).performClick()
        frames(300)
        findViewById<TabLayout>(R.id.historyTabtablayout).getTabAt(tab)!!.select()
        frames(500)
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which by
        // default is the position. Selecting the tab first ensures the page exists.
        val page = supportFragmentManager.findFragmentByTag("f$tab")!!.requireView()
        val list = page.findViewById<RecyclerView>(R.id.recent)
        // Titles are read for every adapter position in order, so the list's order is what the
        // newest-first check compares against.
        val titles = (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.title).text.toString() }
        // The flag is true only when the noData view is visible.
        return Pair(titles, page.findViewById<View>(R.id.noData).visibility == View.VISIBLE)
    }

    @Test
    fun listsPlayedVideosAndTracksNewestFirst() {
        installSongs()
        val a = launchDashboard()
        // Before anything plays, the video tab is empty and shows its empty text.
        assertEquals(Pair(emptyList<String>(), true), a.history(0))

        a.open(R.id.audioFragment)
        // This clicks the track in row 1 of the audio list. Tab 1 later expects it as "Beta".
        a.findViewById<RecyclerView>(R.id.tacksRecyclerview).row(1).findViewById<View>(R.id.mainAudioLayout).performClick()
        frames()
        for (title in listOf("Beach", "Alpha")) {
            // Each play must start the video player with the path in "video_path". Reading
            // nextStartedActivity consumes that intent, so each loop iteration checks its own
            // video.
            PlayerHelper(a).play(PlayerHelper.VideoItem(title, "/storage/emulated/0/Movies/$title.mp4", duration = 1_000))
            val started = shadowOf(a).nextStartedActivity
            assertEquals(DownloaadVideoPlayActivity::class.java.name, started.component!!.className)
            assertEquals("/storage/emulated/0/Movies/$title.mp4", started.getStringExtra("video_path"))
        }

        // Alpha was played last, so it comes first.
        assertEquals(Pair(listOf("Alpha", "Beach"), false), a.history(0))
        // Tab 1 holds only the one track that was played.
        assertEquals(Pair(listOf("Beta"), false), a.history(1))
    }
}
