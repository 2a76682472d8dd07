/*
 * Loads local media lists, favourite songs and remote CRM data, and publishes each result through
 * its own LiveData stream. Every fetch method starts a coroutine in viewModelScope, asks a
 * repository for data and hands the result to postValue, so observers receive it on the main
 * thread. Nothing loads until the UI calls a fetch method. The fetches share no state and may be
 * called in any order.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import favourite.FavouriteSong
import favourite.SongRepository
import repository.DataRepository
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import videoplayer.musicplayer.mp4player.mediaplayer.DashBoradActivity
import videoplayer.musicplayer.mp4player.mediaplayer.api.modelall.crm.CRMData
import videoplayer.musicplayer.mp4player.mediaplayer.modal.FolderNameModal
import videoplayer.musicplayer.mp4player.mediaplayer.modal.VideoModal
import audio.Album
import audio.Genre
import audio.Song

class DataViewModal : ViewModel() {

    /**
     * One repository per ViewModel instance; every media fetch below reads through it.
     */
    private val repository = DataRepository()
  /**
   * This is built during construction, so DashBoradActivity.database must be set before this
   * ViewModel is first created.
   */
  private val favRepository = SongRepository(DashBoradActivity.database)

    /**
     * Each private MutableLiveData is written only here and exposed as a read-only LiveData of the
     * same value.
     */
    private val songs = MutableLiveData<List<Song>>()
    val songsLiveData: LiveData<List<Song>> = songs

    private val artistGroups = MutableLiveData<List<Pair<String, List<Song>>>>()
    val artistGroupsLiveData: LiveData<List<Pair<String, List<Song>>>> = artistGroups

    private val albums = MutableLiveData<List<Album>>()
    val albumsLiveData: LiveData<List<Album>> = albums

    private val genres = MutableLiveData<List<Genre>>()
    val genresLiveData: LiveData<List<Genre>> = genres

    private val songList = MutableLiveData<ArrayList<Song>>()
    private val songListLiveData: LiveData<ArrayList<Song>> = songList
    private val videos = MutableLiveData<ArrayList<VideoModal>>()
    val videosLiveData: LiveData<ArrayList<VideoModal>> = videos

    private val crmData = MutableLiveData<CRMData>()
    val crmDataLiveData: LiveData<CRMData> = crmData

    private val folders = MutableLiveData<ArrayList<FolderNameModal>>()
    val foldersLiveData: LiveData<ArrayList<FolderNameModal>> = folders

    // LiveData for favourite songs
    private val favSongs = MutableLiveData<List<FavouriteSong>>()
    val favSongsLiveData: MutableLiveData<List<FavouriteSong>> = favSongs

    /**
     * Each call replaces the whole list. If two calls overlap, the one that finishes last decides
     * the posted value.
     */
    fun fetchSongs(context: Context) {
        viewModelScope.launch {
            val data = repository.loadSongs(context)
            songs.postValue(data)
        }
    }

    fun fetchArtists(context: Context) {
        viewModelScope.launch {
            val data = repository.loadArtists(context)
            artistGroups.postValue(data)
        }
    }

    fun fetchCrmData() {
        viewModelScope.launch {
            // The coroutine only enqueues the call and returns at once, so cancelling
            // viewModelScope does not cancel the request. Retrofit runs the callback later, and
            // postValue accepts it from any thread.
            repository.loadCrmData().enqueue(object : Callback<CRMData> {
                override fun onResponse(call: Call<CRMData>, response: Response<CRMData>) {
                   println("DataViewModal.onResponse ${response.body()}")
                    // Retrofit gives a null body for unsuccessful HTTP responses. In that case
                    // nothing is posted and observers keep the previous CRM data.
                    if (response.body() != null)
                        crmData.postValue(response.body())
                }

                // A failed request posts nothing, so crmDataLiveData stays at its last value, or
                // unset.
                override fun onFailure(
                    call: Call<CRMData>,
                    t: Throwable
                ) {
                }
            })
        }
    }


    fun fetchAlbums(context: Context) {
        viewModelScope.launch {
            val data = repository.loadAlbums(context)
            albums.postValue(data)
        }
    }

    fun fetchGenres(context: Context) {
        viewModelScope.launch {
            val data = repository.loadGenres(context)
            genres.postValue(data)
        }
    }

    fun fetchSocialMedia(context: Context) {
        viewModelScope.launch {
            val data = repository.loadSocialMedia(context)
            videos.postValue(data)
        }
    }

    fun fetchVideoFolders(context: Context) {
        viewModelScope.launch {
            val data = repository.loadVideoFolders(context)
            folders.postValue(data)
        }
    }

    /**
     * Posts the favourites as they stand at call time. Callers must call this again to see later
     * changes.
     */
    fun fetchFavSongs() {
        viewModelScope.launch {
            val result = favRepository.getFavouriteSongs()
            favSongs.postValue(result)
        }
    }
}
