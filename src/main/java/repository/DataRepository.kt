/*
 * Wraps MediaDataHelper's media-store queries in suspend functions that switch to Dispatchers.IO,
 * so a caller on the main thread suspends instead of blocking. The CRM request is returned as a
 * Retrofit Call that has not been sent yet; the caller must enqueue or execute it.
 */
package repository

import android.content.Context
import audio.Album
import audio.Genre
import audio.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.data.MediaDataHelper
import retrofit2.Call
import videoplayer.musicplayer.mp4player.mediaplayer.api.Apiclient
import videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.crm.CRMData
import videoplayer.musicplayer.mp4player.mediaplayer.modal.FolderNameModal
import videoplayer.musicplayer.mp4player.mediaplayer.modal.VideoModal
import java.io.File

/**
 * Where DataViewModal's lists come from: the device's media store (read off the main thread) and
 * the CRM server.
 */
class DataRepository {

    suspend fun loadSongs(context: Context): List<Song> =
        withContext(Dispatchers.IO) { MediaDataHelper.getSongs(context) }

    suspend fun loadArtists(context: Context): List<Pair<String, List<Song>>> =
        withContext(Dispatchers.IO) { MediaDataHelper.getArtists(context) }

    suspend fun loadAlbums(context: Context): List<Album> =
        withContext(Dispatchers.IO) { MediaDataHelper.getAlbums(context) }

    suspend fun loadGenres(context: Context): List<Genre> =
        withContext(Dispatchers.IO) { MediaDataHelper.getGenres(context) }

    /** The videos saved by the downloader (its "CV Media Download" folder), newest file first. */
    suspend fun loadSocialMedia(context: Context): ArrayList<VideoModal> = withContext(Dispatchers.IO) {
        // Takes the first folder whose display name equals DOWNLOAD_FOLDER exactly. If the folder
        // list is null or no folder matches, the result is an empty list rather than an error.
        val folder = MediaDataHelper.getFolderNames()?.firstOrNull { it.foldername == DOWNLOAD_FOLDER }
        val videos = folder?.let { MediaDataHelper.getVideosInFolder(it.id, context) } ?: ArrayList()
        // Sorts by each file's modification time, newest first. A path with no file on disk reads
        // as 0 from lastModified and so sorts last.
        ArrayList(videos.sortedByDescending { File(it.path).lastModified() })
    }

    /**
     * A null folder list becomes an empty list.
     */
    suspend fun loadVideoFolders(context: Context): ArrayList<FolderNameModal> =
        withContext(Dispatchers.IO) { MediaDataHelper.getFolderNames() ?: ArrayList() }

    fun loadCrmData(): Call<CRMData> = Apiclient.apiCRMData.getCrmData()

    companion object {
        // Compared exactly, case included, with the folder names from the media store.
        const val DOWNLOAD_FOLDER = "CV Media Download"
    }
}
