/*
 * Builds each server call the same way: a JSONHttpTask on ApiHost.baseUrl plus a path, with its
 * named parameters added in order, posted and parsed as NetResultWrap of the call's type. Result
 * turns that envelope into ResultCallback calls. sendGift maps it to ApiCallback codes instead,
 * followAnchor hands a BaseResultBean task straight to the caller's NetCallback, and
 * reportRoomState runs a JoinLiveRequest.
 */
package cn.lanvabex.lib.live.manage

import api.ApiHost
import cn.garbevel.common.base.BaseResultBean
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.common.base.ResultCallback
import cn.garbevel.common.bean.ShareInfo
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import cn.lanvabex.lib.arch.ApiCallback
import cn.lanvabex.lib.live.bean.AnchorReservationListBean
import cn.lanvabex.lib.live.bean.GiftBean
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.bean.LiveOrderResultBean
import cn.lanvabex.lib.live.bean.LiveTypeV2Bean
import cn.lanvabex.lib.live.bean.PlaybackBean
import cn.lanvabex.lib.live.bean.PlaybackStatusBean
import cn.lanvabex.lib.live.bean.PushLiveInfoBean
import cn.lanvabex.lib.live.bean.PushStatusBean
import cn.lanvabex.lib.live.bean.ReservationInfoBean
import cn.lanvabex.lib.live.bean.RtcTokenInfoBean
import cn.lanvabex.lib.live.bean.TabListBean
import cn.lanvabex.lib.live.request.JoinLiveRequest
import cn.lanvabex.lib.wallet.bean.WalletBalanceBean

/**
 * The live server calls. Each posts to the app's server and answers with the envelope's data, or
 * with its message (the ret code where the caller tests codes).
 */
object LiveApi {

    /** Hands an envelope to a [ResultCallback]: the data when ret is 1, else the message. */
    class Result<T>(private val callback: ResultCallback<in T>?, private val codeAsMessage: Boolean = false) :
        NetCallback<NetResultWrap<T>> {
        constructor(callback: ResultCallback<in T>?) : this(callback, false)

        override fun onSuccess(data: NetResultWrap<T>?) {
            when {
                data == null -> callback?.onFailure(null)
                data.isSuccess -> callback?.onSuccess(data.data)
                // Cases are tried in order. With ret 1016 and msg "busy", codeAsMessage false
                // gives "busy" and true gives "1016". With an empty or null msg, the ret string is
                // sent either way.
                codeAsMessage || data.msg.isNullOrEmpty() -> callback?.onFailure(data.ret.toString())
                else -> callback?.onFailure(data.msg)
            }
        }

        override fun onFailure(task: HttpTask?, errorMessage: ErrorMessage?) {
            // Transport failures pass the error's message, possibly null, even when codeAsMessage
            // is set, so a caller testing ret codes gets no code here.
            callback?.onFailure(errorMessage?.message)
        }
    }

    /**
     * Because the function is inline with a reified T, each call site's anonymous subclass names a
     * concrete supertype, for example JSONHttpTask<NetResultWrap<LiveInfoBean>>, rather than an
     * erased T. Parameters are added in the order given, null values included.
     */
    internal inline fun <reified T> post(path: String, callback: NetCallback<NetResultWrap<T>>, vararg params: Pair<String, Any?>) {
        val task = object : JSONHttpTask<NetResultWrap<T>>(ApiHost.baseUrl + path, callback) {}
        params.forEach { task.addParams(it.first, it.second) }
        task.runPost()
    }

    @JvmStatic
    fun getLiveInfo(liveId: String?, mid: Long, token: String?, callback: ResultCallback<in LiveInfoBean>?) =
        post<LiveInfoBean>("/v1/live/info", Result(callback), "live_id" to liveId, "mid" to mid)

    @JvmStatic
    fun getTabList(tab: Int, size: Int, lastId: Long, hasMore: Boolean, callback: ResultCallback<in TabListBean>) =
        post<TabListBean>("/v1/live/tab_list", Result(callback), "tab" to tab, "size" to size, "last_id" to lastId)

    @JvmStatic
    fun fetchLiveTypes(callback: ResultCallback<in LiveTypeV2Bean>) = post<LiveTypeV2Bean>("/v1/live/types/v2", Result(callback))

    @JvmStatic
    fun startLive(mid: Long, liveId: String, type: Int, callback: ResultCallback<in Any>) =
        post<Any>("/v1/live/start", Result(callback), "mid" to mid, "live_id" to liveId, "type" to type)

    @JvmStatic
    fun stopLive(mid: Long, liveId: Long, callback: ResultCallback<in Any>) =
        post<Any>("/v1/live/stop", Result(callback), "mid" to mid, "live_id" to liveId)

    /**
     * The only call not built by post: JoinLiveRequest builds and parses its own request.
     */
    @JvmStatic
    fun reportRoomState(liveId: String?, mid: Long, state: String, callback: ResultCallback<in Any>) =
        JoinLiveRequest(mid, liveId, state, callback).runPost()

    @JvmStatic
    fun getRtcToken(mid: Long, liveId: String?, anchor: Boolean, callback: ResultCallback<in RtcTokenInfoBean>) =
        post<RtcTokenInfoBean>("/v1/live/rtc_token", Result(callback), "mid" to mid, "live_id" to liveId, "anchor" to anchor)

    /**
     * The live id goes out under room_id here, and the same in getPushStatus.
     */
    @JvmStatic
    fun getPushLiveInfo(liveId: Long, callback: ResultCallback<PushLiveInfoBean>) =
        post<PushLiveInfoBean>("/v1/live/push_info", Result(callback), "room_id" to liveId)

