/*
 * Shows one folder's videos in a list and handles the per-row popup actions: delete, show
 * information and share. onViewCreated reads the video list and folder index from the fragment
 * arguments. That list goes to the adapter and to the information and player screens, and each
 * action reads its video by position from it. Deletion takes one of two paths. On Android 11 and
 * later a MediaStore delete request is launched and the row is removed in onActivityResult using
 * selectedPosition. On older versions a confirmation dialog deletes the file by path and removes
 * the row. Tapping a video shows a full-screen ad and opens the player from the ad callback.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider

import app.fragment.BaseFragment

import com.renmerel.adengine.MainActivityEngine
import com.renmerel.adengine.listeners.OnAdShownListener

import listeners.VideoItemListener

import java.io.File

import app.ui.binding.VideoListFragmentBinding

import adapters.VideoListAdapter

import videoplayer.musicplayer.mp4player.mediaplayer.modal.VideoModal

import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

import navigation.NavigationHelper

class VideoListFragment : BaseFragment(), VideoItemListener {


    private var binding: VideoListFragmentBinding? = null
    /**
     * Filled from the "videoList" argument; every position passed to the action methods indexes
     * into this list.
     */
    private var videos: ArrayList<VideoModal>? = arrayListOf()
    /**
     * Index of the enclosing folder, read from "folder_pos" and handed on to the player screen.
     */
    private var folderPosition: Int = 0
    /**
     * Row whose popup menu was opened last; onActivityResult removes this row, since the delete
     * request result carries no position.
     */
    private var selectedPosition: Int = 0
    /**
     * Assigned the same list reference as videos in onViewCreated, so it is not a separate copy.
     */
    private var videoListCopy: ArrayList<VideoModal>? = null
    /**
     * Created in onViewCreated; every delete path calls removeItem on it.
     */
    private lateinit var videoListAdapter: VideoListAdapter

    companion object {
        /**
         * Ties the MediaStore delete request to its result in onActivityResult.
         */
        private const val REQUEST_CODE_DELETE_PERMISSION = 123
    }


    private fun deleteVideo(position: Int) {
        val video = videos!![position]
        // The Uri is the video collection Uri with the id appended, e.g. id 42 gives that
        // collection Uri followed by /42.
        val videoUri = Uri.withAppendedPath(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.id
        )
        val uriList: List<Uri> = listOf(videoUri)

        // On Android 11 and later createDeleteRequest makes the system show its own confirmation,
        // and the outcome comes back to onActivityResult with REQUEST_CODE_DELETE_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            println("VideoListFragment.deleteVideo  delete method is called..")
            val pendingIntent =
                MediaStore.createDeleteRequest(requireContext().contentResolver, uriList)
            startIntentSenderForResult(
                pendingIntent.intentSender,
                REQUEST_CODE_DELETE_PERMISSION,
                null,
                0,
                0,
                0,
                null
            )
        } else {
            // For devices running below Android 11 (R)
            val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
            // On older versions this fragment asks for confirmation itself, and a "Yes" deletes
            // the file in confirmDeleteVideo.
            builder.setTitle("Confirm Delete")
            builder.setMessage("Are you sure you want to delete this video?")
            builder.setPositiveButton("Yes") { dialog, which ->
                confirmDeleteVideo(position, dialog, which)
            }
            builder.setNegativeButton("No") { dialog, which ->
                dismissDialog(dialog, which)
            }
            builder.show()
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * The adapter row is removed whatever File.delete returned; deleteVideoFromStorage reports a
     * failure only in the log.
     */
    private fun confirmDeleteVideo(position: Int, dialog: DialogInterface, which: Int) {
        deleteVideoFromStorage(position)
        videoListAdapter.removeItem(position)
    }

    /**
     * Deletes by file system path, not through MediaStore; File.delete returns false instead of
     * throwing when the file is missing or cannot be removed.
     */
    private fun deleteVideoFromStorage(position: Int) {
        val video = videos!![position]
        val fileToDelete = File(video.path)
        if (fileToDelete.delete()) {
            println("VideoListFragment.deleteVideoFromStorage file delete from storage")
        } else {
            println("VideoListFragment.deleteVideoFromStorage file delete is not delete storage")
        }
    }

    private fun openVideoInformation(position: Int) {
        val bundle = Bundle()
        // The whole list goes along with the chosen index, and the information screen picks the
        // item out of it.
        bundle.putSerializable("videoList", videos)
        bundle.putInt("position", position)
        NavigationHelper.findNavController(this)
            .navigate(R.id.action_videoListFragment3_to_videoInformationFragment, bundle)
        println("VideoListFragment.informationVideo video information...." + videos?.get(position)?.path)
    }

    private fun showItemMenu(pos: Int, view: View) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.menuInflater.inflate(R.menu.video_options_menu, popupMenu.menu)
        // The listener captures pos, so the menu acts on the row it was opened for.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            onMenuItemSelected(pos, menuItem)
        }
        popupMenu.show()
    }

    private fun onMenuItemSelected(pos: Int, menuItem: MenuItem): Boolean {
        // Returns true for the three handled items to mark the click consumed, and false for any
        // other item.
        return when (menuItem.itemId) {
            R.id.menu_delete -> {
                deleteVideo(pos)
                true
            }

            R.id.menu_information -> {
                openVideoInformation(pos)
                true
            }

            R.id.menu_share -> {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "video/mp4"
                // The file goes out as a content Uri of the app's FileProvider, readable by the
                // receiving app.
                val videoUri = FileProvider.getUriForFile(requireContext(),
                    "wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.provider",
                    File(videos?.get(pos)?.path.toString()))
                share.putExtra(Intent.EXTRA_STREAM, videoUri)
                // Lets the app chosen in the chooser read the content Uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(share, "share"))
                true
            }

            else -> false
        }
    }

    override fun onMoreOptionsClick(position: Int, view: View) {
        showItemMenu(position, view)
        // Stored when the menu opens, which is before any delete result can arrive.
        selectedPosition = position
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("VideoListFragment.onActivityResult requestcode=$requestCode  resultCode=$resultCode  data=$data ")

        // Only a successful delete request removes the row; a cancelled one leaves the list
        // unchanged.
        if (requestCode == REQUEST_CODE_DELETE_PERMISSION && resultCode == Activity.RESULT_OK) {
            videoListAdapter.removeItem(selectedPosition)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = VideoListFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        println("VideoListFragment.onViewCreated")
        // A missing "videoList" leaves videos null, and videos!! below then throws; getInt gives 0
        // for a missing "folder_pos", but !! throws when there are no arguments at all.
        videos = arguments?.getSerializable("videoList") as ArrayList<VideoModal>?
        folderPosition = arguments?.getInt("folder_pos")!!

        videoListCopy = videos
        videoListAdapter = VideoListAdapter(requireActivity(), videos!!, this)
        binding?.videoListRecyclerView?.adapter = videoListAdapter
    }

    override fun onVideoClick(position: Int) {
        // The bundle carries the tapped index under "video_path", the folder index and the whole
        // list, and navigation runs inside the ad callback.
        MainActivityEngine.showFullAd(requireActivity(), object : OnAdShownListener {
            override fun toLaunchPageInAfterAd() {
                val bundle = Bundle()
                bundle.putInt("video_path", position)
                bundle.putInt("folder_pos", folderPosition)
                bundle.putSerializable("videoList", videos)
                NavigationHelper.findNavController(this@VideoListFragment)
                    .navigate(R.id.action_videoListFragment3_to_videoPlayerFragment, bundle)
            }
        })
    }

}
