/*
 * Contract between the viewer room and its presenter. The presenter gets the context and the
 * lifecycle owner through the first two methods. It reports each request result, IM event, network
 * change and mobile-data prompt choice through the rest.
 */
package cn.lanvabex.lib.live.view

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import cn.lanvabex.lib.live.bean.AnchorInfo
import cn.lanvabex.lib.live.bean.CountBean
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.bean.MsgBean
import cn.lanvabex.lib.live.bean.RtcTokenInfoBean

/** The viewer room as its presenter drives it. */
interface LiveRoomView {
    fun getContext(): Context?
    fun getLifecycleOwner(): LifecycleOwner
    fun requestLiveInfoSuccess(liveInfoBean: LiveInfoBean?)
    fun onLiveInfoRefreshed(liveInfo: LiveInfoBean)
    fun joinLiveRoomSuccess(url: String?)
    fun onJoinLiveRoomFailed(s: String?)
    fun onChatRoomJoined()
    fun onAnchorInfoLoaded(anchor: AnchorInfo?)
    fun onFollowResult(isFollow: Boolean)
    fun onLikeCountChanged(msg: CountBean)
    /**
     * Reports the result of a sent chat message together with its text; the bean may be null.
     */
    fun onSendMessageResult(b: MsgBean?, text: String?)
    fun onSendMessageRepeat(s: String?)
    fun onRtcTokenResult(msg: RtcTokenInfoBean?)
    fun onJoinMicFailed()
    fun onLeaveMicResult(success: Boolean)
    fun onRequestError(s: String?)
    fun onNotice(s: String?)
    fun onNetDisconnected()
    fun onNetReconnected()
    fun onMobileDataContinue()
    fun onMobileDataClose()
    fun onMobileDataDialogCancel()
    /**
     * Gives the three texts of the mobile-data prompt as one Triple.
     */
    fun getMobileDataDialogText(): Triple<String, String, String>
}
