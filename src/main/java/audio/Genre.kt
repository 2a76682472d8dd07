package audio

/**
 * A genre with its songs.
 */
data class Genre(
    val name: String,
    val songs: List<Song>
)
