package solmenia.app.tvremote.models

/** A YouTube search result; the video id is what the stream URL is extracted from. */
data class YTVideoItem(
    val videoId: String?,
    val title: String?,
    val channelTitle: String?,
    val thumbnailURL: String?
)
