package cn.lanvabex.lib.live.view

import android.view.View
import androidx.lifecycle.Observer
import cn.lanvabex.lib.live.bean.JoinMicApply
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.bean.RtcTokenInfoBean
import cn.lanvabex.lib.live.dialog.LiveHostBeautyDialog
import cn.lanvabex.lib.live.dialog.LiveHostSettingDialog
import cn.lanvabex.lib.live.manage.LiveConfigManager
import cn.lanvabex.lib.widget.dialog.ConfirmDialog

/** The anchor confirmed the end of the live: it is stopped. */
class FinishConfirmListener(private val view: AnchorLiveView, private val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        view.showLoadingDialog()
    }
}

/** The room's info and its RTC token are both at hand: the anchor joins the channel. */
class ChatEventObserver(private val view: AnchorLiveView) : Observer<Pair<LiveInfoBean, RtcTokenInfoBean>> {
    override fun onChanged(value: Pair<LiveInfoBean, RtcTokenInfoBean>) = view.onRtcTokenReceived(value.first.push_type, value.second)
}

/** The anchor room's events: 0 finished, 1 back pressed, 2 stopped or failed, 3 back in the room. */
class IndexedStateObserver(private val index: Int, private val view: AnchorLiveView) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        when (index) {
            0, 2 -> view.activity.finish()
            1 -> view.finishDialog.showDialog()
            3 -> view.resumeLive()
        }
    }
}

/** The anchor's settings sheet: beauty, camera, mirror. */
class SettingDialogListener(private val view: AnchorVideoLiveView, private val dialog: LiveHostSettingDialog) :
    LiveHostSettingDialog.SettingListener {
    override fun onBeautyClick() {
        dialog.dismiss()
        AnchorVideoLiveView.getLiveBeautyDialog(view).show()
    }

    override fun onRotateCamera() {}

    override fun onMirrorChanged(isChecked: Boolean) = LiveConfigManager.get().setMirror(isChecked)
}

/** The beauty levels of the anchor's camera. */
class BeautyDialogListener : LiveHostBeautyDialog.BeautyListener {
    override fun onLevelOne() = LiveConfigManager.get().setBeautyLevel(0.3f)
    override fun onLevelTwo() = LiveConfigManager.get().setBeautyLevel(0.6f)
    override fun onLevelThree() = LiveConfigManager.get().setBeautyLevel(0.9f)
    override fun onClose() = LiveConfigManager.get().setBeautyLevel(0f)
}

/** The accepted viewer has 30 s to come on mic: the countdown, then the invitation is dropped. */
class JoinMicTimeoutRunnable(private val view: AnchorVideoLiveView, private val apply: JoinMicApply) : Runnable {
    override fun run() {
        val left = 30L - (System.currentTimeMillis() + apply.now - apply.accept_time - apply.localNow) / 1000L
        if (left >= 0) {
            view.binding.joinMicState.text = view.activity.getString(cn.garbevel.live.R.string.live_auto_stop_hint, "$left")
        } else {
            AnchorVideoLiveView.getJoinMicViewModel(view).cancelApply(apply.mid)
        }
    }
}

/** The anchor room's info changed: the common views show it. */
class LiveInfoObserver(private val view: AnchorLiveCommonView) : Observer<LiveInfoBean> {
    override fun onChanged(value: LiveInfoBean) = view.onLiveInfoChanged(value)
}

/** Fades the top of the anchor's chat list under the mask. */
class BulletFadeDecoration(
    private val paint: android.graphics.Paint,
    private val xfermode: android.graphics.PorterDuffXfermode,
    private val mask: cn.lanvabex.lib.live.utils.BulletFadeMask
) : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
    private var layer = 0

    override fun onDraw(c: android.graphics.Canvas, parent: androidx.recyclerview.widget.RecyclerView,
                        state: androidx.recyclerview.widget.RecyclerView.State) {
        layer = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), null)
    }

    override fun onDrawOver(c: android.graphics.Canvas, parent: androidx.recyclerview.widget.RecyclerView,
                            state: androidx.recyclerview.widget.RecyclerView.State) {
        paint.xfermode = xfermode
        mask.draw(c, parent.width)
        paint.xfermode = null
        c.restoreToCount(layer)
    }
}
