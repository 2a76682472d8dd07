/*
 * Drives the dashboard activity through Robolectric: the bottom navigation, the slide-up menu
 * sheet, the theme dialog, the connectivity banner, back handling and the privacy-policy screen.
 * launch starts the shared servers, builds the activity through setup and idles the main looper so
 * posted work has settled. The helpers then act on views and idle again, and the tests read the
 * results from the nav controller's current destination, started intents and toasts. The
 * controller is kept so tearDown can destroy the activity and reset the night mode; otherwise a
 * mode change left over from one test would recreate activities in later ones.
 */
package dashboard

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import menu.BottomMenuSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import home.StubServers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import videoplayer.musicplayer.mp4player.mediaplayer.YoutubeActivity
import videoplayer.musicplayer.mp4player.mediaplayer.gui.PrivacyPolicyActivity
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import java.time.Duration

/** The dashboard shell, run with no ad network loaded (every full ad step goes straight on). */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * This id comes from the ad engine's resources, not the app's. The bottom bar's home item is
     * selected and compared by this value.
     */
    private val home = com.renmerel.adengine.R.id.home
    /**
     * Robolectric's main looper runs posted tasks only when idle or idleFor is called, so every
     * action below is followed by one of them.
     */
    private val looper = shadowOf(Looper.getMainLooper())
    private lateinit var activity: DashBoradActivity
    /**
     * Stays null when a test never calls launch, as the privacy-policy test does; tearDown's ?.
     * then skips it.
     */
    private var controller: ActivityController<DashBoradActivity>? = null

    private fun launch() {
        StubServers.start()
        controller = Robolectric.buildActivity(DashBoradActivity::class.java).setup()
        activity = controller!!.get()
        looper.idle()
    }

    /** A night-mode change recreates every live AppCompat activity: leave none behind. */
    @After
    fun tearDown() {
        // Takes the activity down in lifecycle order. An activity left running would be recreated
        // by the night-mode reset on the next line.
        controller?.pause()?.stop()?.destroy()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun destination() = activity.findNavController(R.id.nav_host_fragment_activity_main).currentDestination?.id
    private val bar get() = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
    private fun select(id: Int) { bar.selectedItemId = id; looper.idle() }
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); looper.idle() }
    /**
     * nextStartedActivity removes the intent from the queue, so each call returns the next one.
     * With nothing started, the non-null Intent return type fails on the spot.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity
    /**
     * Null until a dialog with this tag has been added.
     */
    private val themeDialog get() = activity.supportFragmentManager.findFragmentByTag("custom_theme_dialog") as DialogFragment?

    @Test
    fun bottomNavigation() {
        launch()
        assertEquals(R.id.mainFragment, destination())
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals("Pro", activity.findViewById<Toolbar>(R.id.app_bar).title)
        select(R.id.download)
        assertEquals(R.id.downloadFragment, destination())
        select(R.id.media)
        assertEquals(R.id.mediaFragment, destination())
        assertTrue(activity.supportActionBar!!.isShowing)
        select(home)
        assertEquals(R.id.mainFragment, destination())
        select(R.id.menu)
        // The menu item opens a bottom sheet instead of changing the destination.
        assertTrue(activity.supportFragmentManager.fragments.any { it is BottomMenuSheet })
        select(R.id.reel)
        // The reel item starts a separate activity rather than navigating.
        val reel = started()
        assertEquals(YoutubeActivity::class.java.name, reel.component?.className)
        assertEquals("https://www.youtube.com/shorts/", reel.getStringExtra("url"))
    }

    @Test
    fun slideUpSheetItems() {
        launch()
        // getGlobalVisibleRect returns false when the view has no visible area, so takeIf turns a
        // hidden view into null.
        fun visible(id: Int) = Rect().takeIf { activity.findViewById<View>(id).getGlobalVisibleRect(it) }
        // On the main fragment the sheet is not on screen at all.
        assertNull(visible(R.id.buttom_menu_sheet))
        select(R.id.download)
        // One second of looper time lets the sheet settle at its peek height.
        looper.idleFor(Duration.ofSeconds(1))
        val peek = visible(R.id.buttom_menu_sheet)!!
        // Window coordinates: the peeking sheet's bottom must lie at or above the bar's top edge,
        // so the sheet does not cover the bar.
        assertTrue(peek.bottom <= IntArray(2).also { bar.getLocationInWindow(it) }[1])
        // A drag settles the sheet expanded; each item collapses it again.
        for ((item, target) in listOf(R.id.history_tv to R.id.recentHistoryFragment, R.id.favourite_tv to R.id.favouriteSongFragment)) {
            // Setting the state directly stands for the drag.
            BottomSheetBehavior.from(activity.findViewById(R.id.buttom_menu_sheet)).state = BottomSheetBehavior.STATE_EXPANDED
            looper.idleFor(Duration.ofSeconds(1))
            assertNotNull(visible(item))
            click(item)
            assertEquals(target, destination())
        }
        click(R.id.theme)
        // Outside the home destination, the theme item shows a toast and adds no dialog.
        assertEquals("Change Theme from Home Page", ShadowToast.getTextOfLatestToast())
        assertNull(themeDialog)
        select(home)
        click(R.id.theme)
        assertTrue(themeDialog!!.requireDialog().isShowing)

        click(R.id.contact_us)
        val rate = started()
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // The contact_us view opens the store listing for this package.
        assertEquals("market://details?id=" + activity.packageName, rate.dataString)
        click(R.id.rate_us_tv)
        // The started intent is a chooser, and the share intent it wraps is carried in
        // EXTRA_INTENT.
        val share = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("?id=" + activity.packageName))
        click(R.id.policy_tv)
        assertEquals(PrivacyPolicyActivity::class.java.name, started().component?.className)
    }

    @Test
    fun themeDialogSavesTheChoice() {
        val themePrefs = RuntimeEnvironment.getApplication().getSharedPreferences("PrefThemeSelection", 0)
        val blackPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("darkTheme", 0)
        // Stored choice 2 is seeded before launch, so the dialog opens with dark checked. commit
        // writes synchronously, so launch sees the value.
        themePrefs.edit().putInt("KeyThemeSelection", 2).commit()
        launch()
        fun choose(radio: Int, button: Int) {
            click(R.id.theme)
            val dialog = themeDialog!!.requireDialog()
            dialog.findViewById<RadioGroup>(R.id.theme_selection_radio_group).check(radio)
            dialog.findViewById<View>(button).performClick()
            // Both buttons close the dialog.
            assertFalse(dialog.isShowing)
        }
        click(R.id.theme)
        assertEquals(R.id.radioButton_dark,
            themeDialog!!.requireDialog().findViewById<RadioGroup>(R.id.theme_selection_radio_group).checkedRadioButtonId)
        themeDialog!!.dismiss()
        looper.idle()

        choose(R.id.radioButton_light, R.id.theme_selection_cancel_textView)
        // Cancel leaves the stored choice and the night mode unchanged, even though light was
        // checked.
        assertEquals(2, themePrefs.getInt("KeyThemeSelection", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        // Dark comes last: it changes the configuration, and the recreation it posts is not run here.
        for ((radio, saved, mode) in listOf(
            Triple(R.id.radioButton_system_default, -1, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
            Triple(R.id.radioButton_light, 1, AppCompatDelegate.MODE_NIGHT_NO),
            Triple(R.id.radioButton_dark, 2, AppCompatDelegate.MODE_NIGHT_YES)
        )) {
            choose(radio, R.id.theme_selection_ok_textView)
            assertEquals(saved, themePrefs.getInt("KeyThemeSelection", 0))
            // The default is the opposite of the expected value, so a missing key fails the check
            // instead of passing by chance; for light, saved is 1, the check expects false and the
            // default is true.
            assertEquals(saved == 2, blackPrefs.getBoolean("enable_black_theme", saved != 2))
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
        }
    }

    @Test
    fun privacyPolicyOpensTheWebPageAndGoesBack() {
        val policy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        policy.findViewById<View>(R.id.policy_id).performClick()
        val page = shadowOf(policy).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("http://policy.example/privacy-policy/", page.dataString)
        policy.findViewById<View>(R.id.ic_back).performClick()
        // The back icon finishes the policy screen.
        assertTrue(policy.isFinishing)
    }

    @Test
    fun connectedBannerShowsForThreeSeconds() {
        // The system's sticky connectivity broadcast, delivered as soon as the dashboard registers.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        launch()
        val banner = activity.findViewById<View>(R.id.no_internet_layout)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("Connected", activity.findViewById<TextView>(R.id.no_internet_text).text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.green_600), (banner.background as ColorDrawable).color)
        looper.idleFor(Duration.ofSeconds(3))
        // After three seconds of looper time the banner is hidden again.
        assertEquals(View.GONE, banner.visibility)
        // Destroyed (finished or rotated), the dashboard leaves no receiver behind.
        controller!!.pause().stop().destroy()
        // Cleared so tearDown does not destroy the activity a second time.
        controller = null
        // After destroy, no receiver is registered for the connectivity action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty())
    }

    @Test
    fun backGoesHomeThenLeaves() {
        launch()
        select(R.id.download)
        activity.onBackPressed()
        looper.idle()
        // The first back press from another tab returns to home and selects its item, and does not
        // finish the activity.
        assertEquals(home, bar.selectedItemId)
        assertEquals(R.id.mainFragment, destination())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        // A back press on home finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
