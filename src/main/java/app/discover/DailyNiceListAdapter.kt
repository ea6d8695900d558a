/*
 * Binds each daily-pick entry to one card row in a multitype RecyclerView list. onCreateViewHolder
 * inflates the row and caches its child views in NiceViewHolder. onBindViewHolder then fills in
 * the cover, title, counts, favor state and author, and attaches click listeners. Every click goes
 * to the optional ItemActionListener; while it is null, the handlers return without acting. A
 * favor click first asks the listener canPraise, then sends a praise request through DiscoverApi
 * with a PraiseCallback that later updates the same holder and item. Call setSourceTag before rows
 * are bound, because each bind reads the tag once.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.discover.decor.CountFormat.formatBestDate
import app.discover.decor.CountFormat.formatCommentCount
import app.discover.decor.CountFormat.formatListFavorCount
import app.discover.decor.CountFormat.formatPlayCount
import app.discover3.DiscoverApi
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.utils.Util
import cn.garbevel.lanvabex.basicbussiness.R
import cn.garbevel.lanvabex.discover.activity.DailyNiceListActivity
import cn.garbevel.lanvabex.discover.bean.NiceListBean
import cn.garbevel.lanvabex.widget.nice.DailyNiceTitleView
import me.drakeet.multitype.ItemViewBinder

import java.text.SimpleDateFormat

/**
 * The activity is kept only as a Context for dp conversion. The listener may be null, and that
 * turns every click handler into a no-op.
 */
