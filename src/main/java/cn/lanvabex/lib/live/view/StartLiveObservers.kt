package cn.lanvabex.lib.live.view

import androidx.lifecycle.Observer
import cn.lanvabex.lib.arch.BaseView
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.live.AnchorLiveActivity
import cn.lanvabex.lib.live.bean.CreateLiveBean
import cn.lanvabex.lib.live.bean.DataPair
import cn.lanvabex.lib.live.bean.PushLiveInfoBean
import cn.lanvabex.lib.live.bean.PushStatusBean
import cn.lanvabex.lib.live.dialog.LiveHostBeautyDialog
import cn.lanvabex.lib.live.manage.LiveConfigManager
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import kotlin.jvm.internal.Ref

// The observers and callbacks the start views (push and camera) register on their view models; each acts through its view.

/** A cover upload has ended (the activity showed progress before it started). */
class CoverStateObserver(private val view: StartPushLiveView) : Observer<LiveEvent<String?>> {
    override fun onChanged(event: LiveEvent<String?>) = ToastProgressDialog.dismissInstance()
}

/** Push info arrived: show its address and ask for the push status; none resets the views. */
class PushLiveInfoObserver(private val view: StartPushLiveView) : Observer<PushLiveInfoBean?> {
    override fun onChanged(info: PushLiveInfoBean?) {
        ToastProgressDialog.dismissInstance()
        if (info == null) {
            view.resetPushStatusViews()
            return
        }
        view.binding.pushSite.text = info.push_url
        view.binding.pushStatusLayout.visibility = android.view.View.VISIBLE
        view.pairCombineLatestUtil.updateFirst(info)
        view.startLiveViewModel.fetchPushStatus(info.live_id, info.push_url)
    }
}

/** Push status known: fed with the push info into the pair, whose emission updates the views. */
class PushStatusObserver(private val view: StartPushLiveView) : Observer<PushStatusBean?> {
    override fun onChanged(status: PushStatusBean?) {
        if (status != null) view.pairCombineLatestUtil.updateSecond(status)
    }
}

class PairCombineObserver(private val view: StartPushLiveView) : Observer<Pair<Any, Any>> {
    override fun onChanged(pair: Pair<Any, Any>) = view.updatePushStatus(view.startLiveViewModel.pushStatusCode)
}

/** Start tapped: no cover asks for one; else a reservation is created, or the live after the limit check. */
class StartEventObserver(internal val view: StartPushLiveView) : Observer<LiveEvent<Unit>> {
    override fun onChanged(event: LiveEvent<Unit>) {
        if (event.getContentIfNotHandled() == null) return
        val info = view.liveInfoContainerViewModel
        if (info.coverUrl.isEmpty()) {
            view.showNoCoverDialog()
            return
        }
        val reservation = info.reservation
        if (reservation != null) {
            view.checkLiveLimitViewModel.checkLimit(CreateReservationAction(reservation, this))
        } else {
            val title = Ref.ObjectRef<String>()
            title.element = info.titleField.get() ?: ""
            view.checkLiveLimitViewModel.checkLimit(CreateLiveAction(this, title))
        }
    }
}

class CreateLiveObserver(private val view: StartPushLiveView) : Observer<CreateLiveBean?> {
    override fun onChanged(bean: CreateLiveBean?) {
        if (bean == null) view.liveTip(view, "创建直播失败，请重试") else view.openAnchorLiveAndFinish()
    }
}

class LimitResultObserver(private val view: BaseView) : Observer<LiveEvent<Boolean>> {
    override fun onChanged(event: LiveEvent<Boolean>) {
        if (event.getContentIfNotHandled() == true) view.liveTip(view, "今日开播次数已达上限")
    }
}

/** Back on the start page closes it. */
class HideEventObserver(private val view: StartPushLiveView) : Observer<Unit?> {
    override fun onChanged(unit: Unit?) {
        view.cancelCountDown()
        view.activity.finish()
    }
}

