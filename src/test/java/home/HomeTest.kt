/*
 * Tests the dashboard's home page against stub CRM and downloader HTTP servers, a SQLite-backed
 * media provider and a switchable network state from HomeTestSupport. setUp must route Retrofit
 * callbacks to the main looper before any client is built. It then starts or reuses the servers,
 * which resets the CRM data file, installs the media provider and goes online, all before a test
 * launches the activity. Tests save videos, launch the dashboard and use waitUntil to pump the
 * main looper until the asynchronous lists fill. They then check item counts, view visibility,
 * navigation destinations and the URLs of started activities.
 */
package home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import videoplayer.musicplayer.mp4player.mediaplayer.DownloaadVideoPlayActivity
import videoplayer.musicplayer.mp4player.mediaplayer.YoutubeActivity
import videoplayer.musicplayer.mp4player.mediaplayer.modal.VideoModal
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
// Own sandbox (a package no other test instruments): the API clients and Retrofit's platform are
// process-wide singletons fixed when first built, so other tests must not build them first.
@Config(qualifiers = "w360dp-h1200dp", instrumentedPackages = ["server"])
class HomeTest {

    @Before
    fun setUp() {
        // This must come first: it only takes effect if no Retrofit client exists yet in this
        // sandbox.
        deliverCallbacksOnMainThread()
        // Each start rewrites crmData from the stub file, so a test that edits the CRM data
        // affects only itself.
        StubServers.start()
        installMediaStore()
        setOnline(true)
    }

    /**
     * The lookup goes through the current navigation destination's view, so after navigating it
     * finds the new page's lists.
     */
    private fun DashBoradActivity.list(id: Int) = currentView().findViewById<RecyclerView>(id)

