/*
 * Binds recent-search strings as tappable rows. Each bind writes the string into the row's text
 * view. It also attaches a DispatchClickListener carrying code 5, this adapter and that string.
 * notifyItemClicked is the static hook that passes a string to the adapter's listener, and it does
 * nothing if none was given.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.detail.DispatchClickListener
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.search.view.RecordClickListener

/* 最近搜索Adapter */
class RecentSearchAdapter(context: Context, recordListener: RecordClickListener?) : me.drakeet.multitype.ItemViewBinder<Any, RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * May be null; notifyItemClicked then drops the tap.
     */
    private val listener: RecentClickListener? = recordListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as RecentViewHolder
        // Items must be Strings; any other type throws ClassCastException during binding.
        val tabTitle = item as String
        viewHolder.textView().text = tabTitle

        // A fresh listener is set on every bind, so a recycled row always reports its current
        // title rather than the previous one.
        viewHolder.textView()?.setOnClickListener(DispatchClickListener(5, this, tabTitle))

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

        val view = inflater.inflate(R.layout.item_recent_search_layout, parent, false)

        return RecentViewHolder(view)
    }

    override fun onClick(v: View?) {
    }

    companion object {
        @JvmStatic
        fun notifyItemClicked(adapter: RecentSearchAdapter, item: String) {
            if(adapter.listener != null) {
                adapter.listener?.onItemClick(item)
            }
        }
    }

    class RecentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val textView: TextView = itemView.findViewById(R.id.tv_item)

        /**
         * Exposes the private view found once when the holder was created.
         */
        fun textView(): TextView {
            return textView
        }

    }


    interface RecentClickListener {

        fun onItemClick(item: String?)
    }

}
