/*
 * Renders one classic nice entry in a multitype RecyclerView list, showing its cover image, title
 * and a play-count label, and forwards taps on the cover to a ClassicNiceClickListener.
 * onCreateViewHolder inflates the row and caches its views, and onBindViewHolder fills them each
 * time a holder is reused for an item. onViewAttachedToWindow reports a "show" event through
 * CollectManager, keyed by item id. The shownItems map lasts as long as the binder, so an item
 * scrolled away and back is reported only once.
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

class ClassicNiceItemBinder(context: Context, listener: ClassicNiceClickListener?) : ItemViewBinder<NiceBean.DataBean.ClassicBean.ListBean, ClassicNiceItemBinder.ClassicNiceViewHolder>()
{
    interface ClassicNiceClickListener {
        fun onItemClick(item: NiceBean.DataBean.ClassicBean.ListBean)
    }
    private val listener: ClassicNiceClickListener? = listener
    private var imageUrl = "";
    /**
     * Ids already reported as shown, mapped to their beans. Entries are only ever added, so the
     * map grows with each distinct id this binder sees.
     */
    private val shownItems = ArrayMap<Long, NiceBean.DataBean.ClassicBean.ListBean>()

    override fun onBindViewHolder(holder: ClassicNiceViewHolder, item: NiceBean.DataBean.ClassicBean.ListBean) {
        val viewCount = item.play_pv
        if (viewCount != null){
            // Counts from 1 to 99999 print as they are, so 2500 gives "2500次播放". The next branch
            // is reached only for 0, negatives or 100000 and up, and only 100000 and up pass the
            // >= 10000 test. So 150000 shows the 10万+ label, while 0 or -3 get the zero label.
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
        // With no else branch, an empty url leaves a recycled holder showing its previous cover.
        if (ObjectUtils.isNotEmpty(item.url)) {
            GlideUtils.loadImage(holder.videoImage, item.url)
        }
        if(ObjectUtils.isNotEmpty(imageUrl)) {
            GlideUtils.loadImage(holder.niceIcon, imageUrl)
        }
        // The listener is reattached on every bind, so a recycled holder always reports the item
        // bound last. With a null listener the tap does nothing.
        holder.videoImage.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ClassicNiceViewHolder {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to
        // parent.
        val contentView = inflater.inflate(R.layout.item_home_wellchosen_nice_layout, parent, false)
        return ClassicNiceViewHolder(contentView)
    }

    class ClassicNiceViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val videoImage: ImageView = itemView.findViewById(R.id.iv_video_img)
        val niceIcon: ImageView = itemView.findViewById(R.id.nice_icon)
        val viewsText: TextView = itemView.findViewById(R.id.tv_views)
        val titleText: TextView = itemView.findViewById(R.id.tv_title)

    }

    // Sends a "show" event only the first time each item comes up
    override fun onViewAttachedToWindow(holder: ClassicNiceViewHolder) {
        val adapter = getAdapter()
        if (adapter != null) {
            val items = adapter.items
            if (items != null) {
                // Finds the item by the holder's layout position in the adapter's list. The cast
                // assumes the entry at that position is a ClassicBean list entry.
                val niceBean = items[holder.layoutPosition] as NiceBean.DataBean.ClassicBean.ListBean
                // An id missing from the map means a first sighting. Two beans with the same id
                // count as one item.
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
                            put("name", "featured")
                        }
                        CollectManager.trackEvent("show", params)
                    } catch (ex: Exception) {
                        android.support.v4.media.MediaLogger.error(ex, StringBuilder("onHomeWellChosenNiceShow"), "a")
                    }
                    shownItems[niceBean.id] = niceBean
                }
            }
        }
    }

    companion object {
        /** The cover tap as a shared click listener hands it on (lanvabex.activity.ActionClickListener default arm). */
        @JvmStatic
        fun onContentClick(binder: ClassicNiceItemBinder, item: NiceBean.DataBean.ClassicBean.ListBean) {
            // Hands the item to the binder's private listener, and does nothing when none was
            // supplied.
            binder.listener?.onItemClick(item)
        }
    }
}
