/*
 * Shows recently played media in two tabs, Video and Audio, using a ViewPager2 linked to a
 * TabLayout. onCreateView creates the RecentItemManager, which onViewCreated then needs.
 * onViewCreated loads both lists once and gives one TabPagerAdapter to the pager.
 * HistoryPagerListener then swaps that adapter's items each time a page is selected, and
 * TabLayoutMediator labels the tabs through configureTab.
 */
package videoplayer.musicplayer.mp4player.mediaplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import adapters.TabPagerAdapter
import app.ui.binding.RecentHistoryFragmentBinding
import recentplayed.RecentItemManager

class RecentHistoryFragment : Fragment() {

    private lateinit var binding: RecentHistoryFragmentBinding
    private lateinit var recentItemManager: RecentItemManager


    /**
     * Both lists are captured when the listener is created, so items played later show only when
     * the view is built again.
     */
    class HistoryPagerListener(
        private val videoItems: List<RecentItemManager.MediaItem>,
        private val adapter: TabPagerAdapter,
        private val audioItems: List<RecentItemManager.MediaItem>
    ): ViewPager2.OnPageChangeCallback(){
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            println("HistoryPagerAdapter.onPageSelected  $position")
            // Any position other than 0 or 1 leaves the adapter's items as they are.
            when (position) {
                0 -> {
                    println("HistoryPagerAdapter.onPageSelected 0 // ${videoItems.size}")
                    // The cast requires the manager to return ArrayList instances. The same
                    // applies at the matching cast below.
                    adapter.setItems(videoItems as ArrayList<RecentItemManager.MediaItem>)
                }
                1 -> {
                    println("HistoryPagerAdapter.onPageSelected 1 // ${audioItems.size}")
                    adapter.setItems(audioItems as ArrayList<RecentItemManager.MediaItem>)
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = RecentHistoryFragmentBinding.inflate(inflater,container,false)
        recentItemManager=RecentItemManager(requireContext())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pagerAdapter = TabPagerAdapter(requireActivity())


        // setup tablayout & viewpager
        val videoItems=recentItemManager.getVideoItems()
        val audioItems=recentItemManager.getAudioItems()
        // Page 0 is shown first, so the adapter starts out with the video items.
        pagerAdapter.setItems(videoItems as ArrayList<RecentItemManager.MediaItem>)

        binding.historyViewPager.registerOnPageChangeCallback(HistoryPagerListener(videoItems,pagerAdapter,audioItems))


        binding.historyViewPager.adapter = pagerAdapter


        // The mediator calls configureTab once for each page and keeps tab selection and pager
        // position in step after attach.
        TabLayoutMediator(binding.historyTabLayout, binding.historyViewPager){
                tab, position ->  configureTab(tab, position)
        }.attach()
    }

    /**
     * Position 0 is labelled Video and 1 Audio. Any other position is left without text.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {

        if(position==0){
            tab.setText("Video")
        }
        if(position==1){
            tab.setText("Audio")
        }

    }


}
