package solmenia.app.tvremote.models

/** A favourite TV app, stored as a Gson array under the favorite_apps pref; matched by id and name. */
data class FavoriteApp(
    val id: String,
    val name: String
)
