/*
 * Exercises the dashboard's music screens on three installed songs: a tapped track plays in the
 * bottom-sheet player, hearts add and remove favourites, the artist, album and genre tabs open
 * song lists, the track menu deletes, and the Music tab shows the local count and online items.
 * Each test installs the songs, launches the dashboard and navigates with the helpers beside it,
 * then runs the looper with frames or waitFor after taps so that posted work and background writes
 * finish. The player is read by reflection from AudioFragment's mediaPlayer field, and favourites
 * are read from DashBoradActivity's song repository.
 */
package music

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import app.viewmodel.DataViewModal
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import videoplayer.musicplayer.mp4player.mediaplayer.YoutubeActivity
import videoplayer.musicplayer.mp4player.mediaplayer.fragment.AudioFragment
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import java.util.TimeZone

/** Tracks and the bottom-sheet player, favourites, artists / albums / genres, the Music tab. */
@RunWith(RobolectricTestRunner::class)
class MusicScreensTest {

    /**
     * Looked up again on each call instead of being kept, so it stays valid after the screen's
     * view is made again.
     */
    private fun DashBoradActivity.tracks() = findViewById<RecyclerView>(R.id.tacksRecyclerview)

    /**
     * Reads each adapter position through row, which runs the looper and needs that holder to be
     * bound; a row outside the laid-out area has no holder and makes row fail.
     */
    private fun RecyclerView.titles(id: Int = R.id.title) =
        (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun trackTapPlaysInBottomSheetWithControlsAndAutoNext() {
        installSongs()
        val a = launchDashboard()
        a.open(R.id.audioFragment)
        assertEquals(listOf("Alpha", "Beta", "Gamma"), a.tracks().titles())
        // The second row, Beta, is tapped instead of the first, so the sheet is shown to follow
        // the tapped track and not the list's start.
        a.tracks().row(1).findViewById<View>(R.id.mainAudioLayout).performClick()
        frames()

        val sheet = a.findViewById<View>(R.id.bottomSheetView)
        fun text(id: Int) = sheet.findViewById<TextView>(id).text.toString()
        val playPause = sheet.findViewById<ImageView>(R.id.play_pause)
        // Drawables loaded from one resource share a constant state, so comparing it tells
        // pause_btn (playing) from play_btn (paused).
        fun icon() = playPause.drawable.constantState
        val audio = (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.fragments.single { it is AudioFragment }
        // Read again on every call, because a new MediaPlayer takes over after next; a single kept
        // reference would miss the switch that the release check depends on.
        fun player() = ReflectionHelpers.getField<MediaPlayer>(audio, "mediaPlayer")
        // END is the shadow's state after release, which sets a released player apart from one
        // that is only paused or stopped.
        fun released(player: MediaPlayer) = shadowOf(player).state == ShadowMediaPlayer.State.END
        assertEquals("Beta", text(R.id.title))
        assertEquals("Bob", text(R.id.artist))
        assertSame(a.getDrawable(R.drawable.pause_btn)!!.constantState, icon())
        assertTrue(player().isPlaying)

        playPause.performClick()
        assertFalse(player().isPlaying)
        assertSame(a.getDrawable(R.drawable.play_btn)!!.constantState, icon())
        playPause.performClick()
        assertTrue(player().isPlaying)

        val timeline = sheet.findViewById<SeekBar>(R.id.timeline)
        // The listener is called directly, with fromUser true, to stand for a drag; progress 50 is
        // expected to land at TRACK_MS / 2 = 30 000 ms, which is checked before the drag ends.
        val seek = shadowOf(timeline).onSeekBarChangeListener
        seek.onStartTrackingTouch(timeline)
        seek.onProgressChanged(timeline, 50, true)
        frames()
        assertEquals(TRACK_MS / 2, player().currentPosition)
        seek.onStopTrackingTouch(timeline)
        assertTrue(player().isPlaying)

        // Kept before next, so the old player can be checked as released once the new one has
        // taken over.
        val beta = player()
        sheet.findViewById<View>(R.id.next).performClick()
        assertEquals("Gamma", text(R.id.title))
        // Under one second means Gamma starts from its beginning and not at the 30 s that the seek
        // left.
        assertTrue(player().currentPosition < 1_000)
        assertTrue(released(beta))

        // Gamma plays to its end; the next track (past the last, the first) follows.
        frames(TRACK_MS + 2_000L)
        // With three tracks, the next after Gamma (index 2) wraps round to Alpha (index 0); the
        // extra 2 000 ms past the 60 s track give the completion handling room to run.
        assertEquals("Alpha", text(R.id.title))
        assertTrue(player().isPlaying)
        val progress = timeline.progress
        val zone = TimeZone.getDefault()
        // A zone whose offset is not whole hours is set only while 6 s of playback run, so the
        // elapsed-time text checked below is produced under a non-UTC zone; the old default is put
        // back at once.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        frames(6_000)
        TimeZone.setDefault(zone)
        // Six seconds are a tenth of the 60 s track, and the check accepts 9 or more steps of
        // progress from the value read before.
        assertTrue(timeline.progress >= progress + 9)
        // Elapsed time, whatever the device's zone
        assertTrue(text(R.id.main_time_text).startsWith("00:00:0"))

        // Gamma ends while the app is in the background; back in front, Alpha plays.
        repeat(2) { sheet.findViewById<View>(R.id.next).performClick() }
        // Two taps from Alpha reach Gamma (Alpha, Beta, Gamma); the shared controller from
        // launchDashboard then moves the activity to the background while Gamma runs out.
        dashboard.pause().stop()
        frames(TRACK_MS + 2_000L)
        // The title must already read Alpha on return, so the track ended and the next one
        // followed while the app was stopped.
        dashboard.restart().resume()
        assertEquals("Alpha", text(R.id.title))

        // The close control's id comes from another library's R class, not the app's.
        sheet.findViewById<View>(com.renmerel.adengine.R.id.close).performClick()
        frames()
        assertFalse(player().isPlaying)
        // The BottomSheetBehavior belongs to the inner constraint layout, so STATE_HIDDEN is read
        // from there after close.
        val behavior = BottomSheetBehavior.from(sheet.findViewById<View>(R.id.bottom_sheet_audio_player_constraintLayout))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.state)

        // Leaving the screen releases the player.
        val last = player()
        // popBackStack leaves the audio destination, and frames lets the teardown run before the
        // release check.
        a.nav().popBackStack()
        frames()
        assertTrue(released(last))
    }

    /**
     * runBlocking waits for the repository's suspend query; titles come back in the repository's
     * order, which is why Beta is expected before Gamma below.
     */
    private fun favourites() = runBlocking { DashBoradActivity.songRepository.getFavouriteSongs() }.map { it.title }

    @Test
    fun heartKeepsFavouritesAndFavouriteScreenRemovesThem() {
        installSongs()
        val a = launchDashboard()
        a.open(R.id.audioFragment)
        val tracks = a.tracks()
        // Each heart tap is followed by waitFor, because the stored favourites change only after
        // posted work runs; two taps on row 0 show that the heart toggles.
        tracks.row(0).findViewById<View>(R.id.iv_Fav1).performClick()
        waitFor("Alpha added") { favourites() == listOf("Alpha") }
        tracks.row(0).findViewById<View>(R.id.iv_Fav1).performClick()
        waitFor("Alpha removed") { favourites().isEmpty() }
        tracks.row(2).findViewById<View>(R.id.iv_Fav1).performClick()
        waitFor("Gamma added") { favourites() == listOf("Gamma") }
        tracks.row(1).findViewById<View>(R.id.iv_Fav1).performClick()
        // Gamma was hearted before Beta, yet the list reads Beta, Gamma, so the stored order is
        // not the order of the taps.
        waitFor("Beta added") { favourites() == listOf("Beta", "Gamma") }

        a.open(R.id.favouriteSongFragment)
        // noData must be GONE while favourites exist; after the screen is opened again with none
        // left, a newly looked-up noData must be VISIBLE.
        val list = a.findViewById<RecyclerView>(R.id.fav_recyclerview)
        val noData = a.findViewById<View>(R.id.noData)
        waitFor("favourites listed") { list.adapter?.itemCount == 2 }
        assertEquals(listOf("Beta", "Gamma"), list.titles())
        assertEquals(View.GONE, noData.visibility)
        // A quick second tap on the heart removes no other song.
        val betaHeart = list.row(0).findViewById<View>(R.id.iv_Fav1)
        repeat(2) { betaHeart.performClick() }
        // Both conditions are awaited together: the store must lose only Beta and the list must
        // drop to one row, so a second tap that reached Gamma, now moved up, would fail here.
        waitFor("Beta removed") { favourites() == listOf("Gamma") && list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Gamma"), list.titles())
        list.row(0).findViewById<View>(R.id.iv_Fav1).performClick()
        waitFor("Gamma removed") { favourites().isEmpty() && list.adapter!!.itemCount == 0 }

        a.nav().popBackStack()
        a.open(R.id.favouriteSongFragment)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.noData).visibility)
    }

