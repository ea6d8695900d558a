/*
 * Builds a horizontally scrolling strip of text tabs and keeps whichever tab sits under the
 * horizontal center of the visible area selected. The init block lays out a LinearLayout holding a
 * wide Space, one TextView per title and another wide Space. onSizeChanged derives each tab's
 * center in content coordinates, wires click listeners and jumps to the selected tab. Lifting a
 * finger starts ScrollChecker, which polls scrollX until it stops changing and then snaps to the
 * tab under the center. A fixed dot drawn at the bottom center marks that hit point.
 */
package cn.garbevel.lanvabex.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import cn.garbevel.lanvabex.basicbussiness.R

/**
 * 类说明：滚动式文本标签
 */
class ScrollerSelectIndication @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : HorizontalScrollView(context, attributeSet, 0) {
    
    /**
     * The dot's bottom edge sits dotBottomMargin above the view's bottom, and its center sits
     * dotRadius above that edge.
     */
    private val dotBottomMargin: Int = dpToPx(8)
    private val dotRadius: Int = dpToPx(4)
    private val dotPaint: Paint
    
    /**
     * Each title becomes one TextView, in list order, and its index is the position used by
     * selectTab and updateTabStyles.
     */
    private val tabTitles: List<String> = listOf("做影集", "开直播")
    private var tabCount = 0
    /**
     * Horizontal tab centers in content coordinates, in tab order; subtracting centerOffset turns
     * a center into the scrollX that puts that tab under the dot.
     */
    private val tabCenters: ArrayList<Int> = ArrayList()
    private var centerOffset: Int = 0
    private val tabViews: ArrayList<View> = ArrayList()
    private var tabWidth = 0
    private var selectedIndex: Int = 0
    /**
     * leftMargin is the content x where the first tab starts, and rightMargin is the content x
     * where the last tab ends, not a width.
     */
    private var leftMargin: Int = 0
    private var rightMargin: Int = 0
    /**
     * Starts at a value that scrollX does not take, so the first ScrollChecker run records a
     * position instead of treating the strip as already stopped.
     */
    private var lastScrollX = -9999
    private val edgeSpaceWidth: Int
    private val selectedTextSize: Int
    private val normalTextSize: Int
    private val selectedBackgroundRes: Int
    private val itemWidth: Int
    
    init {
        val currentColor = Color.parseColor("#FFFF2064")
        this.dotPaint = Paint()
        dotPaint.color = currentColor
        val backgroundColor = Color.parseColor("#FF68686E")
        
        // The blank Space on each side lets the first and last tabs be scrolled as far as the
        // center of the view.
        this.edgeSpaceWidth = dpToPx(250)
        this.selectedTextSize = 19
        this.normalTextSize = 16
        this.selectedBackgroundRes = R.drawable.shape_entry_item_bg
        val topPadding = dpToPx(0)
        this.itemWidth = dpToPx(84)
        this.layoutParams = ViewGroup.LayoutParams(-1, -1)
        setBackgroundColor(backgroundColor)
        val linearLayout = LinearLayout(context)
        val params =
            LinearLayout.LayoutParams(-1, -2)
        linearLayout.setPadding(0, topPadding, 0, 0)
        val space = Space(context)
        linearLayout.addView(
            space,
            ViewGroup.LayoutParams(
                this.edgeSpaceWidth,
                -1
            )
        )
        for (name: String in tabTitles) {
            val textView = TextView(context)
            textView.text = name
            textView.setTextColor(Color.parseColor("#FFFFFFFF"))
            textView.textSize = normalTextSize.toFloat()
            textView.gravity = Gravity.CENTER
            linearLayout.addView(
                textView,
                ViewGroup.LayoutParams(
                    itemWidth,
                    -1
                )
            )
        }
        linearLayout.addView(
            Space(context),
            ViewGroup.LayoutParams(this.edgeSpaceWidth, -1)
        )
        addView(linearLayout, params)
    }
    
