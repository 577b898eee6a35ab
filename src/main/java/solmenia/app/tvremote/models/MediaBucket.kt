package solmenia.app.tvremote.models

/** A MediaStore folder (bucket) of photos or videos, shown as a card with its cover and count. */
data class MediaBucket(
    val id: String?,
    val name: String?,
    val coverImagePath: String?,
    val mediaCount: Int,
    val itemType: MediaType
)
