package favourite

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favourite track, kept by its media store id.
 */
@Entity(tableName = "favourite_songs")
data class FavouriteSong(
    @PrimaryKey val id: Long,
    val title: String,
    val artist: String,
    val path: String,
    val isFavourite: Boolean
)
