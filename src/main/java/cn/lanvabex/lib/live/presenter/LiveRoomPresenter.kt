/*
 * Sends the viewer room's requests and passes each answer to the view. Most posts go through
 * answer, which unwraps the envelope and reports failures to the view unless the call is quiet.
 * Quiet calls (heartbeat, mic connect, mic pause) send their answers nowhere. requestLiveInfo and
 * refreshLiveInfo hit the same endpoint but differ in what they show and in which error callback
 * fails. The profile, follow and mic-leave calls use their own callbacks and check isSuccess
 * themselves.
 */
package cn.lanvabex.lib.live.presenter

import api.ApiHost
import cn.garbevel.common.arouter.user.UserManager
import cn.garbevel.common.base.BaseResultBean
import cn.garbevel.common.base.NetResultBase
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.common.base.ResultCallback
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import cn.lanvabex.lib.live.bean.AnchorInfo
import cn.lanvabex.lib.live.bean.CountBean
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.bean.MsgBean
import cn.lanvabex.lib.live.bean.RtcTokenInfoBean
import cn.lanvabex.lib.live.manage.LiveApi
import cn.lanvabex.lib.live.request.JoinLiveRequest
import cn.lanvabex.lib.live.request.LeaveMicTask
import cn.lanvabex.lib.live.view.LiveRoomView

/** The viewer room's server side: room info, presence, likes, bullets, follow and the viewer's mic. */
class LiveRoomPresenter(private val view: LiveRoomView) {

    /** An envelope for success; a failure is shown unless quiet. */
    private fun <T> answer(quiet: Boolean = false, success: (NetResultWrap<T>) -> Unit) = object : NetCallback<NetResultWrap<T>> {
        override fun onSuccess(data: NetResultWrap<T>?) {
            // Any non-null envelope counts as success whatever its ret, which is why sendMessage
            // checks ret itself; a null envelope is an error unless quiet.
            if (data != null) success(data) else if (!quiet) view.onRequestError(null)
        }

        override fun onFailure(task: HttpTask?, errorMessage: ErrorMessage?) {
            if (!quiet) view.onRequestError(errorMessage?.message)
        }
    }

    /** Loads the room, then shows its stream. */
    fun requestLiveInfo(liveId: String?) {
        LiveApi.getLiveInfo(liveId, UserManager.getMid(), UserManager.getToken(), object : ResultCallback<LiveInfoBean> {
            override fun onSuccess(data: LiveInfoBean?) {
                view.requestLiveInfoSuccess(data)
                // The info goes to the view in any case; the stream url is joined only for a
                // non-null room whose status is not 4.
                if (data != null && data.status != 4) view.joinLiveRoomSuccess(data.pull_stream_url)
            }

            // Failure goes to onJoinLiveRoomFailed, not onRequestError, since the room could not
            // be entered.
            override fun onFailure(msg: String?) = view.onJoinLiveRoomFailed(msg)
        })
    }

    fun refreshLiveInfo(liveId: String?) {
        LiveApi.getLiveInfo(liveId, UserManager.getMid(), UserManager.getToken(), object : ResultCallback<LiveInfoBean> {
            override fun onSuccess(data: LiveInfoBean?) {
                // A null answer is dropped without telling the view.
                if (data != null) view.onLiveInfoRefreshed(data)
            }

            override fun onFailure(msg: String?) = view.onRequestError(msg)
        })
    }

    /** Tells the server the viewer is in the room (state "11"). */
    fun gotoLiveRoom(mid: Long, liveId: String?, state: String, callback: NetCallback<*>) =
        JoinLiveRequest(mid, liveId, state, callback).runPost()

    /**
     * State "10" with no callback, so the server's answer is ignored.
     */
    fun release(liveId: String?) = JoinLiveRequest(UserManager.getMid(), liveId, "10", null as NetCallback<*>?).runPost()

    /**
     * Quiet, with an empty success block: failed heartbeats show nothing.
     */
    fun heartbeat(liveId: String?) = LiveApi.post<Any>("/v1/live/heartbeat", answer(true) {}, "live_id" to liveId, "mid" to UserManager.getMid())

