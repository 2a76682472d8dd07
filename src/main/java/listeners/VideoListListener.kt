package listeners

/** VideoListAdapter's name for VideoItemListener. */
typealias VideoListListener = VideoItemListener
