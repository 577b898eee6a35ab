package solmenia.app.tvremote.models

/** A webOS launch point; icon is a URL or null. */
class LGApp(
    val id: String,
    val title: String,
    val icon: String?
) {
    var isFavorite: Boolean = false
}
