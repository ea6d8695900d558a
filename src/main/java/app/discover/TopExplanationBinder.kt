/*
 * Binds a String item as explanatory header text. It inflates the same top layout that
 * DailyNiceTopBinder uses and writes the string into its explanation view. The view reference is
 * nullable, so a missing view makes the bind a no-op.
 */
package app.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.lanvabex.basicbussiness.R
import me.drakeet.multitype.ItemViewBinder

class TopExplanationBinder : ItemViewBinder<String, TopExplanationBinder.TopExplanationViewHolder>() {
    override fun onBindViewHolder(holder: TopExplanationViewHolder, item: String) {
        holder.explanationView?.text = item
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TopExplanationViewHolder {
        val contentView = inflater.inflate(R.layout.item_dialy_nice_list_top_layout, parent, false)
        return TopExplanationViewHolder(contentView)
    }

    class TopExplanationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Null when the inflated layout has no tv_nice_explanation view, so onBindViewHolder skips
         * setting text.
         */
        val explanationView: TextView? = itemView.findViewById(R.id.tv_nice_explanation)
    }
}
