package videoplayer.musicplayer.mp4player.mediaplayer.modal

import java.io.Serializable

/** A video folder (media-store bucket): its id and its display name. */
data class FolderNameModal(val id: String, val foldername: String) : Serializable
