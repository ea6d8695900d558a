/*
 * Renders one entry of the full nice list, showing its cover, title, play-count label and a praise
 * icon, and passes cover taps to an OnNiceClickListener. onCreateViewHolder inflates and caches
 * the row views, and onBindViewHolder fills them on every reuse. setImageUrl supplies the praise
 * icon URL that later binds load, so it should be called before rows are bound.
 * onViewAttachedToWindow sends one CollectManager "show" event per item id and records that id in
 * shownItems, which lasts as long as the binder.
 */
package app.discover

import android.content.Context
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
import cn.garbevel.lanvabex.discover.bean.NiceBean
import cn.garbevel.lanvabex.discover.fragments.NiceFragment
import me.drakeet.multitype.ItemViewBinder
import java.util.HashMap

class NiceItemBinder(context: Context, listener: OnNiceClickListener?) : ItemViewBinder<NiceBean.DataBean.ListBean, NiceItemBinder.NiceViewHolder>() {
    interface OnNiceClickListener {
        fun onItemClick(item: NiceBean.DataBean.ListBean)
    }
    private val listener: OnNiceClickListener? = listener
    /**
     * Nullable, unlike in the other binders, because setImageUrl accepts null. An empty or null
     * value skips loading the icon.
     */
    private var imageUrl: String? = "";
    private val shownItems = ArrayMap<Long, NiceBean.DataBean.ListBean>()

    override fun onBindViewHolder(holder: NiceViewHolder, item: NiceBean.DataBean.ListBean) {
        var viewCount = item.play_pv

        if (viewCount != null){
            // A count of 42 shows "42次播放". Only 100000 or more reaches the 10万+ label. Zero,
            // negatives and null all show the zero label.
            if (viewCount > 0 && viewCount < 100000){
                holder.viewsText.text = "${viewCount}次播放"
            }else if (viewCount >= 10000) {
                holder.viewsText.text = "10万+次播放"
            }else {
                holder.viewsText.text = "0次播放"
            }
        }else {
            holder.viewsText.text = "0次播放"
        }
        holder.titleText.text = item.title

        if (ObjectUtils.isNotEmpty(item.url)) {
            GlideUtils.loadImage(holder.videoImage, item.url)
        }
        // Rows bound before setImageUrl was called keep no icon until they are bound again.
        if(ObjectUtils.isNotEmpty(imageUrl)) {
            GlideUtils.loadImage(holder.praiseIcon, imageUrl)
        }
        // The click lambda captures this item, so it is replaced on each bind to follow holder
        // reuse.
        holder.videoImage.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NiceViewHolder {
        val contentView = inflater.inflate(R.layout.item_fragment_nice_layout, parent, false)
        return NiceViewHolder(contentView)
    }

    class NiceViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val praiseIcon: ImageView = itemView.findViewById(R.id.iv_praise_icon)
        val videoImage: ImageView = itemView.findViewById(R.id.iv_video_img)
        val viewsText: TextView = itemView.findViewById(R.id.tv_views)
        val titleText: TextView = itemView.findViewById(R.id.tv_title)

    }


    // Sends a "show" event only the first time each item comes up
    override fun onViewAttachedToWindow(holder: NiceViewHolder) {
        val adapter = getAdapter()
        if (adapter != null) {
            val items = adapter.items
            if (items != null) {
                // The cast assumes the adapter entry at this layout position is a DataBean list
                // entry.
                val niceBean = items[holder.layoutPosition] as NiceBean.DataBean.ListBean
                // A missing id means a first sighting, so only the first attach of each id sends
                // an event.
                if (shownItems[niceBean.id] == null){
                    val aid = niceBean.album_id
                    val cid = niceBean.id
                    val name = UserRouter.DEFAULT_FLAG
                    try {
                        val params = HashMap<String, String>(10).apply {
                            put("page", "nice")
                            put("type", "album")
                            put("aid", aid.toString())
                            put("cid", cid.toString())
                            put("name", "allNice")
                        }
                        // The params map includes name "allNice" to tell these events apart from
                        // the featured rows.
                        CollectManager.trackEvent("show", params)
                    } catch (ex: Exception) {
                        // The exception is logged, and the id is still marked as shown, so a
                        // failed event is not sent again.
                        android.support.v4.media.MediaLogger.error(ex, StringBuilder("onDiscoverBannerClick"), "a")
                    }
                    shownItems[niceBean.id] = niceBean
                }
            }
        }
    }

    /**
     * Affects only binds that happen after this call, because views already on screen are not
     * refreshed.
     */
    fun setImageUrl(url: String?) {
        this.imageUrl = url
    }

    companion object {
        /** The cover tap as a shared click listener hands it on (lanvabex.activity.MultiArgClickListener). */
        @JvmStatic
        fun onItemClick(binder: NiceItemBinder, item: NiceBean.DataBean.ListBean) {
            // Forwards the item to the binder's private listener, and does nothing if none was
            // given.
            binder.listener?.onItemClick(item)
        }
    }
}
