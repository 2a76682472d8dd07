/*
 * Shows genres in a three-column grid and opens the audio list screen when a genre is tapped.
 * onCreateView builds the grid, and onViewCreated observes the view model's genre LiveData. Each
 * list that arrives goes into a new GenreAdapter, which reports taps back through onGenreClick.
 * The tap handler puts the tapped position and a "Genres" origin marker into the navigation
 * arguments.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.GenreAdapter
import app.ui.binding.GenreFragmentBinding
import listeners.GenreClickListener
import media.data.MediaDataHelper
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R
import audio.Genre
import navigation.NavigationHelper

class GenreFragment :BaseFragment(),GenreClickListener{
    private lateinit var genre_recyclerview:RecyclerView
    private var binding: GenreFragmentBinding? = null

    /**
     * position must be a valid index into genres, because the genre's name is read before the
     * arguments are written.
     */
    private fun putGenreArgs(position: Int, bundle: Bundle, genres: List<Genre>) {
        System.out.println("ArtistsFragment.artistsClick   ${genres[position].name}")
        bundle.putString("from", "Genres")
        bundle.putInt("position", position)
    }

    override fun onGenreClick(position: Int) {
        val bundle = Bundle()
        // If the LiveData already holds a list, the observer runs at once while the fragment is
        // active, so the bundle is filled before navigate below reads it.
        mainViewModel.genresLiveData.observe(viewLifecycleOwner) {
            putGenreArgs(position, bundle, it)
        }

        val navController=NavigationHelper.findNavController(this)
        navController.navigate(R.id.action_audioFragment_to_audioListFragement, bundle)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GenreFragmentBinding.inflate(inflater, container, false)
        System.out.println("GenreFragment.onCreateView  ${MediaDataHelper.getGenres(requireContext())}")
        val view=inflater.inflate(R.layout.fragment_genre,container,false)
        genre_recyclerview=view.findViewById(R.id.genre_recyclerview)
        genre_recyclerview.layoutManager=GridLayoutManager(requireContext(),3)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainViewModel.genresLiveData.observe(viewLifecycleOwner) {
            bindGenres(it)
        }
    }

    private fun bindGenres(genres: List<Genre>?) {
        // A new adapter replaces the old one for every list that arrives, and a null list throws
        // here. Passing this fragment as the listener routes row taps to onGenreClick.
        genre_recyclerview.adapter=GenreAdapter(genres!!,this)
    }
}
