/*
 * Room data-access methods for the favourite_songs table: insert, delete by id, and read all rows.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.roomdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import favourite.FavouriteSong

@Dao
interface SongDao {

    /**
     * REPLACE overwrites a conflicting row, so adding the same favourite twice keeps one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavourite(song: FavouriteSong)

    @Query("DELETE FROM favourite_songs WHERE id = :id")
    fun deleteFavourite(id: Long)

    @Query("SELECT * FROM favourite_songs")
    fun getFavouriteSongs(): List<FavouriteSong>
}
