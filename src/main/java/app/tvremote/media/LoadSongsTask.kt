/*
 * Queries MediaStore for music tracks with a non-empty title, optionally limited to one artist or
 * album of SongListViewModel. Each row is mapped to a Song, and duplicate ids are dropped. The
 * selection is a fixed clause plus at most one bound parameter, sorted by date_added. Like
 * LoadArtistsTask, it blocks while reading, so LoadSongsWork runs it on the IO dispatcher.
 */
package app.tvremote.media

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import ads.MediaColumns
import solmenia.app.tvremote.models.Song

class LoadSongsTask(private val context: Context, private val viewModel: SongListViewModel) {
    suspend fun loadSongs(): List<Song> {
        // The artist and album columns are held as delegated lazies, so the same value serves both
        // the projection and the selection.
        val artistIdColumn by lazy(MediaColumns.SONG_ARTIST_ID)
        val albumIdColumn by lazy(MediaColumns.SONG_ALBUM_ID)
        val artistId = viewModel.artistId
        val columns = arrayOf(
            lazy(MediaColumns.SONG_ID).value,
            lazy(MediaColumns.SONG_TITLE).value,
            lazy(MediaColumns.SONG_ARTIST).value,
            artistIdColumn,
            lazy(MediaColumns.SONG_ALBUM).value,
            albumIdColumn,
            lazy(MediaColumns.SONG_DURATION).value,
            lazy(MediaColumns.SONG_DATA).value,
            lazy(MediaColumns.SONG_YEAR).value
        )
        // is_music=1 keeps only rows that MediaStore marks as music, and title != '' drops
        // untitled ones.
        val sb = StringBuilder("is_music=1 AND title != ''")
        var args: Array<String>? = null
        // -1 means no filter; the artist filter takes precedence over the album filter
        if (artistId != -1L) {
            // For artistId 42, the selection becomes the base clause plus AND, the artist id
            // column and =?, with args holding "42". The value is bound, not spliced into the SQL.
            sb.append(" AND ").append(artistIdColumn).append(" =?")
            args = arrayOf(artistId.toString())
        } else {
            val albumId = viewModel.albumId
            if (albumId != -1L) {
                sb.append(" AND ").append(albumIdColumn).append(" =?")
                args = arrayOf(albumId.toString())
            }
        }
        val cursor: Cursor? = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            columns,
            sb.toString(),
            args,
            "date_added"
        )
        val list = ArrayList<Song>()
        val ids = HashSet<Any?>()
        // Walks the cursor from the end and keeps only the first song seen for each id
        try {
        // Because date_added sorts ascending, walking from the last row yields the most recently
        // added songs first.
        if (cursor != null && cursor.moveToLast()) {
            do {
                // On interruption the load returns an empty list, and the finally block still
                // closes the cursor.
                if (Thread.interrupted()) return ArrayList()
                // Unlike LoadArtistsTask, an exception from Song.fromCursor is not caught, so one
                // unreadable row ends the whole load.
                val obj = Song.fromCursor(cursor)
                if (!ids.contains(obj.id)) {
                    ids.add(obj.id)
                    list.add(obj)
                }
            } while (cursor.moveToPrevious())
        }
        } finally {
            cursor?.close()
        }
        return list
    }
}
