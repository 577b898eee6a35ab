package solmenia.app.tvremote.models

/** A page of Google Photos mediaItems.list (Gson); an empty library sends neither field. */
data class GGPhotoList(
    val mediaItems: List<GGPhotoItem> = emptyList(),
    val nextPageToken: String? = null
)
