/*
 * Renders one row of the featured nice list screen, showing its cover, title, play-count label and
 * a nice icon, and forwards cover taps to a WellChosenClickListener. onCreateViewHolder inflates
 * the list row, and onBindViewHolder fills it through the bean's getters each time a holder is
 * reused. setImageUrl stores the icon URL that later binds load. onViewAttachedToWindow sends a
 * CollectManager "show" event per item id, tagged with the concentrationPage page, and keeps the
 * ids in shownItems for the binder's lifetime.
 */
package app.discover

import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.abtest.CollectManager
import app.user.UserRouter
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.utils.ObjectUtils
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.discover.activity.WellchosenItemClickListener
import cn.garbevel.lanvabex.discover.activity.WellchosenNiceActivity
import cn.garbevel.lanvabex.discover.bean.WellChosenListBean
import me.drakeet.multitype.ItemViewBinder
import java.util.HashMap

class WellChosenNiceItemBinder(context: WellchosenNiceActivity, listener: WellchosenItemClickListener?) : ItemViewBinder<WellChosenListBean.DataBean.ListBean, WellChosenNiceItemBinder.WellChosenNiceViewHolder>(), View.OnClickListener {
    interface WellChosenClickListener {
        fun onItemClick(item: WellChosenListBean.DataBean.ListBean?)
    }

    /**
     * Null means cover taps are ignored.
     */
    private val listener: WellChosenClickListener? = listener
    private var imageUrl = "";
    /**
     * Ids already reported, mapped to their beans. Nothing is ever removed, so each id is reported
     * once per binder.
     */
    private val shownItems = ArrayMap<Long, WellChosenListBean.DataBean.ListBean>()

    override fun onBindViewHolder(holder: WellChosenNiceViewHolder, item: WellChosenListBean.DataBean.ListBean) {
        // The value is read without a null check, so getPlay_pv is expected to return a number.
        var viewCount = item.getPlay_pv()
        // 800 shows "800次播放". Only 100000 and above reach the 10万+ label, and 0 or less shows the
        // zero label.
        if (viewCount > 0 && viewCount < 100000){
            holder.viewsText.text = "${viewCount}次播放"
        }else if (viewCount >= 10000) {
            holder.viewsText.text = "10万+次播放"
        }else {
            holder.viewsText.text = "0次播放"
        }
        holder.titleText.text = item.getTitle()
        if (ObjectUtils.isNotEmpty(item.getUrl())) {
            GlideUtils.loadImage(holder.videoImage, item.getUrl())
        }
        // The icon is loaded only once setImageUrl has stored a non-empty URL.
        if(ObjectUtils.isNotEmpty(imageUrl)) {
            GlideUtils.loadImage(holder.niceIcon, imageUrl)
        }
        // The listener is rebound on every bind so a recycled holder reports the item currently
        // shown.
        holder.videoImage.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WellChosenNiceViewHolder {
        val contentView = inflater.inflate(R.layout.item_wellchosen_nice_list_layout, parent, false)
        return WellChosenNiceViewHolder(contentView)
    }

    class WellChosenNiceViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val niceIcon: ImageView = itemView.findViewById(R.id.nice_icon)
        val videoImage: ImageView = itemView.findViewById(R.id.iv_video_img)
        val viewsText: TextView = itemView.findViewById(R.id.tv_views)
        val titleText: TextView = itemView.findViewById(R.id.tv_title)

    }

    // Sends a "show" event only the first time each item comes up
    override fun onViewAttachedToWindow(holder: WellChosenNiceViewHolder) {
        val adapter = getAdapter()
        if (adapter != null) {
            val items = adapter.items
            if (items != null) {
                // The cast assumes the adapter entry at the holder's layout position is a
                // WellChosenListBean list entry.
                val niceBean = items[holder.layoutPosition] as WellChosenListBean.DataBean.ListBean
                if (shownItems[niceBean.id] == null){
                    val aid = niceBean.album_id
                    val cid = niceBean.id
                    val name = UserRouter.DEFAULT_FLAG
                    try {
                        val params = HashMap<String, String>(10).apply {
                            // These keys form the payload of the show event, where "aid" is the
                            // album id and "cid" is the item id.
                            put("page", "concentrationPage")
                            put("type", "album")
                            put("aid", aid.toString())
                            put("cid", cid.toString())
                            put("name", "featuredList")
                        }
                        CollectManager.trackEvent("show", params)
                    } catch (ex: Exception) {
                        android.support.v4.media.MediaLogger.error(ex, StringBuilder("onWellChosenNiceListItemShow"), "a")
                    }
                    shownItems[niceBean.id] = niceBean
                }
            }
        }
    }

    /**
     * Only binds after this call use the new URL. Rows already visible change when they are bound
     * again.
     */
    fun setImageUrl(url: String) {
        this.imageUrl = url
    }

    override fun onClick(v: View?) {

    }


    companion object {
        /** The cover tap (album MultiItemClickListener 6). */
        @JvmStatic
        fun onItemClick(binder: WellChosenNiceItemBinder, item: WellChosenListBean.DataBean.ListBean?) = binder.listener?.onItemClick(item)
    }
}
