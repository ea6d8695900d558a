/*
 * Binds one "daily best" feature bean into a card row for a multitype RecyclerView list and routes
 * taps on that card to a DailyNiceListener. onCreateViewHolder inflates the card,
 * DailyNiceViewHolder looks up its child views once, and onBindViewHolder fills them and sets
 * lambdas that call the companion's static forwarders. onViewAttachedToWindow sends a "show"
 * tracking event the first time each item id is attached, using reportedIds as the shared record.
 * A favor tap goes through toggleFavor, which asks the listener before calling DiscoverApi.praise;
 * FavorCallback then flips the bean's favor state and refreshes the count and icon.
 */
package app.discover

import android.content.Context
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.abtest.CollectManager
import app.discover.decor.CountFormat
import app.discover3.DiscoverApi
import app.user.UserRouter
import cn.garbevel.common.base.RequestListener2
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.discover.bean.NiceBean
import cn.garbevel.lanvabex.discover.bean.PraiseBean
import cn.garbevel.lanvabex.widget.nice.DailyNiceTitleView
import me.drakeet.multitype.ItemViewBinder
import java.text.SimpleDateFormat
import java.util.HashMap

class DailyNiceAdapter(context: Context, listener: DailyNiceListener?) : ItemViewBinder<Any, RecyclerView.ViewHolder>(), View.OnClickListener {
    private val TAG = DailyNiceAdapter::class.java.simpleName
    private val listener: DailyNiceListener?
    private var dateLabel = ""
    /**
     * Item ids that have already sent a "show" event. Entries are only ever added, so each id is
     * reported at most once for the life of this adapter instance.
     */
    private val reportedIds: ArrayMap<Long, NiceBean.DataBean.YesterdayBestFeatureBean> = ArrayMap()


    /**
     * Rows already on screen keep their old label until they are bound again.
     */
    fun setDateLabel(label: String) {
        dateLabel = label
    }


