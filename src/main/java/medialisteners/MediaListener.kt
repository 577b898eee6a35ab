/*
 * Routes AllMediaFragment callbacks by kind: a granted permission loads items, a tapped index
 * opens a copy of the current items from that index, and any other kind pushes the list into the
 * first RecyclerView in the fragment's view tree.
 */
package medialisteners

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import solmenia.app.tvremote.models.MediaItem
import solmenia.app.tvremote.ui.activities.MainActivity
import solmenia.app.tvremote.ui.fragments.gallery.AllMediaFragment

/**
 * AllMediaFragment callbacks: kind 0 the permission result (loads the items when granted),
 * kind 1 a tapped position (opens the list on the TV from there), kind 2 the new item list.
 */
class MediaListener(private val fragment: AllMediaFragment, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Any value but true, null included, loads nothing; without a context the load is
            // skipped.
            0 -> if (p1 == true) fragment.context?.let { fragment.viewModel.loadItems(it) }
            1 -> {
                // With no item value yet, or one that is not a list, the tap is ignored.
                @Suppress("UNCHECKED_CAST")
                val items = fragment.viewModel.items.value as? List<MediaItem> ?: return
                (fragment.activity as? MainActivity)?.openMediaItem(ArrayList(items), p1 as Int)
            }
            else -> {
                // With no view yet, or no RecyclerView in it, the new list is dropped.
                val recycler = findRecycler(fragment.view) ?: return
                @Suppress("UNCHECKED_CAST")
                (recycler.adapter as? ListAdapter<Any?, *>)?.submitList(p1 as List<Any?>?)
            }
        }
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView it meets, without
     * searching inside it.
     */
    private fun findRecycler(view: View?): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }
}
