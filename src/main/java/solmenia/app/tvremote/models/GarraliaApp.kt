package solmenia.app.tvremote.models

/** A Vizio SmartCast app, launched by NAME_SPACE, APP_ID and MESSAGE. */
class GarraliaApp(
    val appId: String,
    val name: String,
    val icon: String?,
    val message: String?,
    val nameSpace: Int
) {
    var isFavorite: Boolean = false
}
