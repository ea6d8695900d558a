/*
 * Offsets each grid cell by its column so all columns end up the same width and neighbouring cells
 * are hSpacing apart. includeEdge also adds outer gaps.
 */
package cn.lanvabex.lib.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps between the cells of a grid of spanCount columns (horizontal and vertical gaps in px). */
class GridSpacingItemDecoration(private val spanCount: Int, private val hSpacing: Int, private val vSpacing: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    constructor(spanCount: Int, spacing: Int, includeEdge: Boolean) : this(spanCount, spacing, spacing, includeEdge)

    constructor(spanCount: Int, hSpacing: Int, vSpacing: Int) : this(spanCount, hSpacing, vSpacing, false)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (includeEdge) {
            // With spanCount 3 and hSpacing 30, the columns get left/right 30/10, 20/20 and 10/30.
            // Each inner gap is 10 + 20 = 30.
            outRect.left = hSpacing - column * hSpacing / spanCount
            outRect.right = (column + 1) * hSpacing / spanCount
            if (position < spanCount) outRect.top = vSpacing
            outRect.bottom = vSpacing
        } else {
            // Here the outer edges get no gap: 0/20, 10/10 and 20/0 for the same numbers. Integer
            // division can lose a pixel when spanCount does not divide the products.
            outRect.left = column * hSpacing / spanCount
            outRect.right = hSpacing - (column + 1) * hSpacing / spanCount
            if (position >= spanCount) outRect.top = vSpacing
        }
    }
}
