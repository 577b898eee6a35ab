package solmenia.app.tvremote.models

/** An app of a Sony Bravia TV (Gson, from getApplicationList); launched by its uri. */
class SonyApp(
    val title: String,
    val uri: String,
    val icon: String?
) {
    var isFavorite: Boolean = false
}
