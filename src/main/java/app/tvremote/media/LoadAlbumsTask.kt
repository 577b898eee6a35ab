/*
 * Loads the audio albums from MediaStore sorted by album_key, then reads the cursor backwards and
 * keeps only the first album seen for each id. The result therefore comes out in reverse album_key
 * order.
 */
package app.tvremote.media

import android.content.Context
import android.provider.MediaStore
import solmenia.app.tvremote.models.Album
import mediastore.AlbumColumns

/**
 * CoroutineTask that loads the audio albums, skipping repeated ids.
 */
class LoadAlbumsTask(
    private val context: Context
) {
    suspend fun run(): List<Album> {
        val idColumn = lazy(AlbumColumns.ID)
        val titleColumn = lazy(AlbumColumns.TITLE)
        val artistColumn = lazy(AlbumColumns.ARTIST)
        val columns = arrayOf(idColumn.value, titleColumn.value, artistColumn.value)
        val contentQuery = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
        val cursor = context.contentResolver.query(
            contentQuery, columns, null, null,
            "album_key"
        )
        val items = ArrayList<Album>()
        // Holds the ids already added; because rows are read from the end, the row kept for a
        // repeated id is the one furthest down the album_key order.
        val hashItems = HashSet<Any?>()
        // Walks the rows from last to first
        try {
        // A null cursor or an empty result leaves items empty.
        if (cursor != null && cursor.moveToLast()) {
            do {
                // Thread.interrupted() also clears the interrupt flag; an interrupt yields an
                // empty list, and the finally block still closes the cursor.
                if (Thread.interrupted()) {
                    return ArrayList()
                }
                val item = Album.fromCursor(cursor)
                if (!hashItems.contains(item.id)) {
                    hashItems.add(item.id)
                    items.add(item)
                }
            } while (cursor.moveToPrevious())
        }
        } finally {
            cursor?.close()
        }
        return items
    }
}
