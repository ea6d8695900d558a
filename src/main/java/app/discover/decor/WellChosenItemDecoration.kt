/*
 * Sets alternating left or right padding for the two-column well-chosen list. A String entry in
 * the Items list marks a section title. Only WellChosenListBean list items get side offsets, and
 * the column is inferred by counting back to the nearest title.
 */
package app.discover.decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.lanvabex.discover.bean.WellChosenListBean

import me.drakeet.multitype.Items

class WellChosenItemDecoration constructor(mItems: Items, private var spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * The caller's own list, indexed by layout position, so it must match the adapter's positions
     * one-to-one.
     */
    private var mItems: ArrayList<*> = mItems

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = 0
        outRect.right = 0
        val position: Int = parent.getChildLayoutPosition(view)
        val item: Any? = mItems[position]
        when {
            item is String -> return
            item is WellChosenListBean.DataBean.ListBean -> {
                // Count the items since the section title so the two columns get alternating spacing.
                var index = 0
                var curIndex: Int = position
                // With a title at 0 and items from 1, position 1 takes one step to 0 and exits at
                // the loop bound, giving index 1 (left spacing). Position 2 gives index 2 (right
                // spacing).
                while (curIndex > 0) {
                    when {
                        mItems[curIndex] is String -> break
                        else -> {
                            curIndex--
                            index++
                        }
                    }
                }
                when {
                    // Only a list item at position 0 reaches index 0 and keeps zero offsets.
                    index < 1 -> return
                    index % 2 == 0 -> {
                        outRect.left = 0
                        outRect.right = spacing
                    }
                    else -> {
                        outRect.left = spacing
                        outRect.right = 0
                    }
                }
            }
            else -> return
        }
    }
}
