package listeners

/**
 * A tap on a genre row, by its position in the adapter's list.
 */
interface GenreClickListener {
    fun onGenreClick(position: Int)
}
