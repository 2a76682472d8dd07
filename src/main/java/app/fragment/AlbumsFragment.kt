/*
 * Shows the albums in a three-column grid fed by the shared view model's albumsLiveData. The
 * observer keeps the latest list so that a tap can map a grid position back to an album id. The
 * tap then queries that album's songs and navigates to the song list with them. Each emission
 * replaces the adapter wholesale.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import adapters.AudioAdapter
import app.ui.binding.FragmentAlbumBinding
import audio.Album
import listeners.ItemClickListener
import media.data.MediaDataHelper
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

/**
 * The Albums tab: each album with its number of songs; a tap opens AudioListFragement with the
 * album's songs.
 */
class AlbumsFragment : BaseFragment(), ItemClickListener {
    private var binding: FragmentAlbumBinding? = null
    /**
     * The last list delivered by albumsLiveData, which is the list the current adapter was built
     * from; onItemSelected indexes it with the adapter position.
     */
    private var albums: List<Album> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAlbumBinding.inflate(inflater, container, false)
        binding!!.albumRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so emissions stop when the view is destroyed and resume on a
        // new view.
        mainViewModel.albumsLiveData.observe(viewLifecycleOwner) {
            albums = it
            binding?.albumRecyclerView?.adapter = AudioAdapter(it, this)
        }
    }

    override fun onItemSelected(position: Int) {
        val bundle = Bundle()
        bundle.putString("from", "Album")
        bundle.putInt("position", position)
        // The songs are read from the media store at tap time; the label in count is not used. The
        // returned ArrayList and its Song items are Serializable, so they can go into the Bundle.
        bundle.putSerializable("albumSongList", MediaDataHelper.getSongsInAlbum(requireContext(), albums[position].id))
        NavHostFragment.findNavController(this).navigate(R.id.action_audioFragment_to_audioListFragement, bundle)
    }
}
