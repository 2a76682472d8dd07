/*
 * Gathers the files in the public Downloads folder's "CV Media Download" directory into one
 * in-memory list of VideoModal entries. getSaveData rebuilds that list and getVideoList hands out
 * the same instance, so getSaveData must run first for the list to hold anything.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.firebase

import android.app.Activity
import android.os.Environment
import java.io.File
import videoplayer.musicplayer.mp4player.mediaplayer.modal.VideoModal

object DownloadedVideos {


    init {
        println("DownloadedVideos.object")
    }


    fun getSaveData(activity: Activity) {
        download_VideoList.clear()
        val downloaderDir = activity.getExternalFilesDir("VideoDownloader")
        var downloadFolder = File(downloaderDir?.path)
        // The app-specific path above is replaced here, so only the public folder is scanned.
        downloadFolder =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + "/CV Media Download/")
        println("DownloadedVideos.getSaveData // -- " + downloadFolder.path)

        var files: Array<File> = emptyArray()
        // If the folder is missing, files stays empty and the list is left cleared.
        if (downloadFolder.isDirectory && downloadFolder.exists()) {
            files = downloadFolder.listFiles()!!
        }

        if (files.isNotEmpty()) {
            for (file in files) {
                val videoModal = VideoModal(file, file.name, file.absolutePath)
                download_VideoList.add(videoModal)
            }

        }
    }

    private val download_VideoList: ArrayList<VideoModal> = arrayListOf()

    fun getVideoList(): ArrayList<VideoModal> {
        return download_VideoList
    }

}
