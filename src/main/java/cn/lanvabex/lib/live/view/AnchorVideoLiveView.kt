/*
 * Runs the anchor's video live screen: it sets up the RTC engine through LiveConfigManager, shows
 * the anchor's local preview, and shows one join-mic guest in the viewer container. Join-mic data
 * arrives from resumeLive, onLianMaiStatusChange and the initial fetch in setupViews, and goes
 * into JoinMicViewModel. Its joinListData observer then calls applyJoinMicState, which switches
 * the container between the guest's SurfaceView, a leave notice and a waiting layout with a
 * countdown. Engine callbacks that touch views or view state hop to the UI thread first. An engine
 * error sets micEnabled, which makes the next onRtcTokenReceived tear the engine down before
 * rejoining.
 */
package cn.lanvabex.lib.live.view

import android.graphics.PixelFormat
import android.text.TextUtils
import android.view.View
import cn.garbevel.common.utils.Util
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.live.R
import cn.garbevel.live.databinding.ActivityAnchorLiveBinding
import cn.lanvabex.lib.live.AnchorLiveActivity
import cn.lanvabex.lib.live.LiveFinishActivity
import cn.lanvabex.lib.live.LivePlaybackActivity
import cn.lanvabex.lib.live.bean.JoinMicApply
import cn.lanvabex.lib.live.bean.JoinMicListBean
import cn.lanvabex.lib.live.bean.NotifyWrapBean
import cn.lanvabex.lib.live.bean.RtcTokenInfoBean
import cn.lanvabex.lib.live.dialog.AnchorJoinMicDialog
import cn.lanvabex.lib.live.dialog.LiveHostBeautyDialog
import cn.lanvabex.lib.live.dialog.LiveHostSettingDialog
import cn.lanvabex.lib.live.manage.JoinMicManager
import cn.lanvabex.lib.live.manage.LiveConfigManager
import cn.lanvabex.lib.live.utils.CountdownTimer
import cn.lanvabex.lib.live.utils.LiveStaticUtil
import cn.lanvabex.lib.live.viewmodel.JoinMicViewModel
import com.alivc.rtc.AliRtcEngine
import com.alivc.rtc.AliRtcEngineEventListener
import com.alivc.rtc.AliRtcEngineNotify

/**
 * Companion helpers take the view as an explicit argument and reach its private members, so any
 * logic placed here must go through these accessors.
 */
