/*
 * Provides two pager pages, each a RecentVideoFragment built around the adapter's own items list.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import fragments.RecentVideoFragment
import recentplayed.RecentItemManager

class TabPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val items = ArrayList<RecentItemManager.MediaItem>()

    fun setItems(newDataList: ArrayList<RecentItemManager.MediaItem>) {
        // Contents are replaced inside the same list object that createFragment hands to each
        // page, and no notify call is made here.
        items.clear()
        items.addAll(newDataList)
    }

    override fun createFragment(position: Int): Fragment {
        return RecentVideoFragment(items) // Pass the 'items' data
    }

    override fun getItemCount(): Int {
        return 2
    }

}
