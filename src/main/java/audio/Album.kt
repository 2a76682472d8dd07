package audio

/**
 * An album of the media store; count is the label of its number of songs, e.g. "3 Songs".
 */
data class Album(
    val id: Long,
    val title: String,
    val count: String
)
