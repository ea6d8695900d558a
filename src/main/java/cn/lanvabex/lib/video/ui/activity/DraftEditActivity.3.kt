package cn.lanvabex.lib.video.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.Observer
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.bean.TransmitModel
import cn.garbevel.common.stat.StatHelper
import cn.garbevel.common.utils.ClickUtil
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.video.R
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter
import cn.lanvabex.lib.collect.CollectHelper
import cn.lanvabex.lib.video.bean.NewTimelineData
import cn.lanvabex.lib.video.edit.audio.helper.AudioClipHelper
import cn.lanvabex.lib.video.edit.bean.BaseInfo
import cn.lanvabex.lib.video.edit.bean.BaseUIClip
import cn.lanvabex.lib.video.edit.bean.ClipInfo
import cn.lanvabex.lib.video.edit.bean.OperateData
import cn.lanvabex.lib.video.edit.bean.TrackInfo
import cn.lanvabex.lib.video.edit.bean.VCAudioClip
import cn.lanvabex.lib.video.edit.bean.VCAudioTrack
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCCompoundCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCVideoClip
import cn.lanvabex.lib.video.edit.bean.VCVideoTrack
import cn.lanvabex.lib.video.edit.menu.MenuView
import cn.lanvabex.lib.video.edit.util.ClipFactory
import cn.lanvabex.lib.video.edit.util.ClipListUtil
import cn.lanvabex.lib.video.edit.view.HandView
import cn.lanvabex.lib.video.edit.view.MYEditorTimeLine
import cn.lanvabex.lib.video.edit.view.MYEditorTimelineTrackView
import cn.lanvabex.lib.video.edit.view.MYMiddleOperationView
import cn.lanvabex.lib.video.edit.view.MYMultiBottomView
import cn.lanvabex.lib.video.edit.view.MYRecordMenuView
import cn.lanvabex.lib.video.edit.view.TrackViewLayout
import cn.lanvabex.lib.video.ui.BaseVideoActivity
import cn.lanvabex.lib.video.ui.fragments.CaptionEditFragment
import cn.lanvabex.lib.video.ui.fragments.CaptionEditFragment2
import cn.lanvabex.lib.video.util.ActivityHelper
import cn.lanvabex.lib.video.util.ClipUtils
import cn.lanvabex.lib.video.util.EditorSession
import cn.lanvabex.lib.video.view.keyboard.KeyboardWatcher
import com.jeremyliao.liveeventbus.LiveEventBus
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsVideoClip
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import videoeditor.app.core.module.edit.controller.EditController
import videoeditor.app.core.module.edit.event.EditEvent
import videoeditor.app.core.module.edit.history.OperateHistory
import videoeditor.app.core.module.edit.state.EditStateManager
import videoeditor.app.core.module.listener.OnSeekListener
import videoeditor.app.core.module.service.RecordService