class DailyNiceListAdapter(context: DailyNiceListActivity, listener: ItemActionListener?) :
    ItemViewBinder<NiceListBean.DataBean.ListBean, DailyNiceListAdapter.NiceViewHolder>(), View.OnClickListener {


    private val context: Context
    /**
     * Passed to the title view on every bind, so a new tag shows only on rows bound after the
     * change.
     */
    private var sourceTag = ""
    private val listener: ItemActionListener?

    init {
        this.context = context
        this.listener = listener
    }

    fun setSourceTag(tag: String) {
        this.sourceTag = tag
    }


    /**
     * Rows are recycled, so listeners are re-attached on each bind and capture this bind's holder
     * and item.
     */
    override fun onBindViewHolder(holder: NiceViewHolder, item: NiceListBean.DataBean.ListBean) {
        //封面图片
        Util.dpToPx(context, 4f).let {
            GlideUtils.loadRoundImage(holder.coverImage, item.url, it)
        }
        // The title view gets the source tag, the formatted best-pick time and the entry title
        // together.
        holder.titleView.bind(sourceTag, formatBestDate(item.daily_best_time), item.title)
        //观看量
        holder.viewsText.text = formatPlayCount(item.play_pv)
        //时长
        holder.timeText.text = SimpleDateFormat("mm:ss").format(item.du)

        //分享
        holder.shareLayout.setOnClickListener { onShareClick(item) }

        //评论
        holder.commentLayout.setOnClickListener { onCommentLayoutClick(holder, item) }

        //点赞
        holder.favorLayout.setOnClickListener { onFavorLayoutClick(holder, item) }

        //点击封面
        holder.coverImage.setOnClickListener { onItemLayoutClick(holder, item) }
        holder.commentCountText.text = formatCommentCount(item.comment_count)
        // The favor icon shows like_icon when has_favor is null or any nonzero value; only a
        // has_favor of exactly 0 shows nice_unlike_icon.
        if (item.favor != null) {
            //点赞状态
            holder.favorIcon.setImageResource(
                if (item.favor.has_favor == null || item.favor.has_favor != 0)
                    R.drawable.like_icon else R.drawable.nice_unlike_icon
            )
        }

        //点赞数量
        holder.favorCountText.text = formatListFavorCount(item.favor)
        //显示用户信息
        val user = item.user
        // Nickname, avatar, badge and author clicks are set only when the entry carries a user.
        if (user != null) {
            //用户昵称
            holder.userNickText.text = user.nick
            //用户头像
            user.hurl.let {
                GlideUtils.loadCircleImage(holder.userHeadImage, it)
            }

            //vip标识
            holder.userVipIcon.visibility = View.GONE
            // The badge is hidden first and shown again only for a non-empty pic_url, so a
            // recycled row never keeps the previous author's badge.
            if (user.vip != null && !user.vip.pic_url.isNullOrEmpty()) {
                GlideUtils.loadImage(holder.userVipIcon, user.vip.pic_url)
                holder.userVipIcon.visibility = View.VISIBLE
            }

            // Only a positive mid makes the author views clickable. For example, a mid of 0 takes
            // the else branch, which clears listeners a recycled row may still hold.
            if (user.mid > 0) {
                //用户头像点击事件
                holder.userHeadImage.setOnClickListener { onUserHeadClick(user) }
                //userheadview 点击事件
                holder.userHeadCard.setOnClickListener { onUserVipClick(user) }

                //用户昵称点击事件
                holder.userNickText.setOnClickListener { onUserNickClick(user) }
            } else {
                holder.userHeadImage.setOnClickListener(null)
                holder.userHeadCard.setOnClickListener(null)
                holder.userNickText.setOnClickListener(null)
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NiceViewHolder {
        val view = inflater.inflate(R.layout.item_dialy_nice_list_normal_layout, parent, false)
        return NiceViewHolder(view)
    }

    /**
     * Looks up each child view once per inflated row, so repeated binds reuse the cached
     * references.
     */
    class NiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userNickText: TextView = itemView.findViewById<TextView>(R.id.tv_user_nick)
        var favorIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_favor)
        var userHeadImage: ImageView = itemView.findViewById<ImageView>(R.id.iv_user_header)
        var userVipIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_user_vip_icon)
        val coverImage: ImageView = itemView.findViewById<ImageView>(R.id.iv_video_img)
        var commentLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_comment)
        var favorLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_favor)
        var shareLayout: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.rl_share)
        var commentCountText: TextView = itemView.findViewById<TextView>(R.id.tv_comment_num)
        var favorCountText: TextView = itemView.findViewById<TextView>(R.id.tv_favor_num)
        var timeText: TextView = itemView.findViewById<TextView>(R.id.tv_time)
        var viewsText: TextView = itemView.findViewById<TextView>(R.id.tv_views)
        var titleView: DailyNiceTitleView =
            itemView.findViewById<DailyNiceTitleView>(R.id.daily_nice_title_view)
        var userHeadCard: CardView = itemView.findViewById<CardView>(R.id.view_user_head_bg)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_comment -> {
            }
        }
    }

    // The click handlers as the shared dispatchers call them (statics on the adapter).
    companion object {
        @JvmStatic
        fun onUserVipClick(adapter: DailyNiceListAdapter, userBean: NiceListBean.DataBean.ListBean.UserBean) = adapter.onUserVipClick(userBean)

        @JvmStatic
        fun onUserNickClick(adapter: DailyNiceListAdapter, userBean: NiceListBean.DataBean.ListBean.UserBean) = adapter.onUserNickClick(userBean)

        /**
         * Lets callers outside the adapter run the same cover-click path that a tap on the cover
         * triggers.
         */
        @JvmStatic
        fun onItemClick(holder: NiceViewHolder, adapter: DailyNiceListAdapter, item: NiceListBean.DataBean.ListBean) = adapter.onItemLayoutClick(holder, item)
    }

    /**
     * The avatar, the badge card and the nickname all report the same mid through onUserClick.
     */
    fun onUserHeadClick(userBean: NiceListBean.DataBean.ListBean.UserBean) {
        listener?.onUserClick(userBean.mid)
    }

    private fun onUserVipClick(userBean: NiceListBean.DataBean.ListBean.UserBean) {
        listener?.onUserClick(userBean.mid)
    }

    private fun onUserNickClick(userBean: NiceListBean.DataBean.ListBean.UserBean) {
        listener?.onUserClick(userBean.mid)
    }

    private fun onShareClick(item: NiceListBean.DataBean.ListBean) {
        listener?.onShareClick(item)
    }

    private fun onCommentLayoutClick(holder: NiceViewHolder, item: NiceListBean.DataBean.ListBean) {
        listener?.let {
            holder.layoutPosition
            it.onCommentClick(item)
        }
    }

    /**
     * The listener check here only gates the call; onPraiseClick repeats it because it is public
     * and can be called directly.
     */
    private fun onFavorLayoutClick(holder: NiceViewHolder, item: NiceListBean.DataBean.ListBean) {
        listener?.let {
            onPraiseClick(holder, item)
        }
    }

    private fun onItemLayoutClick(holder: NiceViewHolder, item: NiceListBean.DataBean.ListBean) {
        listener?.let {
            holder.layoutPosition
            it.onItemClick(item)
        }
    }

    /**
     * Sends a praise request only when a listener exists, that listener approves through
     * canPraise, and the entry has a user whose mid identifies the author.
     */
    fun onPraiseClick(holder: NiceViewHolder, item: NiceListBean.DataBean.ListBean) {
        if (listener == null) return
        holder.layoutPosition
        if (!listener.canPraise(item, holder)) return
        val userBean = item.user
        if (userBean != null) {
            // The second argument is true only when has_favor is 0, meaning the entry is not yet
            // favored. For example, has_favor 1, a null has_favor or a null favor all give false.
            DiscoverApi.praise(
                "nice",
                item.favor?.has_favor == 0,
                item.id,
                userBean.mid,
                PraiseCallback(holder, item)
            )
        }
    }



    /**
     * Implemented by the host to receive row actions and to decide, before each request, whether a
     * praise may be sent.
     */
    interface ItemActionListener {
        /**
         * 点赞前判断是否可以点赞
         */
        fun canPraise(nniceBean: NiceListBean.DataBean.ListBean?, holder: NiceViewHolder?): Boolean

        /**
         * 分享图标点击
         */
        fun onShareClick(item: NiceListBean.DataBean.ListBean?)

        /**
         * 评论图标点击
         */
        fun onCommentClick(item: NiceListBean.DataBean.ListBean?)

        /**
         * 封面点击
         */
        fun onItemClick(item: NiceListBean.DataBean.ListBean?)

        /**
         * 用户头像、头像框或昵称点击
         */
        fun onUserClick(uid: Long)
    }

}
