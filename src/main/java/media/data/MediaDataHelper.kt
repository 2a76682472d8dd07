/*
 * Reads videos and music from the external media store through ContentResolver queries and maps
 * cursor rows into folder, video, song, album and genre models. Each cursor is closed by use, and
 * a null cursor yields an empty result instead of an error. Song rows from the different queries
 * all go through toSong, which reads columns by position. getFolderNames uses the application
 * instance's resolver; the other methods use the context passed in.
 */
package media.data

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import audio.Album
import audio.Genre
import audio.Song
import videoplayer.musicplayer.mp4player.mediaplayer.AppConfig
import videoplayer.musicplayer.mp4player.mediaplayer.modal.FolderNameModal
import videoplayer.musicplayer.mp4player.mediaplayer.modal.VideoModal

/**
 * The device's media store: video folders and their videos, and the music (songs, artists, albums,
 * genres), read through the ContentResolver.
 */
object MediaDataHelper {

    /** Each media-store bucket holding videos once, in name order. */
    fun getFolderNames(): ArrayList<FolderNameModal>? {
        // Keyed by bucket id: it keeps the first row of each bucket and keeps buckets in the
        // name-sorted order of their first row. The result has one entry per bucket, however many
        // videos the bucket holds.
        val folders = LinkedHashMap<String, FolderNameModal>()
        AppConfig.instance.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME),
            null, null, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " ASC"
        )?.use { c ->
            while (c.moveToNext()) {
                // A row without a bucket id is skipped.
                val id = c.getString(0) ?: continue
                if (!folders.containsKey(id)) folders[id] = FolderNameModal(id, c.getString(1) ?: "")
            }
        }
        return ArrayList(folders.values)
    }

    fun getVideosInFolder(folderId: String?, context: Context): ArrayList<VideoModal> {
        val videos = ArrayList<VideoModal>()
        context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION
            ),
            MediaStore.Video.Media.BUCKET_ID + " = ?", arrayOf(folderId ?: ""),
            MediaStore.Video.Media.TITLE + " ASC"
        )?.use { c ->
            while (c.moveToNext()) {
                // Columns are read by projection index: 0 id, 1 title, 2 path, 3 size in bytes, 4
                // duration.
                videos.add(
                    VideoModal(
                        title = c.getString(1) ?: "", path = c.getString(2) ?: "",
                        id = c.getString(0), size = c.getLong(3), duration = c.getLong(4)
                    )
                )
            }
        }
        return videos
    }

    private val songColumns = arrayOf(
        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA
    )

    private fun querySongs(context: Context, uri: Uri, selection: String, args: Array<String>?): ArrayList<Song> {
        val songs = ArrayList<Song>()
        // Sorted by title. toSong reads by index, so songColumns and any projection passed to
        // toSong must keep the order _ID, TITLE, ARTIST, DATA.
        context.contentResolver.query(uri, songColumns, selection, args, MediaStore.Audio.Media.TITLE + " ASC")
            ?.use { c -> while (c.moveToNext()) songs.add(toSong(c)) }
        return songs
    }

    private fun toSong(c: Cursor) =
        Song(c.getLong(0), c.getString(1) ?: "", c.getString(2) ?: "<unknown>", c.getString(3) ?: "")

    /** The music tracks (not ringtones or notifications), by title. */
    fun getSongs(context: Context): ArrayList<Song> =
        querySongs(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.IS_MUSIC + " != 0", null)

    /** Each artist with the songs of that artist. */
    fun getArtists(context: Context): ArrayList<Pair<String, List<Song>>> =
        ArrayList(getSongs(context).groupBy { it.artist }.map { Pair(it.key, it.value) })

    /** Each album of the music tracks with the label of its number of songs. */
    fun getAlbums(context: Context): ArrayList<Album> {
        // Maps each album id to its title and a running row count; entries follow the order of
        // each album's first row in the ALBUM ASC sort.
        val albums = LinkedHashMap<Long, Pair<String, Int>>()
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM),
            MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.ALBUM + " ASC"
        )?.use { c ->
            while (c.moveToNext()) {
                val id = c.getLong(0)
                // Each row adds one: three rows with album id 7 leave the pair (title, 3), which
                // becomes the label "3 Songs". Every row of the album rewrites the title.
                albums[id] = Pair(c.getString(1) ?: "", (albums[id]?.second ?: 0) + 1)
            }
        }
        return ArrayList(albums.map { Album(it.key, it.value.first, "${it.value.second} Songs") })
    }

    fun getSongsInAlbum(context: Context, albumId: Long): ArrayList<Song> =
        querySongs(
            context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " + MediaStore.Audio.Media.ALBUM_ID + " = ?",
            arrayOf(albumId.toString())
        )

    /** Each genre of the media store with its songs. */
    fun getGenres(context: Context): ArrayList<Genre> {
        val genres = ArrayList<Genre>()
        context.contentResolver.query(
            MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME),
            null, null, MediaStore.Audio.Genres.NAME + " ASC"
        )?.use { c ->
            while (c.moveToNext()) {
                // Each genre triggers a second query on its members URI, so the number of queries
                // grows with the number of genres.
                val members = MediaStore.Audio.Genres.Members.getContentUri("external", c.getLong(0))
                val songs = ArrayList<Song>()
                // AUDIO_ID comes first so toSong reads it as the song id, matching the column
                // order of songColumns.
                context.contentResolver.query(
                    members,
                    arrayOf(
                        MediaStore.Audio.Genres.Members.AUDIO_ID, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA
                    ),
                    null, null, MediaStore.Audio.Media.TITLE + " ASC"
                )?.use { m -> while (m.moveToNext()) songs.add(toSong(m)) }
                // A genre with no members is still added, with an empty song list.
                genres.add(Genre(c.getString(1) ?: "", songs))
            }
        }
        return genres
    }
}