    /**
     * Not quiet, so a failure is shown; a null count is ignored.
     */
    fun requestLikeCount(liveId: String?) = LiveApi.post<CountBean>("/v1/live/like_count", answer { wrap ->
        wrap.data?.let { view.onLikeCountChanged(it) }
    }, "live_id" to liveId)

    /** The room's notice for this viewer, if any. */
    fun requestRoomDetail(liveId: String?) = LiveApi.post<String>("/v1/live/room/notice", answer { wrap ->
        if (!wrap.data.isNullOrEmpty()) view.onNotice(wrap.data)
    }, "live_id" to liveId)

    /** The anchor's profile, for the anchor card. */
    fun requestAnchorInfo(mid: Int) {
        val task = object : JSONHttpTask<AnchorInfo>(ApiHost.baseUrl + "/v1/account/profile", object : NetCallback<AnchorInfo> {
            // A parsed profile counts only when isSuccess; otherwise its msg, possibly null, goes
            // to onRequestError.
            override fun onSuccess(data: AnchorInfo?) = if (data != null && data.isSuccess) view.onAnchorInfoLoaded(data) else view.onRequestError(data?.msg)
            override fun onFailure(task: HttpTask?, errorMessage: ErrorMessage?) = view.onRequestError(errorMessage?.message)
        }) {}
        task.addParams("visited_mid", mid)
        task.runPost()
    }

    fun follow(mid: Int, follow: Boolean, liveId: Long, followGuide: Boolean) {
        // The follow state is reported back only on a successful answer, echoing the requested
        // follow value rather than reading it from the server.
        LiveApi.followAnchor(mid.toLong(), follow, liveId, true, object : NetCallback<BaseResultBean> {
            override fun onSuccess(data: BaseResultBean?) = if (data != null && data.isSuccess) view.onFollowResult(follow) else view.onRequestError(data?.msg)
            override fun onFailure(task: HttpTask?, errorMessage: ErrorMessage?) = view.onRequestError(errorMessage?.message)
        })
    }

    /** Sends a bullet for review: passed or denied comes back in MsgBean, a repeated one as its notice. */
    fun sendMessage(content: String, liveId: String?) = LiveApi.post<MsgBean>("/v1/live/bullet/send", answer { wrap ->
        when {
            // Checked in order: success first, then the repeat code; any other ret shows the
            // envelope's msg as an error.
            wrap.isSuccess -> view.onSendMessageResult(wrap.data, content)
            wrap.ret == REPEATED -> view.onSendMessageRepeat(wrap.msg)
            else -> view.onRequestError(wrap.msg)
        }
    }, "live_id" to liveId, "mid" to UserManager.getMid(), "content" to content)

    fun requestRtcToken(liveId: String?) =
        LiveApi.getRtcToken(UserManager.getMid(), liveId, false, object : ResultCallback<RtcTokenInfoBean> {
            // A null token is passed to the view as it is; only a failed request counts as a
            // failed mic join.
            override fun onSuccess(data: RtcTokenInfoBean?) = view.onRtcTokenResult(data)
            override fun onFailure(msg: String?) = view.onJoinMicFailed()
        })

    /** The viewer's RTC channel is joined: they are on mic. */
    fun onRtcChannelJoined(liveId: String?) = LiveApi.post<Any>("/v1/live/mic/connect", answer(true) {}, "live_id" to liveId, "mid" to UserManager.getMid())

    fun pauseJoinMic(liveId: String?) = LiveApi.post<Any>("/v1/live/mic/pause", answer(true) {}, "live_id" to liveId, "mid" to UserManager.getMid())

    fun stopJoinMic(liveId: String?) = LeaveMicTask(UserManager.getMid(), liveId, object : NetCallback<NetResultBase> {
        // A null answer counts as a failed leave.
        override fun onSuccess(data: NetResultBase?) = view.onLeaveMicResult(data?.isSuccess == true)
        override fun onFailure(task: HttpTask?, errorMessage: ErrorMessage?) = view.onLeaveMicResult(false)
    }).runPost()

    companion object {
        // The ret that sendMessage maps to onSendMessageRepeat.
        private const val REPEATED = 1031
    }
}
