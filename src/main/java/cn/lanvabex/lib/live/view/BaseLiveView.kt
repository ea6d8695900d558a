/*
 * Base for the anchor's room views. Subclasses supply the context, the lifecycle and the UI
 * reactions, and this class takes the room's IM notices as a LiveMessageSender. setupViews
 * registers a LiveImDispatcher for the live id, and from then on the notices arrive through the
 * overrides below. Bullet, follow and share notices are moved to the UI thread before they reach
 * their open handlers. Other notice kinds do nothing here unless a subclass overrides them.
 */
package cn.lanvabex.lib.live.view

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.lanvabex.lib.live.AnchorLiveActivity
import cn.lanvabex.lib.live.bean.NotifyWrapBean
import cn.lanvabex.lib.live.im.LiveImClient
import cn.lanvabex.lib.live.im.LiveImDispatcher
import cn.lanvabex.lib.live.im.LiveMessageSender

/**
 * The anchor's room: its views and the room's IM notices (bullets, gifts, follows, shares, mic
 * changes), which reach the overridable handlers here.
 */
abstract class BaseLiveView(val activity: AnchorLiveActivity, private val liveId: String) : LiveMessageSender {

    abstract val promptTexts: Triple<String, String, String>
    abstract val lifecycleOwner: LifecycleOwner
    abstract fun getContext(): Context?
    abstract fun getLifecycle(): Lifecycle
    abstract fun showLoadingDialog()
    abstract fun onLiveStatusChanged(live: Boolean)
    abstract fun onLiveStopped()
    abstract fun onPrepareLive()
    abstract fun onNetDisconnected()
    abstract fun onNetConnected()

    /** Sets the room up: from here on the room's IM notices reach this view. */
    open fun setupViews() {
        // A subclass that overrides setupViews must call super, or this view never gets the room's
        // notices.
        LiveImClient.addDispatcher(LiveImDispatcher(liveId, this))
    }

    /** The anchor is back in the room. */
    open fun resumeLive() {}

    open fun onBulletCommentReceived(bean: NotifyWrapBean.NewBulletCommentBean) {}
    open fun onAnchorFollowReceived(bean: NotifyWrapBean.AnchorFollowBean) {}
    open fun onLiveShareReceived(bean: NotifyWrapBean.LiveShareBean) {}

    /**
     * runOnUiThread runs the handler at once when already on the main thread and otherwise posts
     * it there, so the open handlers may touch views.
     */
    override fun onBulletComment(bean: NotifyWrapBean.NewBulletCommentBean) = activity.runOnUiThread { onBulletCommentReceived(bean) }
    override fun onAnchorFollow(bean: NotifyWrapBean.AnchorFollowBean) = activity.runOnUiThread { onAnchorFollowReceived(bean) }
    override fun onLiveShare(bean: NotifyWrapBean.LiveShareBean) = activity.runOnUiThread { onLiveShareReceived(bean) }
    override fun onGiftSent(bean: NotifyWrapBean.LiveGiftSendBean) {}
    override fun onUserEnter(bean: NotifyWrapBean.UserChangeBean) {}
    override fun onBoardMessage(bean: NotifyWrapBean.BoardMessageBean) {}
    override fun onLianMaiStatusChange(bean: NotifyWrapBean.LianMaiStatusChangeBean) {}
    override fun onAnchorAction(bean: NotifyWrapBean.AnchorActionMessageBean) {}
    /**
     * Only status 2 counts as live, so it calls the Boolean overload with true; 1 or 3, for
     * example, give false.
     */
    override fun onLiveStatusChanged(status: Int) = onLiveStatusChanged(status == 2)
}
