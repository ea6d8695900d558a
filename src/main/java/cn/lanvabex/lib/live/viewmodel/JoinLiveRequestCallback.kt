package cn.lanvabex.lib.live.viewmodel

import cn.garbevel.common.xlog.xLog
import cn.lanvabex.lib.im.IMCallback
import cn.lanvabex.lib.live.im.LiveImClient

/** The anchor's IM login for the live: then the room's chat is joined. */
class JoinLiveRequestCallback(private val viewModel: AnchorLiveViewModel, private val liveId: String, private val type: Int) : IMCallback {
    override fun onSuccess(data: Any?) = LiveImClient.joinChatRoom(null)

    override fun onFail(code: Int, msg: String?) {
        xLog.e("AnchorLiveViewModel", "IM login of live $liveId failed: $code $msg")
        LiveImClient.joinChatRoom(null)
    }
}