    /**
     * The holder must be a DailyNiceViewHolder and the item a YesterdayBestFeatureBean, or the
     * casts throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, item: Any?) {
        val viewHolder = holder as DailyNiceViewHolder
        val bean = item as NiceBean.DataBean.YesterdayBestFeatureBean
        viewHolder.titleView.bind(dateLabel,
            CountFormat.formatBestDate(bean.daily_best_time.toLong()),
            bean.title)
        // The duration du is formatted by SimpleDateFormat("mm:ss") as an epoch-millisecond
        // instant in the default time zone, so 95000 shows 01:35 and only the minute-of-hour part
        // is kept.
        GlideUtils.loadImage(viewHolder.cover, bean.url)
        // 播放量
        viewHolder.viewsView.setText(CountFormat.formatPlayCount(bean.play_pv))
        // 评论数
        viewHolder.commentCount.setText(CountFormat.formatCommentCount(bean.comment_count.toLong()))
        // 赞
        viewHolder.favorCount.setText(CountFormat.formatFavorCount(bean.favor))
        // time
        viewHolder.timeView.setText(SimpleDateFormat("mm:ss").format(bean.du.toLong()))
        // A null or nonzero has_favor shows like_icon, and only an exact 0 shows nice_unlike_icon.
        // For example, has_favor = 1 gives like_icon and has_favor = 0 gives nice_unlike_icon.
        if (null != bean.favor) {
            viewHolder.favorIcon.setImageResource(if (null == bean.favor.has_favor || bean.favor.has_favor != 0) R.drawable.like_icon else R.drawable.nice_unlike_icon)
        }
        val user: NiceBean.DataBean.YesterdayBestFeatureBean.UserBean? = bean.user
        if (null != user) {
            viewHolder.nickView.setText(user.nick)
            GlideUtils.loadCircleImage(viewHolder.userHeader, user.hurl)
            // The badge is hidden first so a recycled holder does not keep the previous row's VIP
            // icon. It is shown again only when pic_url is non-empty.
            viewHolder.vipIcon.setVisibility(View.GONE)
            val vip: NiceBean.DataBean.YesterdayBestFeatureBean.UserBean.VipBean? = user.vip
            if (null != vip && !vip.pic_url.isNullOrEmpty()) {
                GlideUtils.loadImage(viewHolder.vipIcon, vip.pic_url)
                viewHolder.vipIcon.setVisibility(View.VISIBLE)
            }
            // The head background, avatar and nick all lead to listener.onUserClick with this mid.
            // They are wired only when the mid is positive.
            if (user.mid > 0) {
                viewHolder.headBg.setOnClickListener { onUserClickSafe(this, bean) }
                viewHolder.userHeader.setOnClickListener { onAvatarClickSafe(this, bean) }
                viewHolder.nickView.setOnClickListener { onNickClickSafe(this, bean) }
            }
        }

        //更多
        viewHolder.moreIcon.setOnClickListener { onMoreClickSafe(this) }
        viewHolder.moreText.setOnClickListener { onMoreTextClickSafe(this) }
        //分享
        viewHolder.shareLayout.setOnClickListener { onShareClickSafe(this, bean) }
        //评论
        viewHolder.commentLayout.setOnClickListener {
            onCommentClickSafe(viewHolder, this, bean)
        }
        // A tap on the cover reports onFavorClick through onFavorIconClickSafe and does not change
        // favor state. The favor layout tap below is what calls toggleFavor.
        viewHolder.cover.setOnClickListener {
            onFavorIconClickSafe(
                viewHolder,
                this,
                bean
            )
        }
        // 点赞
        viewHolder.favorLayout.setOnClickListener { toggleFavor(viewHolder, bean) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.fragment_nice_group_layout, parent, false)
        return DailyNiceViewHolder(view)
    }

    /**
     * Reads the item from the binder's adapter list at the holder's layoutPosition, so that
     * position must be a valid index into the current items.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as DailyNiceViewHolder
        val log = getAdapter()
        log?.items?.let { list ->
            val item = list[viewHolder.layoutPosition] as NiceBean.DataBean.YesterdayBestFeatureBean
            // 曝光打点
            if (reportedIds[item.id] == null) {
                val aid = item.album_id
                val cid = item.id
                UserRouter.DEFAULT_FLAG
                // Any exception while building or sending the event is logged and swallowed. The
                // id is still recorded below, so a failed report is not retried.
                try {
                    val properties: HashMap<String, String> =
                        HashMap<String, String>(10)
                    properties["page"] = "nice"
                    properties["type"] = "album"
                    properties["aid"] = aid.toString()
                    properties["cid"] = cid.toString()
                    properties["name"] = "todayNice"
                    CollectManager.trackEvent("show", properties)
                } catch (e: Exception) {
                    xLog.e("a", "onDiscoverBannerClick" + e.message)
                }
                reportedIds.put(item.id, item)
            }
        }
    }


    /**
     * view!! throws if the inflated view is null. Every child view is found once here, so binds
     * only set content and listeners.
     */
    class DailyNiceViewHolder(view: View?) : RecyclerView.ViewHolder(
        view!!
    ) {
        val cover: ImageView
        val titleView: DailyNiceTitleView
        val timeView: TextView
        val viewsView: TextView
        val shareLayout: RelativeLayout

        val commentLayout: LinearLayout
        val commentCount: TextView
        val favorLayout: LinearLayout
        val favorIcon: ImageView
        val nickView: TextView
        val favorCount: TextView

        val headBg: CardView
        val userHeader: ImageView
        val vipIcon: ImageView

        val moreIcon: ImageView
        val moreText: TextView


        init {
            cover = itemView.findViewById(R.id.iv_video_img)
            titleView = itemView.findViewById(R.id.daily_nice_title_view)
            timeView = itemView.findViewById(R.id.tv_time)
            viewsView = itemView.findViewById(R.id.tv_views)
            shareLayout = itemView.findViewById(R.id.rl_share)
            commentLayout = itemView.findViewById(R.id.ll_comment)
            itemView.findViewById<ImageView>(R.id.iv_comment)
            commentCount = itemView.findViewById(R.id.tv_comment_num)
            favorLayout = itemView.findViewById(R.id.ll_favor)
            favorIcon = itemView.findViewById(R.id.iv_favor)

            nickView = itemView.findViewById(R.id.tv_user_nick)
            favorCount = itemView.findViewById(R.id.tv_favor_num)

            headBg = itemView.findViewById(R.id.view_user_head_bg)
            userHeader = itemView.findViewById(R.id.iv_user_header)
            vipIcon = itemView.findViewById(R.id.iv_user_vip_icon)

            moreIcon = itemView.findViewById(R.id.icon_more)
            moreText = itemView.findViewById(R.id.tv_more_nice)

        }
    }


    // The click handlers, also as the shared dispatchers call them (statics on the adapter).
    companion object {
        /**
         * Each forwarder below does nothing when the adapter has no listener. The user forwarders
         * read bean.user.mid, which the bind path only wires when user is non-null and mid is
         * positive.
         */
        @JvmStatic
        fun onUserClickSafe(
            adapter: DailyNiceAdapter,
            bean: NiceBean.DataBean.YesterdayBestFeatureBean
        ) {
            adapter.listener?.onUserClick(bean.user.mid.toLong())
        }

        @JvmStatic
        fun onShareClickSafe(
            adapter: DailyNiceAdapter,
            bean: NiceBean.DataBean.YesterdayBestFeatureBean
        ) {
            adapter.listener?.onShareClick(bean)
        }

        @JvmStatic
        fun onCommentClickSafe(
            holder: DailyNiceViewHolder,
            adapter: DailyNiceAdapter,
            bean: NiceBean.DataBean.YesterdayBestFeatureBean
        ) {
            // The position is read but not used; the call passes only the bean.
            holder.layoutPosition
            adapter.listener?.onCommentClick(bean)
        }

        @JvmStatic
        fun onAvatarClickSafe(
            adapter: DailyNiceAdapter,
            bean: NiceBean.DataBean.YesterdayBestFeatureBean
        ) {
            adapter.listener?.onUserClick(bean.user.mid.toLong())
        }

        @JvmStatic
        fun onFavorIconClickSafe(
            holder: DailyNiceViewHolder,
            adapter: DailyNiceAdapter,
            bean: NiceBean.DataBean.YesterdayBestFeatureBean
        ) {
            holder.layoutPosition
            adapter.listener?.onFavorClick(bean)
        }

        /** The favor tap without a holder (app.activity.detail.RouteClickListener kind 3). */
        @JvmStatic
        fun onFavorClickSafe(adapter: DailyNiceAdapter, bean: NiceBean.DataBean.YesterdayBestFeatureBean) {
            adapter.listener?.onFavorClick(bean)
        }

        @JvmStatic
        fun onNickClickSafe(
            adapter: DailyNiceAdapter,
            bean: NiceBean.DataBean.YesterdayBestFeatureBean
        ) {
            adapter.listener?.onUserClick(bean.user.mid.toLong())
        }

        @JvmStatic
        fun onMoreClickSafe(adapter: DailyNiceAdapter) {
            adapter.listener?.onMoreClick()
        }

        @JvmStatic
        fun onMoreTextClickSafe(adapter: DailyNiceAdapter) {
            adapter.listener?.onMoreClick()
        }
    }

