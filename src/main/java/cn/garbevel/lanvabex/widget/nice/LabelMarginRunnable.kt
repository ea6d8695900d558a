/*
 * Indents the first line of the title so that it starts after the label. The runnable measures the
 * label container, adds 6dp to its width and applies that as the first-line margin of a span over
 * the title text.
 */
package cn.garbevel.lanvabex.widget.nice

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.widget.LinearLayout
import android.widget.TextView

import cn.garbevel.common.utils.Util
import cn.garbevel.lanvabex.basicbussiness.R

/**
 * 以标签宽度加间距作为标题首行缩进
 */
class LabelMarginRunnable( private val view: DailyNiceTitleView, private val text: CharSequence) : Runnable {

    /**
     * Example at density 2: a 120 px label gives a 120 + 12 = 132 px first-line indent, and later
     * lines get 0.
     */
    override fun run() {
        (view
            .findCachedView<LinearLayout>(R.id.ll_lable) as LinearLayout).measure(-2, -2)
        val leftPadding = (view
            .findCachedView<LinearLayout>(R.id.ll_lable) as LinearLayout).measuredWidth + Util.dpToPx(
            view.context,
            6f
        )
        val spannableString = SpannableString(text)
        // The span starts at index 0 and is inclusive at both ends.
        spannableString.setSpan(
            LeadingMarginSpan.Standard(leftPadding, 0),
            0,
            0,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The title is looked up directly on the inflated layout rather than through
        // findCachedView.
        view.iconView
            .findViewById<TextView>(R.id.tv_title).text =
            spannableString
    }

}
