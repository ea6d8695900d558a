/*
 * Badge view that inflates its own layout into itself and shows one of three badge variants, or
 * hides entirely, depending on a mode. Child lookups go through getView, which caches every hit by
 * id. The view starts fully hidden until setDefaultValue reveals a variant. The indent methods
 * post label-indent tasks onto the label view, so measuring and text setting run later on the UI
 * thread instead of during the call.
 */
package cn.garbevel.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.garbevel.common.R
import cn.garbevel.common.xlog.xLog

class NiceIconView(val mContext: Context, attributeSet: AttributeSet?): RelativeLayout(mContext, attributeSet) {
    private val TAG: String = "NiceIconView"
    /**
     * Inflated with no parent, so the root's layout attributes from XML are not applied; first
     * access is the addView in init.
     */
    private val view: View by lazy {
        LayoutInflater.from(mContext).inflate(R.layout.custom_nice_view_layout, null,)
    }

    /**
     * Only non-null lookups are stored, so an id that was missing is searched again on every later
     * call.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun getView(id: Int): View?{
        return if (viewCache.contains(id)) {
            viewCache[id]
        }else {
            // findViewById searches this view's own hierarchy, so it finds children only after the
            // inflated layout has been added.
            val view:View? = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }

    init {
        // This has to come first: without it the lookups below return null, and casting null to a
        // view type throws.
        addView(view)
        (getView(R.id.ll_daily_nice) as LinearLayout).visibility = View.GONE
        (getView(R.id.iv_class_nice_icon) as ImageView).visibility = View.GONE
        (getView(R.id.rl_nice_icon) as RelativeLayout).visibility = View.GONE
        visibility = View.GONE
    }

    fun setDefaultValue(fromNew: Int, mNiceSrc: String?) {
        // Mode 0 shows the nice icon group, 1 shows the class icon and 3 shows the daily block
        // with mNiceSrc as its text, where null becomes empty. Mode 2 and any other value hide the
        // whole view.
        when(fromNew) {
            0 -> {
                visibility = VISIBLE
                (getView(R.id.ll_daily_nice) as LinearLayout).visibility = View.GONE
                (getView(R.id.iv_class_nice_icon) as ImageView).visibility = View.GONE
                (getView(R.id.rl_nice_icon) as RelativeLayout).visibility = View.VISIBLE
            }
            1 -> {
                visibility = VISIBLE
                (getView(R.id.ll_daily_nice) as LinearLayout).visibility = View.GONE
                (getView(R.id.iv_class_nice_icon) as ImageView).visibility = View.VISIBLE
                (getView(R.id.rl_nice_icon) as RelativeLayout).visibility = View.GONE
            }
            3 -> {
                visibility = VISIBLE
                (getView(R.id.ll_daily_nice) as LinearLayout).visibility = View.VISIBLE
                (getView(R.id.iv_class_nice_icon) as ImageView).visibility = View.GONE
                (getView(R.id.rl_nice_icon) as RelativeLayout).visibility = View.GONE
                (getView(R.id.tv_msg) as TextView).text = mNiceSrc ?: ""
            }
            else ->{
                visibility = View.GONE
            }
        }
    }

    fun indentLabel(tvTitle: TextView, title: String?) {
        // Only a failed lookup, cast or post is caught here; an exception inside the posted task
        // happens later and is not caught.
        try {
            // A null title posts nothing and leaves tvTitle's text as it was.
            if (title != null) {
                (getView(R.id.rl_lable) as RelativeLayout).post(LabelLeadingMarginTask(this, title, tvTitle))
            }
        }catch (e: Exception) {
            xLog.e(TAG, e.message ?: "")
        }
    }

    fun indentLabelAlt(tvTitle: TextView, title: String?) {
        try {
            if (title != null) {
                (getView(R.id.rl_lable) as RelativeLayout).post(LabelLeadingMarginTaskAlt(this, title, tvTitle))
            }
        }catch (e: Exception) {
            xLog.e(TAG, e.message ?: "")
        }
    }

    fun indentLabelAltTwo(tvTitle: TextView, title: String?) {
        try {
            if (title != null) {
                (getView(R.id.rl_lable) as RelativeLayout).post(LabelLeadingMarginTaskAltTwo(this, title, tvTitle))
            }
        }catch (e: Exception) {
            xLog.e(TAG, e.message ?: "")
        }
    }
}