class AnchorVideoLiveView(
    activity: AnchorLiveActivity,
    binding: ActivityAnchorLiveBinding,
    liveId: String
) : AnchorLiveView(activity, binding, liveId) {

    companion object {
        private const val TAG = "AnchorVideoLiveView"

        /**
         * Calling an accessor creates the lazy member on first use, so a dialog is built only when
         * first requested.
         */
        fun getJoinMicDialog(view: AnchorVideoLiveView): AnchorJoinMicDialog = view.joinMicDialog
        /**
         * Returns msgHelper, which is just the lazy joinMicViewModel, so both names refer to one
         * object.
         */
        fun getJoinMicViewModel(view: AnchorVideoLiveView): JoinMicViewModel = view.msgHelper
        fun getLiveBeautyDialog(view: AnchorVideoLiveView): LiveHostBeautyDialog = view.liveBeautyDialog
        fun getSettingDialog(view: AnchorVideoLiveView): LiveHostSettingDialog = view.settingDialog

        /**
         * 创建设置对话框
         */
        fun createSettingDialog(view: AnchorVideoLiveView): LiveHostSettingDialog {
            val dialog = LiveHostSettingDialog(view.activity)
            val configManager = LiveConfigManager.get()
            dialog.initView(view.activity)
            // Mode is 1 for a saved mirror-on setting, 0 for saved mirror-off, and 2 when no
            // mirror choice has been saved yet.
            if (configManager.hasSavedMirror()) {
                dialog.setMode(if (configManager.isMirror) 1 else 0)
            } else {
                dialog.setMode(2)
            }
            dialog.setListener(SettingDialogListener(view, dialog))
            return dialog
        }

        /**
         * 处理申请连麦状态
         */
        fun applyJoinMicState(view: AnchorVideoLiveView, apply: JoinMicApply?) {
            // A null apply or mid 0 means no current guest: the container is hidden and any
            // waiting countdown is stopped.
            if (apply == null || apply.mid == 0L) {
                view.hideViewerContainer()
                // Pending callbacks are cleared before the reference is dropped so the timeout
                // runnable cannot fire for a finished wait.
                view.joinMicTimer?.removeCallbacksAndMessages(null)
                view.joinMicTimer = null
            } else {
                if (apply.isSucceed()) {
                    // A guest whose is_front is false gets the same leave notice that
                    // onAnchorAction shows for action "10".
                    if (apply.is_front) {
                        // 显示用户视频
                        view.binding.anchorLiveViewerContainer.removeAllViews()
                        view.binding.anchorLiveJoinMicSurfaceview.visibility = View.VISIBLE
                        view.binding.anchorLiveViewerContainer.addView(view.binding.anchorLiveJoinMicSurfaceview)
                    } else {
                        // 用户不在前台，显示离开提示
                        view.binding.anchorLiveViewerContainer.removeAllViews()
                        view.binding.joinMicStateLayout.visibility = View.VISIBLE
                        view.binding.anchorLiveJoinMicLeaveNotice.visibility = View.VISIBLE
                        view.binding.anchorLiveJoinMicLeaveNotice.text =
                                view.activity.getString(R.string.live_join_mic_user_leave)
                        view.binding.joinMicState.visibility = View.GONE
                        view.binding.anchorLiveViewerContainer.addView(view.binding.joinMicStateLayout)
                    }
                    // Once the apply has succeeded, waiting is over, so the countdown is cancelled
                    // in both branches.
                    view.joinMicTimer?.removeCallbacksAndMessages(null)
                    view.joinMicTimer = null
                } else {
                    // 显示等待进入
                    view.binding.joinMicState.visibility = View.VISIBLE
                    // The timer is created only when none exists, so repeated list updates during
                    // one wait do not restart the countdown; it ticks every 1000 ms.
                    if (view.joinMicTimer == null) {
                        val countDownTimer = CountdownTimer(JoinMicTimeoutRunnable(view, apply), 1000L, true)
                        countDownTimer.start()
                        view.joinMicTimer = countDownTimer
                    }
                    view.binding.anchorLiveJoinMicLeaveNotice.visibility = View.GONE
                    view.binding.joinMicStateLayout.visibility = View.VISIBLE
                    // The container is cleared before adding because Android rejects adding a
                    // child that already has a parent.
                    view.binding.anchorLiveViewerContainer.removeAllViews()
                    view.binding.anchorLiveViewerContainer.addView(view.binding.joinMicStateLayout)
                    view.binding.anchorLiveViewerContainer.visibility = View.VISIBLE
                }
            }
        }

        /**
         * 更新申请列表
         */
        fun updateJoinMicList(view: AnchorVideoLiveView, bean: JoinMicListBean?) {
            // A null bean still clears the list: current and queue become null and now becomes 0.
            view.msgHelper.updateApplyList(bean?.current, bean?.queue_list, bean?.now ?: 0L)
        }

        /**
         * 创建美颜对话框
         */
        fun createBeautyDialog(view: AnchorVideoLiveView): LiveHostBeautyDialog {
            val dialog = LiveHostBeautyDialog(view.activity)
            // The saved beauty level is preselected so the dialog opens showing the current
            // setting.
            val level = LiveConfigManager.get().beautyLevel
            dialog.selectLevel(level)
            dialog.setListener(BeautyDialogListener())
            return dialog
        }

        /**
         * 显示远端视频
         */
        fun showRemoteVideo(
            view: AnchorVideoLiveView,
            userId: String,
            videoTrack: AliRtcEngine.AliRtcVideoTrack
        ) {
            // The canvas is reused across calls and configured only while its view is null, so
            // later notifications keep the existing surface and render mode.
            val streamInfo = LiveConfigManager.get().getStreamInfo(userId, videoTrack, false)
            val canvas = streamInfo.aliVideoCanvas
            if (canvas.view == null) {
                val surfaceView = view.binding.anchorLiveJoinMicSurfaceview
                surfaceView.visibility = View.VISIBLE
                // Translucent format plus top Z-order makes the guest surface draw above the
                // anchor's own preview surface.
                surfaceView.holder.setFormat(PixelFormat.TRANSLUCENT)
                surfaceView.setZOrderOnTop(true)
                surfaceView.setZOrderMediaOverlay(true)
                canvas.view = surfaceView
                canvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeAuto
            }

            view.binding.joinMicStateLayout.visibility = View.GONE
            view.binding.anchorLiveViewerContainer.visibility = View.VISIBLE
            view.binding.anchorLiveViewerContainer.removeAllViews()
            view.binding.anchorLiveViewerContainer.addView(view.binding.anchorLiveJoinMicSurfaceview)
            view.binding.anchorLiveViewerContainer.visibility = View.VISIBLE

            var track: AliRtcEngine.AliRtcVideoTrack? = streamInfo.aliRtcVideoTrack
            // A user publishing both tracks is rendered through the screen track; a camera-only or
            // screen-only track passes through unchanged.
            if (track == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth) {
                track = AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen
            }
            LiveConfigManager.get().setRemoteCanvas(canvas, userId, track)
        }
    }

    /** 倒计时 */
    private var joinMicTimer: CountdownTimer? = null

    /** 美颜模块 */
    private val liveBeautyDialog: LiveHostBeautyDialog by lazy { createBeautyDialog(this) }
    /** 设置模块 */
    private val settingDialog: LiveHostSettingDialog by lazy { createSettingDialog(this) }

    /** 连麦对象 */
    private val joinMicViewModel: JoinMicViewModel by lazy { activity.createViewModel(JoinMicViewModel::class.java) }

    /** 连麦面板 */
    private val joinMicDialog: AnchorJoinMicDialog by lazy { AnchorJoinMicDialog() }

    /**
     * Observers use the activity as lifecycle owner. msgHelper is a getter with no backing field,
     * so it can be used here even though it is declared below.
     */
    init {
        viewModel.getStopPushEvent().observe(activity) {
            getSettingDialog(this).show()
        }
        viewModel.getLiveEndEvent().observe(activity) {
            // Rapid repeat taps are ignored so the join-mic dialog is not shown twice.
            if (!Util.isFastDoubleClick()) {
                // 点击语音聊天
                LiveStaticUtil.reportStartConnect(viewModel.getLiveId())
                getJoinMicDialog(this).show(
                    activity.supportFragmentManager,
                    TAG
                )
            }
        }
        // Each list change refreshes the pending-count badge and redraws the current guest's
        // state.
        msgHelper.joinListData.observe(activity) {
            viewModel.setCountState(it.getApplyCount())
            applyJoinMicState(this, it.current)
        }
    }

    /**
     * 连麦管理类
     */
    private val msgHelper: JoinMicViewModel
        get() {
            return joinMicViewModel
        }

    /**
     * Kotlin initialises properties in declaration order, so this listener exists only after the
     * init block has run.
     */
    private val engineEventListener = object : AliRtcEngineEventListener() {
        override fun onJoinChannelResult(result: Int) {
            activity.runOnUiThread {
                // Result 0 is success; any other value is logged as the error code.
                if (result == 0) {
                    xLog.v(TAG, "加入频道成功")
                } else {
                    xLog.v(TAG, "加入频道失败 错误码: $result")
                }
            }
        }

        override fun onNetworkQualityChanged(
            uid: String,
            upQuality: AliRtcEngine.AliRtcNetworkQuality,
            downQuality: AliRtcEngine.AliRtcNetworkQuality
        ) {
            // 本地网络状态回调，这里判断网络不是很好的时候显示提示语
            super.onNetworkQualityChanged(uid, upQuality, downQuality)
            // An empty uid marks the local user. A toast is shown when the uplink quality value is
            // at or above Network_Bad's value.
            if (TextUtils.isEmpty(uid) && upQuality.value >= AliRtcEngine.AliRtcNetworkQuality.Network_Bad.value) {
                ToastUtil.show("您当前的网络不稳定")
            }
        }

        override fun onOccurError(error: Int) {
            super.onOccurError(error)
            // 出现这些引擎错误码时通知连麦模块
            if (error == 16908812 ||
                error == 33620229 ||
                error == 16908817 ||
                error == 17105410 ||
                error == 17105409
            ) {
                // Setting micEnabled makes the next onRtcTokenReceived leave the channel and
                // destroy the engine before joining again.
                getJoinMicViewModel(this@AnchorVideoLiveView).micEnabled = true
            }
        }

        override fun onPublishChangedNotify(state: Int, isPublishing: Boolean) {
            super.onPublishChangedNotify(state, isPublishing)
            // startLive is called only on a publish-started notification, so a stop notification
            // never restarts the live.
            if (isPublishing) {
                // 开启推流时才调用起播
                viewModel.getLiveId()?.let { viewModel.startLive(it, 43) }
            }
        }
    }


    private val engineNotify = object : AliRtcEngineNotify() {

        override fun onAliRtcStats(aliRtcStats: AliRtcEngine.AliRtcStats) {
            super.onAliRtcStats(aliRtcStats)
            xLog.d(TAG, "onAliRtcStats, $aliRtcStats")
            activity.runOnUiThread {
                //SDK统计数据回调
                viewModel.showSpeed((aliRtcStats.sent_kbitrate + aliRtcStats.rcvd_kbitrate) / 8)
            }
        }

        override fun onRemoteTrackAvailableNotify(
            userid: String,
            audioTrack: AliRtcEngine.AliRtcAudioTrack,
            videoTrack: AliRtcEngine.AliRtcVideoTrack
        ) {
            // 远程用户音视频流可用 (发布或关闭)通知
            //远端渲染view
            xLog.v(TAG, "远端用户发布音视频流变化通知 --> $userid" + "video:" + videoTrack + "  audio" + audioTrack)
            // The view returns if either track is No, so only users publishing both audio and
            // video are rendered. An unpublish does not clear the view here; hiding happens
            // through applyJoinMicState or status 5.
            if (videoTrack == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo
                || audioTrack == AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo
            ) {
                // 忽略其他音视频流的可用
                return
            }
            activity.runOnUiThread {
                showRemoteVideo(this@AnchorVideoLiveView, userid, videoTrack)
            }
        }
    }

    /**
     * Hides the container and drops its children, so the next state change must re-add whichever
     * view it needs.
     */
    private fun hideViewerContainer() {
        binding.anchorLiveViewerContainer.visibility = View.GONE
        binding.anchorLiveViewerContainer.removeAllViews()
    }

    override fun onRtcTokenReceived(type: Int, rtcTokenInfoBean: RtcTokenInfoBean) {
        // If an earlier engine error flagged micEnabled, the old channel and engine are torn down
        // and the flag is reset before the new setup.
        if (msgHelper.micEnabled) {
            LiveConfigManager.get().leaveChannel()
            LiveConfigManager.get().destroyEngine()
            msgHelper.micEnabled = false
        }
        viewModel.getLiveId()?.let { liveId ->
            viewModel.setPushPanelVisible(true)
            // The listeners and the local view are registered before joinChannel so early
            // callbacks and the first frames are not lost. startPublish comes last; its
            // notification then triggers startLive.
            LiveConfigManager.get().apply {
                setVideoEnabled(true)
                setEngineEventListener(engineEventListener)
                setEngineNotify(engineNotify)
                setLocalView(binding.anchorLiveSurfaceview, false)
                joinChannel(rtcTokenInfoBean, liveId)
                startPublish()
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        // A live id that does not parse as a Long leaves msgHelper without an id and skips the
        // join list fetch.
        viewModel.getLiveId()?.toLongOrNull()?.let {
            msgHelper.liveId = it
            msgHelper.fetchJoinList()
        }
    }

    override fun resumeLive() {
        viewModel.setEnabled(true)
        viewModel.getLeftVisibility().set(View.VISIBLE)
        // 重新获取直播状态
        viewModel.getLiveId()?.let { liveId ->
            JoinMicManager.fetchLiveState(liveId, true) { liveState, bean ->
                when {
                    // If no live state comes back, the screen simply closes.
                    liveState == null -> {
                        activity.finish()
                    }
                    // Status 4 routes to LiveFinishActivity when there is no playback_url,
                    // otherwise to LivePlaybackActivity; this screen finishes in both cases.
                    liveState.status == 4 -> {
                        liveState.liveId = viewModel.getLiveId()
                        if (TextUtils.isEmpty(liveState.playback_url)) {
                            // 跳到统计界面
                            LiveFinishActivity.start(activity, liveState)
                        } else {
                            // push_type 1 selects "liveStreamingPage"; any other value selects
                            // "liveBroadcastPage".
                            val from = if (liveState.push_type == 1) "liveStreamingPage" else "liveBroadcastPage"
                            // 跳到回放界面
                            LivePlaybackActivity.start(activity, liveState, from)
                        }
                        activity.finish()
                    }
                    else -> {
                        // For any other status the live info is re-applied, the RTC channel is
                        // rejoined and the join-mic list is refreshed from the same fetch.
                        liveState.liveId = viewModel.getLiveId()
                        viewModel.setLiveInfo(liveState)
                        viewModel.applyLiveInfo(liveState, true)
                        viewModel.joinRtc(liveId)
                        updateJoinMicList(this, bean)
                    }
                }
            }
        }
    }

    override fun onAnchorAction(bean: NotifyWrapBean.AnchorActionMessageBean) {
        // Guest actions are handled only while an apply is current. Action "10" shows the leave
        // notice, "11" restores the guest surface, and any other action is ignored.
        if (msgHelper.hasCurrentApply()) {
            when (bean.action) {
                "10" -> {
                    binding.anchorLiveViewerContainer.removeAllViews()
                    binding.joinMicStateLayout.visibility = View.VISIBLE
                    binding.anchorLiveJoinMicLeaveNotice.visibility = View.VISIBLE
                    binding.anchorLiveJoinMicLeaveNotice.text = activity.getString(R.string.live_join_mic_user_leave)
                    binding.joinMicState.visibility = View.GONE
                    binding.anchorLiveViewerContainer.addView(binding.joinMicStateLayout)
                }
                "11" -> {
                    binding.anchorLiveViewerContainer.removeAllViews()
                    binding.anchorLiveJoinMicSurfaceview.visibility = View.VISIBLE
                    binding.anchorLiveViewerContainer.addView(binding.anchorLiveJoinMicSurfaceview)
                }
            }
        }
    }

    override fun onLianMaiStatusChange(bean: NotifyWrapBean.LianMaiStatusChangeBean) {
        xLog.v(TAG, "IM 连麦状态变化通知 （）" + bean.toString())
        msgHelper.updateApplyList(bean.currentLianmai, bean.queue_list, bean.now)
        // The current apply is counted only if present, with mid not 0 and not yet succeeded, and
        // queued applies are added. For example, a pending current plus 2 queued gives 3; a
        // succeeded current plus 2 queued gives 2.
        val count = (if (bean.currentLianmai != null && bean.currentLianmai.mid != 0L &&
                        !bean.currentLianmai.isSucceed()) 1 else 0) +
                (bean.queue_list?.size ?: 0)

        viewModel.setCountState(count)
        // On status 5, a non-empty violation tip is appended to chat as a board message and
        // scrolled into view. The viewer container is hidden whether or not there is a tip.
        if (bean.status == 5) {
            if (bean.isViolate) {
                val content = bean.violateContent.tips
                if (!TextUtils.isEmpty(content)) {
                    val boardBean = NotifyWrapBean.BoardMessageBean()
                    boardBean.message = content
                    chatMsgs.add(boardBean)
                    if (chatMsgs.size > 0) {
                        chatAdapter.notifyItemInserted(chatMsgs.size - 1)
                        binding.anchorLiveBulletChat.smoothScrollToPosition(chatAdapter.itemCount - 1)
                    }
                }
            }
            hideViewerContainer()
        }
    }
}
