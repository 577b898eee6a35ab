package solmenia.app.tvremote.models

/** An app installed on a Samsung Tizen TV; the icon comes as Base64 image data. */
class SsApp(
    val appId: String,
    val name: String,
    val imageBase64: String?
) {
    var isFavorite: Boolean = false
}
