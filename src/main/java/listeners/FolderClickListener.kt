package listeners

/** FolderAdapter's name for listener.FolderClickListener. */
typealias FolderClickListener = listener.FolderClickListener
