/*
 * Subclasses IMMessageDispatcher for one group, which is the live id, or an empty string when that
 * is null. It routes each received custom message by its type code: the JSON content is parsed
 * with fromJson2 into the matching NotifyWrapBean class and passed to the matching
 * LiveMessageSender method.
 */
package cn.lanvabex.lib.live.im

import cn.lanvabex.lib.im.IMMessageDispatcher
import cn.lanvabex.lib.live.bean.NotifyWrapBean

/** Reads the IM notices of one live room (its group is the live id) and hands them to the room. */
class LiveImDispatcher(liveId: String?, private val receiver: LiveMessageSender) : IMMessageDispatcher(liveId ?: "") {

    override fun dispatch(type: Int, contentJson: String) {
        when (type) {
            TYPE_BULLET -> receiver.onBulletComment(fromJson2(contentJson, NotifyWrapBean.NewBulletCommentBean::class.java))
            TYPE_USER_ENTER -> receiver.onUserEnter(fromJson2(contentJson, NotifyWrapBean.UserChangeBean::class.java))
            TYPE_FOLLOW -> receiver.onAnchorFollow(fromJson2(contentJson, NotifyWrapBean.AnchorFollowBean::class.java))
            TYPE_SHARE -> receiver.onLiveShare(fromJson2(contentJson, NotifyWrapBean.LiveShareBean::class.java))
            TYPE_GIFT -> receiver.onGiftSent(fromJson2(contentJson, NotifyWrapBean.LiveGiftSendBean::class.java))
            TYPE_BOARD -> receiver.onBoardMessage(fromJson2(contentJson, NotifyWrapBean.BoardMessageBean::class.java))
            TYPE_MIC -> receiver.onLianMaiStatusChange(fromJson2(contentJson, NotifyWrapBean.LianMaiStatusChangeBean::class.java))
            TYPE_MIC_ACTION -> receiver.onAnchorAction(fromJson2(contentJson, NotifyWrapBean.AnchorActionMessageBean::class.java))
            // The live status content is bare integer text: " 2 " gives 2, while anything that is
            // not a number gives 0.
            TYPE_LIVE_STATUS -> receiver.onLiveStatusChanged(contentJson.trim().toIntOrNull() ?: 0)
        }
    }

    companion object {
        const val TYPE_BULLET = 1
        const val TYPE_USER_ENTER = 2
        const val TYPE_FOLLOW = 3
        const val TYPE_SHARE = 4
        const val TYPE_GIFT = 5
        const val TYPE_BOARD = 6
        const val TYPE_MIC = 7
        const val TYPE_MIC_ACTION = 8
        const val TYPE_LIVE_STATUS = 9
        /**
         * LiveImClient.sendPraise sends this type, but dispatch has no branch for it, so received
         * praise messages are ignored like any unknown type.
         */
        const val TYPE_PRAISE = 10
    }
}
