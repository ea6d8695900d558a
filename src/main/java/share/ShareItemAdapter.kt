/*
 * Lists ShareWindowItems in a RecyclerView inside a ShareWindow. Each row is inflated from
 * item_share_window and shows the item's icon and title. Tapping a row runs that item's own
 * listener with the row view, then dismisses the owning ShareWindow, so the window closes after
 * any choice.
 */
package share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.common.share.R
import cn.garbevel.common.share.ShareWindow

class ShareItemAdapter(
    private val context: Context,
    private val items: List<ShareWindowItem>,
    private val shareWindow: ShareWindow
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val shareWindowItem = items[position]
        // This cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        val viewHolder = holder as ItemViewHolder
        viewHolder.bind(shareWindowItem)
        // The listener is replaced on every bind, so a recycled row always acts for the item it
        // currently shows.
        viewHolder.itemView.setOnClickListener {
            onItemClick(shareWindowItem, viewHolder, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_share_window, parent, false)
        return ItemViewHolder(v, context)
    }

    class ItemViewHolder(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.icon_iv)
        private val title: TextView = itemView.findViewById(R.id.txt_tv)

        fun bind(shareWindowItem: ShareWindowItem) {
            // The item's icon field is a drawable resource id, resolved here through the row's
            // context.
            val drawable =
                context.resources.getDrawable(shareWindowItem.icon)
            icon.setImageDrawable(drawable)
            title.text = shareWindowItem.title
        }
    }

    companion object {
        fun onItemClick(
            shareWindowItem: ShareWindowItem,
            itemViewHolder: ItemViewHolder,
            sharedAdapter: ShareItemAdapter
        ) {
            // The item's listener runs before the window is dismissed, so it still receives the
            // row view while the window is open.
            shareWindowItem.onClickListener.onClick(itemViewHolder.itemView)
            sharedAdapter.shareWindow.dismiss()
        }
    }
}
