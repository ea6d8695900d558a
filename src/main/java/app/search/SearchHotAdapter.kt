/*
 * Binds hot-search strings as tappable rows. On each bind the row's text view shows the string and
 * gets a MixedClickListener carrying code 4, this adapter and the string. notifyItemClicked is the
 * static hook that forwards a string to the adapter's listener and skips the call when that
 * listener is null.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.video.click.MixedClickListener
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.search.SearchMainActivity

/* 热搜Adapter */
class SearchHotAdapter : me.drakeet.multitype.ItemViewBinder<Any, RecyclerView.ViewHolder>, View.OnClickListener {

    /**
     * Null is accepted; taps are then ignored by notifyItemClicked.
     */
    private val listener: HotClickListener?

    constructor(context: SearchMainActivity, listener: HotClickListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as HotViewHolder
        // Only String items are supported; another type fails here with ClassCastException.
        val tabTitle = item as String
        viewHolder.textView().text = tabTitle

        // Replaced on every bind so a reused row never reports a stale title.
        viewHolder.textView().setOnClickListener(MixedClickListener(4, this, tabTitle))

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {

        val view = inflater.inflate(R.layout.item_hot_search_layout, parent, false)

        return HotViewHolder(view)
    }

    override fun onClick(v: View?) {
    }

    companion object {
        @JvmStatic
        fun notifyItemClicked(adapter: SearchHotAdapter, item: String) {
            if(adapter.listener != null) {
                adapter.listener?.onItemClick(item)
            }
        }
    }

    class HotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val textView: TextView = itemView.findViewById(R.id.tv_item)

        fun textView(): TextView {
            return textView
        }

    }

    interface HotClickListener {

        fun onItemClick(item: String?)
    }

}