class DraftEditActivity : BaseVideoActivity(), NvsStreamingContext.SeekingCallback, OnSeekListener,
    MenuView.MenuListener, MYEditorTimeLine.OnTimeLineListener, TrackViewLayout.OnClipSelectListener,
    TrackViewLayout.OnClipMoveListener, EditController.OnEditControllerListener, HandView.OnHandMoveListener,
    EditorSession.OnEditStateChangeListener, MYMultiBottomView.OnPanelListener {

    private lateinit var menuView: MenuView
    var currentVideoClip: VCVideoClip? = null

    var currentPosition: Long = 0
    private var recordingClip: VCAudioClip? = null
    private var cutMode = false
    private var currentTrackIndex = 0
    private lateinit var trackView: MYEditorTimelineTrackView
    lateinit var timeLine: MYEditorTimeLine

    private var selectedClipIndex = 0
    var captionEditor: CaptionEditFragment2? = null
    private var needRestore = false
    private lateinit var operateHistory: OperateHistory<OperateData>
    private lateinit var recordMenuView: MYRecordMenuView

    private var multiBottomView: MYMultiBottomView? = null
    private var lastMenuIndex = 0
    lateinit var editController: EditController
    lateinit var middleOperationView: MYMiddleOperationView
    private lateinit var streamingContext: NvsStreamingContext
    private var captionClip: VCCaptionClip? = null
    private var audioClip: VCAudioClip? = null
    lateinit var timeline: NvsTimeline

    var contentView: View? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    var captionOffset: Long = 0

    private var overlayView: View? = null

    private var clipsByTrack: HashMap<Int, List<BaseUIClip>> = HashMap()
    private var currentMenuTag: String? = null
    var isPlaybackPaused = false
    private var compoundCaptionClip: VCCompoundCaptionClip? = null
    private var audioOriginVolume: Float = 0.0f
    private var lastPosition: Long = 0

    private var audioClipHelper = AudioClipHelper()

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvNextStep -> {
                currentMenuTag = ""

                if (captionEditor!!.isKTVMenu()) {
                    StatHelper.reportKtvNext()
                } else {
                    StatHelper.reportNext()
                }
                try {
                    val map = HashMap<String, String>()
                    map["page"] = "editLightVideo"
                    map["type"] = "button"
                    map["name"] = "next"
                    map["from_page"] = "chooseMaterialPage"
                    map["from_position"] = "addMaterial"
                    CollectHelper.track("click", map, null, false)
                } catch (e: Exception) {
                    xLog.e("StaticVideoEditUtil", "pageUV---" + "next" + "---" + e)
                }
                // The double-click guard sits after both stat reports, so a fast second tap is
                // still reported and tracked before it returns here.
                if (ClickUtil.isFastDoubleClick()) return

                // A main-track clip whose file path is this placeholder asset has lost its source,
                // and one such clip is enough to block moving on to publishing.
                val checkList: MutableList<ClipInfo?>? = ClipListUtil.getMainTrackClips()
                var isInvalidClip = false
                if ((checkList != null) && (checkList.size > 0)) {
                    for (index in 0 until checkList.size) {
                        val info = checkList[index] as VCVideoClip?
                        if ((info != null) && "assets:/ic_invalid.png" == info.filePath) {
                            isInvalidClip = true
                            break
                        }
                    }
                }

                if (isInvalidClip) {
                    ToastUtil.show("有视频/图片被移动或删除\n请检查后重试" as CharSequence)
                    return
                }
                // This returns before the timeline is handed to RecordService or the cover is
                // saved, so a clip that is too long leaves nothing half-prepared.
                if (!this.checkDurationLimit(true)) return

                RecordService.getInstance().setTimeline(this.timeline)
                this.saveCover(true)
                val trackList: List<VCVideoTrack>? =
                    NewTimelineData.getInstance().getVideoTrackList()
                if (trackList != null) {
                    // Only the first video track, the main track, feeds the resource paths. If it
                    // is empty, publishing is not started, but the history and menu reset below
                    // still run.
                    val infoList: MutableList<ClipInfo>? = trackList[0].clipInfoList
                    if ((infoList != null) && (infoList.size > 0)) {
                        val model: TransmitModel = BaseActivity.createTransmitModel()
                        model.fromPage = "editLightVideo"
                        model.fromPosition = "next"
                        val intent = Intent(this, PublishActivity::class.java)
                        intent.putExtra("resPaths", ActivityHelper.collectResPaths(infoList))
                        BaseActivity.setTransmitIntent(intent, model)
                        this.startActivityForResult(intent, 1008)
                        // With needRestore false, onPause will not stop the record service while
                        // the publish screen covers this one.
                        isPlaybackPaused = true
                        needRestore = false
                    }
                }
                // History is cleared when leaving for publish, and undo and redo are disabled to
                // match the now empty history.
                operateHistory.clear()
                middleOperationView.setCancelEnabled(false)
                middleOperationView.setRecoverEnabled(false)
                // The menu tag is read before resetEditPanels, so the check below sees the menu
                // that was open when the button was tapped.
                val menuTag = EditStateManager.getInstance().getCurrentMenu()
                resetEditPanels()
                if ((multiBottomView != null) && multiBottomView!!.isShowing) {
                    this.restoreCaptionState()
                    multiBottomView!!.hide()
                    menuView.updateItemEnableState(
                        EditController.getInstance().getMenuState(
                            timeLine.getCurrentType(),
                            menuView.menuMode
                        )
                    )
                }
                // The main menu is rebuilt only when another menu was active, which avoids a
                // redundant reset.
                if ("主菜单" != menuTag) {
                    EditStateManager.getInstance().setCurrentMenu("主菜单")
                    menuView.resetToMainMenu()
                }

            }
            R.id.edit_back -> {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration and the keep-screen-on flag are applied before super.onCreate, so they are
        // already in place while the base activity sets itself up.
        EditorSession.register(this)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        super.onCreate(savedInstanceState)
        // streamingContext is lateinit and must have been assigned by the time super.onCreate
        // returns, or this access throws.
        this.streamingContext.stop()
        SystemBarUtils.setStatusBarColor(this, R.color.black, false)
        // The observer is tied to this activity's lifecycle. Its Int payload is the index of the
        // clip to select on the main video track.
        LiveEventBus.get("refresh_time_line_data", Int::class.javaObjectType)
            .observe(this, Observer<Int> { integer ->
                menuView.switchSubMenu("video")
                // The timeline is rebuilt first, so the state refresh and the duration check both
                // work on the new data.
                rebuildTimeline(false)
                refreshTimelineState(true)
                checkDurationLimit(false)
                selectedClipIndex = integer
                // An index past the end of the main track leaves clip null, so nothing is scrolled
                // to or selected.
                val index = selectedClipIndex
                // Look up the clip at the selected index on the main video track
                var clip: VCVideoClip? = null
                val videoTrackList = NewTimelineData.getInstance().getVideoTrackList()
                if (!videoTrackList.isEmpty()) {
                    val clipInfoList = videoTrackList[0].clipInfoList
                    if (!clipInfoList.isEmpty()) {
                        for (i in 0 until clipInfoList.size) {
                            val info = clipInfoList[i]
                            if (index == i) {
                                clip = info as VCVideoClip?
                                break
                            }
                        }
                    }
                }
                currentVideoClip = clip
                // Placeholder clips with videoType "holder" are never scrolled to or set as the
                // selected clip.
                if (!ClipUtils.isEmpty(clip) && "holder" != currentVideoClip!!.videoType) {
                    timeLine.scrollToClip(selectedClipIndex)
                    NewTimelineData.getInstance()
                        .setSelectedVCClipInfo(currentVideoClip)
                    timeLine.postDelayed(
                        DelayedTask(
                            this
                        ), 300L
                    )
                }
                // The edit menu is entered even when no clip could be selected.
                EditStateManager.getInstance().enterMenu(getString(R.string.main_menu_name_edit), 2)
                onEditDataChanged()
            })
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // All cleanup shares one try. An exception skips the remaining steps, but super.onDestroy
        // still runs.
        try {
            EventBus.getDefault().unregister(this)
            operateHistory.clear()
            EditorSession.unregisterAll()
            EditorSession.release()
            if (contentView != null) {
                contentView!!.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            }
            KeyboardWatcher.detach(this)
            this.stopRecordService()
            editController.seekTimeline(0L)
        } catch (e: Exception) {
            xLog.e(TAG, "onDestroy error: " + e.localizedMessage)

        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EditEvent?) {

        if (event == null) return
        val info: BaseInfo? = event.getInfo()

        // Events whose info is named with the "more" string are dropped before any type is
        // handled.
        if ((info != null) && (activityContext.getString(R.string.more) == info.name)) return

        when (event.getType()) {
            1030 -> {
                this.editController.changeAudioSpeed(event.getValue())
                // After a speed change, each audio clip on this track reloads its data from its
                // engine object, so the stored positions match the timeline again.
                val index = CaptionEditFragment.getIndex()
                val audioTrackList = NewTimelineData.getInstance().getAudioTrackList()
                if (AvatarBindingAdapter.isEmpty(audioTrackList)) {
                    xLog.e(
                        "TimelineDataUtil",
                        "refreshMeicamAudioClipByTrackIndex: meicamAudioTracks is null"
                    )
                } else {
                    if (!AvatarBindingAdapter.isValidIndex(index, audioTrackList)) {
                        xLog.e(
                            "TimelineDataUtil",
                            "refreshMeicamAudioClipByTrackIndex: trackIndex is invalid"
                        )
                    }
                    val trackInfo: TrackInfo = audioTrackList[index] as VCAudioTrack
                    for (i in 0 until trackInfo.clipInfoList.size) {
                        val audioClipInfo = trackInfo.clipInfoList[i] as VCAudioClip
                        audioClipInfo.loadData(audioClipInfo.`object`)
                    }
                }
                trackView.updateDuration(timeline.duration)
                refreshTrackViews()
                // The clip is found again in clipsByTrack by track index and in-point, after the
                // track views have been refreshed.
                val clip = ClipFactory.getInstance()
                    .findClip(clipsByTrack, CaptionEditFragment.getIndex(), CaptionEditFragment.getInPoint())
                trackView.selectClip(clip)
                this.refreshTimelineState(true)
                onEditDataChanged()
                // This branch returns after onEditDataChanged. Types 1032 and 1031 fall out of the
                // when without calling it.
                return
            }
            1032 -> {
                this.editController.changeAudioState(event.getFlag())
            }
            1031 -> this.editController.changeAudioVolume(event.getValue())
            else -> when (event.getType()) {
                1045 -> {
                    onEditDataChanged()
                    return
                }
                1005, 1006, 1007 -> {
                    this.editController.applyCaptionInfo(captionClip, info, event.getType(), event.getExtra())
                    return
                }
                1012, 1013, 1014 -> {
                    this.editController.applyCaptionExtra(captionClip, event.getExtra(), event.getType())
                    return
                }
                1015 -> {
                    this.editController.applyCaptionValue(captionClip, event.getValue(), event.getType())
                    return
                }
                1016 -> {
                    this.editController.applyCaptionPosition(captionClip, event.getPosition(), event.getType())
                    return
                }
                1008, 1009, 1010 -> {
                    this.editController.applyCaptionColor(captionClip, event.getColor(), event.getType())
                    return
                }
                1011 -> {
                    this.editController.applyCaptionFlag(captionClip, event.getFlag())
                    return
                }
                1057 -> {
                    this.editController.updateCaption(captionClip, event.getValue(), event.getExtra())
                    val caption = captionClip
                    if (caption != null) {
                        captionEditor!!.setCaption(caption.`object` as NvsTimelineCaption)
                    }
                    return
                }
                2099 -> {
                    this.playClipRange(currentVideoClip, true)
                    return
                }
                2088 -> {
                    this.playClipRange(editController.getSelectedClip(), true)
                    return
                }
                1055 -> {
                    currentVideoClip!!.volume = event.getValue()
                    return
                }
                1049, 1050, 1051, 1052, 1053 -> {
                    this.editController.refreshCaption(captionClip)
                    return
                }
                105500 -> {
                    val volume: Float = event.getValue()
                    currentVideoClip!!.volume = volume
                    return
                }
                1054 -> {
                    val speed = event.getValue()
                    val trackIndex = currentTrackIndex
                    // Track 0 is the main track and is redrawn through timeLine. The other tracks
                    // are redrawn through trackView.
                    if (trackIndex == 0) {
                        val inPoint = currentVideoClip!!.inPoint
                        val trackInfoList = ClipListUtil.getMainTrack().clipInfoList
                        val clip = ClipListUtil.findVideoClip(trackIndex, inPoint)
                        if (clip != null) {
                            val obj = clip.`object` as NvsVideoClip
                            obj.changeSpeed(speed.toDouble())
                            clip.speed = speed.toDouble()
                            clip.outPoint = obj.outPoint
                            // changeSpeed only updates the engine clip, so new in and out points
                            // are copied back into each clip info that starts later. For example,
                            // a 0–4 s clip set to speed 2 ends at 2 s. The comparison uses
                            // clip.inPoint, which the speed change leaves as it was.
                            for (clipInfo in trackInfoList) {
                                if (clipInfo.inPoint > clip.inPoint) {
                                    val clipObject = clipInfo.`object` as NvsVideoClip
                                    clipInfo.inPoint = clipObject.inPoint
                                    clipInfo.outPoint = clipObject.outPoint
                                }
                            }
                        }
                        timeLine.refreshClips()
                        this.editController.refreshSelection(0)
                        this.refreshTimelineState(false)
                        this.updateSelectedTrack(-1)
                        this.refreshTimeline()
                        // The text reads "current/total", built from the playhead and the new
                        // timeline duration.
                        val s = ClipListUtil.formatTime(currentPosition) + "/" + ClipListUtil.formatTime(
                            timeline.duration
                        )
                        middleOperationView.setTimeText(s)
                        timeLine.getTrackLayout().resetSelection()
                        timeLine.getTrackLayout().setSelectedState(false)
                    } else {
                        val cp = currentVideoClip!!.inPoint
                        val trackInfoList =
                            NewTimelineData.getInstance().getVideoTrackList()[trackIndex].clipInfoList
                        val clip = ClipListUtil.findVideoClip(trackIndex, cp)
                        if (clip != null) {
                            val obj = clip.`object` as NvsVideoClip
                            obj.changeSpeed(speed.toDouble())
                            clip.speed = speed.toDouble()
                            clip.outPoint = obj.outPoint
                            for (clipInfo in trackInfoList) {
                                if (clipInfo.inPoint > clip.inPoint) {
                                    val clipObject = clipInfo.`object` as NvsVideoClip
                                    clipInfo.inPoint = clipObject.inPoint
                                    clipInfo.outPoint = clipObject.outPoint
                                }
                            }
                        }
                        trackView.updateDuration(timeline.duration)
                        trackView.setTimeline(timeline)
                        // trackView counts only the tracks after the main one, so video track n is
                        // selected at n - 1.
                        trackView.selectClipAt(currentTrackIndex - 1, currentVideoClip!!.inPoint)
                        this.refreshTimelineState(true)
                    }
                    onEditDataChanged()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Engine state 3 is playback
        if (NvsStreamingContext.getInstance().streamingEngineState == 3) {
            // The record service is stopped on pause only while needRestore is set, and only when
            // the engine was playing.
            if (needRestore) {
                this.stopRecordService()
            }
            editController.pausePlayback()
        }
        // A record menu that was confirmed is reset when the activity pauses.
        if (isRecordMenuActive() && recordMenuView.isConfirmed) {
            recordMenuView.reset()
        }
    }

    fun onRatioMenuClick(v: View) {
        // cutMode stays true for 500 ms after a ratio tap and is then cleared by the delayed
        // runnable below.
        cutMode = true
        currentMenuTag = ""
        if ((multiBottomView != null) && multiBottomView!!.isShowing) {
            this.restoreCaptionState()
        }
        trackView.hideSelectedClip()
        menuView.resetToMainMenu()
        if (menuView != null) {
            timeLine.clearSelection()
            EditStateManager.getInstance().setCurrentMenu(getString(R.string.main_menu_name_ratio))
            resetEditPanels()
            menuView.showRatioMenu()
            timeLine.setEditEnabled(false)
        }
        StatHelper.reportRatioClick()
        // Ratio mode is switched on after the edit panels are reset and timeline editing is
        // disabled.
        timeLine.setRatioMode(true)
        captionEditor!!.setPanelVisible(false)
        timeLine.postDelayed(object : Runnable {
            override fun run() {
                cutMode = false
            }
        }, 500L)
    }

}
