/*
 * Drives the home screen, which lists downloaded videos, categories and games and opens the other
 * screens from tap targets. onViewCreated wires the taps and starts the view-model fetches on a
 * background dispatcher. Their results arrive through videosLiveData and crmDataLiveData, whose
 * observers are added once per view in onResume and build the list adapters. Every destination
 * opens from the toLaunchPageInAfterAd callback of MainActivityEngine.showFullAd. The destinations
 * that need the network check connectivity first and show a dialog instead when there is none.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.fragment

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.fragment.BaseFragment
import adapters.CategoryAdapter
import adapters.DownloadVideoAdapter
import adapters.GameDashAdapter
import app.ui.binding.MainFragmentBinding
import com.renmerel.adengine.MainActivityEngine
import com.renmerel.adengine.listeners.OnAdShownListener
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.data.MediaCallback
import media.data.MediaDataHelper
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import videoplayer.musicplayer.mp4player.mediaplayer.YoutubeActivity
import videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.crm.CRMData
import videoplayer.musicplayer.mp4player.mediaplayer.firebase.FirebaseAnalytic
import videoplayer.musicplayer.mp4player.mediaplayer.modal.VideoModal
import network.ConnectionHelper

/**
 * Also serves as the MediaCallback for list items, whose onResult opens a given url in the YouTube
 * player screen.
 */
class MainFragment : BaseFragment(), MediaCallback {

