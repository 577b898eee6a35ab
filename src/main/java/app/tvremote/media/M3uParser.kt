package app.tvremote.media

import java.io.InputStream
import solmenia.app.tvremote.models.M3UItem

/**
 * Reads an extended M3U playlist: each `#EXTINF` line gives the title (after the last comma),
 * `tvg-logo` and `group-title`; the next non-comment line is the stream URL.
 */
object M3uParser {
    private val attribute = Regex("""([\w-]+)="([^"]*)"""")

    fun parse(stream: InputStream): ArrayList<M3UItem> {
        val items = ArrayList<M3UItem>()
        var info: String? = null
        stream.bufferedReader().useLines { lines ->
            for (raw in lines) {
                val line = raw.trim()
                when {
                    line.startsWith("#EXTINF", ignoreCase = true) -> info = line
                    line.isEmpty() || line.startsWith("#") -> {}
                    else -> {
                        items.add(item(info, line))
                        info = null
                    }
                }
            }
        }
        return items
    }

    private fun item(info: String?, url: String): M3UItem {
        if (info == null) return M3UItem(url, url, null, null)
        val attrs = attribute.findAll(info).associate { it.groupValues[1].lowercase() to it.groupValues[2] }
        // The title follows the last comma that is outside the quoted attributes.
        val title = attribute.replace(info, "").substringAfter(",", "").trim()
            .ifEmpty { attrs["tvg-name"] ?: url }
        return M3UItem(title, url, attrs["tvg-logo"]?.ifEmpty { null }, attrs["group-title"]?.ifEmpty { null })
    }
}
