/*
 * Drives the mic-link flow. Each request method first posts Loading to its own ViewState LiveData,
 * then fires one network call, and the callback replaces Loading with Success or Error.
 * fetchJoinList feeds updateApplyList, which is the only writer of joinListData and drops lists
 * whose server time `now` is older than the one shown. cancelApply can chain into fetchJoinList
 * when the applicant has already withdrawn. Results go through setValue, which LiveData only
 * allows on the main thread, so the callbacks must arrive there.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.arouter.user.UserManager
import cn.garbevel.common.base.NetResultBase
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.common.base.ResultCallback
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.arch.ViewState
import cn.lanvabex.lib.live.bean.JoinMicApply
import cn.lanvabex.lib.live.bean.JoinMicBean
import cn.lanvabex.lib.live.bean.JoinMicListBean
import cn.lanvabex.lib.live.manage.LiveApi
import cn.lanvabex.lib.live.request.ConnectMicTask
import cn.lanvabex.lib.live.request.JoinMicListTask
import cn.lanvabex.lib.live.request.LeaveMicTask

// 连麦 ViewModel: 管理连麦申请列表, 以及请求、退出、邀请、取消连麦。
class JoinMicViewModel : LiveBaseViewModel() {

    // --- 公共参数 ---

    var liveId: Long = 0
    var micEnabled: Boolean = false
    var applyMessage: String = ""
    var pendingText: String = ""
    var anchorAvatar: String? = null
    var anchorName: String? = null

    // --- LiveData  ---

    // 1. 连麦申请列表请求结果
    val joinListState = MutableLiveData<LiveEvent<ViewState<JoinMicListBean>>>()

    // 当前申请及排队列表
    val joinListData = MutableLiveData(JoinMicListBean(null, null, 0L))

    // 2. 请求连麦结果
    val connectState = MutableLiveData<ViewState<Unit>>()

    // 3. 请求连麦返回 ret=1003 时服务端给出的提示
    val kickMessage = MutableLiveData<LiveEvent<String>>()

    // 4. 退出连麦结果
    val quitState = MutableLiveData<ViewState<Unit>>()

    // 5. 取消申请结果
    val kickState = MutableLiveData<ViewState<Unit>>()

    // 6. 邀请连麦结果
    val inviteState = MutableLiveData<ViewState<Unit>>()

    // --- Utility ---

    val refreshSignal = MutableLiveData<Unit>()

    // --- 公共方法 ---

    // 发出刷新信号
    fun triggerRefresh() {
        // setValue notifies observers even though the value is always Unit, so each call counts as
        // a new refresh request.
        refreshSignal.value = Unit
    }

    fun connectLive() {
        // Loading is posted synchronously before the request starts. Both failure paths below post
        // Error with an empty message, so the reason only reaches the log.
        connectState.setValue(ViewState.Loading())
        val connectTask = ConnectMicTask(UserManager.getMid(), liveId.toString(), object : NetCallback<Any?> {
            override fun onSuccess(data: Any?) {
                val joinMicBean = data as JoinMicBean
                if (joinMicBean.isSuccess) {
                    connectState.setValue(ViewState.Success(Unit))
                } else {
                    // ret=1003: 把服务端返回的 msg 单独发出
                    connectState.setValue(ViewState.Error(""))
                    xLog.v("JoinMicViewModel", "请求连麦失败：" + joinMicBean.msg)
                    // Every non-success body posts Error, but only ret 1003 also forwards the
                    // server msg. That happens after connectState has already switched to Error.
                    if (joinMicBean.ret == 1003) {
                        kickMessage.setValue(LiveEvent(joinMicBean.msg))
                    }
                }
            }

            override fun onFailure(task: HttpTask, errorMessage: ErrorMessage?) {
                connectState.setValue(ViewState.Error(""))
                // Transport failures never touch kickMessage; only the error object is logged.
                xLog.v("JoinMicViewModel", "请求连麦失败：$errorMessage")
            }
        })
        connectTask.runPost()
    }

    fun leaveMic() {
        quitState.setValue(ViewState.Loading())
        // Follows the same protocol as connectLive: a non-success body or a transport failure both
        // give an Error with an empty message and no further detail.
        val quitTask = LeaveMicTask(UserManager.getMid(), liveId.toString(),
            object : NetCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    val baseBean = data as NetResultBase
                    if (baseBean.isSuccess) {
                        quitState.setValue(ViewState.Success(Unit))
                    } else {
                        quitState.setValue(ViewState.Error(""))
                    }
                }

                override fun onFailure(task: HttpTask, errorMessage: ErrorMessage) {
                    quitState.setValue(ViewState.Error(""))
                }
            }
        )
        quitTask.runPost()
    }

    // 当前申请的 mid 为 0 时视为没有有效申请
    fun hasCurrentApply(): Boolean {
        // A missing list, a null current entry and mid 0 all read as 0, so each of them returns
        // false.
        return (joinListData.value?.current?.mid ?: 0L) != 0L
    }

    // 获取连麦申请列表
    fun fetchJoinList() {
        val listTask = JoinMicListTask(liveId, object : NetCallback<Any?> {
            override fun onSuccess(data: Any?) {
                val wrap = data as NetResultWrap<JoinMicListBean>?
                if (wrap == null || !wrap.isSuccess || wrap.data == null) {
                    // The Error still carries wrap.data when the server answered but isSuccess was
                    // false. On this path joinListData keeps its last value.
                    joinListState.setValue(LiveEvent(ViewState.Error("", wrap?.data)))
                    return
                }
                // Success is posted before updateApplyList runs, so it is reported even when that
                // call then drops the list as older than the one shown.
                joinListState.setValue(LiveEvent(ViewState.Success(wrap.data)))
                updateApplyList(wrap.data.current, wrap.data.queue_list, wrap.data.now)
            }

            override fun onFailure(task: HttpTask?, errorMessage: ErrorMessage?) {
                val msg = errorMessage?.extMessage ?: ""
                joinListState.setValue(LiveEvent(ViewState.Error(msg)))
            }
        })
        listTask.runPost()
    }

    fun inviteMic() {
        inviteState.setValue(ViewState.Loading())
        // Unlike the NetCallback tasks, failures here toast the server message when one is given.
        LiveApi.inviteMic(liveId.toString(), UserManager.getMid(),
            object : ResultCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    inviteState.setValue(ViewState.Success(Unit))
                }

                override fun onFailure(msg: String?) {
                    inviteState.setValue(ViewState.Error(""))
                    msg?.let { showToast(it) }
                }
            })
    }

    /**
     * mid names the applicant whose request is withdrawn, while the caller's own mid from
     * UserManager is sent alongside it.
     */
    fun cancelApply(mid: Long) {
        kickState.setValue(ViewState.Loading())
        LiveApi.cancelApply(UserManager.getMid(), liveId.toString(), mid,
            object : ResultCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    kickState.setValue(ViewState.Success(Unit))
                }

                override fun onFailure(msg: String?) {
                    kickState.setValue(ViewState.Error(""))
                    // 返回 "1016" 表示用户已取消, 此时刷新申请列表
                    if ("1016" == msg) {
                        ToastUtil.show("用户已取消")
                        // Refetching runs the normal fetchJoinList path, so joinListState and
                        // joinListData update on their own while kickState stays at Error.
                        fetchJoinList()
                    } else {
                        ToastUtil.show(msg)
                    }
                }
            })
    }

    // ========== 内部状态更新 ==========

    fun updateApplyList(
        current: JoinMicApply?,
        queueList: List<JoinMicApply>?,
        now: Long
    ) {
        // The room's and the sheet's fetches (and the IM's notices) may land out of order: a list the server
        // made before the one shown is stale and would take rows from under the anchor's finger.
        if (now < (joinListData.value?.now ?: 0L)) return
        // Each entry is stamped with the list's server time and with the device clock at receipt.
        // Equal `now` values pass the guard above, so a refetch of the same snapshot still
        // replaces it. Example: shown now=1000; an incoming 900 returns early, while 1000 or 1200
        // is applied. The initial bean has now=0, so the first list always applies.
        current?.now = now
        current?.localNow = System.currentTimeMillis()
        queueList?.forEach {
            it.now = now
            it.localNow = System.currentTimeMillis()
        }
        // A new bean is always assigned, so observers fire even when both lists are null.
        joinListData.value = JoinMicListBean(current, queueList, now)
        xLog.d("JoinMicTick", "applyListChangeSignal: " + joinListData.value)
    }
}
