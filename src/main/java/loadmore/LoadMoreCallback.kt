package loadmore

import androidx.lifecycle.ViewModelProvider
import app.tvremote.media.ImageSearchViewModel
import solmenia.app.tvremote.ui.fragments.imageonline.ImageOnlineFragment

/**
 * End of a paged list reached. Kind 1 (image search): the next page of the last query is
 * appended.
 */
class LoadMoreCallback(private val fragment: ImageOnlineFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = ViewModelProvider(fragment)[ImageSearchViewModel::class.java]
        viewModel.search(viewModel.lastQuery, true)
    }
}
