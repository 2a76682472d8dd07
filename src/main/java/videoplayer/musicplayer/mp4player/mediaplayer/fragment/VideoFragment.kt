/*
 * Lists the device's video folders in a one-column list and opens a folder's video list. onResume
 * observes mainViewModel.foldersLiveData, and each emission goes through setFolderList, which
 * rebuilds the adapter and stores the full list that the search box filters as the text changes. A
 * folder tap loads that folder's videos off the main thread. When the arguments carry
 * "social_video", a folder with a fixed name is opened without a tap. In both cases showFullAd
 * gets a listener that navigates with the videos and the folder's index. binding is set in
 * onCreateView and cleared in onDestroyView, so view access goes through safe calls.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.fragment

import adapters.FolderAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.fragment.BaseFragment
import app.ui.binding.VideoFragmentBinding
import com.renmerel.adengine.MainActivityEngine
import com.renmerel.adengine.listeners.OnAdShownListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.FolderClickListener
import media.data.MediaDataHelper
import videoplayer.musicplayer.mp4player.mediaplayer.modal.FolderNameModal
import videoplayer.musicplayer.mp4player.mediaplayer.modal.VideoModal
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import java.util.Locale

class VideoFragment : BaseFragment(), FolderClickListener {

    private var binding: VideoFragmentBinding? = null
    private var folderAdapter: FolderAdapter? = null
    var searchView: SearchView? = null
        private set
    /**
     * Videos of the folder last tapped; written on a background dispatcher and read later by the
     * ad listener when it builds the navigation bundle.
     */
    private var videoList: ArrayList<VideoModal>?=null
    /**
     * Unfiltered folders from the latest LiveData emission; filterFolders always searches this
     * list rather than the adapter's current rows, so clearing the query brings every folder back.
     */
    private var folderList: ArrayList<FolderNameModal>? = null

    /**
     * Keeps only folders whose name contains the query, ignoring case. An empty query keeps every
     * folder. With no match the adapter keeps its previous rows and only a toast is shown. Before
     * setFolderList has set folderList, nothing matches.
     */
    private fun filterFolders(query: String) {
        val filteredList = ArrayList<FolderNameModal>()
        folderList?.forEach { folderNameModal ->
            if (folderNameModal.foldername.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                filteredList.add(folderNameModal)
                // Shown as soon as one folder matches; nothing in this class hides it.
                binding?.videoRecyclerView?.visibility = View.VISIBLE
            }
        }
        if (filteredList.isEmpty()) {
            Toast.makeText(context, "No Data Found..", Toast.LENGTH_SHORT).show()
        } else {
            folderAdapter?.updateFolders(filteredList)
        }
    }



    private fun setFolderList(folders: ArrayList<FolderNameModal>?) {
        println("FolderAdapter.onResume................" + folders?.size)
        folderList=folders;
        // A null emission clears folderList and returns here, leaving the previous adapter
        // attached to the RecyclerView.
        folderAdapter = FolderAdapter(requireContext(), folders ?: return, this)
        binding?.videoRecyclerView?.adapter = folderAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called,
        // and the search item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.appbar_menu, menu)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VideoFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs each time the menu is prepared, including after invalidateOptionsMenu in
        // onFolderClick, so a new query listener replaces the old one each time.
        menu.findItem(R.id.menu_search)?.isVisible = true
        val searchItem = menu.findItem(R.id.menu_search)
        searchView = searchItem?.actionView as SearchView?
        searchView?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {

                override fun onQueryTextSubmit(query: String): Boolean {
                    println("VideoFragment.onQueryTextSubmit .. " + query)

                    // Submitting collapses the search view; returning false leaves the default
                    // submit handling to the SearchView.
                    if (searchView?.isIconified == false) { searchView?.setIconified(true) }
                    searchItem?.collapseActionView()
                    return false
                }
                override fun onQueryTextChange(newText: String?): Boolean {
                    println("VideoFragment.onQueryTextChange "+newText)
                    onSearchTextChanged(newText)
                    // A null text skips filtering, while an empty string matches every folder and
                    // restores the full list.
                    if (newText != null) {filterFolders(newText)}
                    return false
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // The observer is bound to the view's lifecycle, so it stops receiving after
        // onDestroyView; every emission rebuilds the adapter from scratch.
        mainViewModel.foldersLiveData.observe(viewLifecycleOwner
        ) { folders -> setFolderList(folders) }  }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a span count of 1 the grid lays out as a plain vertical list.
        binding?.videoRecyclerView?.layoutManager = GridLayoutManager(requireContext(), 1)
        println("VideoFragment.onViewCreated ... "+arguments?.getString("social_media_download"))

        // The nullable equals returns false when arguments or the key are missing, so the screen
        // stays on the folder list unless the value is exactly "social_video".
        if (!arguments?.getString("social_media_download").equals("social_video"))
        {
            return
        } else {
            // Folder and video lookups run off the main thread with the application context, in
            // the view's scope. Only the ad and the navigation switch to Main, and they no longer
            // run once the screen has been left.
            val appContext = requireContext().applicationContext
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                println("VideoFragment.onViewCreated ... "+MediaDataHelper.getFolderNames()?.getOrNull(0)?.foldername)
                MediaDataHelper.getFolderNames()?.forEachIndexed { index, it ->
                    val folderId = MediaDataHelper.getFolderNames()!![index].id
                    val folderVideos = MediaDataHelper.getVideosInFolder(folderId, appContext)
                    // Only a folder with this exact name opens its video list automatically, with
                    // its own videos. Its index is passed as folder_pos, and the list takes this
                    // screen's place on the back stack.
                    if (it.foldername == "CV Media Download"){
                        // showFullAd takes the activity and the listener navigates, and both are
                        // done on the main thread. If several folders carry the name, each one
                        // reaches this point.
                        withContext(Dispatchers.Main) {
                            MainActivityEngine.showFullAd(requireActivity(),
                                object : OnAdShownListener {
                                    override fun toLaunchPageInAfterAd() {
                                        val bundle = Bundle()
                                        bundle.putSerializable("videoList", folderVideos)
                                        bundle.putInt("folder_pos", index)
                                        findNavController().navigate(
                                            R.id.action_videoFragment2_to_videoListFragment3,
                                            bundle
                                        )
                                    }
                                })
                        }
                    }
                }
            }
        }
    }


    /**
     * position indexes the adapter's rows, which may be filtered; folder_pos is the folder's index
     * in MediaDataHelper.getFolderNames().
     */
    override fun onFolderClick(position: Int) {
        val shownFolder = folderAdapter!!.folderList[position]
        // As in onViewCreated, the ad and the navigation no longer run once the screen is left.
        val appContext = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // Maps the tapped row back to its index in the full folder list, so a match shown as
            // row 0 of a filtered list can still be sent as, for example, folder_pos 3.
            val folderPosition = MediaDataHelper.getFolderNames()!!.indexOf(shownFolder)
            val selectedFolder = MediaDataHelper.getFolderNames()!![folderPosition]
            val folderId = selectedFolder.id
            // Kept in the field so the listener below, run later on Main, reads the list loaded
            // here.
            videoList = MediaDataHelper.getVideosInFolder(folderId, appContext)
            withContext(Dispatchers.Main) {
                MainActivityEngine.showFullAd(requireActivity(),
                    object : OnAdShownListener {
                        override fun toLaunchPageInAfterAd() {
                            val bundle = Bundle()
                            bundle.putSerializable("videoList", videoList)
                            bundle.putInt("folder_pos", folderPosition)
                            findNavController().navigate(
                                R.id.action_mediaFragment_to_videoListFragment3,
                                bundle
                            )
                        }
                    })
                // Runs right after showFullAd returns, not after navigation, and re-runs
                // onPrepareOptionsMenu.
                activity?.invalidateOptionsMenu()
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)

    }
}
