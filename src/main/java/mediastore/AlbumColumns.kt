package mediastore

import android.provider.MediaStore

/** MediaStore album column names, each as an initializer for a lazy read. */
object AlbumColumns {
    val ID: () -> String = { MediaStore.Audio.Albums._ID }
    val TITLE: () -> String = { MediaStore.Audio.Albums.ALBUM }
    val ARTIST: () -> String = { MediaStore.Audio.Albums.ARTIST }
}
