/*
 * Shows a tile with the device's song count, which opens the audio list, and a list of online
 * music taken from the CRM data. Both come from the shared mainViewModel's LiveData, observed with
 * the view's lifecycle so that updates stop once the view is destroyed. The fragment itself is
 * passed to the adapter as its MediaCallback, so a tapped item comes back through onResult and
 * opens in YoutubeActivity.
 */
package music

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.OnlineMusicAdapter
import app.fragment.BaseFragment
import app.ui.binding.FragmentAudioMediaBinding
import media.data.MediaCallback
import videoplayer.musicplayer.mp4player.mediaplayer.YoutubeActivity
import wx.pro.videoplayer.musicplayer.mp4player.downloader.mediaplayer.R

/**
 * The Music tab of the media screen: a tile with the number of local songs that opens
 * AudioFragment, and the CRM's online music, a tap opening its link.
 */
class MusicFragment : BaseFragment(), MediaCallback {
    /**
     * Null until onCreateView inflates it; the later steps reach it through safe calls.
     */
    private var binding: FragmentAudioMediaBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAudioMediaBinding.inflate(inflater, container, false)
        binding!!.onlineMusicRecycler.layoutManager = LinearLayoutManager(requireContext())
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.totalAudio?.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.audioFragment)
        }
        // Each new song list replaces the label, so an empty list shows "0 Songs".
        mainViewModel.songsLiveData.observe(viewLifecycleOwner) {
            binding?.countSongs?.text = "${it.size} Songs"
        }
        // Each CRM update builds a new adapter over music_data and replaces the previous one
        // rather than updating it in place.
        mainViewModel.crmDataLiveData.observe(viewLifecycleOwner) {
            binding?.onlineMusicRecycler?.adapter = OnlineMusicAdapter(it.music_data, this)
        }
    }

    /**
     * The tag is ignored; only the url is passed on, under the "url" extra.
     */
    override fun onResult(tag: Int, url: String) {
        val intent = Intent(requireActivity(), YoutubeActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }
}
