/*
 * Hosts a four-tab audio library pager and a bottom-sheet player that plays songs from the shared
 * view model's list through one MediaPlayer. A local broadcast carrying a track index collapses
 * the sheet and calls playTrack. playTrack recreates the player and hands the list to
 * startPlayback, which starts the sound, records the song as recent, fills the sheet and posts
 * updateRunnable. updateRunnable then runs every second on the shared handler, moving both seek
 * bars and stepping to the next index near a track's end. The listeners and companion helpers
 * share trackIndex, mediaPlayer and updateRunnable, reaching them through the fragment passed in.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.fragment.AlbumsFragment
import app.fragment.ArtistsFragment
import app.fragment.BaseFragment
import app.fragment.GenreFragment
import app.fragment.TracksFragment
import app.ui.binding.BottomAudioPlayerBinding
import app.ui.binding.FragmentAudioBinding
import adapters.FragmentPagerStateAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import extensions.hide
import extensions.show
import java.text.SimpleDateFormat
import java.util.TimeZone
import audio.Song
import storage.RecentMediaStore
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

class AudioFragment : BaseFragment() {
	private var binding: FragmentAudioBinding? = null
	private var mediaPlayer: MediaPlayer? = null
	/**
	 * Last position in milliseconds read by updateRunnable; onCloseClick resets it to 0.
	 */
	private var currentPosition = 0
	private var updateRunnable: Runnable? = null
	/**
	 * Index into the song list of the track last asked for. It can run one past the list's end,
	 * and startPlayback then resets it to 0.
	 */
	private var trackIndex = 0
	private var bottomSheet: BottomSheetBehavior<View>? = null
	/**
	 * Handler on the creating thread's looper, shared by updateRunnable, the play/pause toggle and
	 * cleanup, so the same runnable can be posted in one place and removed in another.
	 */
	private val handler = Handler()
	/**
	 * Binds the sheet buttons to the companion helpers, passing this fragment so they can reach
	 * its private player state. Does nothing once the binding is null.
	 */
	private fun setClickListeners() {
		binding?.bottomSheet?.let { b ->
			b.playPause.setOnClickListener { v -> togglePlayPause(this, b, v) }
			b.close.setOnClickListener { v -> onCloseClick(this, v) }
			b.next.setOnClickListener { v -> onNextClick(this, v) }
		}
	}


	/**
	 * The list order fixes the page order, which must match the 0 to 3 labels in configureTab.
	 */
	private fun createTabFragments(): List<Fragment> {
		val tracksFragment = TracksFragment()
		val artistsFragment: Fragment = ArtistsFragment()
		val albumsFragment: Fragment = AlbumsFragment()
		val genreFragment: Fragment = GenreFragment()
		val fragmentList = mutableListOf<Fragment>()
		fragmentList.add(tracksFragment)
		fragmentList.add(artistsFragment)
		fragmentList.add(albumsFragment)
		fragmentList.add(genreFragment)
		return fragmentList
	}

	private fun playTrack(i: Int) {
		// Every call releases the previous MediaPlayer and creates a new one. The song list
		// arrives through LiveData that is tied to the view's lifecycle.
		mediaPlayer?.release()
		mediaPlayer = MediaPlayer()
		mainViewModel.songsLiveData.observe(viewLifecycleOwner) { list ->
			startPlayback(
				i,
				this,
				list
			)
		}
	}

	private fun updateMiniPlayerOf(i: Int) {
		// The list may arrive only when the view starts again, after the track past the last one
		// was asked for; as in startPlayback, an index past the end means the first song.
		mainViewModel.songsLiveData.observe(viewLifecycleOwner) { list ->
			updateMiniPlayer(
				this,
				if (i < list.size) i else 0,
				list
			)
		}
	}

	private fun setMiniPlayerVisible(visible: Boolean) {
		binding?.bottomSheet?.let { b ->
			if (visible) b.miniPlayer.show()
			else
				b.miniPlayer.hide()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Logs the stored recent-audio entries; requireContext works here because onCreate runs
		// after the fragment is attached.
		System.out.println("AudioFragment.onCreate recent audio  " + RecentMediaStore(requireContext()).getRecentAudio())

	}


	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentAudioBinding.inflate(inflater, container, false)
		// With attachToRoot false the inflated root has no parent, so rootView returns the root
		// itself.
		return binding?.root?.rootView
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Stopping playback and the pending refresh here keeps the runnable from reaching views
		// that no longer exist. The player and the receiver are let go with the view; a new view
		// registers the receiver again.
		mediaPlayer?.stop()
		mediaPlayer?.release()
		mediaPlayer = null
		updateRunnable?.let { handler.removeCallbacks(it) }
		context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) }

	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val fragmentList = createTabFragments()
		val adapter = FragmentPagerStateAdapter(requireActivity(), fragmentList)
		binding?.audioViewPager?.adapter = adapter
		// The !! asserts that the binding inflated in onCreateView is still set; the mediator
		// labels each page through configureTab.
		TabLayoutMediator(binding?.audioTabLayout!!, binding?.audioViewPager!!,
			TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
				configureTab(tab, position)
			}).attach()
		bottomSheet = BottomSheetBehavior.from(view.findViewById<View>(R.id.bottom_sheet_audio_player_constraintLayout))
		// The sheet starts hidden and appears only when the receiver collapses it.
		bottomSheet?.setState(BottomSheetBehavior.STATE_HIDDEN)
		bottomSheet?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onStateChanged(bottomSheet: View, newState: Int) {
				// Reads the behavior's current state rather than newState. An expanded sheet is
				// pushed back to collapsed, so the sheet rests only hidden or collapsed, and
				// collapsing shows the mini player.
				val state = this@AudioFragment.bottomSheet?.state
				when (state) {

					BottomSheetBehavior.STATE_EXPANDED -> this@AudioFragment.bottomSheet?.setState(BottomSheetBehavior.STATE_COLLAPSED)



					BottomSheetBehavior.STATE_COLLAPSED -> {
						setMiniPlayerVisible(true)
					}
				}

			}

			override fun onSlide(bottomSheet: View, slideOffset: Float) {
				println("AudioFragment.onSlide ")
			}
		})



		// Refreshes the seek bars and elapsed time every second and moves on when a track reaches its end
		updateRunnable = object : Runnable {
			override fun run() {
				if (mediaPlayer != null) {
					currentPosition = mediaPlayer?.getCurrentPosition()!!
					val duration = mediaPlayer?.getDuration()
					var progress = 0
					binding?.bottomSheet?.timeline?.let {
						// Progress is a percent of the duration using integer division: at 90000
						// ms of a 180000 ms track, 90000*100/180000 gives 50.
						it.setProgress(currentPosition * 100 / duration!!)
					}
					binding?.bottomSheet?.mainAudioPlayer?.seekBar?.let {
						it.setProgress(currentPosition * 100 / duration!!)
					}
					// Reposting keeps the one-second cycle going; the end check below removes it
					// again before switching tracks.
					getHandler().postDelayed(this, 1000)
					val player = binding?.bottomSheet?.mainAudioPlayer?.timeText
					// The elapsed time is formatted in UTC, so the device's zone adds no offset.
					player?.setText(SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(mediaPlayer?.getCurrentPosition()))
					progress = binding?.bottomSheet?.timeline?.progress!!
					// At 99 percent the track counts as finished. For a 180000 ms track that is
					// 178200 ms. The next index is played, so after index 2 comes 3.
					if (progress >= 99) {
						getHandler().removeCallbacks(this)
						playTrack(++trackIndex)
					}
					progress = binding?.bottomSheet?.mainAudioPlayer?.seekBar?.progress!!
					// This check reads the expanded player's seek bar; it shows the track now
					// playing there.
					if (progress >= 99) {
						updateMiniPlayerOf(trackIndex)
					}
				}

			}
		}

		binding?.bottomSheet?.timeline?.let {
			it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
				override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
					if (fromUser) {
						val duration = (if (mediaPlayer != null) mediaPlayer?.getDuration() else 0)
						// Maps the bar's 0 to 100 percent back to milliseconds: progress 25 on a
						// 200000 ms track seeks to 50000. With no player the duration falls back
						// to 0, and seekTo is skipped.
						val newPosition = progress * duration!! / 100
						if (mediaPlayer != null) mediaPlayer!!.seekTo(newPosition)
					}
				}

				// Pausing during the drag and starting on release keeps the sound from following
				// the thumb. Release calls start whatever the earlier state was.
				override fun onStartTrackingTouch(seekBar: SeekBar) {
					if (mediaPlayer != null && mediaPlayer!!.isPlaying) mediaPlayer!!.pause()
				}

				override fun onStopTrackingTouch(seekBar: SeekBar) {
					if (mediaPlayer != null) mediaPlayer!!.start()
				}
			})
		}




		binding?.bottomSheet?.mainAudioPlayer?.let { b ->

			b.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
				override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
					if (fromUser) {
						val duration = (if (mediaPlayer != null) mediaPlayer?.getDuration() else 0)
						val newPosition = progress * duration!! / 100
						if (mediaPlayer != null) mediaPlayer!!.seekTo(newPosition)
						// timeText shows the raw millisecond value here until updateRunnable
						// writes the formatted time on its next tick.
						b.timeText.setText(newPosition.toString())
					}
				}

				override fun onStartTrackingTouch(seekBar: SeekBar) {
					if (mediaPlayer != null && mediaPlayer!!.isPlaying) mediaPlayer!!.pause()
				}

				override fun onStopTrackingTouch(seekBar: SeekBar) {
					if (mediaPlayer != null) mediaPlayer!!.start()
				}
			})
		}

		setClickListeners()
		context?.let {
			// Registered for each new view and unregistered in onDestroyView; only intents with
			// this action reach receiver.
			LocalBroadcastManager.getInstance(it).registerReceiver(receiver, IntentFilter("custom-event-name"))
		}

	}

	private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(
			context: Context?,
			intent: Intent
		) {
			// The chosen song's index, 0 when the extra is missing. It is stored in the field
			// before playback so updateRunnable and the next button continue from it.
			val trackIndex = intent.getIntExtra("message", 0)
			bottomSheet?.setState(BottomSheetBehavior.STATE_COLLAPSED)
			this@AudioFragment.trackIndex = trackIndex
			// Exceptions thrown while playTrack runs are printed instead of ending the app.
			try {
				if (mediaPlayer != null && mediaPlayer?.isPlaying() == true) {
					mediaPlayer?.stop()
					playTrack(trackIndex)
				} else {
					playTrack(trackIndex)
				}
			} catch (e: Exception) {
				e.printStackTrace()
				println("AudioFragment.onReceive .... $Unit")
			}
		}
	}


	companion object {

		/**
		 * Positions outside 0 to 3 keep the tab's default text.
		 */
		private fun configureTab(tab: TabLayout.Tab, position: Int) {
			if (position == 0) {
				tab.setText("TRACKS")
			}
			if (position == 1) {
				tab.setText("ARTISTS")
			}
			if (position == 2) {
				tab.setText("ALBUMS")
			}
			if (position == 3) {
				tab.setText("GENRE")
			}
		}

		private fun startPlayback(
			i: Int,
			fragment: AudioFragment,
			list: List<Song>
		) {
			// An index at or past the list size wraps to the first song and resets trackIndex.
			// With 5 songs, index 5 plays song 0.
			if (i < list.size) {
				fragment.mediaPlayer?.setDataSource(list[i].path)
				fragment.mediaPlayer?.prepare()
				fragment.mediaPlayer?.start()
				// Records the started song's path and title in RecentMediaStore.
				RecentMediaStore(fragment.requireContext()).addAudio(list[i].path, list[i].title)
				fragment.binding?.bottomSheet?.let { b ->
					b.playPause.setImageDrawable(fragment.getContext()?.getDrawable(R.drawable.pause_btn))
					b.cover.setImageDrawable(fragment.getContext()?.getDrawable(R.drawable.music_ic))
					b.title.setText(list[i].title)
					b.artist.setText(list[i].artist)
					// The refresh cycle starts only while the sheet binding exists, one second
					// after playback begins.
					fragment.handler.postDelayed(fragment.updateRunnable as Runnable, 1000)
				}
			} else {
				fragment.trackIndex = 0
				fragment.mediaPlayer?.setDataSource(list[0].path)
				fragment.mediaPlayer?.prepare()
				fragment.mediaPlayer?.start()
				RecentMediaStore(fragment.requireContext()).addAudio(list[0].path, list[0].title)
				fragment.binding?.bottomSheet?.let { b ->
					b.playPause.setImageDrawable(fragment.getContext()?.getDrawable(R.drawable.pause_btn))
					b.cover.setImageDrawable(fragment.getContext()?.getDrawable(R.drawable.music_ic))
					b.title.setText(list[fragment.trackIndex].title)
					b.artist.setText(list[fragment.trackIndex].artist)
					fragment.handler.postDelayed(fragment.updateRunnable as Runnable, 1000)
				}
			}
		}

		/**
		 * Pausing removes the pending refresh so both bars freeze; resuming posts it again. The
		 * icon always switches to match the chosen branch.
		 */
		private fun togglePlayPause(
			fragment: AudioFragment,
			b: BottomAudioPlayerBinding,
			v: View
		) {
			val isPlaying = fragment.mediaPlayer != null && fragment.mediaPlayer?.isPlaying() == true
			if (isPlaying) {
				fragment.mediaPlayer?.pause()
				b.playPause.setImageDrawable(fragment.getContext()?.getDrawable(R.drawable.play_btn))
				fragment.updateRunnable?.let { fragment.handler.removeCallbacks(it) }
			} else {
				fragment.mediaPlayer?.start()
				fragment.handler.postDelayed(fragment.updateRunnable as Runnable, 1000)
				b.playPause.setImageDrawable(fragment.getContext()?.getDrawable(R.drawable.pause_btn))
			}
		}

		/**
		 * Stops the player without releasing it. The instance stays until the next playTrack or
		 * onDestroyView releases it.
		 */
		private fun onCloseClick(fragment: AudioFragment, v: View) {
			fragment.mediaPlayer?.stop()
			fragment.currentPosition = 0
			fragment.updateRunnable?.let { fragment.handler.removeCallbacks(it) }
			fragment.bottomSheet?.setState(BottomSheetBehavior.STATE_HIDDEN)
		}

		/**
		 * Increments trackIndex before playTrack; past the last song, startPlayback wraps to index
		 * 0.
		 */
		private fun onNextClick(fragment: AudioFragment, v: View) {
			fragment.mediaPlayer?.stop()
			fragment.updateRunnable?.let { fragment.handler.removeCallbacks(it) }
			fragment.trackIndex++
			fragment.playTrack(fragment.trackIndex)
		}

		/**
		 * Swaps the mini player for the full player and shows the title and artist at trackIndex.
		 * The caller keeps the index within the list.
		 */
		private fun updateMiniPlayer(
			fragment: AudioFragment,
			trackIndex: Int,
			songList: List<Song>
		) {

			fragment.binding?.let { b ->
				b.bottomSheet?.let { c ->
					c.miniPlayer.hide()
					c.mainAudioPlayer.mainPlayerConstraintLayout.show()
					c.mainAudioPlayer.mainPlayerConstraintLayout.setAlpha(1f)
					c.mainAudioPlayer.mainTitle.setText(songList[trackIndex].title)
					c.mainAudioPlayer.mainArtist.setText(songList[trackIndex].artist)
				}
			}

		}


	}

	/**
	 * Gives updateRunnable the handler it reposts itself on.
	 */
	fun getHandler(): Handler {
		return handler
	}


}
