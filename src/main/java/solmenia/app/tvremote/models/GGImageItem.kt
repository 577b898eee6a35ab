package solmenia.app.tvremote.models

/** A Custom Search image result (Gson): link is the full image, image.thumbnailLink its thumbnail. */
data class GGImageItem(
    val link: String?,
    val image: Image
) {
    data class Image(
        val thumbnailLink: String?
    )
}
