/*
 * Binds a list of preference items to RecyclerView rows. Each row shows an icon loaded through
 * GlideUtils, a name, and a selected state taken from local_isSelected. The list and click
 * listener are set from outside, and a row tap passes its item and bound position to the listener.
 */
package preference

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.preference.bean.PreferenceBean

class PreferenceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: ArrayList<PreferenceBean.PreferenceItemBean>? = null
    private var listener: ItemClickListener? = null

    /**
     * Only the reference is stored and the adapter is not notified, so callers must trigger a
     * refresh after changing the list.
     */
    fun setItems(items: ArrayList<PreferenceBean.PreferenceItemBean>?) {
        this.items = items
    }

    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        // A null or empty list yields zero rows.
        if (items.isNullOrEmpty()) return 0
        return items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = items?.get(i)
        GlideUtils.loadImage(holder.itemView.findViewById<ImageView>(R.id.icon_preference_item), item?.url)
        holder.itemView.findViewById<TextView>(R.id.tv_preference_item).text = item?.name
        // A row is selected only when the flag is exactly true, so null counts as unselected.
        holder.itemView.isSelected = item?.local_isSelected == true
        holder.itemView.setOnClickListener {
            notifyItemClick(item, i)
        }
    }

    private fun notifyItemClick(item: PreferenceBean.PreferenceItemBean?, position: Int) {
        // With no listener set, taps are ignored.
        listener?.onItemClick(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return PreferenceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_preference_item_layout, parent, false))
    }

    interface ItemClickListener {
        fun onItemClick(item: PreferenceBean.PreferenceItemBean?, position: Int)
    }

    class PreferenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