    @JvmStatic
    fun getPushStatus(liveId: Long, pushUrl: String?, callback: ResultCallback<PushStatusBean>) =
        post<PushStatusBean>("/v1/live/push_status", Result(callback), "room_id" to liveId, "push_url" to pushUrl)

    /**
     * callback may be null, in which case Result drops every outcome.
     */
    @JvmStatic
    fun updateCover(mid: Long, coverId: Long, coverUrl: String?, callback: ResultCallback<in Any>?) =
        post<Any>("/v1/live/update_cover", Result(callback), "mid" to mid, "cover_id" to coverId, "cover_url" to coverUrl)

    /**
     * The data is parsed straight as a list of GiftBean.
     */
    @JvmStatic
    fun getGiftList(callback: ResultCallback<List<GiftBean>>) = post<List<GiftBean>>("/v1/live/gift/list", Result(callback))

    @JvmStatic
    fun sendGift(liveId: Long, giftId: Long, giftNum: Int, anchorMid: Int, callback: ApiCallback<Void>) =
        post<Any>("/v1/live/gift/send", object : NetCallback<NetResultWrap<Any>> {
            override fun onSuccess(data: NetResultWrap<Any>?) {
                // A null envelope reports -1 with a null message, a failed one reports its ret and
                // msg, and success passes null.
                if (data != null && data.isSuccess) callback.onSuccess(null) else callback.onError(data?.ret ?: -1, data?.msg)
            }

            override fun onFailure(task: HttpTask?, errorMessage: ErrorMessage?) {
                // Network failures report the error's code, or -1 when there is no error object.
                callback.onError(errorMessage?.code ?: -1, errorMessage?.message)
            }
        }, "live_id" to liveId, "gift_id" to giftId, "gift_num" to giftNum, "anchor_mid" to anchorMid)

    /** Follows (or unfollows) the anchor through the app's fans endpoints; answers the plain envelope. */
    @JvmStatic
    fun followAnchor(mid: Long, follow: Boolean, liveId: Long, fromLive: Boolean, callback: NetCallback<*>) {
        // The path is chosen by follow. The anchor goes out as visited_mid along with the live id,
        // and the caller's callback receives the BaseResultBean envelope unconverted.
        val task = object : JSONHttpTask<BaseResultBean>(
            ApiHost.baseUrl + if (follow) "/v1/fans/subscribe" else "/v1/fans/unsubscribe", callback as NetCallback<BaseResultBean>) {}
        task.addParams("visited_mid", mid)
        task.addParams("live_id", liveId)
        task.runPost()
    }

    /**
     * Sends the same request as followAnchor under another name.
     */
    @JvmStatic
    fun setFollow(mid: Long, follow: Boolean, liveId: Long, fromLive: Boolean, callback: NetCallback<*>) =
        followAnchor(mid, follow, liveId, fromLive, callback)

    @JvmStatic
    fun getShareInfo(liveId: Long, callback: ResultCallback<ShareInfo>) =
        post<ShareInfo>("/v1/live/share_info", Result(callback), "live_id" to liveId)

    /**
     * Pages an anchor's recorded lives by anchor_mid, last_id and size; Result hands over the
     * parsed list itself.
     */
    @JvmStatic
    fun getPlaybackList(anchorMid: Int, lastId: Long, size: Int, callback: ResultCallback<in List<PlaybackBean>>) =
        post<List<PlaybackBean>>("/v1/live/playback/list", Result(callback), "anchor_mid" to anchorMid, "last_id" to lastId, "size" to size)

    @JvmStatic
    fun getPlaybackStatus(liveId: Long, callback: ResultCallback<in PlaybackStatusBean>) =
        post<PlaybackStatusBean>("/v1/live/playback/status", Result(callback), "live_id" to liveId)

    /**
     * With the default Result, a failure answers the server's message and falls back to the ret
     * code only when that message is empty.
     */
    @JvmStatic
    fun inviteMic(liveId: String, mid: Long, callback: ResultCallback<in Any>) =
        post<Any>("/v1/live/mic/invite", Result(callback), "live_id" to liveId, "mid" to mid)

    /** Drops an applicant's join-mic request; a failure answers the ret code (1016: already withdrawn). */
    @JvmStatic
    fun cancelApply(mid: Long, liveId: String, applicantMid: Long, callback: ResultCallback<in Any>) =
        post<Any>("/v1/live/mic/cancel", Result(callback, true), "mid" to mid, "live_id" to liveId, "apply_mid" to applicantMid)

    /**
     * The live id is sent as id, as in fetchReservation.
     */
    @JvmStatic
    fun reserveLive(mid: Long, liveId: Long, callback: ResultCallback<in LiveOrderResultBean>) =
        post<LiveOrderResultBean>("/v1/live/reservation/reserve", Result(callback), "mid" to mid, "id" to liveId)

    @JvmStatic
    fun fetchReservation(liveId: Long, callback: ResultCallback<in ReservationInfoBean>) =
        post<ReservationInfoBean>("/v1/live/reservation/info", Result(callback), "id" to liveId)

    /**
     * start and size go out as start and limit, and the anchor's mid goes out as uid.
     */
    @JvmStatic
    fun fetchAnchorReservations(start: Long, size: Int, mid: Long, callback: ResultCallback<in AnchorReservationListBean>) =
        post<AnchorReservationListBean>("/v1/live/reservation/anchor_list", Result(callback), "start" to start, "limit" to size, "uid" to mid)

    @JvmStatic
    fun getWalletBalance(callback: ResultCallback<WalletBalanceBean>) = post<WalletBalanceBean>("/v1/wallet/balance", Result(callback))
}
