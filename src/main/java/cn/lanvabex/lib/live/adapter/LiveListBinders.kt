/*
 * Binds the live lists' rows and banners. LiveRowHolder builds a row of a cover and three texts in
 * code; the reservation binder, the entry card binder and the reservation banner adapter all fill
 * that row, the first and last through the shared bindOrder. BannerBinder puts a Banner into a
 * list slot and fills it with an image adapter over the BannerBean items of the slot's list.
 */
package cn.lanvabex.lib.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.live.R
import cn.lanvabex.lib.live.bean.BannerBean
import cn.lanvabex.lib.live.bean.LiveCardInfoBean
import cn.lanvabex.lib.live.bean.LiveOrderBean.BannerData
import cn.lanvabex.lib.live.utils.LiveTimeUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener
import me.drakeet.multitype.ItemViewBinder

/** A row of the live lists: cover, title, a line under it and an action text (views made in code; the lists have no item layouts). */
class LiveRowHolder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context)) {
    val cover = ImageView(context)
    val title = TextView(context)
    val info = TextView(context)
    val action = TextView(context)

    init {
        val row = itemView as LinearLayout
        // The cover is a 96dp square converted to pixels by screen density; at density 3 it is 288
        // px.
        val size = (context.resources.displayMetrics.density * 96).toInt()
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        row.addView(cover, LinearLayout.LayoutParams(size, size))
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        texts.addView(title)
        texts.addView(info)
        texts.addView(action)
        // Width 0 with weight 1 gives the text column all the row width left after the cover.
        row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }
}

/** A reservable live on the reservations page; its action reserves it, a tap opens its detail. */
class OrderListViewHolder(private val listener: OnOrderClickListener) : ItemViewBinder<BannerData, LiveRowHolder>() {

    interface OnOrderClickListener {
        fun onReserveClick(item: BannerData, position: Int)

        fun onItemClick(bannerData: BannerData)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = LiveRowHolder(parent.context)

    override fun onBindViewHolder(holder: LiveRowHolder, item: BannerData) {
        bindOrder(holder, item)
        holder.action.setOnClickListener {
            // A live already reserved (status 1) ignores taps on its action; the position is read
            // at click time, so it matches the row's place after inserts or removals.
            if (item.reservationStatus != 1) listener.onReserveClick(item, holder.bindingAdapterPosition)
        }
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }
}

/**
 * Shared by the reservation rows and the reservation banner pages, so both show the same cover,
 * title, start time and reserve text; status 1 picks the subscribed text and any other status
 * picks the subscribe prompt.
 */
private fun bindOrder(holder: LiveRowHolder, item: BannerData) {
    GlideUtils.loadImage(holder.cover, item.coverage)
    holder.title.text = item.title
    holder.info.text = LiveTimeUtils.formatTime(item.startTime, "")
    holder.action.setText(if (item.reservationStatus == 1) R.string.live_subscribed else R.string.live_click_subscribe)
}

/** A live on the entry list (on air or ended); a tap goes to the page for its state. */
class LiveCardBinder(private val listener: CardClickListener) : ItemViewBinder<LiveCardInfoBean, LiveRowHolder>() {

    interface CardClickListener {
        fun onCardClick(cardBean: LiveCardInfoBean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = LiveRowHolder(parent.context)

    override fun onBindViewHolder(holder: LiveRowHolder, item: LiveCardInfoBean) {
        GlideUtils.loadImage(holder.cover, item.coverage)
        holder.title.text = item.title
        // A card with no anchor leaves the info line empty.
        holder.info.text = item.anchor?.name
        holder.action.text = item.total_count.toString()
        holder.itemView.setOnClickListener { listener.onCardClick(item) }
    }
}

/** The banners of the entry list's top slot, in a Banner. */
class BannerBinder(private val listener: OnBannerListener<BannerBean>, private val context: Context) :
    ItemViewBinder<List<*>, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val banner = Banner<BannerBean, ImageAdapter>(context)
        // The banner is 120dp high, converted to pixels, and is built with the binder's context
        // rather than the parent's.
        banner.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (context.resources.displayMetrics.density * 120).toInt())
        return object : RecyclerView.ViewHolder(banner) {}
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: List<*>) {
        val banner = holder.itemView as Banner<BannerBean, ImageAdapter>
        banner.setAdapter(ImageAdapter(item.filterIsInstance<BannerBean>()))
        banner.setOnBannerListener(listener)
    }

    /**
     * Each banner page is a full-size, center-cropped image built in code.
     */
    class ImageAdapter(list: List<BannerBean>) : BannerAdapter<BannerBean, RecyclerView.ViewHolder>(list) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindView(holder: RecyclerView.ViewHolder, data: BannerBean, position: Int, size: Int) =
            GlideUtils.loadImage(holder.itemView as ImageView, data.image)
    }
}

/** The reserved lives in the entry list's order banner; now is the server time of the list. */
class LiveBannerAdapter(list: List<BannerData>, private val now: Long) : BannerAdapter<BannerData, LiveRowHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int) = LiveRowHolder(parent.context).also {
        // Replaces the row's wrap-content list params so each banner page fills the banner.
        it.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onBindView(holder: LiveRowHolder, data: BannerData, position: Int, size: Int) = bindOrder(holder, data)
}