    /**
     * 处理用户点赞/取消
     *
     */
    fun toggleFavor(holder: DailyNiceViewHolder, bean: NiceBean.DataBean.YesterdayBestFeatureBean) {
        // Does nothing without a listener. Otherwise canToggleFavor can veto the toggle before any
        // request is made.
        if (null != listener) {
            val pos = holder.layoutPosition
            if (listener.canToggleFavor(bean, holder)) {
                val user = bean.user
                if (null != user) {
                    // The boolean is true only when has_favor is exactly 0, the same state that
                    // shows nice_unlike_icon. The result arrives in FavorCallback, which holds
                    // this bean and holder.
                    DiscoverApi.praise(
                        "dailyNice", null != bean.favor.has_favor && bean.favor.has_favor == 0,
                        bean.id.toLong(),
                        user.mid.toLong(),
                        DailyNiceAdapter.FavorCallback(
                            bean, holder, this
                        )
                    )
                }
            }
        }
    }

    /**
     * Keeps the bean, holder and adapter so the praise response can update the same bean object
     * and the holder's views.
     */
    class FavorCallback(
        private val bean: NiceBean.DataBean.YesterdayBestFeatureBean,
        private val holder: DailyNiceViewHolder,
        private val adapter: DailyNiceAdapter
    ) : RequestListener2<PraiseBean?> {
        override fun onSuccess(respBean: PraiseBean?) {
            if (null != respBean) {
                // The total must be adjusted before has_favor is flipped on the next line, because
                // both branches read the old state. For example, has_favor = 0 and total = 9 give
                // total 10 and has_favor 1; has_favor = 1 and total = 10 give 9 and 0.
                bean.favor.total =
                    if (null == bean.favor.has_favor || bean.favor.has_favor != 0) (bean.favor.total as Long) - 1 else (bean.favor.total as Long) + 1
                bean.favor.has_favor = if (null == bean.favor.has_favor || bean.favor.has_favor != 0) 0 else 1
                // Updates the count and icon on the stored holder so the row shows the new state
                // without a rebind.
                holder.favorCount.setText(CountFormat.formatFavorCount(bean.favor))
                if (null != bean.favor) {
                    holder.favorIcon.setImageResource(if (null == bean.favor.has_favor || bean.favor.has_favor != 0) R.drawable.like_icon else R.drawable.nice_unlike_icon)
                }
            }
        }

        /**
         * A failed request is only logged; the bean and views keep their previous favor state.
         */
        override fun onError(errorMessage: String) {
            xLog.i(adapter.TAG, errorMessage)
        }
    }

    /**
     * Callbacks the host supplies for card taps; the forwarders call these and every call is
     * skipped when the listener is null.
     */
    interface DailyNiceListener {
        fun onUserClick(userMid: Long)
        fun onShareClick(bean: NiceBean.DataBean.YesterdayBestFeatureBean?)
        fun onCommentClick(bean: NiceBean.DataBean.YesterdayBestFeatureBean?)
        fun onFavorClick(bean: NiceBean.DataBean.YesterdayBestFeatureBean?)
        fun onMoreClick()

        /**
         * 检查是否可以进行点赞/取消
         *
         * @return true -- yes
         */
        fun canToggleFavor(
            bean: NiceBean.DataBean.YesterdayBestFeatureBean?,
            holder: DailyNiceViewHolder?
        ): Boolean
    }

    /**
     * Runs after the property initializers above, so listener is set before any bind or click can
     * read it.
     */
    init {
        this.listener = listener
    }

    /**
     * Used only when this adapter is registered as a view's click listener. It handles just the
     * two "more" ids, and any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.icon_more -> {
                onMoreClickSafe(this)
            }

            R.id.tv_more_nice -> {
                onMoreTextClickSafe(this)
            }
        }
    }


}
