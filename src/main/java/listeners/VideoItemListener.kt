package listeners

import android.view.View

/** Taps on a row of VideoListAdapter: its more button (anchor view given) and the row itself. */
interface VideoItemListener {
    fun onMoreOptionsClick(position: Int, view: View)

    fun onVideoClick(position: Int)
}
