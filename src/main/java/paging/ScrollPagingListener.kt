package paging

import androidx.recyclerview.widget.GridLayoutManager

/**
 * EndlessScrollListener under the name and callback interface Google Photos uses: asks [callback]
 * for the next page; the owner clears isLoading when the page has arrived.
 */
class ScrollPagingListener(layoutManager: GridLayoutManager) : EndlessScrollListener(layoutManager) {

    interface Callback {
        fun onLoadMore()
    }

    var callback: Callback? = null
        set(value) {
            field = value
            listener = value?.let { callback -> { callback.onLoadMore() } }
        }
}
