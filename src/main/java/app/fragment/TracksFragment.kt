/*
 * Lists songs with their favourite state and passes row actions on. In onResume the fragment asks
 * the view model to fetch favourites, then observes both the favourites and the songs LiveData. A
 * new song list creates a fresh TracksAdapter, while a new favourites list is copied into the
 * shared list the adapter already holds. A row tap goes out as a local broadcast with the
 * position. A menu tap saves the position and opens PlaybackController's item menu, and a
 * successful delete result removes that saved row.
 */
package app.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.TracksAdapter
import app.ui.binding.TracksFragmentBinding
import favourite.FavouriteSong
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import audio.Song
import playback.PlaybackController
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class TracksFragment: BaseFragment(),TracksAdapter.TrackClickListener{
    private var favSongs: ArrayList<FavouriteSong> = ArrayList()
    lateinit var tracksAdapter: TracksAdapter

    private var binding: TracksFragmentBinding? = null

    /**
     * Row whose menu was opened last; onActivityResult removes this row after a successful delete
     * request.
     */
    private var selectedPosition: Int = 0

    private var songs: ArrayList<Song>? = ArrayList()

    private fun updateFavorites(favourites: List<FavouriteSong>) {
        System.out.println("TracksFragment.22222onViewCreated  favsong list.... $favourites")
        // The adapter holds this same list, so it is refilled in place and the rows rebound.
        favSongs.clear()
        favSongs.addAll(favourites)
        // Favourites can arrive before songs, when no adapter exists yet; the refilled list is
        // still used once updateSongs builds the adapter.
        if (::tracksAdapter.isInitialized) tracksAdapter.notifyDataSetChanged()
    }
    private fun updateSongs(songList: List<Song>) {
        System.out.println("AudioMediaFragment.onViewCreated...." + songList.size)
        // The list that arrives must be an ArrayList because it is cast, not copied; the fragment
        // and the adapter then share it.
        songs=songList as ArrayList<Song>
        // The adapter gets the favourites list, which updateFavorites refills in place.
        tracksAdapter =
            TracksAdapter(requireContext(),songs!!,favSongs,this)
        binding?.tracksRecyclerView?.adapter=tracksAdapter
    }
    private fun sendPositionBroadcast(pos: Int) {
        // A receiver of this action gets the row index in the message extra; when the fragment has
        // no context, nothing is sent.
        val intent = Intent("custom-event-name")
        intent.putExtra("message", pos)
        context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
    }

    override fun onItemMenuClick(
        pos: Int,
        caller: View,
    ) {
        selectedPosition=pos
        songs?.let { PlaybackController.showItemMenu(it,requireActivity(), pos, caller) }
    }

    override fun onItemClick(pos: Int) {
        System.out.println("TracksFragment.onItemCLick $pos")
        sendPositionBroadcast(pos)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        System.out.println("VideoListFragment.onActivityResult requestcode=${requestCode}  resultCode=${resultCode}  data=${data} ")
        // For example, if the menu was opened on row 4 and the delete returns RESULT_OK, row 4 is
        // removed; any other request or result leaves the list unchanged.
        if(requestCode==PlaybackController.REQUEST_DELETE&& resultCode == Activity.RESULT_OK){
            System.out.println("TracksFragment.onActivityResult  onactivity result")
            tracksAdapter.removeItem(selectedPosition)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TracksFragmentBinding.inflate(inflater, container, false)

        // The root is returned so that binding.tracksRecyclerView in updateSongs refers to the
        // view on screen.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PlaybackController.register(this)

        System.out.println("TracksFragment.1111onCreate database  ${DashBoradActivity.database}")
    }

    override fun onResume() {
        super.onResume()
        // Starts the favourites load before the observers below are attached; each observer also
        // receives any value its LiveData already holds.
        mainViewModel.fetchFavSongs()

        mainViewModel.favSongsLiveData.observe(viewLifecycleOwner) {favourites->
            updateFavorites(favourites)
        }
        mainViewModel.songsLiveData.observe(viewLifecycleOwner) {songs->
            updateSongs(songs)
        }
    }
}
