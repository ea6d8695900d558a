/*
 * Asks LiveStateBus for the current live session and posts one LiveEvent. It carries the
 * LiveInfoBean when a live can be resumed, and null otherwise.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.base.ResultCallback
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.manage.LiveStateBus

// 直播恢复 ViewModel: 查询是否有可恢复的直播。
class LiveRecoverViewModel : LiveBaseViewModel() {

    // --- 数据载体 (事件) ---

    // 直播信息查询结果, 无可恢复直播或请求失败时为 null
    val liveInfoState = MutableLiveData<LiveEvent<LiveInfoBean?>>()

    // --- 公共方法 ---

    // 获取直播间信息
    fun fetchLiveInfo() {
        LiveStateBus.requestLiveInfo(object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                // liveId 为 "0" 视为没有直播间
                val liveInfoBean = data as LiveInfoBean?
                if (liveInfoBean != null && "0" != liveInfoBean.getLiveId()) {
                    liveInfoState.value = LiveEvent(liveInfoBean)
                } else {
                    liveInfoState.value = LiveEvent(null)
                }
            }

            override fun onFailure(msg: String?) {
                liveInfoState.value = LiveEvent(null)
            }
        })
    }
}
