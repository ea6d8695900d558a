/*
 * Runnable that sets a title into a TextView with its first line indented by the label's measured
 * width plus a 6dp gap.
 */
package cn.garbevel.common.widget

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import cn.garbevel.common.R
import cn.garbevel.common.utils.Util

class LabelLeadingMarginTaskAltTwo(private val niceIconView: NiceIconView, private val title: String, private val tvVText: TextView) :
    Runnable {
    override fun run() {
        val rlLabel = niceIconView.getView(R.id.rl_lable) as RelativeLayout
        rlLabel.measure(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val width = rlLabel.measuredWidth
        val top = Util.dpToPx(niceIconView.context, 6f) + width
        val spannableString = SpannableString(title)
        spannableString.setSpan(
            LeadingMarginSpan.Standard(top, 0),
            0,
            0,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        tvVText.text = spannableString
    }

}
