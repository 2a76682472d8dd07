/*
 * Plays every video in one folder as an ExoPlayer playlist, starting at a chosen index, and lets
 * the user share a video file. The folder and start index come from the fragment arguments.
 * onViewCreated builds the list through MediaDataHelper, turns each path into a MediaItem and
 * prepares the player. The player lives with the view: onPause pauses it, and onDestroyView
 * releases it and clears the reference.
 */
package videoplayer.musicplayer.mp4player.mediaplayer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

import java.io.File
import java.util.ArrayList

import app.fragment.BaseFragment
import app.ui.binding.FragmentVideoPlayerBinding
import media.data.MediaDataHelper

import videoplayer.musicplayer.mp4player.mediaplayer.modal.VideoModal

import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class VideoPlayerFragment : BaseFragment() {

   private var binding: FragmentVideoPlayerBinding? = null
   private var player:  ExoPlayer? = null
   /**
    * Start position in milliseconds within the first item. No shown code assigns it, so playback
    * begins at the start of the chosen video.
    */
   private var playbackPosition=0L
   private var folderPosition=0
   private var videoIndex=0

   /**
    * Passed to the player, so playback begins by itself as soon as it is prepared.
    */
   private var playWhenReady = true
   private var videoList: ArrayList<VideoModal>?=null


   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View? {
      binding = FragmentVideoPlayerBinding.inflate(inflater,container,false)
      println("VideoPlayerFragment.onViewCreated video Fragment...")



      return binding?.root
   }

   override fun onPause() {
      super.onPause()
      player?.pause()
   }

   override fun onDestroy() {
      super.onDestroy()
      player?.stop()
   }

   // The player is built for each view, so it is released with that view.
   override fun onDestroyView() {
      super.onDestroyView()
      player?.release()
      player = null
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      // The int under "video_path" is the playlist start index. "folder_pos" indexes the list from
      // getFolderNames(). Example: folder_pos 2 and video_path 5 play from the sixth video of the
      // third folder.
      videoIndex= arguments?.getInt("video_path", 0)!!
      folderPosition =arguments?.getInt("folder_pos", 0)!!

      println("VideoPlayerFragment.onViewCreated  folder pos...$folderPosition")
      // With no context, videoList stays null and the player gets an empty playlist.
      videoList= context?.let {
         MediaDataHelper.getVideosInFolder(
            MediaDataHelper.getFolderNames()!![folderPosition].id, it)
      }


      player = ExoPlayer.Builder(context ?: requireContext()).build()
      binding?.playerView?.player = player


      // Items are added in videoList order, so a playlist index and a videoList index point to the
      // same video.
      val allVideos : ArrayList<MediaItem> = ArrayList()
      videoList?.forEach {
         val mediaItem = MediaItem.fromUri(it.path)
         allVideos.add(mediaItem)
      }

      player?.apply {
         setMediaItems(allVideos,videoIndex,playbackPosition)
         setPlayWhenReady(this@VideoPlayerFragment.playWhenReady)
         prepare()
      }

      setupShareButton()
   }


   private fun setupShareButton() {
      binding?.shareButton?.setOnClickListener {
         shareVideo()
      }
   }

   private fun shareVideo() {
      val shareIntent = Intent(Intent.ACTION_SEND)
      // The authority string must match a FileProvider declared for this app. The file shared is
      // the one at videoIndex, the start index, which does not follow the player as it moves
      // through the playlist.
      val videoUri = FileProvider.getUriForFile(
         requireContext(),
         "wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.provider",
         File(videoList?.get(videoIndex)?.path.toString())
      )
      shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri)
      shareIntent.type = "video/*"
      // The read grant lets the app chosen in the chooser open the content URI.
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_video_dialog)))
   }

   override fun onResume() {
      super.onResume()
   }

}
