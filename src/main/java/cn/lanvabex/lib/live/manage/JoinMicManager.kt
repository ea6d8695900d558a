/*
 * Chains two requests and calls back once with both results. It first calls LiveApi.getLiveInfo
 * for the room, then runs a JoinMicListTask when that returns data and the live id is numeric. The
 * list task is kept in pending so release can cancel it; a newer request replaces it there.
 */
package cn.lanvabex.lib.live.manage

import cn.garbevel.common.arouter.user.UserManager
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.common.base.ResultCallback
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.live.bean.JoinMicListBean
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.request.JoinMicListTask

/** Reloads a room's state after the network comes back: its live info, then its join-mic list. */
object JoinMicManager {

    private var pending: HttpTask? = null

    /** callback gets null info when the room cannot be loaded, and null join-mic data when that list fails. */
    @JvmStatic
    fun requestLiveState(liveId: String?, withMic: Boolean, callback: (LiveInfoBean?, JoinMicListBean?) -> Unit) {
        LiveApi.getLiveInfo(liveId, UserManager.getMid(), UserManager.getToken(), object : ResultCallback<LiveInfoBean> {
            override fun onSuccess(data: LiveInfoBean?) {
                val id = liveId?.toLongOrNull()
                // A null info, or an id such as "abc" that is not a number, skips the list and
                // answers (data, null).
                if (data == null || id == null) return callback(data, null)
                pending = JoinMicListTask(id, object : NetCallback<NetResultWrap<JoinMicListBean>> {
                    override fun onSuccess(result: NetResultWrap<JoinMicListBean>?) = callback(data, result?.data)
                    override fun onFailure(task: HttpTask?, errorMessage: ErrorMessage?) = callback(data, null)
                }).also { it.runPost() }
            }

            override fun onFailure(msg: String?) = callback(null, null)
        })
    }

    @JvmStatic
    fun fetchLiveState(liveId: String?, withMic: Boolean, callback: (LiveInfoBean?, JoinMicListBean?) -> Unit) =
        requestLiveState(liveId, withMic, callback)

    @JvmStatic
    fun release() {
        // Only the list task is tracked. A getLiveInfo still in flight is not stopped and can
        // still start a new list task.
        pending?.cancelTask()
        pending = null
    }
}
