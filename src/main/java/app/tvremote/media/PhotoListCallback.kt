/*
 * Handles one page of the Google photo list for GoogleSignInViewModel. Kind 0 takes a GGPhotoList,
 * appends its media items to the pending state or replaces it, and stores the next page token.
 * Kind 1 takes a Throwable. Both kinds set the authorized state to false once a page is handled.
 */
package app.tvremote.media

import solmenia.app.tvremote.models.GGPhotoList

class PhotoListCallback(
    private val kind: Int,
    private val owner: GoogleSignInViewModel,
    private val append: Boolean
) : (Any?) -> Unit {
    /** The success handler of a page (kind 0). */
    constructor(append: Boolean, owner: GoogleSignInViewModel) : this(0, owner, append)

    /** The error handler of a page or of the token exchange (kind 1). */
    constructor(owner: GoogleSignInViewModel, append: Boolean) : this(1, owner, append)

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val list = o as GGPhotoList
                if (append) {
                    // Appending requires a pending list already set by an earlier, non-appending
                    // page.
                    val combined: MutableList<Any?> = ArrayList(owner.getPendingState().getValue()!!)
                    combined.addAll(list.mediaItems)
                    owner.getPendingState().setValue(combined)
                } else {
                    owner.getPendingState().setValue(list.mediaItems)
                    // A first page sets getLoading to true exactly when it holds no items, and an
                    // error on a first page also sets it to true.
                    owner.getLoading().setValue(list.mediaItems.isEmpty())
                }
                // A null nextPageToken is stored as it is, replacing the earlier token.
                owner.pageToken = list.nextPageToken
                owner.getAuthorized().setValue(false)
            }
            else -> {
                val e = o as Throwable
                owner.getAuthorized().setValue(false)
                if (!append) {
                    owner.getLoading().setValue(true)
                }
                e.printStackTrace()
            }
        }
    }
}
