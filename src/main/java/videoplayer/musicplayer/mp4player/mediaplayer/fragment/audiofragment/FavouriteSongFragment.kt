/*
 * Lists the user's favourite songs, or shows a no-data view when there are none. onViewCreated
 * asks mainViewModel to load the favourites and then observes favSongsLiveData. Each emitted list
 * goes through bindSongs, which installs a new FavouriteAdapter or shows the placeholder.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.fragment.audiofragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.fragment.BaseFragment

import adapters.FavouriteAdapter

import app.ui.binding.FavouriteSongFragmentBinding
import favourite.FavouriteSong

import extensions.hide
import extensions.show

class FavouriteSongFragment : BaseFragment() {
    private lateinit var binding: FavouriteSongFragmentBinding

    /**
     * A non-empty list replaces the adapter each time and hides the placeholder; an empty list
     * shows the placeholder and leaves the current adapter in place.
     */
    private fun bindSongs(binding: FavouriteSongFragmentBinding, songs: List<FavouriteSong>) {
        if (songs.isNotEmpty()) {
            val favouriteAdapter = FavouriteAdapter(songs as ArrayList<FavouriteSong>)
            binding.favRecyclerview.adapter = favouriteAdapter
            binding.noData.hide()
        } else {
            binding.noData.show()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FavouriteSongFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.fetchFavSongs()
        // Captures the binding of this view so the observer keeps using it even if onCreateView
        // later assigns a new one.
        val myBinding = binding
        binding.favRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        // Tied to viewLifecycleOwner, so the observer goes away when the view is destroyed. It
        // still gets the latest value after fetchFavSongs.
        mainViewModel.favSongsLiveData.observe(viewLifecycleOwner) {
            bindSongs(myBinding, it)

        }
    }
}
