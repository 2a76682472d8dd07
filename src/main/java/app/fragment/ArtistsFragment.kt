/*
 * Shows artist groups in a three-column grid fed by the shared view model's artistGroupsLiveData,
 * and builds a fresh ArtistsAdapter on each emission. Unlike AlbumsFragment, it does not keep the
 * emitted list. A tap navigates to the song list with only a source tag and the tapped position in
 * the Bundle; no song list is put in it.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import adapters.ArtistsAdapter
import app.ui.binding.FragmentArtistsBinding
import listeners.ItemClickListener
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

/**
 * The Artists tab: each artist with its number of songs; a tap opens AudioListFragement with that
 * artist's songs.
 */
class ArtistsFragment : BaseFragment(), ItemClickListener {
    private var binding: FragmentArtistsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentArtistsBinding.inflate(inflater, container, false)
        binding!!.artistRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.artistGroupsLiveData.observe(viewLifecycleOwner) {
            // The adapter gets the emitted groups directly, and the position it reports back is
            // the only link to the tapped artist.
            binding?.artistRecyclerView?.adapter = ArtistsAdapter(it, this)
        }
    }

    override fun onItemSelected(position: Int) {
        val bundle = Bundle()
        // These two entries are the only arguments passed, so the "from" value and both keys must
        // match what the destination reads.
        bundle.putString("from", "Atrits")
        bundle.putInt("position", position)
        NavHostFragment.findNavController(this).navigate(R.id.action_audioFragment_to_audioListFragement, bundle)
    }
}
