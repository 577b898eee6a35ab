package helpers

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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

/** The fragment's own view model of type T (kept across view recreation). */
inline fun <reified T : ViewModel> Fragment.provideViewModel(): T =
    ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[T::class.java]

/** Hides the soft keyboard if it is showing for this fragment's window. */
fun Fragment.hideKeyboard() {
    val view = activity?.currentFocus ?: view ?: return
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
