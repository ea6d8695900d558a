package cn.lanvabex.lib.live.manage

import cn.garbevel.common.arouter.user.UserManager
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.common.base.ResultCallback
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.live.bean.CreateLiveBean
import cn.lanvabex.lib.live.bean.LiveInfoBean

/** The anchor's side of going live: may they host now, their unfinished live, and creating a live. */
object LiveStateBus {

    /** Fails with the ret code, "10191" when the anchor may not host now. */
    @JvmStatic
    fun checkLiveLimit(callback: ResultCallback<in Any>) =
        LiveApi.post<Any>("/v1/live/check_limit", LiveApi.Result(callback, true), "mid" to UserManager.getMid())

    /** The anchor's live that has not ended, if any (live id "0" when none). */
    @JvmStatic
    fun requestLiveInfo(callback: ResultCallback<in Any>) =
        LiveApi.post<LiveInfoBean>("/v1/live/unfinished", LiveApi.Result(callback), "mid" to UserManager.getMid())

    /** share: the camera page's share switch; pushType: 0 the camera page, 1 the push page (an outside encoder). */
    @JvmStatic
    fun createLive(mid: Int, title: String?, typeId: Long, coverId: Long, coverUrl: String?, share: Int, pushType: Int,
                   liveId: Long, callback: NetCallback<*>) {
        @Suppress("UNCHECKED_CAST")
        LiveApi.post<CreateLiveBean>("/v1/live/create", callback as NetCallback<NetResultWrap<CreateLiveBean>>,
            "mid" to mid, "title" to title, "type" to typeId, "cover_id" to coverId, "cover_url" to coverUrl,
            "share" to share, "push_type" to pushType, "live_id" to liveId)
    }
}