    @Test
    fun artistsAlbumsAndGenresOpenTheirSongs() {
        installSongs()
        val a = launchDashboard()
        a.open(R.id.audioFragment)
        // Sets the pager to one tab, checks each row's name and count, opens one row by tapping
        // tapId, and checks that the song list survives a round trip to favourites; it pops back
        // to the Music screen at the end, so the next call starts from there.
        fun tab(index: Int, listId: Int, expected: List<String>, tapRow: Int, tapId: Int, songs: List<String>) {
            a.findViewById<ViewPager2>(R.id.audio_view_pager).currentItem = index
            frames(300)
            val list = a.findViewById<RecyclerView>(listId)
            // Each label is the name and the count text joined by one space, such as "Ann 2
            // Songs".
            assertEquals(expected, (0 until list.adapter!!.itemCount).map {
                list.row(it).findViewById<TextView>(R.id.artistname).text.toString() + " " +
                        list.row(it).findViewById<TextView>(R.id.artist_count).text })
            list.row(tapRow).findViewById<View>(tapId).performClick()
            frames(300)
            assertEquals(R.id.audioListFragement, a.nav().currentDestination!!.id)
            assertEquals(songs, a.findViewById<RecyclerView>(R.id.aduioList_recyclerview).titles())
            // Back on the list from another screen, its songs are shown once.
            a.open(R.id.favouriteSongFragment)
            a.nav().popBackStack()
            frames(300)
            assertEquals(songs, a.findViewById<RecyclerView>(R.id.aduioList_recyclerview).titles())
            a.nav().popBackStack()
            frames(300)
        }
        // Ann has Alpha and Gamma and Bob only Beta, so row 0 (Ann) opens Alpha, Gamma.
        tab(1, R.id.artist_recyclerview, listOf("Ann 2 Songs", "Bob 1 Songs"), 0, R.id.artistlayout, listOf("Alpha", "Gamma"))
        // Album First holds Alpha and Beta and Second only Gamma; row 1, Second, is opened through
        // its icon and not through the whole row.
        tab(2, R.id.album_recyclerview, listOf("First 2 Songs", "Second 1 Songs"), 1, R.id.artist_icon, listOf("Gamma"))
        // Jazz is listed before Rock, so row 1 is Rock, with Alpha and Gamma.
        tab(3, R.id.genre_recyclerview, listOf("Jazz 1 Songs", "Rock 2 Songs"), 1, R.id.artistlayout, listOf("Alpha", "Gamma"))
    }

