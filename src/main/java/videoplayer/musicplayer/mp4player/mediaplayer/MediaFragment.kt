/*
 * Shows a two-tab pager that holds a video list and a music list. createTabFragments builds the
 * pages in a fixed order, FragmentPagerStateAdapter serves them to the ViewPager, and
 * TabLayoutMediator labels each tab by its position through configureTab.
 */
package videoplayer.musicplayer.mp4player.mediaplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import music.MusicFragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.ui.binding.MediaFragmentBinding

import adapters.FragmentPagerStateAdapter

import videoplayer.musicplayer.mp4player.mediaplayer.fragment.VideoFragment

class MediaFragment : Fragment() {
    private var binding: MediaFragmentBinding? = null
    /**
     * List order sets the tab positions: index 0 is VideoFragment and index 1 is MusicFragment,
     * which must match the labels chosen in configureTab.
     */
    private fun createTabFragments(): List<Fragment> {

        val videoFragment = VideoFragment()

        val musicFragment = MusicFragment()
        val fragmentList = mutableListOf<Fragment>()
        fragmentList.add(videoFragment)
        fragmentList.add(musicFragment)

        return fragmentList
    }

    /**
     * Only positions 0 and 1 get a label; any other position would stay blank.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        if (position == 0) tab.setText("Videos")
        if (position == 1) {
            tab.setText("Music")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        binding = MediaFragmentBinding.inflate(inflater, container, false)
        // The binding is non-null from here on, which the non-null assertions in onViewCreated
        // rely on.
        return binding!!.root

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentList = createTabFragments()
        val adapter = FragmentPagerStateAdapter(requireActivity(), fragmentList)
        binding?.audioViewPager?.adapter = adapter
        // The adapter is set on the line above before attach, because TabLayoutMediator throws
        // IllegalStateException when the ViewPager2 has no adapter at attach time.
        TabLayoutMediator(binding!!.audioTabLayout,binding!!.audioViewPager){tab,position -> configureTab(tab,position)}.attach()
    }

}
