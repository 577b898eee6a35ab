package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of [spacing] dp between the cells of a grid of [spanCount] columns and around it.
 */
class SpaceItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (spacing * view.resources.displayMetrics.density).toInt()
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val params = view.layoutParams
        val column = if (params is GridLayoutManager.LayoutParams) params.spanIndex else position % spanCount
        val grid = parent.layoutManager as? GridLayoutManager
        val firstRow = grid?.spanSizeLookup?.getSpanGroupIndex(position, grid.spanCount)?.let { it == 0 }
            ?: (position < spanCount)
        // Each cell takes its share of the outer gaps, so all columns end up the same width.
        outRect.left = space - column * space / spanCount
        outRect.right = (column + 1) * space / spanCount
        if (firstRow) outRect.top = space
        outRect.bottom = space
    }
}