    @Test
    fun trackMenuDeletesAfterAnArtistListAndLowerRowsKeepTheirTracks() {
        installSongs()
        val a = launchDashboard()
        a.open(R.id.audioFragment)
        // Reads LocalBroadcastManager's private action map by reflection and counts the receivers
        // for this action; it is null when there are none.
        fun receivers() = ReflectionHelpers.getField<Map<String, List<*>>>(LocalBroadcastManager.getInstance(a), "mActions")["custom-event-name"]?.size
        // Taken on the Music screen's first view as the baseline; after the artist list and back,
        // the count must be unchanged.
        val listening = receivers()
        a.findViewById<ViewPager2>(R.id.audio_view_pager).currentItem = 1
        frames(300)
        a.findViewById<RecyclerView>(R.id.artist_recyclerview).row(0).findViewById<View>(R.id.artistlayout).performClick()
        frames(300)
        assertEquals(R.id.audioListFragement, a.nav().currentDestination!!.id)
        a.nav().popBackStack()
        frames(300)
        // The Music screen's view, made again, listens for track taps once.
        assertEquals(listening, receivers())
        a.findViewById<ViewPager2>(R.id.audio_view_pager).currentItem = 0
        frames(300)
        // Opens row 0's menu, chooses Delete, and answers the activity's last intent-sender
        // request with RESULT_OK under its own request code; then runs before the 500 ms of
        // frames, so a tap placed there lands while the list is still changing.
        fun deleteConfirmed(then: () -> Unit = {}) {
            a.tracks().row(0).findViewById<View>(R.id.item_more).performClick()
            frames()
            a.choosePopupItem { it.title == "Delete" }
            shadowOf(a).callOnActivityResult(shadowOf(a).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
            then()
            frames(500)
        }
        // The rows that moved up act on their own tracks, even when tapped at once, down to the
        // last one.
        val betaHeart = a.tracks().row(1).findViewById<View>(R.id.iv_Fav1)
        deleteConfirmed { betaHeart.performClick() }
        assertEquals(listOf("Beta", "Gamma"), a.tracks().titles())
        waitFor("Beta added") { favourites() == listOf("Beta") }
        deleteConfirmed()
        assertEquals(listOf("Gamma"), a.tracks().titles())
        deleteConfirmed()
        // The third delete empties the list; the count is checked instead of titles, because row
        // needs a bound row.
        assertEquals(0, a.tracks().adapter!!.itemCount)
    }

    @Test
    fun musicTabShowsLocalCountAndOnlineMusic() {
        installSongs()
        val a = launchDashboard()
        // The activity's own model is used, and its CRM data is awaited before the media screen
        // opens, so the online list can fill.
        val model = ViewModelProvider(a)[DataViewModal::class.java]
        waitFor("CRM data") { model.crmDataLiveData.value != null }
        a.open(R.id.mediaFragment)
        a.findViewById<ViewPager2>(R.id.audio_view_pager).currentItem = 1
        frames(300)
        // Three installed songs give "3 Songs".
        assertEquals("3 Songs", a.findViewById<TextView>(R.id.txt_countsongs).text.toString())
        val online = a.findViewById<RecyclerView>(R.id.online_music_recycle)
        // Online rows carry their names in txt_audioname and not in the default title id.
        assertEquals(listOf("Lo-fi Beats", "Morning Acoustic"), online.titles(R.id.txt_audioname))

        // Cleared so that nextStartedActivity returns the start caused by the row tap and not one
        // made earlier.
        shadowOf(a).clearNextStartedActivities()
        online.row(1).performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(YoutubeActivity::class.java.name, started.component!!.className)
        assertEquals("https://music.example/listen/2", started.getStringExtra("url"))

        // Tapping the total count leads to the full track list.
        a.findViewById<View>(R.id.totalAudio).performClick()
        frames(300)
        assertEquals(R.id.audioFragment, a.nav().currentDestination!!.id)
    }
}
