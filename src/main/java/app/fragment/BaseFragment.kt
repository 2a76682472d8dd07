package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.viewmodel.DataViewModal

/**
 * Base of the app's fragments: one DataViewModal shared by all fragments of the activity, and the
 * formatting helpers the video screens use.
 */
open class BaseFragment : Fragment() {

    val mainViewModel: DataViewModal by activityViewModels()

    /** Minutes and seconds, with hours first from an hour on: 3,725,000 ms gives "01:02:05". */
    fun formatDuration(milliseconds: Int): String {
        val hour = milliseconds / (1000 * 60 * 60)
        val remainder = milliseconds % (1000 * 60 * 60)
        val minute = remainder / (1000 * 60)
        val sec = remainder % (1000 * 60) / 1000
        if (hour > 0) return String.format("%02d:%02d:%02d", hour, minute, sec)
        return String.format("%02d:%02d", minute, sec)
    }

    /** 1024-based megabytes with two decimals: 5,242,880 bytes gives "5.00 MB". */
    fun formatSize(sizeInBytes: Long): String {
        val sizeInMB = sizeInBytes.toDouble() / (1024 * 1024)
        return String.format("%.2f MB", sizeInMB)
    }

    /** Called with each new search query; it does nothing here. */
    open fun onSearchTextChanged(newText: String?) {
    }
}
