package videoplayer.musicplayer.mp4player.mediaplayer.modal

import java.io.File
import java.io.Serializable

/**
 * One video: a saved download (file, name, path) or a media-store row (id, duration in ms, size in
 * bytes as well). Serializable so lists of it travel in fragment arguments.
 */
data class VideoModal(
    val file: File? = null,
    val title: String,
    val path: String,
    val id: String = "",
    val duration: Long = 0,
    val size: Long = 0
) : Serializable
