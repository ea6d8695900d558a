/*
 * Shows a title row: an icon, a label and a title whose first line is indented past the label. The
 * init block inflates an item layout and adds it as the only child. bind then loads the icon, sets
 * the label text and posts LabelMarginRunnable to indent the title once the label can be measured.
 * Errors during bind are logged and do not propagate.
 */
package cn.garbevel.lanvabex.widget.nice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.basicbussiness.R

class DailyNiceTitleView(mContext: Context, attrs: AttributeSet) :
    RelativeLayout(mContext, attrs) {

    /**
     * Kept so the lazy iconView can inflate with the constructor's context.
     */
    val viewContext: Context = mContext

    fun bind(
        iconUrl: String,
        lableText: String,
        text: String
    ) {
        // Failures from the image load, the view lookups or the post are logged under TAG and
        // otherwise ignored.
        try {
            GlideUtils.loadImage(
                findCachedView<ImageView>(R.id.iv_icon),
                iconUrl,
                R.drawable.icon_nice_list_date
            )
            (findCachedView<TextView>(R.id.tv_msg) as TextView).text = lableText
            // Posting on the label container defers the indent work until the UI thread runs the
            // queued task, after this bind returns.
            try {
                (findCachedView<LinearLayout>(R.id.ll_lable) as LinearLayout).post(
                    LabelMarginRunnable(this, text)
                )
            } catch (e: Exception) {
                xLog.e(TAG, e.message ?: "")
            }
        } catch (e: Exception) {
            xLog.e(TAG, e.toString())
        }
    }

    /**
     * Created on first access, which happens in init, so addView receives the inflated layout.
     */
    internal val iconView: View by lazy {
        LayoutInflater.from(
            viewContext
        ).inflate(
            R.layout.layout_item_nice_list_icon,
            null
        )
    }

    init {
        addView(iconView)
    }

    /**
     * Initialized after the init block because property initializers run in declaration order, so
     * findCachedView must not be called during construction.
     */
    private val viewCache = mutableMapOf<Int, View>()
    fun <T : View?> findCachedView(id: Int): T? {
        // Caches only found views; a missing id is searched again on every call, and the result is
        // cast unchecked to T.
        var viewById = viewCache[id]
        if (viewById == null) {
            viewById = findViewById<View?>(id)
            if (viewById != null) {
                viewCache[id] = viewById
            }
        }
        return viewById as T?
    }

    companion object {
        private const val TAG = "DailyNiceTitleView"
    }
}
