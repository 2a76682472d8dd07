package videoplayer.musicplayer.mp4player.mediaplayer.modal

/** The same video model, under the name the video screens use. */
typealias VideodataModal = VideoModal
