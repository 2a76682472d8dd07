/*
 * Acts as the app's main screen. It sets up the Room-backed song repository in shared static
 * fields, connects the toolbar and the bottom navigation to the navigation controller, and shows
 * or hides the action bar as destinations change. The download, media and reel tabs act only when
 * MainActivityEngine calls back after its full-screen ad, while home navigates at once and menu
 * opens a BottomMenuSheet. A connectivity receiver, registered in onCreate and unregistered in
 * onDestroy, shows a green banner that a delayed post hides. The back key first returns to the
 * home tab, and only then exits from mainFragment.
 */
package videoplayer.musicplayer.mp4player.mediaplayer

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.renmerel.adengine.EngineBaseActivitiy
import com.renmerel.adengine.MainActivityEngine
import com.renmerel.adengine.listeners.OnAdShownListener
import com.renmerel.adengine.utils.EngineConstant
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics

import app.ui.binding.ActivityDashBinding

import menu.BottomMenuSheet

import playback.PlaybackController

import favourite.SongRepository

import app.theme.ThemeSelectionDialogFragment

import videoplayer.musicplayer.mp4player.mediaplayer.firebase.FirebaseAnalytic
import videoplayer.musicplayer.mp4player.mediaplayer.gui.PrivacyPolicyActivity
import videoplayer.musicplayer.mp4player.mediaplayer.roomdb.SongDatabase

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.findNavController

import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.AppBarConfiguration

class DashBoradActivity : EngineBaseActivitiy() {
    private var navController: NavController? = null
    private var appBarConfiguration: AppBarConfiguration? = null
    /**
     * Written only inside the download tab's after-ad callback, so it stays null until that
     * callback runs.
     */
    private var selectedMenuItemId: Int? = null
    /**
     * These lateinit fields are shared by the whole process and are reassigned on each onCreate;
     * reading them before any DashBoradActivity has been created throws
     * UninitializedPropertyAccessException.
     */
    companion object DashboardStore{
        lateinit var songRepository: SongRepository
        lateinit var database: SongDatabase
    }
    private var navHostFragment: Fragment? = null
    private var noInternetLayout: ConstraintLayout? = null
    private var noInternetText: TextView? = null
    private var binding: ActivityDashBinding? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize Room database
        database = SongDatabase.getInstance(this)
        // Has to follow the database assignment, because the repository is built from that
        // database's DAO.
        songRepository = SongRepository(database.songDao())
        binding = ActivityDashBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The support action bar must be set here, before setupActionBarWithNavController below,
        // because that call drives this toolbar's title and Up icon.
        setSupportActionBar(binding?.appBar)
        System.out.println("HomeFragment.onCancelled .message}")
        Log.d("HomeFragment", "onCreate: eeee")
        noInternetLayout = findViewById(R.id.no_internet_layout)
        noInternetText = findViewById(R.id.no_internet_text)


        // Only mainFragment counts as top level, so every other destination shows an Up arrow in
        // the toolbar.
        val topLevelDestinationIds =
            setOf(
                R.id.mainFragment)

        // No drawer is attached, and the fallback always returns false, so an Up request that
        // cannot pop the stack is left unhandled.
        appBarConfiguration =

