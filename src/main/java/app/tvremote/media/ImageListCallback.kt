/*
 * Handles one page of an image search for ImageSearchViewModel. Kind 0 receives a GGImageList and
 * either appends its items to the current results or replaces them, while kind 1 receives a
 * Throwable. The append flag marks a page that continues an earlier one, so only a first page sets
 * the failed flag.
 */
package app.tvremote.media

import solmenia.app.tvremote.models.GGImageList

class ImageListCallback(
    private val kind: Int,
    private val owner: ImageSearchViewModel,
    private val append: Boolean
) : (Any?) -> Unit {
    /** The success handler of a page (kind 0). */
    constructor(append: Boolean, owner: ImageSearchViewModel) : this(0, owner, append)

    /** The error handler of a page (kind 1). */
    constructor(owner: ImageSearchViewModel, append: Boolean) : this(1, owner, append)

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val list = o as GGImageList
                if (append) {
                    // Appending requires results to hold a list already; a first, non-appending
                    // page is what sets it.
                    val combined = ArrayList(owner.getResults().getValue()!!)
                    combined.addAll(list.items)
                    owner.getResults().setValue(combined)
                } else {
                    owner.getResults().setValue(list.items)
                    owner.getFailed().setValue(list.items.isEmpty())
                }

                // Keeps loading further pages while fewer than 25 results are shown
                if (list.items.isNotEmpty()) {
                    val size = owner.getResults().getValue()?.size ?: 0
                    // For example, 10 results trigger another appended search for lastQuery, while
                    // 25 or more results, or an empty page, end the chain.
                    if (size < 25) {
                        owner.search(owner.lastQuery, true)
                    }
                }

                owner.getLoading().setValue(false)
            }
            else -> {
                val e = o as Throwable

                owner.getLoading().setValue(false)
                // An error on an appended page keeps the results already shown and leaves failed
                // unchanged.
                if (!append) {
                    owner.getFailed().setValue(true)
                }
                e.printStackTrace()
            }
        }
    }
}
