package solmenia.app.tvremote.models

import android.database.Cursor

/**
 * A MediaStore audio row, cast by its file path. Album art is looked up from the album id.
 */
class Song(
    val id: Long,
    val title: String?,
    val artist: String?,
    val albumId: Long,
    path: String
) : MediaItem(title, path, null, MediaType.AUDIO) {
    companion object {
        /** Reads the current row of a MediaStore.Audio.Media query. */
        fun fromCursor(cursor: Cursor): Song = Song(
            cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
            cursor.getString(cursor.getColumnIndexOrThrow("title")),
            cursor.getString(cursor.getColumnIndexOrThrow("artist")),
            cursor.getLong(cursor.getColumnIndexOrThrow("album_id")),
            cursor.getString(cursor.getColumnIndexOrThrow("_data")) ?: ""
        )
    }
}
