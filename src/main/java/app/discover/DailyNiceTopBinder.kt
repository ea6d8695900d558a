/*
 * Shows one String as a header at the top of a list. onCreateViewHolder inflates the header
 * layout, and onBindViewHolder writes the string into its explanation text view. Because the view
 * is looked up as nullable, binding into a layout without that id quietly does nothing.
 */
package app.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.lanvabex.basicbussiness.R
import me.drakeet.multitype.ItemViewBinder

class DailyNiceTopBinder : ItemViewBinder<String, DailyNiceTopBinder.DailyNiceTopViewHolder>() {
    override fun onBindViewHolder(holder: DailyNiceTopViewHolder, item: String) {
        holder.explanationView?.text = item
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DailyNiceTopViewHolder {
        val contentView = inflater.inflate(R.layout.item_dialy_nice_list_top_layout, parent, false)
        return DailyNiceTopViewHolder(contentView)
    }

    class DailyNiceTopViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * This is null when the inflated layout has no tv_nice_explanation view.
         */
        val explanationView: TextView? = itemView.findViewById(R.id.tv_nice_explanation)
    }
}
