package solmenia.app.tvremote.models

import android.database.Cursor

/** A MediaStore audio artist. */
data class Artist(
    val id: Long,
    val name: String?
) {
    companion object {
        /** Reads the current row of a MediaStore.Audio.Artists query. */
        fun fromCursor(cursor: Cursor): Artist = Artist(
            cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
            cursor.getString(cursor.getColumnIndexOrThrow("artist"))
        )
    }
}
