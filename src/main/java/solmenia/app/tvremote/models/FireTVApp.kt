package solmenia.app.tvremote.models

/**
 * A Fire TV package. directLaunch apps are started by package name, others through their
 * amzn://apps URI.
 */
class FireTVApp(
    val packageName: String,
    val name: String?,
    val icon: String?,
    val directLaunch: Boolean
) {
    var isFavorite: Boolean = false
}
