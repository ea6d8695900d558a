package cn.lanvabex.lib.live.view

import cn.garbevel.live.databinding.ActivityAnchorLiveBinding
import cn.lanvabex.lib.live.AnchorLiveActivity
import cn.lanvabex.lib.live.bean.RtcTokenInfoBean
import cn.lanvabex.lib.live.manage.LiveConfigManager
import com.alivc.rtc.AliRtcEngineEventListener

/**
 * The anchor's room of a live pushed from an outside tool: chat and gifts, no camera. The anchor joins
 * the room's channel by voice (for the mic), and the live starts once that voice publishes.
 */
class AnchorAudioLiveView(activity: AnchorLiveActivity, binding: ActivityAnchorLiveBinding, liveId: String) :
    AnchorLiveView(activity, binding, liveId) {
    private val engineEventListener = object : AliRtcEngineEventListener() {
        override fun onPublishChangedNotify(result: Int, isPublished: Boolean) {
            if (isPublished) viewModel.getLiveId()?.let { viewModel.startLive(it, 43) }
        }
    }

    override fun onRtcTokenReceived(type: Int, tokenInfo: RtcTokenInfoBean) {
        viewModel.getLiveId()?.let { liveId ->
            LiveConfigManager.get().apply {
                setVideoEnabled(false)
                setEngineEventListener(engineEventListener)
                joinChannel(tokenInfo, liveId)
                startPublish()
            }
        }
    }
}