   /**
    * Set in onCreateView and cleared in onDestroyView, so view updates go through binding?. and
    * are skipped when no view exists.
    */
   private var binding: MainFragmentBinding? = null
    // The view whose lifecycle the observers below were added for; they are added once per view.
    private var observedView: LifecycleOwner? = null

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?

    ): View {
        binding = MainFragmentBinding.inflate(inflater, container, false)
        // Asks the host to include this fragment in options-menu callbacks.
        setHasOptionsMenu(true)
        return binding!!.root
    }

    /**
     * Scoping the observer to viewLifecycleOwner removes it when the view is destroyed. Because it
     * is added in onResume, while the owner is already active, a value that is already set is
     * delivered at once.
     */
    private fun observeCrmData() {

        // Prints null until the first CRM fetch has set a value.
        println("MainFragment.observer ${mainViewModel.crmDataLiveData.value}")
        mainViewModel.crmDataLiveData.observe(viewLifecycleOwner)
        { data ->

            updateCrmLists(this, data)

        }

    }

    /**
     * A recreated view gets a new viewLifecycleOwner instance, so the identity check treats it as
     * new even though observedView is never cleared. A plain return to the same view does not add
     * a second observer, which would run each update twice.
     */
    override fun onResume() {
        super.onResume()
        val newView = observedView !== viewLifecycleOwner
        observedView = viewLifecycleOwner

        // Every emission rebuilds the download list through updateFolderList.
        if (newView) mainViewModel.videosLiveData.observe(viewLifecycleOwner) { folderList ->
            updateFolderList(this, folderList)
        }

        println("MainFragment.onResume")

        // Checked on every resume, so the dialog can reappear each time the screen comes back
        // without a connection.
        if (!isNetworkAvailable(requireContext())) {
            ConnectionHelper.showNetworkDialog(requireContext())
        }

        // Subscribes on the first resume of each view. CRM data delivered while the screen was
        // away reaches that observer on return; an unchanged value does not rebuild the lists.
        if (newView) observeCrmData()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        println("MainFragment.onStart")
    }

    override fun onStop() {
        super.onStop()
        println("MainFragment.onStop")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.let {
            println("MainFragment.onViewCreated")
            setClickListeners()
             // The fetch calls run on a background dispatcher so media queries do not block the
             // main thread while the view is being shown; the work ends with the view.
             viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) { initDataSources() }
        }
    }

    /**
     * this@MainFragment is needed because inside apply the receiver is the binding. The tapped
     * view is passed along with it.
     */
    private fun setClickListeners() {
        binding?.apply {
            downloadViewall.setOnClickListener { view -> onSocialDownloadClick(this@MainFragment, view) }
            game.setOnClickListener { view -> onGameAdClick(this@MainFragment, view) }
            gameViewall.setOnClickListener { view -> onGameShortcutClick(this@MainFragment, view) }
            gameLinear.setOnClickListener { view -> onGameNetworkClick(this@MainFragment, view) }
            youtube.setOnClickListener { view -> onYoutubeClick(this@MainFragment, view) }
            localmedia.setOnClickListener {   view ->   onMediaClick(this@MainFragment, view)}

        }
    }

    /**
     * Opens the video list of the download folder only after the full-screen ad callback fires.
     */
    private fun onSocialDownloadClick(fragment: MainFragment, view: View) {
        MainActivityEngine.showFullAd(fragment.requireActivity(), object : OnAdShownListener {
            override fun toLaunchPageInAfterAd() {
                // The folder scan runs on the IO dispatcher because it queries media for every
                // folder. Navigation is then switched back to Main, since the nav controller must
                // be driven from the main thread. The scan ends with the view, and stops once the
                // fragment is detached.
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    println("VideoFragment.onViewCreated ... ${MediaDataHelper.getFolderNames()?.getOrNull(0)?.foldername}")
                    // Opens the video list of the app's own download folder
                    MediaDataHelper.getFolderNames()?.forEachIndexed { folderIndex, modal ->
                        val folderId = MediaDataHelper.getFolderNames()?.get(folderIndex)?.id
                        // return@launch ends the whole scan, not only this folder.
                        val videosInFolder = MediaDataHelper.getVideosInFolder(folderId, fragment.context ?: return@launch)
                        // Only the folder with this exact name opens the list. Its videos and its
                        // index in getFolderNames() go to the next screen as "videoList" and
                        // "folder_pos". If no folder matches, the click does nothing after the ad.
                        if (modal.foldername == "CV Media Download") {
                            println("VideoFragment.onViewCreated ..... $")
                            withContext(Dispatchers.Main) {
                                Bundle().apply {
                                    putSerializable("videoList", videosInFolder)
                                    // The position is the folder's index in getFolderNames(). For
                                    // example, if the download folder is the third entry,
                                    // folder_pos is 2.
                                    putInt("folder_pos", folderIndex)
                                    fragment.findNavController().navigate(
                                        R.id.action_mainFragment_to_videoListFragment3, this
                                    )
                                }
                            }
                        }
                    }
                }

            }
        })

    }

    /**
     * Unlike the other game entry points, this one checks no connectivity and logs no event.
     */
    private fun onGameAdClick(fragment: MainFragment, view: View) {
        MainActivityEngine.showFullAd(fragment.requireActivity(), object : OnAdShownListener {
            override fun toLaunchPageInAfterAd() {
                fragment.findNavController().navigate(R.id.action_mainFragment_to_gameFragment)

            }
        })
    }

    private fun onGameShortcutClick(fragment: MainFragment, view: View) {
        MainActivityEngine.showFullAd(fragment.requireActivity(), object : OnAdShownListener {
            override fun toLaunchPageInAfterAd() {
                fragment.findNavController().navigate(R.id.action_mainFragment_to_gameFragment)
            }
        })
        // Logged when the ad is requested, not when it closes, so every tap is counted whether or
        // not navigation follows.
        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent(FirebaseAnalytic.GAME_DASH, null)
    }

    /**
     * Without a connection, the dialog replaces both the ad and the navigation. The event is still
     * logged in both branches.
     */
    private fun onGameNetworkClick(fragment: MainFragment, view: View) {

        if (isNetworkAvailable(fragment.requireContext())) {
            MainActivityEngine.showFullAd(fragment.requireActivity(), object : OnAdShownListener {
                override fun toLaunchPageInAfterAd() {
                    fragment.findNavController().navigate(R.id.action_mainFragment_to_gameFragment)
                }
            })
        } else {
            ConnectionHelper.showNetworkDialog(fragment.requireContext())
        }
        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent(FirebaseAnalytic.GAME_DASH, null)
    }

    /**
     * The player screen receives the site's home page under the "url" extra, the same key that
     * openYoutubeUrl uses.
     */
    private fun onYoutubeClick(fragment: MainFragment, view: View) {

        if (isNetworkAvailable(fragment.requireContext())) {
            MainActivityEngine.showFullAd(fragment.requireActivity(), object : OnAdShownListener {
                override fun toLaunchPageInAfterAd() {
                   val intent = Intent(fragment.requireActivity(), YoutubeActivity::class.java)
                            .apply {
                                putExtra("url", "https://www.youtube.com/")
                            }
                        fragment.startActivity(intent)
                }
            })
        } else {
            ConnectionHelper.showNetworkDialog(fragment.requireContext())
        }
        // Logged in both branches, including when only the network dialog appeared.
        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent(FirebaseAnalytic.YOUTUBE_DASH, null)
    }

    private fun onMediaClick(fragment: MainFragment, view: View) {
        MainActivityEngine.showFullAd(fragment.requireActivity(), object : OnAdShownListener {
            override fun toLaunchPageInAfterAd() {
                fragment.findNavController().navigate(R.id.action_mainFragment_to_mediaFragment)
            }
        })
    }

    /**
     * Runs on the coroutine started in onViewCreated, and the fetches are issued in this order.
     * requireContext throws IllegalStateException if the fragment is no longer attached.
     * fetchCrmData and fetchFavSongs take no context.
     */
    private fun initDataSources() {

        mainViewModel.fetchSongs(requireContext())
        mainViewModel.fetchArtists(requireContext())
        mainViewModel.fetchAlbums(requireContext())
        mainViewModel.fetchGenres(requireContext())
        mainViewModel.fetchSocialMedia(requireContext())
        mainViewModel.fetchCrmData()
        mainViewModel.fetchVideoFolders(
            requireContext()
        )
        mainViewModel.fetchFavSongs()


    }

    /**
     * The tag is not read here. With a connection, the url opens after the ad. Without one, only
     * the network dialog is shown.
     */
    override fun onResult(tag: Int, url: String) {

        if (isNetworkAvailable(requireContext())) {
            MainActivityEngine.showFullAd(requireActivity(), object : OnAdShownListener {
                override fun toLaunchPageInAfterAd() {
                    openYoutubeUrl(url)
                }
            })
        } else {
            ConnectionHelper.showNetworkDialog(requireContext())
        }

    }


    /**
     * A null value changes nothing. Each of the two lists is handled on its own: a non-empty list
     * hides its shimmer and gets a fresh adapter, while an empty list shows and starts the
     * shimmer. For example, five video items and no game items show the categories while the game
     * shimmer keeps running.
     */
    private fun updateCrmLists(fragment: MainFragment, data: CRMData?) {

        data?.let {
            println("MainFragmentdata.onViewCreated  observer..$data")

            if (it.video_data.isNotEmpty()) {
                fragment.binding?.apply {
                    shimmerCategory.visibility = View.GONE
                    cateRecycle.visibility = View.VISIBLE
                    // The fragment is passed as the adapter's second argument.
                    val adapter = CategoryAdapter(it.video_data, fragment)
                    cateRecycle.adapter = adapter
                }
            } else {
                println("MainFragmentdata.onViewCreated  observer......")
                fragment.binding?.apply {
                    shimmerCategory.visibility = View.VISIBLE
                    cateRecycle.visibility = View.GONE
                    shimmerCategory.startShimmer()
                }
            }
            println("MainFragmentdata.onViewCreated..videolist....${data.video_data}")

            // Built outside the binding check, so the game adapter is created even when no view
            // exists to receive it.
            if (it.game_data.isNotEmpty()) {
                val gameAdapter = GameDashAdapter(it.game_data, fragment)
                fragment.binding?.apply {
                    shimmerGame.visibility = View.GONE
                    gamedashRecycle.visibility = View.VISIBLE
                    gamedashRecycle.adapter = gameAdapter
                }
            } else {
                fragment.binding?.apply {
                    shimmerGame.visibility = View.VISIBLE
                    gamedashRecycle.visibility = View.GONE
                    shimmerGame.startShimmer()
                }
            }
            println("MainFragmentdata.onCreateView....gamelist ${data.game_data}")
        }
    }


    /**
     * Only Wi-Fi and cellular transports count, so a network with only other transports, such as
     * Ethernet, is reported as unavailable. The check looks at the transport type only, not at
     * whether the network actually reaches the internet.
     */
    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, means false.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }


    /**
     * Shared by onResult; the player screen reads the address from the "url" extra.
     */
    private fun openYoutubeUrl(url: String) {
        val intent = Intent(requireActivity(), YoutubeActivity::class.java)
                            .apply {
                                putExtra("url", url)
                            }
        startActivity(intent)
    }

    /**
     * Each emission builds a new adapter over a toList() copy, so later changes to the source
     * ArrayList do not reach the shown list. An empty list hides the recycler and the view-all
     * button and shows the no-video view. For example, three folders show the list and the button,
     * while zero folders show only the no-video view.
     */
    private fun updateFolderList(fragment: MainFragment, folderList: ArrayList<VideoModal>) {

        // Skipped when the view is gone, like the visibility updates below.
        fragment.binding?.downloadRecycle?.let {
            val adapter = DownloadVideoAdapter(folderList.toList())
            it.adapter = adapter
        }
        if (folderList.size > 0) {
            fragment.binding?.downloadRecycle?.visibility = View.VISIBLE
            fragment.binding?.noVideo?.visibility = View.GONE
            fragment.binding?.downloadViewall?.visibility = View.VISIBLE
        } else {
            fragment.binding?.downloadRecycle?.visibility = View.GONE
            fragment.binding?.noVideo?.visibility = View.VISIBLE
            fragment.binding?.downloadViewall?.visibility = View.GONE
        }
    }


}
