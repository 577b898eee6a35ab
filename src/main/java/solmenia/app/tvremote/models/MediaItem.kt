package solmenia.app.tvremote.models

/**
 * A photo, video or song to cast. The path is a local file path or an online URL starting with
 * "http"; a null name is cast as "Lumora".
 */
open class MediaItem(
    val name: String?,
    val path: String,
    val thumbnailPath: String?,
    val itemType: MediaType
) {
    val isPhoto: Boolean
        get() = itemType == MediaType.IMAGE

    val isVideo: Boolean
        get() = itemType == MediaType.VIDEO
}