            AppBarConfiguration.Builder(topLevelDestinationIds).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener(DashBoradActivityFalseSupplier).build()
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main)
        NavigationUI.setupActionBarWithNavController(this, navController!!, appBarConfiguration!!)
        // Both lookups resolve the controller of the same nav_host_fragment_activity_main
        // container; the fields that follow use the one taken from the NavHostFragment.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment?
        navController = (navHostFragment as? NavHostFragment)?.navController

        navController?.addOnDestinationChangedListener { controller, destination, arguments ->
            onNavDestinationChanged(controller, destination, arguments)
        }
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // CONNECTIVITY_ACTION is sticky, so onReceive fires right after registering; when online
        // at startup the green "Connected" banner shows for 3 seconds. onDestroy unregisters it.
        registerReceiver(connectivityReceiver, intentFilter)

        setupBottomNavListener()

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.buttom_menu_sheet))
        // The sheet starts hidden, and each bottom-sheet action below collapses it once it has
        // done its work.
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                println("MainFragment.onSlide   bottom sheet")
            }
        })

        // Each row maps to the handler named in its lambda; contactUs calls onRateAppClick and
        // rateUsTv calls onShareAppClick.
        binding?.bottomSheet?.apply {
            historyTv.setOnClickListener { v: View -> onRecentHistoryClick(v) }
            favouriteTv.setOnClickListener { v: View -> onFavouriteClick(v) }
            theme.setOnClickListener { v: View -> onThemeClick(v) }
            contactUs.setOnClickListener { v: View -> onRateAppClick(v) }
            policyTv.setOnClickListener { v: View -> onPrivacyPolicyClick(v) }
            rateUsTv.setOnClickListener { v: View -> onShareAppClick(v) }
        }
        // POST_NOTIFICATIONS is a runtime permission from Android 13 onward, so only those
        // versions request it. On older versions notifications need no request, and the engine
        // flag is set to true directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)  {
            notificationPermissionLauncher
                .launch(
                    POST_NOTIFICATIONS
                )

        } else {
            EngineConstant.hasNotificationPermissionGranted = true

        }
        binding?.bannerAds?.apply {
            addView(MainActivityEngine.showBannerAd(this@DashBoradActivity))
        }

    }

    override fun onDestroy() {
        unregisterReceiver(connectivityReceiver)
        super.onDestroy()
    }

    private fun setupBottomNavListener() {
        binding?.bottomNavigation?.apply {
            // onBottomNavItemSelected always returns true, so every tapped item becomes the
            // selected one, including menu, which only opens a sheet.
            setOnItemSelectedListener { onBottomNavItemSelected(it) }

        }
    }

    private fun onNavDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?

    ) {
        // Destinations not listed here keep whatever action-bar visibility the previous
        // destination left; for example, leaving videoPlayerFragment for an unlisted page keeps
        // the bar hidden.
        when (destination.id) {
            R.id.audioFragment -> {
                supportActionBar?.show()
            }

            R.id.gameFragment -> {
                supportActionBar?.show()

            }

            R.id.mainFragment -> {
                supportActionBar?.show()
                binding?.appBar?.setNavigationIcon(R.drawable.wx_icon)
                binding?.appBar?.title = "Pro"
                // Checks the home item so the bottom bar matches mainFragment when it is reached
                // by back or Up navigation and not by a tap.
                binding!!.bottomNavigation.menu.findItem(com.renmerel.adengine.R.id.home).isChecked = true

            }

            R.id.mediaFragment -> {
                supportActionBar?.show()
            }

            R.id.videoFragment2 -> {
                supportActionBar?.show()
            }

            R.id.videoListFragment3 -> {
                supportActionBar?.show()
            }

            R.id.videoPlayerFragment -> {
                // Hide the toolbar while a video plays
                supportActionBar?.hide()

            }
        }
    }

    /**
     * For download, media and reel, navigation happens only when the ad engine invokes
     * toLaunchPageInAfterAd, so nothing opens unless that callback fires. Home and menu act at
     * once, and ids that match no branch do nothing.
     */
    private fun onBottomNavItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download -> {
                MainActivityEngine.showFullAd(this@DashBoradActivity,object : OnAdShownListener{
                    override fun toLaunchPageInAfterAd() {
                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        navController?.navigate(R.id.downloadFragment)
                        println("DashBoradActivity.onCreate dd "+item.itemId)
                        selectedMenuItemId = item.itemId
                    }

                })
                // This line and the analytics event run right away on tap, whatever happens with
                // the ad.
                item.setCheckable(true)
                FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytic.DOWNLOAD_CLICK_DASH, null)

            }


            com.renmerel.adengine.R.id.home -> {
                navController?.navigate(R.id.mainFragment)
                item.setCheckable(true)
            }


            R.id.media -> {
                MainActivityEngine.showFullAd(this@DashBoradActivity,object : OnAdShownListener{
                    override fun toLaunchPageInAfterAd() {
                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        navController?.navigate(R.id.mediaFragment)

                    }

                })
            }

            R.id.menu -> {
            System.out.println("MainFragment.openBottomSheet open bottom sheet111")

                val bottomSheet = BottomMenuSheet()
                // A new sheet is made on every tap; its tag is still null before it is shown, so
                // it is added without a tag.
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)

            }
            R.id.reel -> {
                println("DashBoradActivity.clickListeners reel ")
                item.setCheckable(true)


                MainActivityEngine.showFullAd(this@DashBoradActivity,object : OnAdShownListener{
                    override fun toLaunchPageInAfterAd() {
                        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        // Opens YoutubeActivity with a "url" extra instead of a navigation
                        // destination.
                        val i = Intent(this@DashBoradActivity, YoutubeActivity::class.java)
                        i.putExtra("url", "https://www.youtube.com/shorts/")
                        startActivity(i)
                    }

                })
                item.setCheckable(true)
                FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytic.SHORT_DASH, null)
            }
        }

        return true
    }

    /**
     * When there is no active network, activeNetworkInfo is null and the comparison with true
     * turns that into false. In that case nothing changes, because this receiver only shows the
     * banner for the connected case.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo

            val isConnected = activeNetwork?.isConnectedOrConnecting == true

            if (isConnected) {
                // Internet is connected
                noInternetLayout?.visibility = View.VISIBLE
                noInternetLayout?.setBackgroundColor(ContextCompat.getColor(this@DashBoradActivity, R.color.green_600))
                noInternetText?.text = "Connected"
                postHideNoInternetLayout()
            }


        }
    }

    // Handle post delay to hide the no internet layout
    private fun postHideNoInternetLayout() {
        // Runs on the main looper because it touches views. No earlier post is cancelled, so with
        // repeated connect events the oldest pending post hides the banner 3000 ms after its own
        // event.
        Handler(Looper.getMainLooper()).postDelayed({
            hideNoInternetLayout()
        }, 3000)
    }

    private fun hideNoInternetLayout() {
        noInternetLayout?.visibility = View.GONE
    }


    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        // Returns false when the controller is already at its start destination, which leaves the
        // Up press unhandled.
        return navController.navigateUp()
    }




    private fun onRecentHistoryClick(view: View) {
        navController?.navigate(R.id.recentHistoryFragment)
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun onFavouriteClick(view: View) {
        navController?.navigate(R.id.favouriteSongFragment)
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        println("DashBoradActivity.onCreate favourite..")
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)

    }

    /**
     * The theme dialog opens only while mainFragment is current; anywhere else a toast is shown.
     * The sheet collapses in both cases.
     */
    private fun onThemeClick(view: View) {
        // Check if the current destination is the main fragment
        val currentDestination = navController?.currentDestination?.id
        val isOnMainFragment = (currentDestination == R.id.mainFragment)

        if (isOnMainFragment) {
            // Show the theme selection dialog
            val fragmentManager = supportFragmentManager
            val dialogFragment = ThemeSelectionDialogFragment()
            dialogFragment.show(fragmentManager, "custom_theme_dialog")
        } else {
            // Show a short message asking the user to go to the home page
            Toast.makeText(this, "Change Theme from Home Page", Toast.LENGTH_SHORT).show()

        }
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun onRateAppClick(view: View) {
        PlaybackController.rateApp(this)
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun onPrivacyPolicyClick(view: View) {
        PrivacyPolicyActivity.start(this)
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun onShareAppClick(view: View) {
        PlaybackController.shareApp(this)
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Example: with the download tab selected, back sets the selection to home, which fires the
     * item listener and navigates to mainFragment. A second back there, with home selected, calls
     * finishAffinity and closes every activity in this task affinity. Home selected on any other
     * fragment falls back to the default pop.
     */
    override fun onBackPressed() {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main)
        val currentFragmentId = navController.currentDestination?.id
        val selectedItemId = binding?.bottomNavigation?.selectedItemId
        println("DashBoradActivity.onBackPressed $selectedItemId")


        // Check if the selected BottomNavigationView item is not home
        if (selectedItemId == null || selectedItemId != com.renmerel.adengine.R.id.home) {
            // If BottomNavigationView item is not home, select home
            println("DashBoradActivity.onBackPressed /// $selectedItemId")

            navigateToHome()
        } else {
            // If BottomNavigationView item is home, handle fragment navigation
            if (currentFragmentId == R.id.mainFragment) {
                // If current fragment is the main fragment, exit the app
                finishAffinity()
            } else {
                // Otherwise use the default back handling
                super.onBackPressed()
            }
        }
    }

    private fun navigateToHome() {
        println("DashBoradActivity.onBackPressed ''''' ")

        // Setting selectedItemId acts like a tap, so this goes through onBottomNavItemSelected's
        // home branch to navigate to mainFragment.
        binding?.bottomNavigation?.selectedItemId = com.renmerel.adengine.R.id.home
    }
}
