package solmenia.app.tvremote.models

/** A known Android TV app (Gson, R.raw.androidtvapps), launched by its deep link. */
class AndroidTVApp(
    val name: String,
    val icon: String?,
    val link: String
) {
    var isFavorite: Boolean = false
}