/** A create-live answer the server refused with a message. */
class PushResultObserver(private val view: StartPushLiveView) : Observer<DataPair<Int, String>> {
    override fun onChanged(result: DataPair<Int, String>) = view.liveTip(view, result.arg2 ?: "")
}

/** The reservation's live was created: its room opens. */
class CreatedLiveIdObserver(private val view: BaseView) : Observer<Long> {
    override fun onChanged(liveId: Long) {
        val activity = if (view is StartPushLiveView) view.activity else (view as StartVideoLiveView).activity
        AnchorLiveActivity.AnchorLiveStarter.start(activity, liveId)
        activity.finish()
    }
}

class ErrorEventObserver(private val view: BaseView) : Observer<Unit> {
    override fun onChanged(unit: Unit) = view.liveTip(view, "开播失败，请重试")
}

class ConflictEventObserver(private val view: BaseView) : Observer<Unit> {
    override fun onChanged(unit: Unit) = view.liveTip(view, "该预约时间与其他预约冲突")
}

class LimitEventObserver(private val view: BaseView) : Observer<Unit> {
    override fun onChanged(unit: Unit) = view.liveTip(view, "今日开播次数已达上限")
}

class BlockedEventObserver(private val view: BaseView) : Observer<Unit> {
    override fun onChanged(unit: Unit) = view.liveTip(view, "您暂时无法开播")
}

/** The push-address countdown: asks the push status again on each tick. */
class CountdownCallback(private val view: StartPushLiveView) : Runnable {
    override fun run() = view.startLiveViewModel.fetchPushStatus(view.startLiveViewModel.liveId, view.startLiveViewModel.pushUrl)
}

/** Camera start page: start tapped. No cover asks for one; else a reservation or the live after the limit check. */
class FinishEventObserver(internal val view: StartVideoLiveView) : Observer<Unit> {
    override fun onChanged(unit: Unit) {
        val info = view.liveInfoContainerViewModel
        if (info.coverUrl.isEmpty()) {
            view.showSetCoverDialog()
            return
        }
        val reservation = info.reservation
        if (reservation != null) {
            view.checkLiveLimitViewModel.checkLimit(CreateReservationAction(reservation, this))
        } else {
            val title = Ref.ObjectRef<String>()
            title.element = info.titleField.get() ?: ""
            view.checkLiveLimitViewModel.checkLimit(StartLiveAction(this, title))
        }
    }
}

/** The beauty row (the binding's restart event) opens the beauty levels. */
class RestartEventObserver(private val view: StartVideoLiveView) : Observer<Unit> {
    override fun onChanged(unit: Unit) = view.liveBeautyLevelDialog.show()
}

/** Back on the page: the camera preview starts again. */
class ResumeEventObserver(private val view: StartVideoLiveView) : Observer<Unit> {
    override fun onChanged(unit: Unit) {
        LiveConfigManager.get().setLocalView(view.binding.sfLocalView, false)
        LiveConfigManager.get().startPreview()
    }
}

object MirrorStateObserver : Observer<LiveEvent<Boolean>> {
    override fun onChanged(event: LiveEvent<Boolean>) = LiveConfigManager.get().setMirror(event.peekContent() == true)
}

/** Mode 3 is mirroring off; 1 and 2 mirror. */
object ModeObserver : Observer<Int> {
    override fun onChanged(mode: Int) = LiveConfigManager.get().setMirror(mode != 3)
}

class LiveBeanObserver(private val view: StartVideoLiveView) : Observer<CreateLiveBean?> {
    override fun onChanged(bean: CreateLiveBean?) {
        if (bean == null) view.liveTip(view, "创建直播失败，请重试") else view.enterAnchorLive()
    }
}

class ErrorObserver(private val view: StartVideoLiveView) : Observer<DataPair<Int, String>> {
    override fun onChanged(result: DataPair<Int, String>) = view.liveTip(view, result.arg2 ?: "")
}

class BeautyLevelListener : LiveHostBeautyDialog.BeautyListener by BeautyDialogListener()
