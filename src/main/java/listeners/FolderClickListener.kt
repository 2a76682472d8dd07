package listeners

/** A tap on a folder row; position indexes the adapter's rows. */
interface FolderClickListener {
    fun onFolderClick(position: Int)
}
