/*
 * Controller for setting up a video live session: it lazily creates four view models from the
 * activity, attaches observer objects to their events in init and styles the navigation bar. Most
 * observers receive this view and reach the view models, binding and activity through its internal
 * members. Once a live session exists, enterAnchorLive hands over to the anchor screen, and
 * showSetCoverDialog prompts for a missing cover.
 */
package cn.lanvabex.lib.live.view

import android.view.View
import cn.garbevel.live.R
import cn.garbevel.live.databinding.ActivityStartVideoLiveBinding
import cn.lanvabex.lib.arch.BaseView
import cn.lanvabex.lib.live.AnchorLiveActivity
import cn.lanvabex.lib.live.StartVideoLiveActivity
import cn.lanvabex.lib.live.dialog.LiveHostBeautyDialog
import cn.lanvabex.lib.live.viewmodel.CheckLiveLimitViewModel
import cn.lanvabex.lib.live.viewmodel.CreateReservationLiveViewModel
import cn.lanvabex.lib.live.viewmodel.LiveInfoContainerViewModel
import cn.lanvabex.lib.live.viewmodel.StartVideoLiveViewModel
import cn.lanvabex.lib.widget.dialog.ConfirmDialog

class StartVideoLiveView(internal val activity: StartVideoLiveActivity, internal val binding: ActivityStartVideoLiveBinding)
    : BaseView() {
    /**
     * Created on first access; this one, startLiveViewModel and reservationLiveViewModel are first
     * touched in init when observers attach, while liveInfoContainerViewModel is built only when
     * something reads it.
     */
    internal val checkLiveLimitViewModel: CheckLiveLimitViewModel by lazy {
        activity.createViewModel(CheckLiveLimitViewModel::class.java)
    }

    internal val reservationLiveViewModel: CreateReservationLiveViewModel by lazy {
        activity.createViewModel(CreateReservationLiveViewModel::class.java)
    }

    internal val startLiveViewModel: StartVideoLiveViewModel by lazy {
        activity.createViewModel(StartVideoLiveViewModel::class.java)
    }

    internal val liveInfoContainerViewModel: LiveInfoContainerViewModel by lazy {
        activity.createViewModel(LiveInfoContainerViewModel::class.java)
    }

    /**
     * Built once on first use, with the beauty-level listener attached before the dialog is
     * returned.
     */
    internal val liveBeautyLevelDialog: LiveHostBeautyDialog by lazy {
        val dialog = LiveHostBeautyDialog(activity)
        dialog.setListener(BeautyLevelListener())
        return@lazy dialog
    }

    /**
     * Captured when this view is constructed.
     */
    internal var startTime: Long = System.currentTimeMillis()

    init {
        // Observations are bound to the activity's lifecycle; mirror state and mode use shared
        // observer objects, and the rest get this view.
        startLiveViewModel.restartEvent.observe(activity, RestartEventObserver(this))
        startLiveViewModel.mirrorState.observe(activity, MirrorStateObserver)
        startLiveViewModel.mode.observe(activity, ModeObserver)
        startLiveViewModel.finishEvent.observe(activity, FinishEventObserver(this))
        startLiveViewModel.liveBean.observe(activity, LiveBeanObserver(this))
        checkLiveLimitViewModel.limitResult.observe(activity, LimitResultObserver(this))
        startLiveViewModel.resumeEvent.observe(activity, ResumeEventObserver(this))
        startLiveViewModel.error.observe(activity, ErrorObserver(this))

        reservationLiveViewModel.createdLiveId.observe(activity, CreatedLiveIdObserver(this))
        reservationLiveViewModel.errorEvent.observe(activity, ErrorEventObserver(this))
        reservationLiveViewModel.conflictEvent.observe(activity, ConflictEventObserver(this))
        reservationLiveViewModel.limitEvent.observe(activity, LimitEventObserver(this))
        reservationLiveViewModel.blockedEvent.observe(activity, BlockedEventObserver(this))

        binding.playerDetailNav.apply {
            setLeftClickListener(View.OnClickListener {
                activity.onBackPressed()
            })
            setLeftImageResource(R.drawable.icon_live_white_back)
            setBarBackgroundColor(android.R.color.white)
            // Width and height are changed on the existing layout params in place, so
            // requestLayout is needed for the new size to apply.
            leftImageView.let {
                val layoutParams = it.layoutParams
                layoutParams.width = activity.resources.getDimensionPixelSize(R.dimen.live_dp_37)
                layoutParams.height = activity.resources.getDimensionPixelSize(R.dimen.live_dp_48)
                leftImageView.requestLayout()
            }
        }

    }


    internal fun enterAnchorLive() {
        // The live id comes from the view model as a string; toLong throws if it is not a plain
        // decimal number.
        AnchorLiveActivity.AnchorLiveStarter.start(activity, startLiveViewModel.getLiveIdString().toLong())
        // Finishing removes this setup screen, so going back from the anchor screen does not
        // return here.
        activity.finish()
    }

    /**
     * 设置封面对话框
     */
    internal fun showSetCoverDialog() {
        var dialog = ConfirmDialog(activity, "设置房间封面", "您还没有设置房间封面")
        dialog.setNegativeButton("关闭")
        // Dismisses the dialog first, then sends the user to the activity's cover setup.
        dialog.setPositiveButton("去设置") {
            dialog.dismiss()
            activity.setCover()
        }
        dialog.showDialog()
    }
}
