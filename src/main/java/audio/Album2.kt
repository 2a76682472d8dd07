package audio

/**
 * A genre with its songs.
 */
data class Album2(
    val name: String,
    val songs: List<Song>
)
