package cn.lanvabex.lib.live

import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.common.arouter.live.LiveRouter
import cn.garbevel.common.arouter.user.UserManager
import cn.lanvabex.lib.im.IMCallback
import cn.lanvabex.lib.live.bean.NotifyWrapBean
import cn.lanvabex.lib.live.im.LiveImClient
import cn.lanvabex.lib.live.im.LiveMessageSender
import cn.lanvabex.lib.live.manage.LiveFollowManager
import cn.lanvabex.lib.live.utils.BulletFadeMask
import cn.lanvabex.lib.live.widget.ClearScreenLayout

/** The room is set to go: the viewer logs in to the room's IM, the room loads, then its chat joins. */
class LiveStateCallback(private val activity: ViewerLiveActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        activity.onLiveRoomReady()
        LiveImClient.login(UserManager.getMid(), activity.liveId?.toLongOrNull() ?: 0L, ViewerLoginCallback(activity))
    }
}

/** After an IM login (or leaving the room to log in again) the room's chat is joined. */
class ViewerLoginCallback(private val activity: ViewerLiveActivity) : IMCallback {
    override fun onSuccess(data: Any?) = activity.joinChatRoom()
    override fun onFail(code: Int, msg: String?) = activity.joinChatRoom()
}

/** The user who just logged in hosts this room: the anchor's room opens instead. */
class AnchorLoginCallback(private val activity: ViewerLiveActivity) : IMCallback {
    override fun onSuccess(data: Any?) = openAnchorRoom()
    override fun onFail(code: Int, msg: String?) = openAnchorRoom()

    private fun openAnchorRoom() {
        activity.liveId?.let { LiveRouter.gotoAnchorLiveRoom(it) }
        activity.finish()
    }
}

class ChatRoomJoinCallback(private val activity: ViewerLiveActivity) : IMCallback {
    override fun onSuccess(data: Any?) = activity.runOnUiThread { activity.onChatRoomJoined() }
    override fun onFail(code: Int, msg: String?) = activity.runOnUiThread { activity.onChatRoomJoined() }
}

/** The follow notice went out: the follow itself is sent to the server. */
class FollowMessageCallback(private val activity: ViewerLiveActivity, private val followGuide: Boolean) : IMCallback {
    override fun onSuccess(data: Any?) = follow()
    override fun onFail(code: Int, msg: String?) = follow()

    private fun follow() = activity.runOnUiThread {
        val info = activity.liveInfo ?: return@runOnUiThread
        activity.liveRoomPresenter?.follow(info.anchor.mid, true, info.liveId?.toLongOrNull() ?: 0L, followGuide)
    }
}

/** Clearing the screen holds the follow guide; showing it again lets it go on. */
class ClearScreenListener(private val activity: ViewerLiveActivity) : ClearScreenLayout.ClearScreenListener {
    override fun onShown() {
        if (activity.liveInfo?.isFollow == false) LiveFollowManager.instance.resume()
    }

    override fun onHidden() = LiveFollowManager.instance.pause()
}

/** The follow guide sheet closed: the guide goes on while the anchor is not followed. */
class GuideDismissListener(private val activity: ViewerLiveActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (activity.liveInfo?.isFollow == false) LiveFollowManager.instance.resume()
    }
}

/** Fades the top of the chat list: the list is drawn on a layer that the mask paint cuts away. */
class BulletItemDecoration(
    context: Context,
    private val paint: Paint,
    private val xfermode: PorterDuffXfermode,
    private val mask: BulletFadeMask
) : RecyclerView.ItemDecoration() {
    private var layer = 0

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        layer = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), null)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.xfermode = xfermode
        mask.draw(c, parent.width)
        paint.xfermode = null
        c.restoreToCount(layer)
    }
}

/** The viewer room's notices, from IM or echoed from this viewer, shown in its chat and views. */
class ViewerMessageReceiver(private val activity: ViewerLiveActivity, private val liveId: String?) : LiveMessageSender {

    private fun isMine(user: NotifyWrapBean.UserBean?) = user != null && UserManager.isLogin() && user.mid == UserManager.getMid()

    private fun add(item: Any) = activity.runOnUiThread {
        activity.messageItems.add(item)
        activity.chatAdapter?.notifyItemInserted(activity.messageItems.size - 1)
        if (activity.listScrollTracker.isAtBottom()) activity.viewerLiveBulletChat.smoothScrollToPosition(activity.messageItems.size - 1)
    }

    override fun onBulletComment(bean: NotifyWrapBean.NewBulletCommentBean) {
        if (!isMine(bean.userInfo)) activity.runOnUiThread { activity.addBulletComment(bean) }
    }

    override fun onUserEnter(bean: NotifyWrapBean.UserChangeBean) {
        if (!isMine(bean.userInfo)) add(bean)
    }

    override fun onAnchorFollow(bean: NotifyWrapBean.AnchorFollowBean) = add(bean)

    override fun onLiveShare(bean: NotifyWrapBean.LiveShareBean) = add(bean)

    override fun onGiftSent(bean: NotifyWrapBean.LiveGiftSendBean) {
        if (isMine(bean.from)) return
        activity.runOnUiThread { activity.sideGiftManager?.addGift(bean) }
        add(bean)
    }

    override fun onBoardMessage(bean: NotifyWrapBean.BoardMessageBean) = add(bean)

    override fun onLianMaiStatusChange(bean: NotifyWrapBean.LianMaiStatusChangeBean) = activity.runOnUiThread {
        activity.joinMicViewModel.updateApplyList(bean.currentLianmai, bean.queue_list, bean.now)
        activity.onLianMaiStatusChanged(bean)
    }

    override fun onAnchorAction(bean: NotifyWrapBean.AnchorActionMessageBean) {}

    /** 2 live, 1 or 3 the anchor is away, 4 ended. */
    override fun onLiveStatusChanged(status: Int) = activity.runOnUiThread {
        when (status) {
            2 -> activity.hideAnchorLeave()
            1, 3 -> activity.showAnchorLeave()
            4 -> activity.liveRoomPresenter?.refreshLiveInfo(liveId)
        }
    }
}
