package solmenia.app.tvremote.models

import android.database.Cursor

/** A MediaStore audio album. */
data class Album(
    val id: Long,
    val title: String?,
    val artist: String?
) {
    companion object {
        /** Reads the current row of a MediaStore.Audio.Albums query. */
        fun fromCursor(cursor: Cursor): Album = Album(
            cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
            cursor.getString(cursor.getColumnIndexOrThrow("album")),
            cursor.getString(cursor.getColumnIndexOrThrow("artist"))
        )
    }
}
