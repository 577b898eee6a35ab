/*
 * Runs a submitted toolbar search. The trimmed text goes to the image or YouTube view model,
 * chosen by kind, and the search box then collapses or loses focus. Typing alone starts nothing.
 */
package search

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.tvremote.media.ImageSearchViewModel
import o6.SearchDismisser
import solmenia.app.tvremote.ui.fragments.imageonline.ImageOnlineFragment
import solmenia.app.tvremote.ui.fragments.youtube.YouTubeFragment

/** Toolbar search box listener: kind 0 searches online images, kind 1 YouTube. */
class SearchQueryListener(private val fragment: Fragment, private val kind: Int) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        val text = query?.trim().orEmpty()
        // A null or blank query returns false, which leaves SearchView's default handling in place
        // and searches nothing.
        if (text.isEmpty()) return false
        if (kind == 0) {
            fragment as ImageOnlineFragment
            ViewModelProvider(fragment)[ImageSearchViewModel::class.java].search(text, false)
            fragment.searchItem?.collapseActionView()
        } else {
            // Every kind other than 0 is taken as YouTube, and the cast fails for any other
            // fragment type.
            fragment as YouTubeFragment
            fragment.viewModel.search(text, false)
            SearchDismisser(fragment.view).dismiss()
            fragment.searchItem.actionView?.clearFocus()
        }
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean = false
}
