/*
 * Keeps the settings of a live setup page and creates the live. The mirror setting is read from
 * LiveConfigManager into mode and mirrorState, and the toggles keep the two in step. shareEnabled
 * and mirrorEnabled back data-binding switches. startCreateLive reports through liveBean or error,
 * and the trigger methods fire events that the page observes.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.common.track.TrackUtil
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.live.bean.CreateLiveBean
import cn.lanvabex.lib.live.bean.DataPair
import cn.lanvabex.lib.live.manage.LiveConfigManager
import cn.lanvabex.lib.live.manage.LiveStateBus

class StartVideoLiveViewModel : LiveBaseViewModel() {
    val mirrorEnabled = ObservableBoolean()
    val shareEnabled = ObservableBoolean(true)

    // 直播模式显示在本界面上的“开启镜像”
    val mode = MutableLiveData(when {
        // 1 when push mirroring is on, else 2 when mirroring is on, else 3.
        LiveConfigManager.getInstance().isPushMirrorEnabled() -> 1
        LiveConfigManager.getInstance().isMirrorEnabled() -> 2
        else -> 3
    })

    // 直播界面和前一直播中控制镜像的按钮的总的状态同步
    val mirrorState = MutableLiveData(LiveEvent(LiveConfigManager.getInstance().isMirrorEnabled()))

    val restartEvent = MutableLiveData<Unit>()

    val finishEvent = MutableLiveData<Unit>()

    val liveBean = MutableLiveData<CreateLiveBean?>()

    val resumeEvent = MutableLiveData<Unit>()

    val error = MutableLiveData<DataPair<Int, String>>()


    fun setMirrorEnabled(enable: Boolean) {
        mirrorEnabled.set(enable)
    }

    fun toggleMirror() {
        // True only when mirrorState holds a LiveEvent whose content is true. For example, true
        // becomes LiveEvent(false) with mode 3, and false or no value becomes LiveEvent(true) with
        // mode 2.
        val mode = mirrorState.value?.takeIf { it.peekContent() } != null
        mirrorState.value = LiveEvent(!mode)
        if (mode) {
            this.mode.value = 3
        } else {
            this.mode.value = 2
        }
    }

    fun toggleMode() {
        TrackUtil.report("click", "broadcastSettingPage", 0L, "mirror", "button")
        // 2 and 1 swap with each other; 3 and null leave mode unchanged, though the click is still
        // reported.
        when (mode.value.takeIf { it != null }) {
            3 -> {

            }
            2 -> {
                mode.value = 1
            }
            1 -> {
                mode.value = 2
            }
        }
    }

    fun toggleShare () {
        TrackUtil.report("click", "broadcastSettingPage", 0L, "shareLiveBroadcast", "button")
        shareEnabled.set(!shareEnabled.get())
    }


    // 创建直播间
    fun startCreateLive(pushType: Int, screen: String?, startTime: Long,
                        interval: Long, url: String?, mode: Int, shareMode: Int) {
        // 0L fills the pushLiveId slot that StartPushLiveViewModel uses.
        LiveStateBus.createLive(pushType, screen, startTime, interval,
                url, mode, shareMode, 0L,
                object : NetCallback<Any?> {
                    override fun onFailure(httpTask: HttpTask, errorMessage: ErrorMessage) {
                        liveBean.value = null
                    }

                    override fun onSuccess(o: Any?) {
                        o as NetResultWrap<*>
                        // Results are routed as in StartPushLiveViewModel: the five listed ret
                        // codes go to error with the server message, while other non-success
                        // replies and failures store null.
                        if (o.isSuccess()) {
                            liveBean.value = o.data as CreateLiveBean
                        } else if (o.ret == 1037 || o.ret == 1038 || o.ret == 1039 || o.ret == 1040 || o.ret == 1044 ) {
                            error.value = DataPair(o.ret, o.msg)
                        }else {
                            liveBean.value = null
                        }
                    }
                })
    }

    fun getLiveIdString(): String {
        return liveBean.value?.liveId?.toString() ?: ""
    }

    /**
     * False when no live has been created, when liveId is null, or when it is 0 or less.
     */
    fun hasLiveId() = (liveBean.value?.liveId?:0) > 0

    fun isShareEnabled() = shareEnabled.get()
    fun triggerFinish() {
        // setValue must be called on the main thread, as in every trigger method here.
        finishEvent.value = Unit
    }

    fun triggerRestart() {
        restartEvent.value = Unit
    }

    fun triggerResume() {
        resumeEvent.value = Unit
    }
}
