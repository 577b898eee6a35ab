package gallery

import androidx.lifecycle.ViewModelProvider
import app.cast.CastSession
import app.tvremote.media.ImageSearchViewModel
import solmenia.app.tvremote.models.GGImageItem
import solmenia.app.tvremote.models.MediaItem
import solmenia.app.tvremote.models.MediaType
import solmenia.app.tvremote.ui.fragments.imageonline.ImageOnlineFragment

/**
 * Image search screen actions. Kind 0: a tapped result (its position) is cast to the TV as an
 * image. Kind 1: the results observer, which fills the grid and lets the next page load.
 */
class ImageOnlineActions(private val fragment: ImageOnlineFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Same store and key as the fragment's own view model, so this is that instance.
                val viewModel = ViewModelProvider(fragment)[ImageSearchViewModel::class.java]
                val item = viewModel.getResults().value?.getOrNull(p1 as Int) as? GGImageItem ?: return
                val link = item.link ?: return
                CastSession.play(MediaItem(null, link, item.image.thumbnailLink, MediaType.IMAGE))
            }
            else -> {
                fragment.imageAdapter.setItems((p1 as? List<*>) ?: emptyList<Any>())
                fragment.scrollListener.isLoading = false
            }
        }
    }
}
