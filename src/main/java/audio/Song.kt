package audio

import java.io.Serializable

/**
 * One track of the device's media store. artist is the store's value as is ("<unknown>" when the
 * file names none).
 */
data class Song(
    val id: Long,
    val title: String,
    val artist: String,
    val path: String
) : Serializable
