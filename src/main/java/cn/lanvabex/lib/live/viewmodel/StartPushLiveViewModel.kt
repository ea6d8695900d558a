/*
 * Holds the state of a page that starts a live from a push stream. fetchPushLiveInfo loads the
 * push address and live id into pushLiveInfo, and the getters below derive their values from it.
 * fetchPushStatus checks that stream, and startCreateLive asks LiveStateBus to create the live,
 * reporting through createLive or pushResult. The trigger methods only fire events that the page
 * observes.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.common.base.ResultCallback
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.live.bean.CreateLiveBean
import cn.lanvabex.lib.live.bean.DataPair
import cn.lanvabex.lib.live.bean.PushLiveInfoBean
import cn.lanvabex.lib.live.bean.PushStatusBean
import cn.lanvabex.lib.live.manage.LiveApi
import cn.lanvabex.lib.live.manage.LiveStateBus

class StartPushLiveViewModel : LiveBaseViewModel() {
    val startEvent = MutableLiveData<LiveEvent<Unit>>()
    val pushLiveInfo = MutableLiveData<PushLiveInfoBean?>()
    val pushStatus = MutableLiveData<PushStatusBean?>()
    val createLive = MutableLiveData<CreateLiveBean?>()
    val hideEvent = MutableLiveData<Unit?>()
    val pushResult = MutableLiveData<DataPair<Int, String>>()


    /**
     * Snapshot of the latest info; it is null before a fetch succeeds and after one fails.
     */
    val currentPushLiveInfo: PushLiveInfoBean? get() = pushLiveInfo.value

    // 3 when the status is not valid, 0 when no status is known yet
    val pushStatusCode: Int get() = pushStatus.value?.run { if (isIs_valid) status else 3 } ?: 0

    /**
     * This and pushUrl fall back to 0 and an empty string when no info is loaded.
     */
    val liveId: Long get() = pushLiveInfo.value?.live_id ?: 0L

    val pushUrl: String get() = pushLiveInfo.value?.push_url ?: ""

    // 从服务端获取推流地址
    fun fetchPushLiveInfo(roomId: Long?) {
        // A null roomId is sent as 0.
        LiveApi.getPushLiveInfo(roomId?: 0L, object :ResultCallback<PushLiveInfoBean>{
            override fun onError(s: String?) {
                // Errors clear any previously loaded info, unlike fetchPushStatus, which keeps the
                // last status.
                pushLiveInfo.value = null
                s?.let(::showToast)
            }

            override fun onSuccess(value: PushLiveInfoBean?) {
                pushLiveInfo.value = value
            }
        })
    }

    // 触发了开始推流的事件
    fun triggerStart() {
        startEvent.value = LiveEvent(Unit)
    }

    fun triggerHide() {
        // hideEvent carries plain Unit, so unlike startEvent it is not wrapped in a LiveEvent.
        hideEvent.value = Unit
    }

    // 从服务端获取推流状态
    fun fetchPushStatus(roomId: Long, pushUrl: String?) {
        LiveApi.getPushStatus(roomId, pushUrl, object :ResultCallback<PushStatusBean>{
            override fun onError(s: String?) {
                s?.let(::showToast)
            }

            override fun onSuccess(value: PushStatusBean?) {
                pushStatus.value = value
            }
        })
    }

    // 创建直播间
    fun startCreateLive(pushType: Int, screen: String?, startTime: Long,
                        interval: Long, url: String?, pushLiveId: Long) {
        // 0 and 1 sit where StartVideoLiveViewModel passes its mode and shareMode.
        LiveStateBus.createLive(pushType, screen, startTime, interval,
                url, 0, 1, pushLiveId,
                object : NetCallback<Any?> {
                    override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage?) {
                        createLive.value = null
                    }

                    override fun onSuccess(o: Any?) {
                        o as NetResultWrap<*>
                        // Success stores the created live. ret 1037, 1038, 1039, 1040 or 1044 goes
                        // to pushResult with the server message and leaves createLive untouched,
                        // while any other reply stores null, as a network failure does. For
                        // example, ret 1040 posts DataPair(1040, msg).
                        if (o.isSuccess()) {
                            createLive.value = o.data as CreateLiveBean
                        } else if (o.ret == 1037 || o.ret == 1038 || o.ret == 1039 || o.ret == 1040 || o.ret == 1044 ) {
                            pushResult.value = DataPair(o.ret, o.msg)
                        }else {
                            createLive.value = null
                        }
                    }
                })
    }
}
