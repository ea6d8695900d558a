/*
 * Drives the anchor's live-room screen. It owns the chat list, an Items list backing a
 * MultiTypeAdapter shown in anchorLiveBulletChat, reacts to network changes, and routes incoming
 * bullet, follow, share and gift messages into that list. setupViews does the wiring in order: it
 * registers a row holder for each message type, attaches the layout manager, fade decoration and
 * scroll tracker, and only then starts the BulletListLoader that calls the message callbacks
 * below. Each append takes the same path: add to chatMsgs, notify the new position, and scroll to
 * the end only when the tracker reports the list at its bottom.
 */
package cn.lanvabex.lib.live.view

import android.content.Context
import android.view.View
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.garbevel.common.utils.Util
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.live.R
import cn.garbevel.live.databinding.ActivityAnchorLiveBinding
import cn.lanvabex.lib.live.AnchorLiveActivity
import cn.lanvabex.lib.live.BulletListLoader
import cn.lanvabex.lib.live.adapter.BoardMsgChatHolder
import cn.lanvabex.lib.live.adapter.BulletChatHolder
import cn.lanvabex.lib.live.adapter.GiftMessageHolder
import cn.lanvabex.lib.live.adapter.LiveFollowHolder
import cn.lanvabex.lib.live.adapter.LiveShareHolder
import cn.lanvabex.lib.live.adapter.UserEnterHolder
import cn.lanvabex.lib.live.bean.NotifyWrapBean
import cn.lanvabex.lib.live.bean.RtcTokenInfoBean
import cn.lanvabex.lib.live.manage.SideSlideGiftViewManager
import cn.lanvabex.lib.live.utils.BulletFadeMask
import cn.lanvabex.lib.live.utils.ListScrollTracker
import cn.lanvabex.lib.live.viewmodel.AnchorLiveViewModel
import cn.lanvabex.lib.widget.dialog.ConfirmDialog
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

