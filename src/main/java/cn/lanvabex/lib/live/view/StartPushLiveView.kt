/*
 * Drives the page that prepares a live push. Its init registers one observer object per LiveData
 * on the activity-scoped view models, then fetches push info and wires the copy and back buttons.
 * Push status changes reach updatePushStatus, which sets the status text and colour and shows or
 * hides the start button. The copy flow, resetPushStatusViews and cancelCountDown all share one
 * countdown timer, and each of them clears that timer's pending callbacks.
 */
package cn.lanvabex.lib.live.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.live.R
import cn.garbevel.live.databinding.ActivityStartPushLiveBinding
import cn.lanvabex.lib.arch.BaseView
import cn.lanvabex.lib.live.AnchorLiveActivity
import cn.lanvabex.lib.live.StartPushLiveActivity
import cn.lanvabex.lib.live.utils.CountdownTimer
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import cn.lanvabex.lib.live.utils.PairCombineLatest
import cn.lanvabex.lib.live.viewmodel.CheckLiveLimitViewModel
import cn.lanvabex.lib.live.viewmodel.CreateReservationLiveViewModel
import cn.lanvabex.lib.live.viewmodel.LiveInfoContainerViewModel
import cn.lanvabex.lib.live.viewmodel.StartPushLiveViewModel
import cn.lanvabex.lib.widget.dialog.ConfirmDialog

/**
 * 描述：开始准备推流页面
 */
