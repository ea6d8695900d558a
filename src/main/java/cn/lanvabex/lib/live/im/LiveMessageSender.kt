package cn.lanvabex.lib.live.im

import cn.lanvabex.lib.live.bean.NotifyWrapBean

/** What a live room does with each of its IM notices; the viewer room echoes its own ones here too. */
interface LiveMessageSender {
    fun onBulletComment(bean: NotifyWrapBean.NewBulletCommentBean)
    fun onUserEnter(bean: NotifyWrapBean.UserChangeBean)
    fun onAnchorFollow(bean: NotifyWrapBean.AnchorFollowBean)
    fun onLiveShare(bean: NotifyWrapBean.LiveShareBean)
    fun onGiftSent(bean: NotifyWrapBean.LiveGiftSendBean)
    fun onBoardMessage(bean: NotifyWrapBean.BoardMessageBean)
    fun onLianMaiStatusChange(bean: NotifyWrapBean.LianMaiStatusChangeBean)
    fun onAnchorAction(bean: NotifyWrapBean.AnchorActionMessageBean)
    fun onLiveStatusChanged(status: Int)
}