    // 降低惯性滑动速度
    override fun fling(velocityX: Int) {
        // Cuts fling speed to a fifth, for example 5000 px/s becomes 1000 px/s, so a flick travels
        // a short distance before ScrollChecker snaps.
        super.fling(velocityX / 5)
    }
    
    // 在可见区域水平中心的底部绘制指示圆点
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            // The canvas is already offset by the scroll, so adding scrollX keeps the dot fixed at
            // the visible center while the content moves beneath it.
            canvas.drawCircle(
                width / 2.0f + scrollX,
                (height - dotBottomMargin - dotRadius).toFloat(),
                dotRadius.toFloat(),
                this.dotPaint
            )
        }
    }
    
    @SuppressLint("LongLogTag")
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Lists are rebuilt on every size change, but leftMargin and rightMargin are not reset, so
        // they keep the values found on the first pass.
        this.tabCenters.clear()
        this.tabViews.clear()
        this.tabCount = 0
        // Half the visible width: the content x under the dot is scrollX + centerOffset.
        this.centerOffset = measuredWidth / 2
        val group = getChildAt(0) as LinearLayout
        Log.i(TAG, "---------------------------------------------")
        val childCount = group.childCount
        var childIndex = 0
        while (childIndex <= childCount) {
            val childAt = group.getChildAt(childIndex)
            when (childAt) {
                is TextView -> {
                    this.tabWidth = childAt.layoutParams.width
                    // Example at density 2: leftMargin 500, tabWidth 168, so the centers are
                    // 500+84 = 584 and 584+168 = 752.
                    this.tabCenters.add(leftMargin + tabWidth / 2 + tabCount++ * tabWidth)
                    this.tabViews.add(childAt)
                }
                is Space -> {
                    // The first Space sets leftMargin to its width; the second follows every tab,
                    // so rightMargin becomes 500 + 2*168 = 836 in the example.
                    if (leftMargin == 0) {
                        this.leftMargin = childAt.layoutParams.width
                    } else if (rightMargin == 0) {
                        this.rightMargin = this.leftMargin + tabCount * tabWidth
                    }
                }
            }
            if (childIndex.toInt() == childCount) {
                break
            }
            childIndex++
        }
        Log.i(TAG, "当前所有命中Tab的点 = $tabCenters")
        Log.i(TAG, "当前可见宽度 = $measuredWidth,当前Tab的宽度 = $tabWidth")
        Log.i(TAG, "当前文本最左边的距离 = $leftMargin,当前文本最右边的距离 = $rightMargin")
        Log.i(TAG, "---------------------------------------------")
        var tabIndex = 0
        // Each tab's listener captures its own index, so a click selects that tab.
        while (true) {
            val size = tabViews.size
            if (tabIndex >= size) {
                break
            }
            val position = tabIndex
            (this.tabViews[tabIndex] as TextView).setOnClickListener { selectTab(position) }
            tabIndex++
        }
        // Jumps without animation to the selected tab shortly after this callback returns, once
        // the centers above are known.
        postDelayed({ scrollToSelected(this) }, 20)
    }
    
    @SuppressLint("LongLogTag")
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        val action = motionEvent?.action
        // ACTION_MOVE (2) cancels any pending check while the finger drags, and ACTION_UP (1)
        // starts polling. Every event still reaches the scroll view.
        if (action == null || action != 2) {
            if (action == null || action != 1) {
                if (action != null) {
                    action
                }
            } else {
                handler.post(this.scrollChecker)
            }
        } else {
            handler.removeCallbacks(this.scrollChecker)
        }
        return super.onTouchEvent(motionEvent)
    }
    
    private fun updateTabStyles(position: Int) {
        // Only the tab at position gets the selected background, the 19sp bold text and the
        // padding change. Every other tab goes back to 16sp normal text with no background.
        for (size in 0 until tabViews.size) {
            val textView: TextView = tabViews[size] as TextView
            textView.setTextColor(Color.parseColor("#FFFFFF"))
            textView.setPadding(0, dpToPx(5), 0, dpToPx(5))
            if (position == size) {
                textView.background = resources.getDrawable(selectedBackgroundRes)
                textView.textSize = selectedTextSize.toFloat()
                textView.typeface = Typeface.DEFAULT_BOLD
            } else {
                textView.background = null
                textView.textSize = normalTextSize.toFloat()
                textView.typeface = Typeface.DEFAULT
            }
        }
    }
    
    companion object {
        private const val TAG = "ScrollerSelectIndication"
    }
    
    private fun selectTab(position: Int) {
        // Re-selecting the current tab does nothing. Otherwise the tab animates to the center, for
        // example 584 - 540 = 44 for tab 0 in a 1080 px wide view.
        if (this.selectedIndex == position) {
            return
        }
        val scrollTarget = this.tabCenters[position] - centerOffset
        this.selectedIndex = position
        smoothScrollTo(scrollTarget, 0)
        updateTabStyles(this.selectedIndex)
    }
    
    private fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 84dp at density 2.0 gives
        // 168.5, which becomes 168.
        return (context.resources.displayMetrics.density * dp.toFloat() + 0.5f).toInt()
    }
    
    @SuppressLint("LongLogTag")
    private val scrollChecker = ScrollChecker(this)
    
    // 滚动停止后吸附到命中的Tab，未停止则继续轮询
    class ScrollChecker(private val indication: ScrollerSelectIndication) : Runnable {
        // Snaps only after two polls read the same scrollX. Until then it keeps polling.
        override fun run() {
            if (indication.scrollX == indication.lastScrollX) {
                // The loop stops at the first tab that matches, or at the first matching edge
                // case.
                for (index in 0 until indication.tabCenters.size) {
                    val center = indication.tabCenters[index]
                    // A tab is hit when the center point lies within half a tab width of its
                    // center. With scrollX 200 the point is 740, which is 12 from 752, so tab 1 is
                    // hit.
                    if (Math.abs(indication.scrollX + indication.centerOffset - center) <= indication.tabWidth / 2) {
                        Log.i(TAG, "当前命中 = $index")
                        indication.updateSelection(indication.tabCenters[index] - indication.centerOffset, index)
                        break
                    } else if (indication.scrollX + indication.centerOffset <= indication.leftMargin) {
                        Log.i(TAG, "当前命中最左边")
                        indication.updateSelection(indication.tabCenters[0] - indication.centerOffset, 0)
                        break
                    } else if (indication.scrollX + indication.centerOffset >= indication.rightMargin) {
                        Log.i(TAG, "当前命中最右边")
                        indication.updateSelection(indication.tabCenters[indication.tabCount - 1] - indication.centerOffset, indication.tabCount - 1)
                        break
                    }
                }
                indication.handler.removeCallbacks(this)
                return
            }
            // Still moving: it stores the position and checks again 50 ms later.
            indication.lastScrollX = indication.scrollX
            indication.handler.postDelayed(this, 50)
        }
    }
    
    /**
     * Shared by snapping; unlike selectTab it restyles and scrolls even when position is already
     * selected.
     */
    private fun updateSelection(scrollTo: Int, position: Int) {
        this.selectedIndex = position
        smoothScrollTo(scrollTo, 0)
        updateTabStyles(this.selectedIndex)
    }
    
    private fun scrollToSelected(context: ScrollerSelectIndication) {
        // Same target as selectTab, but it uses scrollTo, so the strip jumps with no animation.
        val scrollTarget = context.tabCenters[context.selectedIndex] - context.centerOffset
        context.selectedIndex = context.selectedIndex
        val tabIndex = context.selectedIndex
        context.scrollTo(scrollTarget, 0)
        context.updateTabStyles(tabIndex)
    }
}
