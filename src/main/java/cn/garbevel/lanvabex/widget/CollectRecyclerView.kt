/*
 * Tracks which adapter positions of a RecyclerView have been shown and logs each newly shown
 * position once. When scrolling settles, onScrollStateChanged asks the layout manager for the
 * visible range, trims partly hidden edge items by a half-visibility rule, and passes the
 * inclusive range to reportExposure. reportExposure compares that range with the range from the
 * previous report (visiblePositions) and with every position already reported (exposedPositions),
 * logs the new ones, and stores the range for the next call. The three lists are state shared
 * across scrolls for the life of the view.
 */
package cn.garbevel.lanvabex.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 带有曝光调研的recylerview
 *
 */
class CollectRecyclerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0
) : RecyclerView(context, attributeSet, defStyleAttr) {

    /**
     * Holds the range from the last report; the next range is compared with it to split positions
     * into retained and newly entered ones, and it is restored if a report ends up empty.
     */
    private var visiblePositions: ArrayList<Int>? = ArrayList() //当前正在曝光的位置
    /**
     * Read in reportExposure to keep entries that are still in range, and cleared on every report.
     */
    private var lastPositions: ArrayList<Int>? = ArrayList() //上一次曝光的位置
    /**
     * Appended to in reportExposure; a position found here is not logged again.
     */
    private var exposedPositions: ArrayList<Int>? = ArrayList()  //曝光过的位置

    /**
     * 停止滚动时计算可见区间并记录曝光
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Only the idle state triggers a report, so a drag or fling produces one report when
        // motion stops, not one per frame.
        if (state == RecyclerView.SCROLL_STATE_IDLE) { //如果处于空闲，则对曝光的item进行added
            val isNeedRefresh: Boolean? = true
            try {
                if (isNeedRefresh == false) {
                    visiblePositions?.clear()
                    lastPositions?.clear()
                    exposedPositions?.clear()
                }
                // -1 is the value the find methods return when no item qualifies, and it serves as
                // the "no value" marker checked before reporting.
                var firstVisibleItemPosition = -1
                var lastVisibleItemPosition = -1
                var firstCompletelyVisibleItemPosition = -1   // 第一个完全可见item position
                var lastCompletelyVisibleItemPosition = -1  // 最后一个完全可见item position
                val layoutManager = layoutManager
                // GridLayoutManager subclasses LinearLayoutManager, so grids run this block first
                // and then the grid block below overwrites some of its results.
                if (layoutManager is LinearLayoutManager) {
                    firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    firstCompletelyVisibleItemPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    lastCompletelyVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                        var firstVisibleItemView = layoutManager.findViewByPosition(
                            firstVisibleItemPosition
                        )
                        if (firstVisibleItemView != null) {
                            // A negative left means the leading edge cuts the item; -left is the
                            // hidden width, so visibleRate is really the hidden fraction. Example:
                            // width 200, left -150 gives 0.75, more than half hidden, so the range
                            // starts at the first fully visible item; left -50 gives 0.25, so the
                            // partly shown item counts.
                            if (firstVisibleItemView.left < 0) {
                                val visibleWidth = -firstVisibleItemView.left
                                val visibleRate =
                                    visibleWidth.toFloat() / firstVisibleItemView.width
                                firstCompletelyVisibleItemPosition = if (visibleRate > 0.5) {
                                    firstCompletelyVisibleItemPosition
                                } else {
                                    firstVisibleItemPosition
                                }
                            } else if (firstVisibleItemPosition != firstCompletelyVisibleItemPosition) {
                                // The item starts at or after the edge yet is not the first fully
                                // visible one; -1 makes the check at the end skip the report.
                                firstCompletelyVisibleItemPosition = -1
                            }
                        } else {
                            // With no view for the position, for example -1 on an empty list,
                            // nothing is reported.
                            firstCompletelyVisibleItemPosition = -1
                        }
                        val lastVisibleItemView =
                            layoutManager.findViewByPosition(lastVisibleItemPosition)
                        if (lastVisibleItemView != null) {
                            val right: Int = width
                            val l = lastVisibleItemView.left
                            // 超出屏幕部分所占的比例
                            val visibleRate =
                                (lastVisibleItemView.width - (right - l)).toFloat() / lastVisibleItemView.width
                            // visibleRate here is the fraction past the right edge. Example:
                            // parent width 1080, item left 1000 and width 200 leave 80 on screen
                            // and 120 hidden, so 0.6 moves the end back to the last fully visible
                            // item; otherwise the partly shown item stays.
                            if (visibleRate > 0.5) {
                                lastVisibleItemPosition = lastCompletelyVisibleItemPosition
                            }
                        } else {
                            lastVisibleItemPosition = -1
                        }
                    } else {
                        var firstVisibleItemView = layoutManager.findViewByPosition(
                            firstVisibleItemPosition
                        )
                        if (firstVisibleItemView != null) {
                            if (firstVisibleItemView.top < 0) {
                                val visibleHeight = -firstVisibleItemView.top
                                val visibleRate =
                                    visibleHeight.toFloat() / firstVisibleItemView.height
                                // Unlike the horizontal case, this falls back to the partly hidden
                                // first item when no item is fully visible, for example when one
                                // item is taller than the list.
                                firstCompletelyVisibleItemPosition =
                                    if (visibleRate > 0.5 && firstCompletelyVisibleItemPosition != -1) {
                                        firstCompletelyVisibleItemPosition
                                    } else {
                                        firstVisibleItemPosition
                                    }
                            } else if (firstVisibleItemPosition != firstCompletelyVisibleItemPosition) {
                                firstCompletelyVisibleItemPosition = -1
                            }
                        } else {
                            firstCompletelyVisibleItemPosition = -1
                        }
                        val lastVisibleItemView =
                            layoutManager.findViewByPosition(lastVisibleItemPosition)
                        if (lastVisibleItemView != null) {
                            val bottom: Int = height
                            val t = lastVisibleItemView.top
                            // 超出屏幕部分所占的比例
                            val visibleRate =
                                (lastVisibleItemView.height - (bottom - t)).toFloat() / lastVisibleItemView.height
                            // The same guard keeps the last visible item when no item is fully
                            // visible.
                            if (visibleRate > 0.5 && lastCompletelyVisibleItemPosition != -1) {
                                lastVisibleItemPosition = lastCompletelyVisibleItemPosition
                            }
                        } else {
                            lastVisibleItemPosition = -1
                        }
                    }
                }
                // Only firstCompletelyVisibleItemPosition and lastVisibleItemPosition are set
                // here, so the final range runs from the first span's fully visible item to the
                // last span's. If the chosen entry is -1, the check at the end skips the report.
                if (layoutManager is StaggeredGridLayoutManager) {
                    // The first completely visible position of the first span and the last one of
                    // the last span bound the range. The arrays are sized to the span count.
                    val firstVisibleItemPositions = layoutManager.findFirstCompletelyVisibleItemPositions(IntArray(layoutManager.spanCount))
                    val lastVisibleItemPositions = layoutManager.findLastCompletelyVisibleItemPositions(IntArray(layoutManager.spanCount))
                    if (firstVisibleItemPositions.isNotEmpty()) {
                        firstCompletelyVisibleItemPosition = firstVisibleItemPositions[0]
                    }
                    if (lastVisibleItemPositions.isNotEmpty()) {
                        lastVisibleItemPosition =
                            lastVisibleItemPositions[lastVisibleItemPositions.size - 1]
                    }
                }
                // These local grid values are used so that firstCompletelyVisibleItemPosition
                // keeps the linear block's result whenever no rule below reassigns it, such as
                // when the first view is null.
                if (layoutManager is GridLayoutManager) {
                    firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val gridLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val gridFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                        var firstVisibleItemView = layoutManager.findViewByPosition(
                            firstVisibleItemPosition
                        )
                        if (firstVisibleItemView != null) {
                            if (firstVisibleItemView.left < 0) {
                                val visibleWidth = -firstVisibleItemView.left
                                val visibleRate =
                                    visibleWidth.toFloat() / firstVisibleItemView.width
                                firstCompletelyVisibleItemPosition = if (visibleRate > 0.5) {
                                    gridFirstCompletelyVisibleItemPosition
                                } else {
                                    firstVisibleItemPosition
                                }
                            } else if (firstVisibleItemPosition == gridFirstCompletelyVisibleItemPosition) {
                                // Unlike the linear block, there is no -1 branch here, so a
                                // mismatch keeps the value the linear block computed.
                                firstCompletelyVisibleItemPosition =
                                    gridFirstCompletelyVisibleItemPosition
                            }
                        }
                        val lastVisibleItemView = layoutManager.findViewByPosition(gridLastVisibleItemPosition)
                        if (lastVisibleItemView != null) {
                            val right: Int = width
                            val l = lastVisibleItemView.left
                            // 超出屏幕部分所占的比例
                            val visibleRate =
                                (lastVisibleItemView.width - (right - l)).toFloat() / lastVisibleItemView.width
                            // Unlike the linear block, an item less than half hidden explicitly
                            // sets the end to the grid's last visible position.
                            lastVisibleItemPosition = if (visibleRate > 0.5) {
                                lastCompletelyVisibleItemPosition
                            } else {
                                gridLastVisibleItemPosition
                            }
                        }
                    } else {
                        var firstVisibleItemView = layoutManager.findViewByPosition(
                            firstVisibleItemPosition
                        )
                        if (firstVisibleItemView != null) {
                            if (firstVisibleItemView.top < 0) {
                                val visibleHeight = -firstVisibleItemView.top
                                val visibleRate =
                                    visibleHeight.toFloat() / firstVisibleItemView.height
                                firstCompletelyVisibleItemPosition =
                                    if (visibleRate > 0.5 && gridFirstCompletelyVisibleItemPosition != -1) {
                                        gridFirstCompletelyVisibleItemPosition
                                    } else {
                                        firstVisibleItemPosition
                                    }
                            } else if (firstVisibleItemPosition == gridFirstCompletelyVisibleItemPosition) {
                                firstCompletelyVisibleItemPosition =
                                    gridFirstCompletelyVisibleItemPosition
                            }
                        }
                        val lastVisibleItemView = layoutManager.findViewByPosition(gridLastVisibleItemPosition)
                        if (lastVisibleItemView != null) {
                            val bottom: Int = height
                            val t = lastVisibleItemView.top
                            // 超出屏幕部分所占的比例
                            val visibleRate =
                                (lastVisibleItemView.height - (bottom - t)).toFloat() / lastVisibleItemView.height
                            lastVisibleItemPosition =
                                if (visibleRate > 0.5 && lastCompletelyVisibleItemPosition != -1) {
                                    lastCompletelyVisibleItemPosition
                                } else {
                                    gridLastVisibleItemPosition
                                }
                        }
                    }
                }
                // Both ends must be known; any -1 produced above means no report for this scroll.
                if (firstCompletelyVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
                    reportExposure(firstCompletelyVisibleItemPosition, lastVisibleItemPosition)
                }
            } catch (e: Exception) {
                // Exceptions from the layout manager or from reportExposure are printed and not
                // rethrown.
                e.printStackTrace()
            }
        }
    }

    /**
     * 计算并记录本次新曝光的position
     * @param first 第一个可见的item
     * @param last 最后一个可见的item
     */
    private fun reportExposure(first: Int, last: Int) {
        // Snapshot of the previous range, restored at the end if the new range holds no positions.
        val temp_visiblePositions = ArrayList<Int>()
        val positions = ArrayList<Int>() //区间内所有的position
        val allpositions = ArrayList<Int>() //同时存在的
        val notpositions = ArrayList<Int>() //全新存在的
        visiblePositions?.let { temp_visiblePositions.addAll(it) }
        // The range is inclusive of last. Example: first 5, last 8 with a previous range of
        // [3,4,5] gives allpositions [5] and notpositions [6,7,8].
        for (i in first until last + 1) {
            positions.add(i)
            var isVisible = false
            for (j in visiblePositions!!.indices) {
                if (i == visiblePositions?.get(j)) { //可以看见的
                    allpositions.add(i)
                    isVisible = true
                    break
                }
            }
            if (!isVisible) { //不能看见的
                notpositions.add(i)
            }
        }
        var lastPositions_new = ArrayList<Int>()
        // Keeps only the entries of lastPositions that are still inside the new range.
        for (i in lastPositions!!.indices) {
            for (j in allpositions.indices) {
                if (lastPositions?.get(i) == allpositions[j]) {
                    lastPositions_new.add(allpositions[j])
                }
            }
        }
        lastPositions?.clear()
        // For now visiblePositions holds only the newly entered positions (plus kept lastPositions
        // entries), which are the only candidates for logging. Retained positions were handled on
        // an earlier report.
        visiblePositions?.clear()
        visiblePositions?.addAll(notpositions)
        visiblePositions?.addAll(lastPositions_new)
        var currentPositions = ArrayList<Int>()
        // Continuing the example with exposedPositions [0..5], currentPositions becomes [6,7,8].
        // Scrolling back later to 2..4 yields nothing, since 2, 3 and 4 are already in
        // exposedPositions.
        for (i in visiblePositions!!.indices) { //第一个for 是当前可见的position
            var isExposed = false
            for (j in exposedPositions!!.indices) { //第二个for 是已曝光的position
                if (visiblePositions!![i] == exposedPositions!![j]) {
                    isExposed = true
                }
            }
            if (!isExposed) {
                currentPositions.add(visiblePositions!![i])
            }
        }
        exposedPositions?.addAll(currentPositions)

        // Builds a log line such as "6---7---8---"; it is empty when nothing new was shown.
        var data_exposure: String = ""
        for (i in currentPositions.indices) {
            data_exposure = data_exposure + currentPositions[i] + "---"
        }
        Log.i("CollectRecyclerView", "当前曝光的position---> $data_exposure")
        // Adding the retained positions back makes visiblePositions the whole range, for example
        // [6,7,8,5], for the next comparison.
        visiblePositions?.addAll(allpositions)
        // The list is empty only when first exceeds last, so the previous range is kept instead.
        if (visiblePositions?.isEmpty() == true) {
            visiblePositions?.addAll(temp_visiblePositions)
        }
    }


}
