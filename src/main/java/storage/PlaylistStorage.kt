/*
 * Inserts the playlist inside its own write transaction on the default Realm, then closes the
 * instance it opened.
 */
package storage

import io.realm.Realm
import solmenia.app.tvremote.models.IPTVPlaylist

/**
 * Writes IPTV playlists to the default Realm.
 */
object PlaylistStorage {
    fun addPlaylist(playlist: IPTVPlaylist) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        realm.insert(playlist)
        realm.commitTransaction()
        realm.close()
    }
}
