/*
 * Shows one list of songs in a RecyclerView, chosen by the fragment arguments: "from" picks the
 * source ("Album", "Atrits" or "Genres"), and "position" picks which artist or genre in the view
 * model's grouped lists. onCreateView reads the arguments and prepares the RecyclerView.
 * onViewCreated registers with PlaybackController and observes favourites. It then fills songs
 * directly for an album, or through a LiveData observer for artists and genres, and builds the
 * TracksAdapter over songs and favouriteSongs. Menu taps go to PlaybackController, and an OK
 * delete result removes the row whose menu was opened last.
 */
package videoplayer.musicplayer.mp4player.mediaplayer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BaseFragment
import playback.PlaybackController
import favourite.FavouriteSong
import adapters.TracksAdapter
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import audio.Genre
import audio.Song

class AudioListFragement : BaseFragment(), TracksAdapter.TrackClickListener {

    private lateinit var tracksAdapter: TracksAdapter
    private lateinit var aduiolistRecyclerview: RecyclerView
    private var from: String? = null
    private var position: Int? = null
    private var albumSongList: ArrayList<Song>? = ArrayList()

    /**
     * Cleared and refilled in place, never reassigned, so the object passed to TracksAdapter is
     * the one that later gets changed.
     */
    private var songs = ArrayList<Song>()
    private var favouriteSongs = ArrayList<FavouriteSong>()


    private fun addFavourites(fragement: AudioListFragement, favourites: List<FavouriteSong>) {
        println("AudioListFragement.onViewCreated fav   $favourites")
        fragement.favouriteSongs.clear()
        fragement.favouriteSongs.addAll(favourites)
    }

    /**
     * Lets onActivityResult know which row to remove when the delete request returns OK; it stays
     * 0 until a menu has been opened.
     */
    private var selectedPosition = 0
    override fun onItemMenuClick(pos: Int, view: View) {
        PlaybackController.showItemMenu(songs, requireActivity(), pos, view)
        selectedPosition = pos
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("VideoListFragment.onActivityResult requestcode=$requestCode  resultCode=$resultCode  data=$data ")
        when (requestCode) {
            PlaybackController.REQUEST_DELETE -> {
                if (resultCode == Activity.RESULT_OK) {
                    tracksAdapter.removeItem(selectedPosition)
                }
            }
        }
    }

    override fun onItemClick(pos: Int) {

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_audio_list_fragement, container, false)
        from = arguments?.getString("from")
        // getInt gives 0 when the key is missing and null only when there are no arguments at all,
        // in which case the later position!! throws.
        position = arguments?.getInt("position")
        // Unchecked cast; the value is null when the key is absent.
        albumSongList = arguments?.getSerializable("albumSongList") as ArrayList<Song>?
        println("AudioListFragement.onCreateView,,...." + from)
        aduiolistRecyclerview = view.findViewById(R.id.aduioList_recyclerview)
        aduiolistRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PlaybackController.register(this)
        // Each emission replaces the contents of the list the adapter holds.
        mainViewModel.favSongsLiveData.observe(viewLifecycleOwner, { favourites ->
            this.addFavourites(this, favourites)
        })
        when (from) {
            "Album" -> {
                // Throws if "Album" arrives without an albumSongList argument. A view made again
                // on this fragment starts from an empty list.
                songs.clear()
                songs.addAll(albumSongList!!)
            }
            "Atrits" -> {
                // LiveData delivers only once the view lifecycle is started, which is after
                // tracksAdapter is assigned below, so the notifyDataSetChanged calls in these
                // handlers never reach an unset lateinit.
                mainViewModel.artistGroupsLiveData.observe(viewLifecycleOwner, { artist ->
                    this.addArtistSongs(this, artist)
                })

            }
            "Genres" -> {
                mainViewModel.genresLiveData.observe(viewLifecycleOwner, { geners ->
                    this.addGenreSongs(this, geners)
                })
            }
        }
        println("AudioListFragement.onViewCreated   " + from + "   " + position + "   " + songs)
        println("AudioListFragement.onViewCreated  fav song list $favouriteSongs")
        // Album songs are already in the list here. Artist and genre songs arrive later through
        // observers, which refill the same list and tell the adapter.
        tracksAdapter = TracksAdapter(requireContext(), songs, favouriteSongs, this)
        aduiolistRecyclerview.adapter = tracksAdapter

    }

    private fun addGenreSongs(
        fragement: AudioListFragement,
        geners: List<Genre>,
    ) {
        fragement.songs.clear()
        // Throws IndexOutOfBoundsException when position is at or past the genre count; with three
        // genres, position 3 fails.
        fragement.songs.addAll(geners[fragement.position!!].songs)
        fragement.tracksAdapter.notifyDataSetChanged()
    }

    // The second element of each pair holds the artist's songs
    private fun addArtistSongs(
        fragement: AudioListFragement,
        artist: List<Pair<*, *>>,
    ) {
        fragement.songs.clear()
        // The cast throws ClassCastException if the second element is not an ArrayList, and the
        // index must be below the artist count, as for genres.
        fragement.songs.addAll(artist[fragement.position!!].second as ArrayList<Song>)
        fragement.tracksAdapter.notifyDataSetChanged()
    }
}
