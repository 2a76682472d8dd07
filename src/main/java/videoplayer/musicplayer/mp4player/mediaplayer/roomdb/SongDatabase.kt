/*
 * Room database holding the FavouriteSong table. getInstance builds it lazily, once per process.
 */
package videoplayer.musicplayer.mp4player.mediaplayer.roomdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import favourite.FavouriteSong

/**
 * The app's Room database of favourite songs, one instance per process.
 */
@Database(entities = [FavouriteSong::class], version = 1, exportSchema = false)
abstract class SongDatabase : RoomDatabase() {

    abstract fun songDao(): SongDao

    companion object {
        @Volatile
        private var instance: SongDatabase? = null

        fun getInstance(context: Context): SongDatabase =
            instance ?: synchronized(this) {
                // Using applicationContext keeps the singleton from holding on to an activity.
                instance ?: Room.databaseBuilder(
                    context.applicationContext, SongDatabase::class.java, "song_database"
                ).build().also { instance = it }
            }
    }
}
