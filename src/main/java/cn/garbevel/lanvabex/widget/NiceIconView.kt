/*
 * Builds a small label badge that has three mutually exclusive looks: a normal label, a special
 * icon, and a daily label with a message. setState picks the look, and the whole view starts
 * hidden until it is called. The setTitle/setLabel helpers indent the first line of a separate
 * title TextView by the badge label's width plus a gap, so the text can sit beside the label. The
 * badge's content is inflated from the constructor context.
 */
package cn.garbevel.lanvabex.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.garbevel.common.utils.Util
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.R

/**
 * 上口标签
 */
class NiceIconView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null) : RelativeLayout(mContext, attrs) {
    /**
     * This field is stored before init runs, so the lazy inflation in contentView, first touched
     * by addView in init, already has a context to use.
     */
    private val context: Context = mContext
    private val contentView: View by lazy {
        // Because the parent is null, the root's XML layout params are dropped, and addView then
        // applies the RelativeLayout defaults.
        LayoutInflater.from(getHostContext()).inflate(2131493078, null)
    }
    private val tag: String = "NiceIconView"

    init {
        addView(contentView)
        // All three parts and the view itself start GONE. Each setState branch sets all three
        // again, so earlier state does not leak through.
        findViewById<LinearLayout>(R.id.ll_daily_nice).visibility = View.GONE // 每日现图标签
        findViewById<ImageView>(R.id.iv_class_nice_icon).visibility = View.GONE // ct特级 icon
        findViewById<RelativeLayout>(R.id.rl_nice_icon).visibility = View.GONE // 普通标签说明
        visibility = View.GONE
    }

    fun getHostContext(): Context {
        return context
    }

    /**
     * 设置 卡片标题
     */
    fun setTitleLabel(titleView: TextView, text: CharSequence?) {
        if (text != null) {
            try {
                // The work is posted so that it runs on the UI thread after the current pass. The
                // catch only covers the lookup and the post call, not the posted block itself.
                findViewById<RelativeLayout>(R.id.rl_lable).post {
                    // For example, a label measuring 120 px plus 18 px from Util.dpToPx gives a
                    // leadMargin of 138.
                    val leadMargin = measureWidth(findViewById(R.id.rl_lable)) + Util.dpToPx(getContext(), 6f)
                    val spanString = SpannableString(text)
                    // The first-line margin is leadMargin and the rest is 0, so only the first
                    // line is pushed past the label while later lines use the full width.
                    val span = LeadingMarginSpan.Standard(leadMargin, 0)
                    // The span has zero length and is anchored at index 0, the start of the text.
                    spanString.setSpan(span, 0, 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    titleView.text = spanString
                }
            } catch (e: Exception) {
                xLog.e(tag, (e.message ?: ""))
            }
        }
    }

    /**
     * 设置 卡片标题
     */
    fun setTitleText(titleView: TextView, text: CharSequence?) {
        // This runs the same steps as setTitleLabel. A null text leaves titleView unchanged.
        if (text != null) {
            try {
                findViewById<RelativeLayout>(R.id.rl_lable).post {
                    val leadMargin = measureWidth(findViewById(R.id.rl_lable)) + Util.dpToPx(getContext(), 6f)
                    val spanString = SpannableString(text)
                    val span = LeadingMarginSpan.Standard(leadMargin, 0)
                    spanString.setSpan(span, 0, 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    titleView.text = spanString
                }
            } catch (e: Exception) {
                xLog.e(tag, (e.message ?: ""))
            }
        }
    }

    /**
     * 设置 卡片标题
     */
    fun setLabelText(titleView: TextView, text: CharSequence?) {
        // This runs the same steps as setTitleLabel. A null text leaves titleView unchanged.
        if (text != null) {
            try {
                findViewById<RelativeLayout>(R.id.rl_lable).post {
                    val leadMargin = measureWidth(findViewById(R.id.rl_lable)) + Util.dpToPx(getContext(), 6f)
                    val spanString = SpannableString(text)
                    val span = LeadingMarginSpan.Standard(leadMargin, 0)
                    spanString.setSpan(span, 0, 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    titleView.text = spanString
                }
            } catch (e: Exception) {
                xLog.e(tag, (e.message ?: ""))
            }
        }
    }

    /**
     * 设置 type：0 普通标签，1 特级 icon，3 每日标签并显示 msg，其余隐藏
     */
    fun setState(position: Int, msg: String?) {
        // Only 0, 1 and 3 show the view. Any other value, 2 included, hides the whole view and
        // leaves its children as they were.
        when (position) {
            0 -> {
                visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_daily_nice).visibility = View.GONE // 每日现图标签
                findViewById<ImageView>(R.id.iv_class_nice_icon).visibility = View.GONE // ct特级 icon
                findViewById<RelativeLayout>(R.id.rl_nice_icon).visibility = View.VISIBLE // 普通标签说明
            }
            1 -> {
                visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_daily_nice).visibility = View.GONE // 每日现图标签
                findViewById<ImageView>(R.id.iv_class_nice_icon).visibility = View.VISIBLE // ct特级 icon
                findViewById<RelativeLayout>(R.id.rl_nice_icon).visibility = View.GONE // 普通标签说明
            }
            3 -> {
                visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_daily_nice).visibility = View.VISIBLE // 每日现图标签
                findViewById<ImageView>(R.id.iv_class_nice_icon).visibility = View.GONE // ct特级 icon
                findViewById<RelativeLayout>(R.id.rl_nice_icon).visibility = View.GONE // 普通标签说明
                // msg is read only in this branch. A null msg clears the text to "".
                findViewById<TextView>(R.id.tv_msg).text = msg ?: ""
            }
            else -> visibility = View.GONE
        }
    }

    /**
     * Measures the view in place and returns its measuredWidth; setTitleLabel uses this to size
     * the indent.
     */
    fun measureWidth(view: View): Int {
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view.measuredWidth
    }


}
