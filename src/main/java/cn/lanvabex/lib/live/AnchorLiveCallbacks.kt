package cn.lanvabex.lib.live

import androidx.lifecycle.Observer
import cn.garbevel.common.permission.PermissionUtils
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.live.bean.LiveInfoBean

/** The violation notice was closed: its page closes too. */
class AnnouncementDismissListener(private val activity: LiveViolateActivity) : Runnable {
    override fun run() = activity.finish()
}

/** The anchor's room loaded: it is set up with the room's info. */
class LiveInfoObserver(private val activity: AnchorLiveActivity) : Observer<LiveEvent<LiveInfoBean>> {
    override fun onChanged(value: LiveEvent<LiveInfoBean>) {
        value.getContent()?.let { activity.applyLiveInfo(it) }
    }
}

/** Camera and microphone granted: the anchor's live starts; refused, the room closes. */
class PermissionCallback(private val activity: AnchorLiveActivity) : PermissionUtils.PermissionCallback {
    override fun onResult(granted: Boolean) {
        if (granted) activity.startLive() else activity.finish()
    }
}
