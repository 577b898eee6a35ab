package solmenia.app.tvremote.models

/** A Google Photos mediaItem (Gson). Sizes are asked for by suffixes on baseUrl. */
data class GGPhotoItem(
    val id: String,
    val filename: String?,
    val mimeType: String,
    val baseUrl: String
)
