/*
 * Binds NiceRankingsSubBean items as ranking rows in a multitype RecyclerView list.
 * onCreateViewHolder inflates a row, and RankingViewHolder looks up its child views once.
 * onBindViewHolder then sets the count text, nick, rank number, avatar, nick colour, click target,
 * bottom line and number font each time the row is shown. A row tap goes through ClickHandler with
 * action 0, which calls back into openPersonPage to start the profile page with this adapter's
 * context.
 */
package app.discover

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import cn.garbevel.common.base.BaseApplication
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.utils.ObjectUtils
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.discover.bean.NiceRankingsSubBean
import cn.garbevel.lanvabex.me.activity.PersonMainActivity

class NiceRankingAdapter : me.drakeet.multitype.ItemViewBinder<Any, RecyclerView.ViewHolder> {

    /**
     * Supplies colours, the font asset and the Context used to launch the profile page.
     */
    private val context: Context

    constructor(context: Context) {
        this.context = context
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val itemViewHolder = holder as RankingViewHolder
        val rankingsSubBean = item as NiceRankingsSubBean
        val num = rankingsSubBean.nice_num.toLong()
        // For example, nice_num 15 gives "佳作15个", and the span then runs from index 2 to 4
        // (exclusive), colouring just the digits "15".
        var spannable = SpannableStringBuilder("佳作" + num + "个")
        spannable.setSpan(ForegroundColorSpan(BaseApplication.getInstance().resources.getColor(R.color.color_ff2064)), 2, num.toString().length + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        itemViewHolder.descView.text = spannable
        itemViewHolder.nickView.text = rankingsSubBean.nick

        // layoutPosition counts every row of the shared adapter, so position 0 displays 4 and
        // position 2 displays 6.
        itemViewHolder.orderNumView.text = (itemViewHolder.layoutPosition + 4).toString()

        if (ObjectUtils.isNotEmpty(rankingsSubBean.hurl)) {
            GlideUtils.loadCircleImage(itemViewHolder.avatar, rankingsSubBean.hurl)
        }

        // Without a mid the row gets no click listener and the default nick colour.
        if (rankingsSubBean.mid != null) {

            // Action 0 makes ClickHandler route the tap through openPersonPage with this adapter.
            itemViewHolder.itemLayout.setOnClickListener(ClickHandler(this, rankingsSubBean.mid.toLong(), 0))

            // Both branches set a colour because holders are reused; without the else, a recycled
            // row would keep the highlight after showing another user.
            if (rankingsSubBean.mid == UserSession.mid) {
                itemViewHolder.nickView.setTextColor(context.resources.getColor(R.color.color_FFFF2A63))
            } else {
                itemViewHolder.nickView.setTextColor(context.resources.getColor(R.color.color_0E121A))
            }

        } else {
            // Clearing is needed because a recycled holder may still carry a ClickHandler for an
            // earlier user's mid.
            itemViewHolder.itemLayout.setOnClickListener(null)
            itemViewHolder.nickView.setTextColor(context.resources.getColor(R.color.color_0E121A))
        }

        // getAdapter().itemCount covers all item types in the list, so only the very last row
        // overall, such as position 9 of 10, shows the line.
        itemViewHolder.bottomLine.visibility = if (itemViewHolder.layoutPosition != getAdapter().itemCount - 1) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The font is read from assets on every bind; if loading throws, the message is logged and
        // the number keeps its current typeface.
        try {
            val font = Typeface.createFromAsset(context.assets, "fonts/DINCond-Bold.otf")
            itemViewHolder.orderNumView.setTypeface(font)
        } catch (e: Exception) {
            xLog.e(TAG, e.message)
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_nice_rankings_layout, parent, false)
        return RankingViewHolder(view)
    }

    private val TAG = NiceRankingAdapter::class.java.simpleName

    companion object {
        @JvmStatic
        fun openPersonPage(adapter: NiceRankingAdapter, userId: Long) {
            PersonMainActivity.startWithMid(adapter.context, userId)
        }
    }

    /* 排行榜Holder */
    class RankingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each child view is found once here, so binds only assign values.
         */
        val avatar: ImageView = itemView.findViewById(R.id.iv_user_header)
        val nickView: TextView = itemView.findViewById(R.id.tv_user_nick)
        val descView: TextView = itemView.findViewById(R.id.tv_desc)
        val itemLayout: LinearLayout = itemView.findViewById(R.id.ll_item)
        val bottomLine: TextView = itemView.findViewById(R.id.tv_line_bottom)
        val orderNumView: TextView = itemView.findViewById(R.id.tv_order_num)
    }
}
