package spans

import androidx.recyclerview.widget.GridLayoutManager
import solmenia.app.tvremote.ui.fragments.imageonline.ImageOnlineFragment

/**
 * Column spans of a paged grid. Kind 2 (image search, 3 columns): the loading footer (view type
 * 1 of PagedMediaAdapter) takes the whole row, every result one column.
 */
class FragmentSpanSizeLookup(private val fragment: ImageOnlineFragment, private val kind: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.imageAdapter.getItemViewType(position) == 1) 3 else 1
}
