/*
 * Wraps SongDao so that each favourite operation suspends while the DAO call runs on
 * Dispatchers.IO. This lets callers use it from the main thread.
 */
package favourite

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import videoplayer.musicplayer.mp4player.mediaplayer.roomdb.SongDao
import videoplayer.musicplayer.mp4player.mediaplayer.roomdb.SongDatabase

/**
 * The favourite songs of the Room database; each call runs on the IO dispatcher.
 */
class SongRepository(private val songDao: SongDao) {

    /**
     * A convenience path that takes the DAO from the database.
     */
    constructor(database: SongDatabase) : this(database.songDao())

    suspend fun insertFavourite(song: FavouriteSong) = withContext(Dispatchers.IO) { songDao.insertFavourite(song) }

    suspend fun deleteFavourite(id: Long) = withContext(Dispatchers.IO) { songDao.deleteFavourite(id) }

    suspend fun getFavouriteSongs(): List<FavouriteSong> = withContext(Dispatchers.IO) { songDao.getFavouriteSongs() }
}
