package solmenia.app.tvremote.models

/** One channel of an M3U playlist. */
data class M3UItem(
    val title: String,
    val url: String,
    val logoUrl: String?,
    val group: String? = null
)
