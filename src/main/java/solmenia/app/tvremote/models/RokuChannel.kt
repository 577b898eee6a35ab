package solmenia.app.tvremote.models

/** A channel installed on a Roku. */
class RokuChannel(
    val id: String,
    val name: String
) {
    var isFavorite: Boolean = false
}
