package solmenia.app.tvremote.models

/** A page of Custom Search results (Gson); a search with no results sends no items. */
data class GGImageList(
    val items: List<GGImageItem> = emptyList()
)
