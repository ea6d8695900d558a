/*
 * Sets alternating left or right padding for the two-column items of the discover list. The offset
 * for each position is read from the same Items list the adapter shows. The column is inferred by
 * walking back to the nearest title or best-feature entry. Those entries, and any other item type,
 * get no side offset.
 */
package app.discover.decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.lanvabex.discover.bean.NiceBean
import cn.garbevel.lanvabex.discover.bean.WellchosenTitleBean

import me.drakeet.multitype.Items

class NiceItemDecoration constructor(mItems: Items, private var spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Holds the caller's list itself, not a copy. Layout positions index it directly, so it must
     * line up one-to-one with the adapter's positions.
     */
    private var mItems: ArrayList<*> = mItems

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = 0
        outRect.right = 0
        val position: Int = parent.getChildLayoutPosition(view)
        val item: Any? = mItems[position]
        when {
            item is NiceBean.DataBean.YesterdayBestFeatureBean -> return
            item is WellchosenTitleBean -> return
            item is NiceBean.DataBean.ListBean || item is NiceBean.DataBean.ClassicBean.ListBean -> {
                // Count the items since the section header so the two columns get alternating spacing.
                var index = 0
                var curIndex: Int = position
                // Item 0 is never tested, because the loop stops at 0, so index counts the steps
                // back to the header. With a header at 3, the item at 4 gets index 1 (left
                // spacing) and the item at 5 gets index 2 (right spacing).
                while (curIndex > 0) {
                    when {
                        mItems[curIndex] is WellchosenTitleBean -> break
                        mItems[curIndex] is NiceBean.DataBean.YesterdayBestFeatureBean -> break
                        else -> {
                            curIndex--
                            index++
                        }
                    }
                }
                when {
                    // Index 0 happens only for an item at position 0, which keeps zero offsets.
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
        }
    }
}
