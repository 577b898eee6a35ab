package helpers

import com.google.api.services.youtube.model.SearchResult
import solmenia.app.tvremote.models.YTVideoItem

/**
 * The YouTube search results as list rows: video id, title, channel and the medium thumbnail
 * (the fields YoutubeSearchClient asks for).
 */
fun toSearchResults(results: Iterator<SearchResult>): List<YTVideoItem> {
    val items = ArrayList<YTVideoItem>()
    for (result in results) {
        val snippet = result.snippet
        items.add(
            YTVideoItem(
                result.id?.videoId,
                snippet?.title,
                snippet?.channelTitle,
                snippet?.thumbnails?.medium?.url
            )
        )
    }
    return items
}