class StartPushLiveView(internal val activity: StartPushLiveActivity,
                        internal val binding: ActivityStartPushLiveBinding) : BaseView() {

    /**
     * Each view model is created lazily on first access. Because init registers observers on all
     * four of them, all four are created during construction.
     */
    internal val checkLiveLimitViewModel by lazy { activity.createViewModel(CheckLiveLimitViewModel::class.java) }
    internal val reservationLiveViewModel by lazy { activity.createViewModel(CreateReservationLiveViewModel::class.java) }
    internal val startLiveViewModel by lazy { activity.createViewModel(StartPushLiveViewModel::class.java) }
    internal val liveInfoContainerViewModel by lazy { activity.createViewModel(LiveInfoContainerViewModel::class.java) }
    /**
     * Its pair LiveData is observed by PairCombineObserver, which reacts to the combined values.
     */
    internal val pairCombineLatestUtil by lazy { PairCombineLatest<Any, Any>() }
    /**
     * Defaults to the time the view was built until setStartTime replaces it.
     */
    internal var startTime = System.currentTimeMillis()
        private set
    /**
     * Holds the countdown started last; starting a new one first drops the old timer's pending
     * callbacks so two countdowns never overlap.
     */
    private var countDownTimer: CountdownTimer? = null

    init {
        liveInfoContainerViewModel.coverState.observe(activity, CoverStateObserver(this))
        startLiveViewModel.pushLiveInfo.observe(activity, PushLiveInfoObserver(this))
        pairCombineLatestUtil.getPairLiveData().observe(activity, PairCombineObserver(this))
        startLiveViewModel.pushStatus.observe(activity, PushStatusObserver(this))
        startLiveViewModel.startEvent.observe(activity, StartEventObserver(this))
        startLiveViewModel.createLive.observe(activity, CreateLiveObserver(this))
        checkLiveLimitViewModel.limitResult.observe(activity, LimitResultObserver(this))
        startLiveViewModel.hideEvent.observe(activity, HideEventObserver(this))
        startLiveViewModel.pushResult.observe(activity, PushResultObserver(this))
        reservationLiveViewModel.createdLiveId.observe(activity, CreatedLiveIdObserver(this))
        reservationLiveViewModel.errorEvent.observe(activity, ErrorEventObserver(this))
        reservationLiveViewModel.conflictEvent.observe(activity, ConflictEventObserver(this))
        reservationLiveViewModel.limitEvent.observe(activity, LimitEventObserver(this))
        reservationLiveViewModel.blockedEvent.observe(activity, BlockedEventObserver(this))
        // Asks for push info right away, using the reservation's live id when a reservation exists
        // and null otherwise.
        startLiveViewModel.fetchPushLiveInfo(liveInfoContainerViewModel.reservation?.live_id)
        binding.copySite.setOnClickListener(ClickListener(1, this))
        binding.playerDetailNav.run {
            // The label is needed because inside run the receiver is the nav bar, not this view.
            setLeftClickListener(ClickListener(0, this@StartPushLiveView))
            setLeftImageResource(R.drawable.icon_live_white_back)
            setBarBackgroundColor(android.R.color.white)
            // Resizes the back icon to the live_dp_37 by live_dp_48 dimensions; the requestLayout
            // call below makes the changed params take effect.
            leftImageView.layoutParams.apply {
                width = activity.resources.getDimensionPixelSize(R.dimen.live_dp_37)
                height = activity.resources.getDimensionPixelSize(R.dimen.live_dp_48)
            }
            this.leftImageView.requestLayout()
        }
    }

    /**
     * 描述：页面跳转
     */
    internal fun openAnchorLiveAndFinish() {
        // Opens the anchor screen for the current liveId, then finishes this page so it leaves the
        // back stack.
        AnchorLiveActivity.AnchorLiveStarter.start(activity, startLiveViewModel.liveId)
        activity.finish()
    }

    /**
     * 描述：重设推流状态
     */
    internal fun resetPushStatusViews() {
        // The countdown is cancelled first so that no pending tick rewrites the idle texts set
        // below.
        countDownTimer?.removeCallbacksAndMessages(null)
        binding.apply {
            pushStatus.setTextColor(ContextCompat.getColor(activity, R.color.live_D8D8D8))
            pushStatus.setText(R.string.live_push_idle)
            pushSite.setText(R.string.live_update_push_site_hint)
            copySite.setText(R.string.live_update_push_url)
            copySite.visibility = View.VISIBLE
            pushStatusLayout.visibility = View.INVISIBLE
            tvStartLive.visibility = View.INVISIBLE
        }
    }

    /**
     * 描述：显示未上传封面弹窗
     */
    internal fun showNoCoverDialog() {
        // Tells the user that no room cover is set. The positive button logs the click, closes the
        // dialog and emits a cover change through the container view model.
        val noCoverConfirmDialog = ConfirmDialog(activity, "设置房间封面", "您还没有设置房间封面")
        noCoverConfirmDialog.setNegativeButton("关闭")
        noCoverConfirmDialog.setPositiveButton("去设置") {
            LiveStaticUtil.reportPushLive("click",
                LiveStaticUtil.PushLiveStaticBean("liveStreamingPage", "settingRoomCover", null, "button", null))
            noCoverConfirmDialog.dismiss()
            liveInfoContainerViewModel.emitCoverChange()
        }
        noCoverConfirmDialog.showDialog()
    }

    /**
     * 描述：倒计时10s开始
     */
    internal fun startCountDown() {
        countDownTimer?.removeCallbacksAndMessages(null)
        // Runs for 10 * 1000 ms, that is 10 seconds.
        countDownTimer = CountdownTimer(CountdownCallback(this), 1000 * 10L, true).also { it.start() }
    }

    /**
     * 描述：设置开始时间
     */
    internal fun setStartTime(beginTime: Long) {
        startTime = beginTime
    }

    /**
     * 描述：更新推流状态
     */
    internal fun updatePushStatus(remotePushStatus: Int) {
        // Remote status 0 shows idle in grey. Status 1 shows the push URL, relabels the copy
        // button and shows success in green. Status 2 shows failure in red. Any other value leaves
        // the status text unchanged.
        when (remotePushStatus) {
            0 -> {
                binding.pushStatus.apply {
                    setTextColor(ContextCompat.getColor(activity, R.color.live_D8D8D8))
                    setText(R.string.live_push_idle)
                }
            }
            1 -> {
                binding.pushSite.text = startLiveViewModel.pushUrl
                binding.copySite.setText(R.string.live_copy_link)
                binding.pushStatus.apply {
                    setTextColor(ContextCompat.getColor(activity, R.color.live_43CE6C))
                    setText(R.string.live_push_success)
                }
            }
            2 -> {
                binding.pushStatus.apply {
                    setTextColor(ContextCompat.getColor(activity, R.color.live_FF2064))
                    setText(R.string.live_push_failed)
                }
            }
        }

        // The start button follows the view model's pushStatusCode, not the argument. It becomes
        // visible only when that code is 1 and is GONE otherwise, whereas resetPushStatusViews
        // makes it INVISIBLE.
        if (startLiveViewModel.pushStatusCode == 1) {
            if (binding.tvStartLive.visibility != View.VISIBLE) {
                binding.tvStartLive.visibility = View.VISIBLE
            }
        } else {
            binding.tvStartLive.visibility = View.GONE
        }
    }

    /**
     * 描述：复制到粘贴板
     */
    internal fun copyToClipboard(url: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The URL goes in as a plain-text clip that replaces the current primary clip.
        val clip = ClipData.newPlainText("xng", url)
        clipboard.setPrimaryClip(clip)
        ToastUtil.show(R.string.live_copy_push_link_success)
    }

    /**
     * 描述：取消倒计时
     */
    fun cancelCountDown() {
        // Only the pending callbacks are removed; the timer reference is kept until startCountDown
        // replaces it.
        countDownTimer?.removeCallbacksAndMessages(null)
    }
}
