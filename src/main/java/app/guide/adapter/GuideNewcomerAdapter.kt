/*
 * Binds newcomer-guide items in a MultiType list. The item at layout position 0 shows the large
 * layout and every other item shows the normal layout; each gets a rounded image with a 4dp corner
 * and its title. Tapping either image passes the bound ListBean to the optional ItemClickListener,
 * through notifyBigItemClick or the static notifyItemClick. Both routes do the same thing. The
 * activity passed in is kept only as a Context for the dp-to-pixel conversion.
 */
package app.guide.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.utils.Util
import cn.garbevel.lanvabex.activity.GuideNewcomerAcitvity
import cn.garbevel.lanvabex.activity.R
import cn.garbevel.lanvabex.activity.bean.GuideNewcomerBean.DataBean.ListBean
import me.drakeet.multitype.ItemViewBinder

/**
 * @brief     新手引导列表adapter
 */
class GuideNewcomerAdapter(
    context: GuideNewcomerAcitvity,
    listener: ItemClickListener?
) :
    ItemViewBinder<ListBean, GuideNewcomerAdapter.GuideNewcomerViewHolder>(), View.OnClickListener {
    private val context: Context = context
    private val listener: ItemClickListener? = listener
    override fun onBindViewHolder(holder: GuideNewcomerViewHolder, item: ListBean) {
        val beanItem = item
        // Both layouts' visibility is set on every bind because a recycled holder can move between
        // position 0 and any other position. Skipping one branch would leave both layouts visible
        // or both hidden.
        if (holder.layoutPosition == 0) {
            holder.bigLayout.visibility = View.VISIBLE
            holder.normalLayout.visibility = View.GONE
        } else {
            holder.bigLayout.visibility = View.GONE
            holder.normalLayout.visibility = View.VISIBLE
        }
        when (holder.layoutPosition) {
            0 -> {
                // Only the image inside the visible layout is loaded; the hidden layout's image
                // keeps whatever it last showed.
                GlideUtils.loadRoundImage(
                    holder.bigImage,
                    beanItem.pic_url,
                    Util.dpToPx(context, 4f)
                )
                // The click listener is replaced on each bind, so a recycled view reports the item
                // it currently shows. Inside the lambda, this is the adapter.
                holder.bigImage.setOnClickListener { notifyBigItemClick(this, beanItem) }
            }

            else -> {
                GlideUtils.loadRoundImage(
                    holder.normalImage,
                    beanItem.pic_url,
                    Util.dpToPx(context, 4f)
                )
                holder.normalImage.setOnClickListener { notifyItemClick(this, beanItem) }
            }
        }
        // A null title becomes empty text, so the title view always gets a value on bind.
        holder.titleView.text = if (beanItem.title == null) {
            ""
        } else {
            beanItem.title
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GuideNewcomerViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return GuideNewcomerViewHolder(inflater.inflate(R.layout.item_guide_newcomer, parent, false))
    }

    override fun onClick(view: View?) {}

    /**
     * 点击小方块事件转发
     *
     * @param adapter  适配器
     * @param itemBean item数据
     */
    companion object {
        @JvmStatic
        fun notifyItemClick(adapter: GuideNewcomerAdapter, itemBean: ListBean) {
            // Does nothing when the adapter was built without a listener.
            adapter.listener?.onItemClick(itemBean)
        }
    }

    /**
     * 点击大方块事件转发
     *
     * @param adapter  适配器
     * @param itemBean item数据
     */
    private fun notifyBigItemClick(adapter: GuideNewcomerAdapter, itemBean: ListBean) {
        adapter.listener?.onItemClick(itemBean)
    }

    /**
     * @brief        新手引导列表item点击事件
     */
    interface ItemClickListener {
        /**
         * Both the large and the normal tile report through this single method, so the listener
         * cannot tell them apart.
         */
        fun onItemClick(item: ListBean?)
    }

    /**
     * Looks up each view once per holder, so onBindViewHolder does no findViewById calls.
     */
    class GuideNewcomerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_video_title)
        val bigLayout: ConstraintLayout = itemView.findViewById(R.id.conlayout_big)
        val bigImage: ImageView = itemView.findViewById(R.id.iv_video_img_big)
        val normalLayout: ConstraintLayout = itemView.findViewById(R.id.conlayout_normal)
        val normalImage: ImageView = itemView.findViewById(R.id.iv_video_img_normal)
    }
}