// 主播直播间UI层 View
abstract class AnchorLiveView(
    activity: AnchorLiveActivity,
    internal val binding: ActivityAnchorLiveBinding,
    liveId: String
) : BaseLiveView(activity, liveId), BulletListLoader.BulletListCallback {

    /**
     * Built through the activity on first access, so the view model does not exist until some
     * member first reads viewModel.
     */
    private val anchorLiveViewModel by lazy {
        activity.createViewModel(AnchorLiveViewModel::class.java)
    }

    /**
     * Read-only alias of the lazy instance, so every read returns the same object.
     */
    protected val viewModel: AnchorLiveViewModel
        get() = anchorLiveViewModel

    /**
     * Backing list for chatAdapter; a row added here shows only after a matching notify call on
     * the adapter.
     */
    protected val chatMsgs: Items by lazy { Items() }

    protected val chatAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter(chatMsgs) }

    /**
     * Built once, on first access; the positive button gets a FinishConfirmListener that holds
     * both this view and the dialog itself.
     */
    internal val finishDialog: ConfirmDialog by lazy {
        ConfirmDialog(activity, "退出直播", "确认结束本场直播吗？", true).apply {
            initViews()
            setNegativeText("再想想")
            setPositiveButton("结束", FinishConfirmListener(this@AnchorLiveView, this))
        }
    }

    // 聊天消息列表操作类
    private val msgHelper by lazy { ListScrollTracker() }

    // IM 消息分发器
    internal val liveMessageDispatcher = BulletListLoader(this)

    /**
     * Lazy, so the two side slide gift views are bound only when onGiftSent first runs.
     */
    private val sideSlideGiftViewManager: SideSlideGiftViewManager by lazy {
        SideSlideGiftViewManager(
            binding.anchorLiveSidesSlideGiftView,
            binding.anchorLiveSidesSlideGiftViewSub
        )
    }

    /**
     * The three texts read: about to go live using mobile data, close live, and mobile data live.
     */
    override val promptTexts: Triple<String, String, String>
        get() = Triple(
            "即将使用流量进行直播",
            "关闭直播",
            "流量直播"
        )

    override fun getContext(): Context? = activity

    override fun getLifecycle(): Lifecycle = activity.lifecycle

    override val lifecycleOwner: LifecycleOwner
        get() = activity

    override fun showLoadingDialog() {
        ToastProgressDialog.showLoading(activity)
        viewModel.setRtcReady(true)
        viewModel.stopLive()
    }

    override fun onLiveStatusChanged(live: Boolean) {
        // no-op
    }

    override fun onLiveStopped() {
        // no-op
    }

    override fun onPrepareLive() {
        // no-op
    }

    /**
     * While offline the view model is disabled and the left area is set to GONE; onNetConnected
     * restores both.
     */
    override fun onNetDisconnected() {
        viewModel.setEnabled(false)
        ToastUtil.show(activity.getString(R.string.live_no_network_notice))
        viewModel.getLeftVisibility().set(View.GONE)
    }

    override fun onNetConnected() {
        viewModel.setEnabled(true)
        viewModel.getLeftVisibility().set(View.VISIBLE)
    }

    /**
     * The bean goes to the side slide gift manager first; only after that is its recipient name
     * replaced by the "you" string and the bean appended as a chat row.
     */
    override fun onGiftSent(bean: NotifyWrapBean.LiveGiftSendBean) {
        sideSlideGiftViewManager.addGift(bean)
        bean.to.name = activity.getString(R.string.live_you)
        chatMsgs.add(bean)
        // Worked example: with 4 rows, the add makes the size 5 and position 4 is notified; the
        // smooth scroll runs only when the tracker reports the bottom, so a list scrolled up stays
        // where it is.
        if (chatMsgs.size > 0) {
            chatAdapter.notifyItemInserted(chatMsgs.size - 1)
            if (msgHelper.isAtBottom()) {
                binding.anchorLiveBulletChat.smoothScrollToPosition(chatAdapter.itemCount - 1)
            }
        }
    }

    internal abstract fun onRtcTokenReceived(type: Int, tokenInfo: RtcTokenInfoBean)

    override fun setupViews() {
        super.setupViews()
        // Every observer is bound to the activity as lifecycle owner, so LiveData stops delivering
        // to it once the activity is destroyed.
        viewModel.getRtcPairData().observe(activity, ChatEventObserver(this))
        // Each state observer gets a distinct index: 0 for finish, 1 for room left, 2 for join
        // failure and 3 for push.
        viewModel.getFinishEvent().observe(activity, IndexedStateObserver(0, this))
        viewModel.getRoomLeftEvent().observe(activity, IndexedStateObserver(1, this))
        viewModel.getJoinFailEvent().observe(activity, IndexedStateObserver(2, this))
        viewModel.getPushEvent().observe(activity, IndexedStateObserver(3, this))

        // BulletChat
        chatAdapter.register(NotifyWrapBean.NewBulletCommentBean::class.java, BulletChatHolder())
        // Any bean type that can reach chatMsgs needs a holder registered here, or
        // MultiTypeAdapter cannot bind its row.
        chatAdapter.register(NotifyWrapBean.BoardMessageBean::class.java, BoardMsgChatHolder())
        chatAdapter.register(NotifyWrapBean.UserChangeBean::class.java, UserEnterHolder())
        chatAdapter.register(NotifyWrapBean.AnchorFollowBean::class.java, LiveFollowHolder())
        chatAdapter.register(NotifyWrapBean.LiveShareBean::class.java, LiveShareHolder())
        chatAdapter.register(NotifyWrapBean.LiveGiftSendBean::class.java, GiftMessageHolder())

        val manager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        manager.orientation = androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
        manager.reverseLayout = false
        // stackFromEnd with a normal, non-reversed layout keeps the newest rows at the bottom
        // while older rows fill upward.
        manager.stackFromEnd = true
        binding.anchorLiveBulletChat.layoutManager = manager
        binding.anchorLiveBulletChat.adapter = chatAdapter
        // 掩板
        val paint = Paint()
        // The band height comes from 80 passed through Util.dpToPx. DST_IN keeps drawn rows only
        // where the mask paints alpha, and all three values go to BulletFadeDecoration.
        val fadeHeight = Util.dpToPx(activity, 80f)
        val mask = BulletFadeMask(fadeHeight, paint)
        val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        binding.anchorLiveBulletChat.addItemDecoration(
            BulletFadeDecoration(
                paint,
                xfermode,
                mask
            )
        )
        // The tracker is attached before the loader starts, so isAtBottom can answer when the
        // first message arrives.
        msgHelper.attach(binding.anchorLiveBulletChat)
        liveMessageDispatcher.start()
        viewModel.loadLastLiveIdTime()

        // When live info exists, its board_msg becomes the first chat row; when the info is null,
        // the list starts empty.
        val liveBean = viewModel.getLiveInfo()
        if (liveBean != null) {
            val messageBean = NotifyWrapBean.BoardMessageBean()
            messageBean.message = liveBean.board_msg
            chatMsgs.add(messageBean)
            chatAdapter.notifyDataSetChanged()
        }

        binding.anchorLiveContainerCl.trackViews(binding.anchorLiveClearRoot)
    }

    // 直播间消息
    // 1. 弹幕消息
    override fun onBulletCommentReceived(bean: NotifyWrapBean.NewBulletCommentBean) {
        xLog.v("AnchorLiveView", "IM 弹幕消息 （）")
        chatMsgs.add(bean)
        // Same append-and-follow path as onGiftSent, without the rename.
        if (chatMsgs.size > 0) {
            chatAdapter.notifyItemInserted(chatMsgs.size - 1)
            if (msgHelper.isAtBottom()) {
                binding.anchorLiveBulletChat.smoothScrollToPosition(chatAdapter.itemCount - 1)
            }
        }
    }

    // 2. 主播关注消息
    override fun onAnchorFollowReceived(bean: NotifyWrapBean.AnchorFollowBean) {
        chatMsgs.add(bean)
        if (chatMsgs.size > 0) {
            chatAdapter.notifyItemInserted(chatMsgs.size - 1)
            if (msgHelper.isAtBottom()) {
                binding.anchorLiveBulletChat.smoothScrollToPosition(chatAdapter.itemCount - 1)
            }
        }
    }

    // 3. 分享消息
    override fun onLiveShareReceived(bean: NotifyWrapBean.LiveShareBean) {
        chatMsgs.add(bean)
        if (chatMsgs.size > 0) {
            chatAdapter.notifyItemInserted(chatMsgs.size - 1)
            if (msgHelper.isAtBottom()) {
                binding.anchorLiveBulletChat.smoothScrollToPosition(chatAdapter.itemCount - 1)
            }
        }
    }

}
