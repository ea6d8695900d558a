package cn.lanvabex.lib.live.view

import cn.garbevel.live.databinding.ActivityAnchorLiveBinding
import cn.lanvabex.lib.live.AnchorLiveActivity
import cn.lanvabex.lib.live.bean.RtcTokenInfoBean

/** The anchor's room of a live pushed from an outside tool: chat and gifts, no camera channel. */
class AnchorAudioLiveView(activity: AnchorLiveActivity, binding: ActivityAnchorLiveBinding, liveId: String) :
    AnchorLiveView(activity, binding, liveId) {
    override fun onRtcTokenReceived(type: Int, tokenInfo: RtcTokenInfoBean) {}
}
