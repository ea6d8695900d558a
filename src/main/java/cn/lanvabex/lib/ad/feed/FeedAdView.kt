/*
 * Frame layout that hosts a loaded feed ad and collapses to zero height while childVisible is
 * false. loadAds hands the configs to a FeedAdLoader, with a lazily created FeedAdViewCallback as
 * the listener and this view as the container. childVisible gates both drawing and measuring of
 * the children.
 */
package cn.lanvabex.lib.ad.feed

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.garbevel.common.xlog.xLog

class FeedAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var contentWidth = 0
    var contentHeight = 0
    var adWidth = 0
    var adHeight = 0
    var childVisible = false
    val logTag = "feed-ad:FeedAdView"
    private val callback by lazy { FeedAdViewCallback(this) }

    override fun drawChild(canvas: Canvas?, child: View?, drawingTime: Long): Boolean {
        if (childVisible) {
            xLog.d(logTag, "ad draw child normally")
            return super.drawChild(canvas, child, drawingTime)
        } else {
            xLog.d(logTag, "ad draw none child")
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childVisible) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            xLog.d(logTag, "ad measure normally")
        } else {
            // The width spec is kept, but the height is forced to exactly 0, so a hidden ad takes
            // no vertical space. Setting childVisible does not by itself trigger a new layout
            // pass, so requestLayout is needed for the change to show.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY))
            xLog.d(logTag, "ad measure with 0 height")
        }
    }

    fun loadAds(adConfig: List<AdConfig>) {
        xLog.d(logTag, "----------------------------------------------> \n\r load ad data$adConfig")

        // A new loader is built on each call, while the lazy callback instance is shared across
        // calls.
        FeedAdLoader(adConfig, callback).loadAd(null, this)
    }
}
