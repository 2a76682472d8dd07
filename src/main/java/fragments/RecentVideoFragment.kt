package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import adapters.RecentVideoAdapter
import app.ui.binding.HistoryFragmentBinding
import recentplayed.RecentItemManager

/**
 * One page of the recent history. Every page shares TabPagerAdapter's list, which is refilled when
 * a tab is selected, so the rows are bound when the page is resumed (becomes the current page).
 */
class RecentVideoFragment(private val items: ArrayList<RecentItemManager.MediaItem>) : Fragment() {

    private var binding: HistoryFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HistoryFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        binding?.recent?.adapter = RecentVideoAdapter(requireContext(), ArrayList(items))
        binding?.noData?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }
}
