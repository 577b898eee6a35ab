package paging

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls listener once when a downward scroll brings the last rows of the grid into view; the
 * owner clears isLoading when the page has arrived.
 */
open class EndlessScrollListener(private val layoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {
    var listener: (() -> Unit)? = null
    var isLoading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || isLoading) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - VISIBLE_THRESHOLD) {
            isLoading = true
            listener?.invoke()
        }
    }

    companion object {
        /** Rows left below the last visible one when the next page is asked for. */
        const val VISIBLE_THRESHOLD = 3
    }
}
