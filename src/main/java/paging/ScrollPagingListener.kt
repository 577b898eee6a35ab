package paging

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks [callback] for the next page once when a downward scroll brings the last rows of the grid
 * into view (Google Photos); the owner clears [isLoading] when the page has arrived.
 */
class ScrollPagingListener(private val layoutManager: GridLayoutManager) : RecyclerView.OnScrollListener() {

    interface Callback {
        fun onLoadMore()
    }

    var callback: Callback? = null
    var isLoading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || isLoading) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - EndlessScrollListener.VISIBLE_THRESHOLD) {
            isLoading = true
            callback?.onLoadMore()
        }
    }
}
