package solmenia.app.tvremote.models

import io.realm.RealmObject
import java.util.Date

/**
 * A saved M3U playlist, stored with Realm and listed in order of [created]. A null name means
 * the user left it empty.
 */
open class IPTVPlaylist : RealmObject() {
    var name: String? = null
    var url: String = ""
    var created: Date = Date()
}
