/*
 * Queries MediaStore for the artists on external storage, sorted by artist_key, and turns each
 * cursor row into an Artist. Repeats of an id are dropped. The query and the cursor walk block the
 * calling thread, so ArtistsLoadingWork runs this on the IO dispatcher.
 */
package app.tvremote.media

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import ads.MediaColumns
import solmenia.app.tvremote.models.Artist

class LoadArtistsTask(private val context: Context) {
    suspend fun loadArtists(): List<Artist> {
        val cursor: Cursor? = context.contentResolver
            .query(
                MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, arrayOf(
                    lazy(MediaColumns.ARTIST_ID).value,
                    lazy(MediaColumns.ARTIST_NAME).value
                ), null, null, "artist_key"
            )
        val list = ArrayList<Artist>()
        val ids = HashSet<Any?>()
        // Walks the cursor from the end and keeps only the first artist seen for each id
        if (cursor != null) {
            // Starting at the last row returns the artists in reverse artist_key order.
            if (cursor.moveToLast()) {
                do {
                    // An interrupted thread closes the cursor and gets an empty list, which
                    // callers treat the same as having no artists.
                    if (Thread.interrupted()) { cursor.close(); return ArrayList() }
                    try {
                        val obj = Artist.fromCursor(cursor)
                        if (!ids.contains(obj.id)) {
                            ids.add(obj.id)
                            list.add(obj)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } while (cursor.moveToPrevious())
            }
        }
        cursor?.close()
        return list
    }

}
