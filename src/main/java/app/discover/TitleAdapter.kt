/*
 * Binds WellchosenTitleBean items as section title rows and routes taps on their left icon, right
 * text and right icon to a TitleListener. page_url picks the route: "1" sends all three taps to
 * onLeftAction, and "2" sends all three to onRightAction. The taps pass through static companion
 * functions that take the adapter and read its private listener. Those functions do nothing when
 * no listener was supplied.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.discover.bean.WellchosenTitleBean

class TitleAdapter : me.drakeet.multitype.ItemViewBinder<Any, RecyclerView.ViewHolder>, View.OnClickListener {

    // 事件监听
    private val listener: TitleListener?

    constructor(mContext: Context, commonTitleListener: TitleListener?) {
        // Null is accepted; every action function then ignores the tap.
        this.listener = commonTitleListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as TitleViewHolder
        val commonTitleBean = item as WellchosenTitleBean

        // Null text becomes empty so a recycled row does not keep the previous bean's strings.
        viewHolder.titleView.text = commonTitleBean.itemName ?: ""
        viewHolder.rightText.text = commonTitleBean.itenTitle ?: ""
        viewHolder.rightIcon.setImageResource(commonTitleBean.iconLeft)
        viewHolder.leftIcon.setImageResource(commonTitleBean.iconRight)
        // For any page_url other than "1" or "2", no listener is set here, so a reused holder
        // keeps whatever an earlier bind attached.
        if(commonTitleBean.page_url == "1") {
            // The lambdas capture this adapter, not the bean, so the tap reaches whichever
            // listener the adapter holds.
            viewHolder.leftIcon.setOnClickListener { onActionOne(this) }
            viewHolder.rightText.setOnClickListener { onActionFive(this) }
            viewHolder.rightIcon.setOnClickListener { onActionSix(this) }
        } else if(commonTitleBean.page_url == "2"){
            viewHolder.leftIcon.setOnClickListener { onActionTwo(this) }
            viewHolder.rightText.setOnClickListener { onActionThree(this) }
            viewHolder.rightIcon.setOnClickListener { onActionFour(this) }
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_common_title_niceview_layout, parent, false)
        return TitleViewHolder(view)
    }

    override fun onClick(v: View?) {
    }

    companion object {
        /** The title tap (album DiscoverClickListener 5). */
        @JvmStatic
        fun onTitleClick(adapter: TitleAdapter) = adapter.onClick(null)

        /**
         * The routes are fixed: One, Five and Six call onLeftAction; Two, Three and Four call
         * onRightAction.
         */
        @JvmStatic
        fun onActionOne(adapter: TitleAdapter) {
            if(adapter.listener != null) {
                adapter.listener?.onLeftAction()
            }
        }

        @JvmStatic
        fun onActionTwo(adapter: TitleAdapter) {
            if(adapter.listener != null) {
                adapter.listener?.onRightAction()
            }
        }

        @JvmStatic
        fun onActionThree(adapter: TitleAdapter) {
            if(adapter.listener != null) {
                adapter.listener?.onRightAction()
            }
        }

        @JvmStatic
        fun onActionFour(adapter: TitleAdapter) {
            if(adapter.listener != null) {
                adapter.listener?.onRightAction()
            }
        }

        @JvmStatic
        fun onActionFive(adapter: TitleAdapter) {
            if(adapter.listener != null) {
                adapter.listener?.onLeftAction()
            }
        }

        @JvmStatic
        fun onActionSix(adapter: TitleAdapter) {
            if(adapter.listener != null) {
                adapter.listener?.onLeftAction()
            }
        }
    }

    /* 精选标题Holder */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * All four views are looked up once when the holder is created and reused on every bind.
         */
        val titleView: TextView = itemView.findViewById(R.id.tv_title) // 标题
        val leftIcon: ImageView = itemView.findViewById(R.id.icon_all_nice)
        val rightText: TextView = itemView.findViewById(R.id.tv_all_nice)
        val rightIcon: ImageView = itemView.findViewById(R.id.iv_icon_nice)
    }

    /**
     * onLeftAction receives every tap from page_url "1" rows, and onRightAction every tap from
     * page_url "2" rows.
     */
    interface TitleListener {
        fun onLeftAction()
        fun onRightAction()
    }
}