    /**
     * findViewHolderForAdapterPosition is null for rows that are not laid out, so the position
     * must be on screen. The idle lets the work posted by the click run.
     */
    private fun RecyclerView.tap(position: Int, id: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Both lists are filled from the CRM response, so their adapters appear only after the HTTP
     * call returns.
     */
    private fun DashBoradActivity.awaitCrmLists() = waitUntil("CRM lists") {
        list(R.id.cate_recycle).adapter != null && list(R.id.gamedash_recycle).adapter != null
    }

    /**
     * This consumes the next started intent. It returns the "url" extra, falling back to
     * "video_path", so one helper serves both the web page and the player.
     */
    private fun DashBoradActivity.startedUrl(activity: Class<*>): String? {
        val intent = shadowOf(this).nextStartedActivity!!
        assertEquals(activity.name, intent.component!!.className)
        return intent.getStringExtra("url") ?: intent.getStringExtra("video_path")
    }

    @Test
    fun homeShowsCrmCategoriesFiveGamesAndNewestFiveDownloads() {
        // Six clips sit in the default download folder, one minute apart. clip6, at
        // 1_700_000_360_000, is the newest.
        val saved = (1..6).map { saveVideo("clip$it.mp4", modified = 1_700_000_000_000L + it * 60_000L) }
        // This file is newer than all the others but lives in Camera. The position-0 check below
        // shows it stays out of the downloads list.
        saveVideo("camera.mp4", modified = 1_800_000_000_000L, folder = "Camera")
        val home = launchDashboard()
        home.awaitCrmLists()
        // The stub CRM data holds three categories.
        assertEquals(3, home.list(R.id.cate_recycle).adapter!!.itemCount)
        assertEquals(5, home.list(R.id.gamedash_recycle).adapter!!.itemCount) // seven games in the CRM
        // Only five of the six clips are shown, newest first.
        waitUntil("downloads") { home.list(R.id.download_recycle).adapter?.itemCount == 5 }
        assertEquals(View.GONE, home.currentView().findViewById<View>(R.id.no_video).visibility)
        home.list(R.id.download_recycle).tap(0, R.id.game_ic)
        // Position 0 is clip6, the newest download.
        assertEquals(saved.last().path, home.startedUrl(DownloaadVideoPlayActivity::class.java))
    }

    @Test
    fun returningToHomeKeepsItsLists() {
        saveVideo("clip.mp4", modified = 1_700_000_000_000L)
        // The controller is kept so the test can drive pause and resume itself.
        val controller = Robolectric.buildActivity(DashBoradActivity::class.java).setup().visible()
        val home = controller.get()
        home.awaitCrmLists()
        waitUntil("downloads") { home.list(R.id.download_recycle).adapter?.itemCount == 1 }
        val lists = listOf(R.id.cate_recycle, R.id.gamedash_recycle, R.id.download_recycle)
        // Adapter identities are recorded so assertSame can detect any rebuild.
        val adapters = lists.map { home.list(it).adapter }
        // Back from a full-screen ad or another activity, twice: the lists are not rebuilt.
        repeat(2) { controller.pause().resume() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        lists.forEachIndexed { i, id -> assertSame(adapters[i], home.list(id).adapter) }
    }

    @Test
    fun emptyGameListShowsShimmerAndNoDownloadsShowsNoVideoImage() {
        // The regex replaces the game_data array with an empty one. Because [^\]]* stops at the
        // first ']', the array must not contain nested arrays.
        StubServers.crmData.writeText(StubServers.crmData.readText().replace(Regex("\"game_data\": \\[[^\\]]*]"), "\"game_data\": []"))
        val home = launchDashboard()
        // Only the categories can be awaited, because the game list stays hidden when it is empty.
        waitUntil("categories") { home.list(R.id.cate_recycle).adapter != null }
        waitUntil("empty downloads") { home.list(R.id.download_recycle).adapter?.itemCount == 0 }
        val view = home.currentView()
        // With no games, the game shimmer stays and the list is hidden. The category shimmer is
        // gone because categories loaded.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.shimmer_game).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.gamedash_recycle).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.shimmer_category).visibility)
        // With no downloads, the no-video image shows and "view all" is hidden.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.no_video).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.download_viewall).visibility)
    }

    @Test
    fun categoryOrGameTapOpensItsUrlOnlineAndTheNetworkDialogOffline() {
        val home = launchDashboard()
        home.awaitCrmLists()
        // Category 1's URL comes from the stub. Game position n opens play/n+1, so position 2
        // opens play/3.
        home.list(R.id.cate_recycle).tap(1, R.id.item_layout)
        assertEquals("https://www.youtube.com/@music", home.startedUrl(YoutubeActivity::class.java))
        home.list(R.id.gamedash_recycle).tap(2, R.id.game_ic)
        assertEquals("https://games.example/play/3", home.startedUrl(YoutubeActivity::class.java))

        // Dropping the Wi-Fi transport makes the app see no connection.
        setOnline(false)
        home.list(R.id.cate_recycle).tap(0, R.id.item_layout)
        // Offline, a tap starts nothing and shows the "No Internet Connection" dialog instead.
        assertNull(shadowOf(home).nextStartedActivity)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("No Internet Connection", shadowOf(dialog).title.toString())
    }

    @Test
    fun shortcutButtonsOpenDownloadsGamesYoutubeAndLocalMedia() {
        val saved = saveVideo("saved.mp4", modified = 1_700_000_000_000L)
        saveVideo("other.mp4", modified = 1_700_000_000_000L, folder = "Camera")
        val home = launchDashboard()
        // Each click looks the view up again, because navigation replaces the current view.
        fun click(id: Int) = home.currentView().findViewById<View>(id).performClick()

        // Left for the games while the folder scan still runs: the scan then opens nothing.
        MediaStoreProvider.gate = CountDownLatch(1)
        // With the gate closed, the folder scan started by download_viewall blocks off the main
        // thread while the game button navigates away. Releasing the gate then lets the scan
        // finish late. Any exception on any thread is collected, and the list must stay empty.
        val crashes = uncaught {
            click(R.id.download_viewall)
            click(R.id.game)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            MediaStoreProvider.gate!!.countDown()
            // About 25 × 20 ms of pumping gives the released scan time to post its result to the
            // main looper.
            repeat(25) { Thread.sleep(20); shadowOf(android.os.Looper.getMainLooper()).idle() }
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // The late scan result must not navigate away from the game page.
        assertEquals(R.id.gameFragment, home.nav().currentDestination!!.id)
        home.nav().popBackStack(R.id.mainFragment, false)
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // The latch was already counted down and stays open, so this scan runs without blocking.
        click(R.id.download_viewall)
        waitUntil("video list") { home.nav().currentDestination?.id == R.id.videoListFragment3 }
        @Suppress("UNCHECKED_CAST")
        val videos = home.nav().currentBackStackEntry!!.arguments!!.getSerializable("videoList") as ArrayList<VideoModal>
        assertEquals(listOf(saved.path), videos.map { it.path })

        // Each button starts from home, because the test pops back to mainFragment first and then
        // expects the game page.
        for (button in listOf(R.id.game, R.id.game_viewall, R.id.game_linear)) {
            home.nav().popBackStack(R.id.mainFragment, false)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            click(button)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(R.id.gameFragment, home.nav().currentDestination!!.id)
        }
        home.nav().popBackStack(R.id.mainFragment, false)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        click(R.id.youtube)
        // The youtube button opens the plain base URL in the web page activity.
        assertEquals("https://www.youtube.com/", home.startedUrl(YoutubeActivity::class.java))
        click(R.id.localmedia)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.mediaFragment, home.nav().currentDestination!!.id)
    }

    @Test
    fun gamePageListsEveryCrmGameAndOpensTheTappedOne() {
        val home = launchDashboard()
        home.awaitCrmLists()
        home.currentView().findViewById<View>(R.id.game).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val games = home.list(R.id.game_recycleview)
        // The game page lists all seven CRM games, whereas home shows five.
        waitUntil("games") { games.adapter?.itemCount == 7 }
        games.tap(4, R.id.game_ic)
        assertEquals("https://games.example/play/5", home.startedUrl(YoutubeActivity::class.java))
    }

    @Test
    fun webPageLoadsTheUrlExtraAndNothingWithoutOne() {
        // The WebView is expected as the content view's first child. lastLoadedUrl stays null if
        // loadUrl never ran.
        fun loaded(intent: Intent): String? {
            val activity = Robolectric.buildActivity(YoutubeActivity::class.java, intent).setup().get()
            val web = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
            return shadowOf(web).lastLoadedUrl
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), YoutubeActivity::class.java)
        // Intent(intent) copies the intent, so the original keeps no "url" extra for the second
        // case.
        assertEquals("https://games.example/play/1", loaded(Intent(intent).putExtra("url", "https://games.example/play/1")))
        // Without a "url" extra, nothing is loaded.
        assertNull(loaded(intent))
    }
}
