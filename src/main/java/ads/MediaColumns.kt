/*
 * Names the MediaStore audio columns for artist and song queries: two come from the Artists table
 * and nine from Media, and each name is returned only when its lambda is invoked.
 */
package ads

import android.provider.MediaStore

/** MediaStore audio column names, each as an initializer for a lazy read. */
object MediaColumns {
    /**
     * ARTIST_ID and SONG_ID both give the _ID column name, while SONG_ARTIST_ID is the column in a
     * song row that holds an artist's _ID.
     */
    val ARTIST_ID: () -> String = { MediaStore.Audio.Artists._ID }
    val ARTIST_NAME: () -> String = { MediaStore.Audio.Artists.ARTIST }
    val SONG_ID: () -> String = { MediaStore.Audio.Media._ID }
    val SONG_TITLE: () -> String = { MediaStore.Audio.Media.TITLE }
    val SONG_ARTIST: () -> String = { MediaStore.Audio.Media.ARTIST }
    val SONG_ARTIST_ID: () -> String = { MediaStore.Audio.Media.ARTIST_ID }
    val SONG_ALBUM: () -> String = { MediaStore.Audio.Media.ALBUM }
    val SONG_ALBUM_ID: () -> String = { MediaStore.Audio.Media.ALBUM_ID }
    val SONG_DURATION: () -> String = { MediaStore.Audio.Media.DURATION }
    val SONG_DATA: () -> String = { MediaStore.Audio.Media.DATA }
    val SONG_YEAR: () -> String = { MediaStore.Audio.Media.YEAR }
}
