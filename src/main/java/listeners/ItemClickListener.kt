package listeners

/**
 * A tap on an artist or album row, by its position in the adapter's list.
 */
interface ItemClickListener {
    fun onItemSelected(position: Int)
}
