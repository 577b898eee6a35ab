/*
 * Provides a one-argument callback whose behavior is fixed by caseIndex when it is constructed.
 * With 0, the argument is a position in the view model's photo list, and the matching media opens
 * through MainActivity. With 1, the argument replaces the adapter's items and clears the scroll
 * listener's loading flag. Any other value only invalidates the options menu.
 */
package app.googlephotos

import android.os.Bundle
import solmenia.app.tvremote.application.RemoteApplication
import solmenia.app.tvremote.models.GGPhotoItem
import solmenia.app.tvremote.models.MediaItem
import solmenia.app.tvremote.ui.activities.MainActivity
import solmenia.app.tvremote.ui.fragments.googlephotos.GooglePhotosFragment
import java.util.Locale
import kotlin.jvm.internal.Lambda
import solmenia.app.tvremote.models.MediaType

// Callbacks for GooglePhotosFragment; caseIndex selects item click, photo list update or menu refresh.
class GooglePhotosCallback(private val fragment: GooglePhotosFragment, private val caseIndex: Int) :
    Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                // The argument must be an Int inside photoItems; a null list returns early.
                val i = p1 as Int
                var index = 0
                val mutableListOfGGPhotos =
                    fragment.viewModel.photoItems.value as List<GGPhotoItem>? ?: return Unit
                val ggPhotoItem = mutableListOfGGPhotos[i]
                val mutableListOfPhotos = mutableListOf<MediaItem>()
                // For an image, every image in the list is passed so the viewer can page through
                // them. The index counts images only: with [video, imgA, imgB], tapping imgB gives
                // [imgA, imgB] and index 1.
                if (ggPhotoItem.mimeType.startsWith("image/")) {
                    for (ggPhotoItemOfList in mutableListOfGGPhotos) {
                        if (!ggPhotoItemOfList.mimeType.startsWith("image/")) continue
                        // The size suffixes on baseUrl ask for a large rendition for display and a
                        // cropped 256 square thumbnail.
                        val photoHQUrl = String.format(
                            Locale.US, "%s=w2048-h1024", ggPhotoItemOfList.baseUrl
                        )
                        val photoLQUrl = String.format(
                            Locale.US, "%s=w256-h256-c", ggPhotoItemOfList.baseUrl
                        )
                        mutableListOfPhotos.add(
                            MediaItem(
                                ggPhotoItemOfList.filename, photoHQUrl, photoLQUrl, MediaType.IMAGE
                            )
                        )
                        if (ggPhotoItemOfList.id == ggPhotoItem.id) {
                            index = mutableListOfPhotos.size - 1
                        }
                    }
                    RemoteApplication.instance.firebaseAnalytics.logEvent(
                        "zz_cast_photo_gg_photos".take(40), Bundle()
                    )
                } else {
                    // A non-image becomes a single VIDEO item that uses the "=dv" suffix, so the
                    // index is always 0.
                    val photoHQUrl = String.format(Locale.US, "%s=dv", ggPhotoItem.baseUrl)
                    val photoLQUrl = String.format(Locale.US, "%s=w256-h256-c", ggPhotoItem.baseUrl)
                    mutableListOfPhotos.add(
                        MediaItem(ggPhotoItem.filename, photoHQUrl, photoLQUrl, MediaType.VIDEO)
                    )
                    index = 0
                    RemoteApplication.instance.firebaseAnalytics.logEvent(
                        "zz_cast_video_gg_photos".take(40), Bundle()
                    )
                }
                (fragment.host as? MainActivity)?.openMediaItem(ArrayList(mutableListOfPhotos), index)
            }
            1 -> {
                // Unchecked cast; the argument must be the full list of items to show.
                val items = p1 as List<GGPhotoItem>
                fragment.googlePhotosAdapter.setItems(items)
                fragment.scrollListener.isLoading = false
            }
            else -> {
                // If the fragment has no activity, nothing happens.
                fragment.activity?.invalidateOptionsMenu()
            }
        }
        return Unit
    }
}
