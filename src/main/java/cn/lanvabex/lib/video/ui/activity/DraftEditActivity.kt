/*
 * Runs the draft editing screen on top of a shared EditController, which owns the NvsTimeline and
 * streaming context. Clip data lives twice: as SDK objects on the timeline and as ClipInfo models
 * in NewTimelineData and ClipListUtil. Nearly every edit changes the SDK object first, copies its
 * in and out points back into the model, and then redraws timeLine (main-track thumbnails) or
 * trackView (caption, audio and overlay tracks). initEditor reads the views that initView assigns,
 * and initMenu needs the fragment, recorder and controller that initEditor creates, so the three
 * must run in that order. Recording flows through EditCache callbacks that grow a temporary clip
 * in clipsByTrack until onRecordEnd commits it. Fields such as currentPosition, captionClip,
 * audioClip and currentVideoClip carry the selection from one callback to the next.
 */
package cn.lanvabex.lib.video.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.video.edit.core.record.RecordService
import app.video.edit.core.state.EditState
import app.video.editor.core.edit.controller.EditController
import app.video.editor.core.edit.history.OperateHistory
import app.video.editor.core.edit.state.EditCache
import app.video.editor.core.edit.state.EditManager
import app.video.editor.core.edit.state.EditStateManager
import app.video.editor.core.listener.OnSeekListener
import app.video.editor.core.listener.OnSortListener
import cn.garbevel.common.arouter.video.VideoRouter
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.bean.TransmitModel
import cn.garbevel.common.cache.CacheManager
import cn.garbevel.common.event.EditEvents
import cn.garbevel.common.permission.PermissionUtils
import cn.garbevel.common.stat.EditEventTracker
import cn.garbevel.common.stat.StatHelper
import cn.garbevel.common.stat.StatUtil
import cn.garbevel.common.stat.StatisticsReporter
import cn.garbevel.common.stats.EditStatistics
import cn.garbevel.common.stats.StatsReporter
import cn.garbevel.common.utils.ClickUtil
import cn.garbevel.common.utils.JumpSettingUtil
import cn.garbevel.common.utils.ScreenUtils
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.common.utils.Util
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter
import cn.garbevel.video.R
import cn.lanvabex.lib.collect.CollectHelper
import cn.lanvabex.lib.collect.EventTracker
import cn.lanvabex.lib.video.bean.MusicInfo
import cn.lanvabex.lib.voice.bean.NetResources
import cn.lanvabex.lib.video.bean.NewTimelineData
import cn.lanvabex.lib.video.bean.VideoEditRecord
import cn.lanvabex.lib.video.edit.audio.helper.AudioClipHelper
import cn.lanvabex.lib.video.edit.audio.recognize.AudioRecognizeRequest
import cn.lanvabex.lib.video.edit.bean.BaseInfo
import cn.lanvabex.lib.video.edit.bean.BaseUIClip
import cn.lanvabex.lib.video.edit.bean.ClipInfo
import cn.lanvabex.lib.video.edit.bean.EditMenuInfo
import cn.lanvabex.lib.video.edit.bean.MediaData
import cn.lanvabex.lib.video.edit.bean.NvsObject
import cn.lanvabex.lib.video.edit.bean.OperateData
import cn.lanvabex.lib.video.edit.bean.TrackInfo
import cn.lanvabex.lib.video.edit.bean.VCAudioClip
import cn.lanvabex.lib.video.edit.bean.VCAudioTrack
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCCompoundCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCStickerClip
import cn.lanvabex.lib.video.edit.bean.VCTheme
import cn.lanvabex.lib.video.edit.bean.VCTimelineCaption
import cn.lanvabex.lib.video.edit.bean.VCTimelineVideoFxTrack
import cn.lanvabex.lib.video.edit.bean.VCVideoClip
import cn.lanvabex.lib.video.edit.bean.VCVideoTrack
import cn.lanvabex.lib.video.edit.menu.MenuView
import cn.lanvabex.lib.video.edit.util.ClipFactory
import cn.lanvabex.lib.video.edit.util.ClipListUtil
import cn.lanvabex.lib.video.edit.util.DisplayUtil
import cn.lanvabex.lib.video.edit.util.MediaListUtil
import cn.lanvabex.lib.video.edit.util.TimelineBuilder
import cn.lanvabex.lib.video.edit.view.HandView
import cn.lanvabex.lib.video.edit.view.MYEditorParentLayout
import cn.lanvabex.lib.video.edit.view.MYEditorTimeLine
import cn.lanvabex.lib.video.edit.view.MYEditorTimelineTrackView
import cn.lanvabex.lib.video.edit.view.MYMiddleOperationView
import cn.lanvabex.lib.video.edit.view.MYMultiBottomView
import cn.lanvabex.lib.video.edit.view.MYRecordMenuView
import cn.lanvabex.lib.video.edit.view.MYWidthConfirmMenuView
import cn.lanvabex.lib.video.edit.view.MultiThumbnailSequenceView
import cn.lanvabex.lib.video.edit.view.TrackViewLayout
import cn.lanvabex.lib.video.service.FloatWindowService
import cn.lanvabex.lib.video.ui.BaseVideoActivity
import cn.lanvabex.lib.video.ui.dialog.VoiceToSubtitleDialog
import cn.lanvabex.lib.video.ui.fragments.CaptionEditFragment
import cn.lanvabex.lib.video.ui.fragments.EditPreviewFragment
import cn.lanvabex.lib.video.ui.fragments.CaptionEffectFragment
import cn.lanvabex.lib.video.ui.fragments.CaptionStyleFragment
import cn.lanvabex.lib.video.ui.fragments.CaptionTextFragment
import cn.lanvabex.lib.video.util.ActivityHelper
import cn.lanvabex.lib.video.util.ClipUtils
import cn.lanvabex.lib.video.util.ColorUtil
import cn.lanvabex.lib.video.util.EditDataManager
import cn.lanvabex.lib.video.util.EditorSession
import cn.lanvabex.lib.video.util.VideoEditManager
import cn.lanvabex.lib.video.view.BaseAlertDialog
import cn.lanvabex.lib.video.view.BottomControlView
import cn.lanvabex.lib.video.view.CaptionTextFormatter
import cn.lanvabex.lib.video.view.ConfirmMenuView
import cn.lanvabex.lib.video.view.EditChangeVolumeView
import cn.lanvabex.lib.video.view.TimeLineVideoSortView
import cn.lanvabex.lib.video.view.keyboard.KeyboardWatcher
import com.jeremyliao.liveeventbus.LiveEventBus
import com.meicam.sdk.NvsAudioTrack
import com.meicam.sdk.NvsClip
import com.meicam.sdk.NvsColor
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineAnimatedSticker
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsTimelineCompoundCaption
import com.meicam.sdk.NvsTimelineVideoFx
import com.meicam.sdk.NvsTrack
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoTrack
import editor.core.base.module.edit.operation.EditOperation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import videoeditor.app.core.module.edit.event.EditEvent
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * Editor screen that wires the timeline, track view, menus and caption editor together by acting
 * as the listener for each of them.
 *
 * Editing screen for a draft. It listens to the timeline, track, menu, seek and panel callbacks,
 * and it routes most behaviour by comparing menu names and EditStateManager state strings. Those
 * strings must match the labels the menus and the state manager use.
 */
class DraftEditActivity : BaseVideoActivity(), NvsStreamingContext.SeekingCallback,
    OnSeekListener, MenuView.MenuListener, MYEditorTimeLine.TimelineListener,
    TrackViewLayout.TrackListener, TrackViewLayout.TrackCallback,
    EditController.OnEditControllerListener, HandView.OnHandListener,
    EditorSession.OnEditStateChangeListener, MYMultiBottomView.OnPanelListener {

    /**
     * The static helpers take the activity as a parameter, so code elsewhere in the package can
     * reach its private fields through them. sCurrentTag is shared by every instance and is what
     * onResume passes to StatsReporter.pageStart.
     */
    companion object {
        @JvmField
        var sCurrentTag: String? = null

        /**
         * Same value that updateTimeDisplay compares editMode against with the literal 111.
         * Changing this constant alone would stop the PIP mode set in onEditModeChanged from
         * passing that check.
         */
        const val EDIT_MODE_PIP: Int = 111

        @JvmStatic
        internal fun resetTimelineViews(activity: DraftEditActivity) {
            activity.timeLine!!.resetScroll()
            activity.trackView!!.unfold()
        }

        @JvmStatic
        internal fun resumeRecorderIfPermitted(activity: DraftEditActivity) {
            if (activity.recordPermitted) {
                activity.recorder!!.resume()
            }
        }

        @JvmStatic
        internal fun resetCaptionEditState(activity: DraftEditActivity) {
            activity.hasUnsavedChanges = false
            activity.editFragment2!!.resetState()
        }

        @JvmStatic
        internal fun onSelectClipIndexChange(activity: DraftEditActivity, index: Int) {
            activity.currentClipIndex = index
            xLog.e(activity.className, ">>>>onSelectClipIndexChange.index=$index")
            val timeline = activity.timeline
            if (timeline != null) {
                val videoTrack = timeline.getVideoTrackByIndex(0)
                if (videoTrack != null) {
                    val clip = videoTrack.getClipByIndex(index)
                    activity.selectedClipIndex = index
                    activity.onVideoClipSelected(clip)
                    val list = ClipListUtil.getVideoClips()
                    // The engine clip index and the model list index are assumed to line up. When
                    // the model list is shorter, currentVideoClip keeps its previous value, and
                    // that value is what the next published selection carries.
                    if (list != null && list.size > index) {
                        activity.currentVideoClip = list[index] as VCVideoClip
                        activity.currentVideoClip!!.getInPoint()
                        activity.videoOriginVolume = activity.currentVideoClip!!.volume
                        activity.menuView.switchMenu("video")
                    }
                    NewTimelineData.getInstance().setSelectedVCClipInfo(activity.currentVideoClip)
                    val menuName = EditStateManager.getInstance().getCurrentMenu()
                    // The background menu keeps its own panels. Every other menu is put into the
                    // edit menu with state 2 and loses its track selection, open panels, the
                    // caption edit box, the hint and any recording in progress.
                    if (activity.resources.getString(R.string.main_menu_name_background) != menuName) {
                        EditStateManager.getInstance()
                            .setMenuState(activity.getString(R.string.main_menu_name_edit), 2)
                        activity.trackView.refreshTrack()
                        activity.trackView.clearSelection()
                        activity.dismissMenuPanel()
                        activity.editFragment.setEditVisible(false)
                        activity.hintView!!.visibility = View.GONE
                        activity.finishRecording()
                    }
                }
            }
        }

        @JvmStatic
        fun start(context: Context, fromType: Int, tag: String?, readyToDub: Boolean) {
            sCurrentTag = tag
            context.startActivity(Intent(context, DraftEditActivity::class.java).also {
                it.putExtra("from_type", fromType)
                it.putExtra("ready_to_dub", readyToDub)
            })
        }

        @JvmStatic
        internal fun updateCaptionHint(activity: DraftEditActivity, text: String?) {
            val hint = activity.hintView
            if (hint != null) {
                val empty = TextUtils.isEmpty(text)
                hint.visibility = if (empty) View.VISIBLE else View.GONE
                activity.editFragment.setEditVisible(!empty)
            }
        }

        @JvmStatic
        internal fun doOnRecordStart(activity: DraftEditActivity, id: Long?, filePath: String?, position: Long) {
            xLog.d(
                ">>>>>>---->",
                "    doOnRecordStart--->  currentPosition: " + activity.currentPosition + " targetInpoint=" +
                        activity.targetInPoint + " position=" + position
            )
            val clip = VCAudioClip()
            activity.recordingClip = clip
            clip.setId(id)
            clip.filePath = filePath
            clip.inPoint = position
            clip.audioType = 2
            clip.trimIn = 0L
        }
    }

    private lateinit var multiBottomView: MYMultiBottomView
    private lateinit var menuView: MenuView
    lateinit var middleOperationView: MYMiddleOperationView
    private lateinit var recordMenuView: MYRecordMenuView
    private lateinit var confirmTextView: View
    lateinit var timeLine: MYEditorTimeLine
    lateinit var editController: EditController
    private lateinit var parentLayout: MYEditorParentLayout
    private lateinit var trackView: MYEditorTimelineTrackView
    private lateinit var widthConfirmMenu: MYWidthConfirmMenuView
    private lateinit var operateHistory: OperateHistory<OperateData>
    /**
     * Model clip of the recording in progress. It is replaced at each record start and read by the
     * progress and end callbacks.
     */
    private var recordingClip: VCAudioClip? = null
    private var selectedClip: BaseUIClip? = null
    private lateinit var streamingContext: NvsStreamingContext
    lateinit var timeline: NvsTimeline
    /**
     * Timeline duration captured before a recording starts or before recorded clips are cleared.
     * While the record menu is confirmed, the scroll and time-display code clamp to this value
     * instead of the live duration, which grows when the holder clip is stretched for recording.
     */
    private var lastDuration: Long = 0
    private lateinit var ratioText: TextView
    /**
     * Tag of the caption panel last opened by showTagMenu. While it matches the requested tag,
     * showTagMenu returns early, so every close path resets it to an empty string.
     */
    private var currentMenuTag: String? = null
    var resumeTimeMillis: Long = 0
    private var selectedClipIndex: Int = 0
    private lateinit var convertor: EditManager
    var currentVideoClip: VCVideoClip? = null
    private var captionTextSize = 0f //最后获取的值
    private var clipVolume: Float = 0.toFloat()
    private var lastVolume: Float = 0.toFloat()
    private var currentCaption: NvsTimelineCaption? = null
    private var editingCaption: NvsTimelineCaption? = null
    /**
     * Upper bound for where a recording may end. startRecordAt sets it to the next record-track
     * clip's in point minus 4000, or to 3600000000 when nothing follows. onRecordProgress resets
     * the record view once the clip reaches it.
     */
    private var maxRecordDuration: Long = 0
    /**
     * Last end position reported by onRecordProgress. It is reset to 0 at each record start, and
     * onRecordEnd derives the committed clip's trimOut and outPoint from it.
     */
    private var recordEndPosition: Long = 0
    private var lastPosition: Long = 0
    private var newRecordClip: VCAudioClip? = null //当前添加的音频clip
    private lateinit var overlayView: View
    /**
     * Position handed to addCaption, applyCaptionParam and refreshCaptions when recognized speech
     * is turned into caption clips.
     */
    private var insertPosition: Long = 0
    private lateinit var container: RelativeLayout
    private var clipInfoList: List<ClipInfo>? = null
    private lateinit var hintView: TextView
    private var currentClip: BaseUIClip? = null
    //视频时长过长警告
    private lateinit var durationTooLongText: TextView
    private var captionText: String? = null
    lateinit var contentView: View
    private var menuTitle: String? = null
    private var videoWidth: Int = 0
    // 音频
    private lateinit var addView: View
    private var videoHeight: Int = 0
    private lateinit var sortView: TimeLineVideoSortView
    private var aspectRatio: Float = 0.toFloat()
    private lateinit var confirmMenu: ConfirmMenuView
    lateinit var bottomControl: BottomControlView
    /**
     * EditCache instance that performs recording. It is fetched again after every timeline
     * rebuild, and initMenu registers its listener through !!, so initEditor must have set it
     * before initMenu runs.
     */
    private var recorder: EditCache? = null
    private var compoundCaptionClip: VCCompoundCaptionClip? = null
    private var audioClip: VCAudioClip? = null
    private var captionClip: VCCaptionClip? = null//单个字幕
    private var stickerClip: VCStickerClip? = null
    private var currentTrackIndex: Int = 0
    internal var isAudioPanelHandled: Boolean = true
    /**
     * Result of the latest permission callback in onRecordStart. onRecordEnd ignores the recorder
     * callback while it is false.
     */
    private var recordPermitted: Boolean = false
    /**
     * Set by the 1008 result when returning from PublishActivity, which makes onStart rerun
     * initEditor. While it is set, stopRecordService stops RecordService and clears it; launching
     * PublishActivity clears it as well.
     */
    internal var needRestore: Boolean = false
    var layoutRetryCount: Int = 0
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Starts at 1. The scroll listener switches it to 11, and updateTimeDisplay, onRecordProgress
     * and onEditModeChanged switch it to 111. Each of those position handlers returns early unless
     * editMode holds its own value, so the most recent source of movement decides which handler
     * updates the position.
     */
    var editMode: Int = 1
    /**
     * UI clips of the audio tracks, keyed by track index, as ClipFactory builds them. Key 1 is the
     * record track: onRecordStart adds the live clip there, and onRecordEnd and scrollToNextClip
     * read it.
     */
    private var clipsByTrack: HashMap<Int, MutableList<BaseUIClip>> = HashMap()
    private var pendingRefresh: Boolean = false
    private var captionFont: String? = ""
    private var captionColor: String? = "#ffffffff"
    private var captionEditing: Boolean = false
    private var audioClips: ArrayList<VCAudioClip> = ArrayList<VCAudioClip>() //待处理的clip
    /**
     * True for 500 ms after onRatioMenuClick. During that time closeTrackMenu does not switch back
     * to the audio menu.
     */
    private var cutMode: Boolean = false
    private var timelineCaption: VCTimelineCaption = VCTimelineCaption()
    /**
     * Main-track clip index last handled by updateVolumeViewForClip or by the edit menu. Only a
     * change of index reloads the volume panel and the selection.
     */
    private var lastMenuIndex: Int = 0
    /**
     * Arms the automatic recording. scrollToNextClip sets it when not cancelling,
     * updateTimeDisplay starts recording at captionOffset and clears it, and most menu-closing
     * paths also clear it.
     */
    var hasUnsavedChanges = false
    /**
     * End point of the record-track clip that scrollToNextClip picked, plus nothing else. It is
     * the position at which the armed automatic recording begins.
     */
    var captionOffset: Long = 0L
    private var autoPlay: Boolean = true
    /**
     * True while PublishActivity is open. onSeekFinished and updateTimeDisplay ignore callbacks
     * until onStart or the 1008 result clears it.
     */
    var isPlaybackPaused = false
    /**
     * Keyboard state last applied by adjustEditorHeight, which resizes views only when the
     * incoming state differs from it.
     */
    private var isCaptionAdding: Boolean = false
    private var audioEditController: AudioClipHelper = AudioClipHelper()
    private var captionClips: MutableList<VCCaptionClip> = ArrayList()
    lateinit var captionEditor: EditPreviewFragment
    /**
     * Audio clip volume that cancel and back restore. It is refreshed when an audio clip is
     * selected, when the volume panel opens and when a change is confirmed.
     */
    private var audioOriginVolume: Float = 0f
    var currentPosition: Long = 0L
    /**
     * Holds the main clip's volume from the moment the volume panel opens, and again after each
     * confirm. Cancel and back write it back to currentVideoClip.
     */
    private var captionSpacing: Float = 0f
    private var audioClipHelper = AudioClipHelper()
    private var captionLineSpacing = 0f
    private var recordTime: Long = 0
    private var fontPath: String? = ""
    private var addClipCount: Int = 0
    private var confirmCancel: Boolean = false
    private var videoOriginVolume: Float = 0f
    private var pendingRecordPosition: Long = 0
    private var currentClipIndex: Int = 0
    internal var targetInPoint: Long = 0L
    internal var isEditPending: Boolean = false
    private var selectedAudioClip: VCAudioClip? = null
    private var originVolume: Float = 0.0f
    private var lastPos: Long = 0L
    private var trackIndex: Int = 0
    private var styleFragment: CaptionStyleFragment? = null

    // Names under which parts of this class read and write the fields above
    internal var playheadPosition: Long
        get() = currentPosition
        set(value) { currentPosition = value }
    /**
     * editFragment2 and editFragment both alias captionEditor. Assigning either one replaces the
     * single preview fragment that the whole class uses.
     */
    internal var editFragment2: EditPreviewFragment
        get() = captionEditor
        set(value) { captionEditor = value }
    internal var editFragment: EditPreviewFragment
        get() = captionEditor
        set(value) { captionEditor = value }
    private var streamingContext3: NvsStreamingContext
        get() = streamingContext
        set(value) { streamingContext = value }

    // Turns the recognized speech of the recordings into caption clips on the timeline
    private val recognizeCallback = object : AudioRecognizeRequest.RecognizeCallback {
        // A network error shows its toast and error message even when success is true, and
        // processing then continues. captionClips is cleared only on success, so a failed run
        // leaves the previous list in place.
        override fun onResult(success: Boolean, data: List<AudioRecognizeRequest.RecognizeItem?>) {

            if (audioEditController.getRecognizer().hasNetworkError(data)) {
                ToastUtil.showToast("网络异常，请检查网络")
                showErrorMessage(this@DraftEditActivity, "网络异常，请检查网络")
            }

            if (success) {
                captionClips!!.clear()
                for (item in data) {

                    // Items without a result, or with an invalid result, are skipped silently.
                    // Audio items map to caption clips through their recorded audio clip and video
                    // items through their ClipInfo, so caption times follow whichever source the
                    // item came from.
                    if (item == null || item.getResult() == null) {
                        continue
                    }

                    val clipData = item.getResult()
                    if (!clipData.isValid()) {
                        continue
                    }

                    if (item.isAudio()) {
                        val vcAudioClip = item.getAudioClip()
                        val subClips = clipData.getCaptionClips(vcAudioClip)
                        if (!Util.isEmpty(subClips)) {
                            captionClips!!.addAll(subClips)
                        }
                    } else {
                        val clipInfo = item.getClipInfo()
                        val subClips = clipData.getCaptionClips(clipInfo)
                        if (!Util.isEmpty(subClips)) {
                            captionClips!!.addAll(subClips)
                        }
                    }
                }

                if (captionClips != null && captionClips!!.size > 0) {
                    // The clip list captured when the recognition option was chosen is loaded
                    // before any caption is added, so addCaption works against that snapshot.
                    editController!!.loadClips(clipInfoList)
                    val density = ScreenUtils.getScreenDensity(this@DraftEditActivity)

                    if (captionClips != null && captionClips!!.size > 0) {
                        for (i in 0 until captionClips!!.size) {
                            val clip = captionClips!![i]
                            // Text is wrapped for the timeline width in density-independent units.
                            // For example, a 1080 px wide timeline on a density-3 screen wraps for
                            // 360.
                            clip.text = CaptionTextFormatter.formatText(timeline!!.videoRes.imageWidth / density, clip.text)
                            editController!!.addCaption(clip, insertPosition)
                            editController!!.applyCaptionParam(clip, 5, 1016, insertPosition)
                        }

                        // The caption track view is rebuilt from ClipFactory once, after the loop,
                        // so the new clips appear together.
                        trackView!!.setTrackData(
                            ClipFactory.getInstance().getClipsByType("caption"),
                            editController!!.getTimeline().duration,
                            "caption"
                        )
                        editFragment2!!.refreshCaptions(insertPosition, 2)
                        menuView!!.selectMenu("caption_add")

                        val selected = editController!!.hasSelectedCaption()
                        editFragment2!!.setCaptionSelected(selected)

                        // A selected caption hides the hint and puts the menu in state 3. Without
                        // a selection the hint is shown and the state is 2.
                        if (selected) {
                            hintView!!.visibility = View.GONE
                            menuView!!.setMenuState(3)
                        } else {
                            hintView!!.visibility = View.VISIBLE
                            menuView!!.setMenuState(2)
                        }

                        // When the playhead sits exactly on the timeline end, seek to duration − 1
                        // so the position lies inside the timeline.
                        if (timeline!!.duration == playheadPosition) {
                            editController!!.seekTo(timeline!!.duration - 1, 2)
                        }
                    }

                    ToastUtil.showToast("识别成功，已自动生成字幕")
                    // The generated captions become one undo step, and saving also syncs the
                    // duration to the draft.
                    saveOperateState()
                } else {
                    ToastUtil.showToast("无法识别该录音")
                    showErrorMessage(this@DraftEditActivity, "无法识别该录音")
                }
            } else {
                ToastUtil.showToast("无法识别该录音")
                showErrorMessage(this@DraftEditActivity, "无法识别该录音")
            }
        }
    }

    private fun updateCaptionMenuState() {
        // Menu state 3 means a caption clip is held and 2 means none. The track selection moves to
        // the caption only when nothing is selected or the selection starts elsewhere; without a
        // caption, any selection is cleared.
        if (ClipUtils.isNull(trackView))
            return

        val hasCaptionClip = captionClip != null
        menuView!!.setMenuState(if (hasCaptionClip) 3 else 2)

        if (hasCaptionClip) {
            if (ClipUtils.isNull(currentClip) || currentClip!!.inPoint != captionClip!!.inPoint) {
                // Selects on track 0 at timelineCaption's in point, which loadCaptionAtPosition
                // fills from the same caption. The toInt conversion keeps only values in the Int
                // range.
                trackView!!.selectClip(0, timelineCaption.inPoint.toInt().toLong())
            }
        } else if (currentClip != null) {
            trackView!!.clearSelection()
            currentClip = null
        }
    }

    private fun hideOverlayViews() {
        // Also clears captionEditing, so the hint click handler may open the '新增' tab again.
        captionEditing = false

        hintView?.visibility = View.GONE

        if (bottomControl != null && bottomControl!!.visibility == View.VISIBLE) {
            bottomControl!!.hide()
        }

        // The confirm menu and sort view are always hidden together and parentLayout is made
        // visible again, the same pairing hideSortView uses.
        if (confirmMenu != null && confirmMenu!!.isShown) {
            confirmMenu!!.visibility = View.GONE
            sortView!!.visibility = View.GONE
            parentLayout!!.setVisibility(View.VISIBLE)
        }

        if (menuView != null && menuView!!.getSubMenuView() != null && menuView!!.getSubMenuView()!!.isShown) {
            menuView!!.getSubMenuView()!!.visibility = View.GONE
        }
    }

    private fun loadAudioClipAtPosition() {
        // The audio clip under the playhead on the current track type becomes both the local
        // selection and the controller's selection. A null result is passed on to selectAudioClip
        // as is.
        val vcAudioClip = EditController.getInstance().getAudioClipAt(
            playheadPosition,
            EditStateManager.getInstance().getCurrentTrackType()
        )
        audioClip = vcAudioClip
        editController!!.selectAudioClip(vcAudioClip)
    }

    private fun updateMenuStateForPosition() {
        // In the '字幕' tab the state is 1 when a caption covers the playhead and 0 otherwise, and
        // it is set only when some caption exists. Every other tab goes through resolveMenuIndex,
        // and menu type 13 selects its music rules.
        val currentTab = EditStateManager.getInstance().getCurrentMenuName()
        if (!TextUtils.isEmpty(currentTab) && currentTab == "字幕") {
            val subclip = ClipListUtil.getCaptionClipInfos()
            if (subclip != null && subclip.size > 0) {
                val hasClip = if (editController!!.hasCaptionAt(playheadPosition)) 1 else 0
                menuView!!.setMenuState(hasClip)
            }
        } else {
            val position = playheadPosition
            val rawType = EditController.getInstance().findClipAt(position, menuView!!.getCurrentMenuType())
            val index = resolveMenuIndex(rawType, menuView!!.getCurrentMenuType() == 13, position)
            menuView!!.setMenuState(index)
        }
    }

    private fun buildPageParams(): Map<String, String> {
        // The 'page' key is always present. 'from_page' and 'from_position' appear only when the
        // transmit model has non-empty values, so consumers must allow them to be missing.
        return HashMap<String, String>().apply {
            put("page", getPageName())
            if (!TextUtils.isEmpty(mTransmitModel.fromPage))
                put("from_page", mTransmitModel.fromPage)
            if (!TextUtils.isEmpty(mTransmitModel.fromPosition))
                put("from_position", mTransmitModel.fromPosition)
        }
    }

    private fun loadCaptionAtPosition() {
        // The caption is kept only while its out point lies after the playhead; otherwise both
        // caption fields are cleared. editingCaption and timelineCaption are then filled from
        // AvatarBindingAdapter.copy of whatever was kept, which can be null.
        val capt = editController!!.getCurrentCaption()
        currentCaption = capt
        editFragment2!!.bindCaption(capt)

        if (currentCaption != null && currentCaption!!.outPoint > playheadPosition) {
            // Looks the clip up with zValue as the track index and the in point as the key, the
            // same pair onClipDragEnd uses when it re-adds moved caption clips.
            captionClip = ClipListUtil.findCaptionClip(
                currentCaption!!.zValue.toInt(),
                currentCaption!!.inPoint
            ) as VCCaptionClip?
        } else {
            captionClip = null
            currentCaption = null
        }

        val caption = AvatarBindingAdapter.copy(NvsTimelineCaption::class.java, currentCaption)
        editingCaption = caption
        timelineCaption.loadData(caption)
    }

    private fun hideAllPanels() {
        if (widthConfirmMenu != null && widthConfirmMenu!!.isShowing()) {
            widthConfirmMenu!!.dismiss()
        }

        if (bottomControl != null && bottomControl!!.visibility == View.VISIBLE) {
            if (timeLine == null) throw NullPointerException()
            bottomControl!!.hide()
        }

        if (multiBottomView != null && multiBottomView!!.isShowing()) {
            // A bottom panel of type 3 records an undo step before it is dismissed. The other
            // panel types close without one.
            if (multiBottomView!!.getPanelType() == 3) {
                saveOperateState()
            }
            multiBottomView!!.dismiss()
        }

        // Closes the record menu without the discard dialog, so any pending recorded clips stay on
        // the timeline.
        closeTrackMenu(false)
    }

    private fun resetRecordMenu() {
        // Only acts while the record menu is visible. It resets the track and the record view and
        // forgets newRecordClip and the pending audioClips list, but does not remove those clips
        // from the timeline the way the discard dialog does.
        hasUnsavedChanges = false
        if (isRecordMenuShown()) {
            if (timeLine != null && timeLine == null) {
                throw NullPointerException()
            }

            if (trackView != null) {
                trackView!!.resetTrack()
            }

            recordMenuView!!.reset()
            newRecordClip = null
            audioClips.clear()
        }
    }

    private fun hideSortView() {
        // Same hide-and-restore pairing that hideOverlayViews uses for the sort screen.
        if (sortView != null && sortView!!.isShown) {
            confirmMenu!!.visibility = View.GONE
            sortView!!.visibility = View.GONE
            parentLayout!!.setVisibility(View.VISIBLE)
        }
    }

    private fun refreshTimelineTracks() {
        // Rebuilds the main-track thumbnail strip from the engine clips of video track 0. Each
        // frame copies the clip's file, trims and timeline points, so the strip follows the engine
        // state rather than the model lists.
        val videoTrack0 = timeline!!.getVideoTrackByIndex(0)

        if (videoTrack0 != null) {
            val count = videoTrack0.clipCount
            val frames = ArrayList<MultiThumbnailSequenceView.ThumbnailFrame>()

            for (i in 0 until count) {
                val clip = videoTrack0.getClipByIndex(i)
                if (clip != null) {
                    val frame = MultiThumbnailSequenceView.ThumbnailFrame()
                    frame.filePath = clip.filePath
                    frame.trimIn = clip.trimIn
                    frame.trimOut = clip.trimOut
                    frame.inPoint = clip.inPoint
                    frame.outPoint = clip.outPoint
                    frame.onlyDecodeKeyFrame = false
                    frame.stillImageHint = false
                    frames.add(frame)
                }
            }

            // Half the screen width of padding on each side lets both position 0 and the end
            // scroll to the horizontal centre. On a 1080 px wide screen that is 540 px per side.
            val padding = DisplayUtil.getScreenWidth(this) / 2
            timeLine!!.setStartPadding(padding)
            timeLine!!.setEndPadding(padding)
            timeLine!!.setThumbnails(frames, timeline!!.duration)
        }

        if (timeLine != null) {
            timeLine!!.updateView()
        }

        // The track view's duration is refreshed even when track 0 is missing and no thumbnails
        // were set.
        trackView!!.setDuration(timeline!!.duration)
    }

    private fun isMusicTabSelected(): Boolean {
        return "音乐" == EditStateManager.getInstance().getCurrentMenuName()
    }

    private fun isRecordMenuShown(): Boolean {
        return recordMenuView != null && recordMenuView!!.isShown
    }

    // Latest end point over the overlay video tracks, the audio tracks and the sticker/caption tracks
    private fun computeTimelineDuration(): Boolean {
        // Track 0, the main track that adjustHolderClipLength then resizes, is left out: the
        // downward loop stops at 1, and a list of size 1 runs no iteration.
        val videoTracks = NewTimelineData.getInstance().videoTrackList
        var maxEnd: Long = 0
        val videoSize = videoTracks.size

        for (i in videoSize - 1 downTo 1) {
            val nvsTrack = videoTracks[i].getObject() as NvsVideoTrack?
            if (nvsTrack != null) {
                maxEnd = Math.max(nvsTrack.duration, maxEnd)
            }
        }

        maxEnd = Math.max(0L, maxEnd)

        val audioTracks = NewTimelineData.getInstance().audioTrackList
        var audioMax: Long = 0
        val numAudioTracks = audioTracks.size
        var k = 0

        while (k < numAudioTracks) {
            // Each audio track's end is taken from its last clip, which assumes clipInfoList is
            // ordered by position. The caption tracks below are sorted first instead.
            val audioClips = audioTracks[k].clipInfoList
            if (!Util.isEmpty(audioClips)) {
                audioMax = Math.max(audioClips[audioClips.size - 1].outPoint, audioMax)
            }
            k++
        }

        val nvsMax = Math.max(maxEnd, audioMax)
        val captionTracks = NewTimelineData.getInstance().vcStickerCaptionTrackList
        maxEnd = 0

        for (track in captionTracks) {
            val clips = track.clipInfoList
            if (!clips.isEmpty()) {
                // sort reorders the stored list in place by ClipInfo's natural order, so this call
                // also reorders the shared caption track data.
                clips.sort()
                maxEnd = Math.max(clips[clips.size - 1].outPoint, maxEnd)
            }
        }

        // For example, an overlay end of 8000000, an audio end of 12000000 and a caption end of
        // 10000000 give 12000000, and the main track's holder clip is then fitted to 12000000.
        return adjustHolderClipLength(Math.max(nvsMax, maxEnd))
    }

    private fun updateVolumeViewForClip() {
        // Finds the main clip under the playhead and, when it differs from the last one handled,
        // makes it current and refreshes an open volume panel with its volume.
        if (bottomControl == null || streamingContext3 == null || timeLine == null) return

        val hasVolume = bottomControl!!.isPanelShown()
        val timelineDuration = timeline!!.duration
        var queryPos = playheadPosition

        // At the very end of the timeline look slightly earlier so a clip is found
        if (playheadPosition == timelineDuration) {
            // For example, a duration of 10000000 with the playhead at 10000000 queries 9996000.
            queryPos -= 4000
        }

        val videoClip = EditController.getInstance().getVideoClipAt(queryPos)
        if (videoClip == null) return

        val newIndex = EditController.getInstance().indexOfVideoClip(videoClip)
        // Work happens only when the clip index changes, so repeated calls while scrolling inside
        // one clip leave the panel alone.
        if (newIndex != lastMenuIndex) {
            currentVideoClip = videoClip
            clipVolume = videoClip.volume
            lastMenuIndex = newIndex

            if (hasVolume) {
                var changeVolumeView: View? = bottomControl!!.getChildAt(0)
                if (changeVolumeView is EditChangeVolumeView) {
                    changeVolumeView.reset()
                    changeVolumeView.setVolume(videoClip.volume)

                    try {
                        // Image, holder and invalid clips replace the real volume with -2, -3 and
                        // -4. Later checks override earlier ones, so an invalid image ends at -4.
                        if ("image" == videoClip.videoType) {
                            (changeVolumeView as EditChangeVolumeView).setVolume(-2f)
                        }
                        if ("holder" == videoClip.videoType) {
                            (changeVolumeView as EditChangeVolumeView).setVolume(-3f)
                        }
                        if (videoClip.isInvalid) {
                            (changeVolumeView as EditChangeVolumeView).setVolume(-4f)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }

            // The timeline selection is refreshed whenever the new index differs from
            // selectedClipIndex, which this method does not update.
            if (lastMenuIndex != selectedClipIndex) {
                timeLine!!.updateSelectedClip()
                timeLine!!.setClipSelected(true)
            }

            NewTimelineData.getInstance().setSelectedVCClipInfo(currentVideoClip)
            EditStateManager.getInstance().setCurrentMenu(getString(R.string.main_menu_name_edit), 2)
        }
    }

    private fun loadAudioTrack() {
        if (ClipUtils.isNull(trackView)) {
            return
        }
        // clipsByTrack is replaced by the map ClipFactory returns, and later record and drag
        // lookups by track index read from it.
        val audioTrackClips = ClipFactory.getInstance().getClipsByType("audio")
        clipsByTrack = audioTrackClips
        trackView!!.setTrackData(audioTrackClips, timeline!!.duration, "audio")
    }

    private fun toggleTrackLayout() {
        if (trackView != null) {
            // Folding is skipped while the '录音' menu is active, but an already folded view is
            // always unfolded.
            if (!trackView!!.isFolded()) {
                if (!EditStateManager.getInstance().getCurrentMenuName().equals("录音")) {
                    trackView!!.fold()
                }
            } else {
                trackView!!.unfold()
            }
        }
    }

    private fun resetCaptionTempSettings() {
        // The cache defaults written here match the initial fontPath and captionColor ('' and
        // #ffffffff) and use a text size of 0. After a reset, restoreCaptionState therefore finds
        // no difference and dispatches no style change.
        editController!!.setTempCaptionStyle(null)
        editController!!.setTempCaptionTextSize(0)
        CacheManager.put("caption_temp_textsize", 0)
        CacheManager.put("caption_temp_textfont", "")
        CacheManager.put("caption_temp_textcolor", "#ffffffff")
        CacheManager.put("caption_temp_applytoall", false)
    }

    private fun saveOperateState() {
        // Each call pushes one snapshot of the current state as an undo step, syncs the draft
        // duration and, when needRestore is set, stops RecordService.
        if (!ClipUtils.isNull(operateHistory) && !ClipUtils.isNull(timeline)) {
            operateHistory!!.push(OperateData().build())
            EditDataManager.getInstance().syncTimeline(timeline!!.duration, null, false)
            stopRecordService()
        }
    }

    internal fun syncSelectedClipForPosition() {
        // The engine clip under the playhead gives an index into the main model track. The
        // selection is published only when that index is within the model list.
        val playbackTimeline = timeline ?: return

        val playbackTrack = playbackTimeline.getVideoTrackByIndex(0)
        val currentClip = playbackTrack.getClipByTimelinePosition(playheadPosition) ?: return

        val index = currentClip.index
        val vcClipInfoList = ClipListUtil.getMainVideoTrack().clipInfoList ?: return

        if (vcClipInfoList.size > index) {
            val vcVideoClip = vcClipInfoList[index] as VCVideoClip?
            NewTimelineData.getInstance().setSelectedVCClipInfo(vcVideoClip)
            currentVideoClip = vcVideoClip
        }
    }

    private fun updateVolumeControl() {
        // Opens a volume panel for the selected audio clip, or only updates it if it is already
        // open. Confirm keeps the new volume as the restore point and notifies a timeline change;
        // cancel writes back the volume saved at open. Nothing happens without a selected audio
        // clip.
        val clip = audioClip
        if (clip == null) {
            return
        }
        if (bottomControl.isShowing()) {
            val childAt = bottomControl.getChildAt(0)
            if (childAt is EditChangeVolumeView) {
                val volumeView = childAt
                val curVol = volumeView.getProgress()
                xLog.e(logTag, ">>>>oldVolume=" + clip.getVolume() + ",progress=" + curVol)
                volumeView.updateVolume(clip.getVolume())
                return
            }
            return
        }
        // toggleBottomControl(false) only pauses playback, so the panel shown below starts from a
        // paused player.
        toggleBottomControl(false)
        audioOriginVolume = clip.getVolume()
        // Menu type 1 picks the record-volume label; any other type picks the audio-volume label.
        val isRecording = EditStateManager.getInstance().getMenuType() == 1
        val str = getString(if (isRecording) R.string.record_volume else R.string.audio_volume)
        val volumeView = EditChangeVolumeView(str, activityContext, clip.type)
        val origin = clip.getVolume()
        // The slider runs to 200, so values above the clip's normal volume can be chosen.
        volumeView.setMax(200)
        volumeView.setCurrValueVisible(true)
        volumeView.updateVolume(origin)
        this.bottomControl.show(volumeView)
        volumeView.setClickListeners(
            View.OnClickListener {
                val clip = audioClip
                if (clip != null) {
                    audioOriginVolume = clip.getVolume()
                }
                toggleBottomControl(true)
                onTimelineChanged()
            },
            View.OnClickListener {
                val clip = audioClip
                clip?.setVolume(audioOriginVolume)
                toggleBottomControl(true)
            }
        )
        volumeView.bindVolume(origin,
            object : EditChangeVolumeView.VolumeCallback {
                override fun onVolumeChanged(volume: Float) {
                    xLog.e(logTag, ">>>>>>取消音量调整.originVolume=$volume")
                    if (audioOriginVolume == volume) {
                        editController.restoreVolume(volume)
                    }
                }
            }
        )
    }

    private fun refreshPreviewVisibility() {
        // The hint is hidden when a caption covers the playhead and shown otherwise, except in the
        // '比例' menu. In caption_add the item state becomes 3 or 2 to match.
        val hv = hintView ?: return
        val menuTag = EditStateManager.getInstance().getMenuName()
        val result = editController.hasCaptionAt(currentPosition)
        if (result) {
            hv.visibility = View.GONE
            if (menuTag.equals("caption_add")) {
                menuView.updateItemEnableState(3)
            }
        } else {
            if (!"比例" .equals(menuTag)) {
                hv.visibility = View.VISIBLE
            }
            if (menuTag.equals("caption_add")) {
                menuView.updateItemEnableState(2)
            }
        }
        // Edit mode needs both a caption at the playhead and a playhead short of the end. For
        // example, at position == duration it stays off even when a caption ends there.
        captionEditor.setEditMode(!(timeline!!.duration == currentPosition) && result)
    }

    private fun showDiscardRecordDialog() {
        // Confirming removes every pending recorded clip from the controller, refreshes the tracks
        // and returns to the audio menu. Cancel only dismisses the dialog and leaves the record
        // menu and clips as they are.
        val discardAction = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            if (audioClips.size > 0) {
                editController.removeAudioClips(audioClips)
                timeLine.refreshTracks(false)
            }
            this.closeTrackMenu(false)
            menuView.showAudioMenu()
            this.closeTrackMenu(false)
        }
        val cancelAction = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        val dialogBuilder = BaseAlertDialog.Builder(this)
        dialogBuilder.setTitle2("放弃本次所有录音吗？")
        dialogBuilder.setPositiveButton("确定", discardAction)
        dialogBuilder.setNegativeButton("取消", cancelAction)
        val dialogNew = dialogBuilder.createVideoCommonDialog()
        dialogNew.setCanceledOnTouchOutside(true)
        dialogNew.show()
    }

    private fun clearRecordedClips() {
        // Prepares a fresh record session. The current duration is captured as lastDuration, the
        // pending list and the record track are cleared, and the record menu is shown.
        if (!ClipUtils.isNull(timeline) && !ClipUtils.isNull(trackView)) {
            lastDuration = timeline!!.duration
            audioClips.clear()
            trackView.clearRecordTrack()
            if (recordMenuView != null && timeLine != null) {
                recordMenuView?.showMenu(false)
            }
        }
    }

    private fun stopRecordService() {
        // RecordService is stopped only while needRestore is set, and the flag is cleared
        // afterwards, so repeated calls stop it at most once.
        if (needRestore) {
            RecordService.getInstance().stop()
            needRestore = false
        }
    }

    private fun finishRecording() {
        // The service is stopped before the controller completes the current operation.
        stopRecordService()
        editController.complete()
    }

    protected fun initEditor() {
        // A rerun from onStart after publish keeps the preview fragment and the bus observers of
        // the first run instead of adding them again.
        val firstRun = !this::captionEditor.isInitialized
        if (firstRun) {
            LiveEventBus.get("draft_edit_finish", Boolean::class.javaObjectType)
                .observe(this, object : Observer<Boolean> {
                    override fun onChanged(isFinished: Boolean) {
                        if (isFinished) finish()
                    }
                })
        }
        xLog.e("DraftEditActivity", "initData...")
        val readyToDub = intent.getBooleanExtra("ready_to_dub", false)
        val convertor = EditManager.getInstance()
        this.convertor = convertor
        val fromType = intent.getIntExtra("from_type", -1)
        val editController = EditController.getInstance()
        this.editController = editController
        editController.addListener(this)
        val streamingContext = editController.getStreamingContext()
        this.streamingContext = streamingContext
        streamingContext.setSeekingCallback(this)
        // The layout listener is added only while layoutRetryCount is 0 or less. onDestroy removes
        // the listener stored in globalLayoutListener.
        if (layoutRetryCount <= 0) {
            val window = window
            contentView = window.decorView
            globalLayoutListener = DraftLayoutListener(this)
            contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(globalLayoutListener as ViewTreeObserver.OnGlobalLayoutListener)
        }
        val timeline = editController.getTimeline()
        this.timeline = timeline
        xLog.e(logTag,
            "createTimeline: timeline = " + timeline + " duration=" + timeline.duration
        )
        // An empty timeline triggers a restore from the 'last.record' cache. The saved JSON
        // rebuilds NewTimelineData and the draft, and the timeline is fetched again because the
        // controller may now hand out a different one.
        if (timeline.duration == 0L) {
            val editCache = CacheManager.getString("last.record")
            if (!TextUtils.isEmpty(editCache)) {
                val videoEditRecord = VideoEditRecord.fromJson(editCache)
                if (videoEditRecord != null) {
                    NewTimelineData.getInstance().fromJson(videoEditRecord.timelineData)
                    val manager = EditDataManager.getInstance()
                    manager.restore(videoEditRecord)
                    xLog.e("======>>>>>>>>", videoEditRecord.toString())
                    val timeline = editController.getTimeline()
                    this.timeline = timeline
                }
            }
        }
        val currentTimeline = this.timeline
        // If the timeline is still empty after the restore attempt, the screen closes and nothing
        // below runs, so everything later can assume a non-empty timeline.
        if (currentTimeline == null || currentTimeline.duration == 0L) {
            finish()
            return
        }
        this.recorder = EditCache.getInstance()
        recorder?.prepare()
        timeLine.setTimeline(currentTimeline)
        trackView.setDuration(currentTimeline.duration)
        // Only the first run creates and adds the preview fragment. A rerun keeps the existing one
        // and only feeds it the new timeline below.
        if (firstRun) {
            val captionEditor = EditPreviewFragment()
            val bundle = Bundle()
            bundle.putLong("max_duration", 0)
            captionEditor.arguments = bundle
            this.captionEditor = captionEditor
            supportFragmentManager.beginTransaction().add(R.id.edit_preview_view, captionEditor).commit()
        }
        supportFragmentManager.beginTransaction().show(this.captionEditor)
        try {
            checkTrackDuration()
        } catch (e: Exception) {
            xLog.e(logTag, "checkTrackDuration error: " + e.localizedMessage)
        }
        setupTracks()
        this.captionEditor.setTimeline(currentTimeline)
        var captionType = DraftPreviewCallback(this)
        this.captionEditor.setPreviewListener(captionType)
        // The fragment is registered as a controller listener next to the activity, and onDestroy
        // removes both.
        editController.addListener(this.captionEditor)
        val ratioView = menuView.getRatioView()
        val ratio = NewTimelineData.getInstance().makeRatio
        ratioView.setRatio(ratio)
        setAspectRatioLabel(NewTimelineData.getInstance().makeRatio)
        // saveCover grabs the frame at position 0 of the timeline and hands it to the draft
        // manager.
        if (fromType == 2 || currentTimeline.duration > 0) {
            saveCover(false)
        }
        checkDurationLimit(false)
        refreshMenuState()
        setPreviewHeight(1)
        currentMenuTag = ""
        if (firstRun) {
            LiveEventBus.get("stop_compile_service", Boolean::class.javaObjectType)
                .observe(this, Observer<Boolean> { RecordService.getInstance().stop() })
        }
        val res = resources
        val displayMetrics = res.displayMetrics
        // aspectRatio holds the screen density, which onTimelineChanged later passes to
        // applyRatio. For example, it is 3.0 on a density-3 screen.
        aspectRatio = displayMetrics.density
        if (firstRun) {
            LiveEventBus.get("show.record.dialog", Boolean::class.javaObjectType)
                .observe(this, Observer<Boolean> {
                    val string = getString(R.string.sub_menu_name_record)
                    val stateManager = EditStateManager.getInstance()
                    stateManager.setMenuName(string)
                    menuView.switchSubMenu("record")
                    prepareForRecord()
                    showRecordView()
                    clearRecordedClips()
                })
        }
        // The event is posted after 500 ms. The observer registered on the first run turns it into
        // the record view with a cleared record session.
        if (readyToDub) {
            LiveEventBus.get("show.record.dialog").postDelay(true, 500)
        }
        // Clears the global edit key and value at the end of every initEditor run, including
        // reruns.
        EditState.currentKey = ""
        EditState.currentValue = ""
    }

    fun refreshTrackDuration() {
        // Redraws the thumbnail strip and gives the track view the current timeline duration.
        timeLine.refresh()
        trackView.setDuration(timeline!!.duration)
    }

    fun closeOriginalVoice(view: View) {
        // Mutes the original audio of all clips and then runs the same refresh as any other
        // timeline change.
        editController.muteAllOriginalVoice()
        onTimelineChanged()
        ToastUtil.showToast("所有视频原声已关闭")
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_draft_edit
    }

    override fun initDate(savedInstanceState: Bundle?) {
        initEditor()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Views are looked up by id and cast to their expected types. A layout missing one of
        // these ids, or holding a different view type, fails here with an exception.
        var masterWidth: View = this.findViewById(R.id.v_bottom)
        overlayView = masterWidth
        masterWidth = this.findViewById(R.id.edit_preview_view)
        container = masterWidth as RelativeLayout
        var hintTextView: View = this.findViewById(R.id.tv_defaultinput)
        hintView = hintTextView as TextView
        var trackMenu: View = this.findViewById(R.id.clSortView)
        sortView = trackMenu as TimeLineVideoSortView
        trackMenu = this.findViewById(R.id.clConfirmMenu)
        confirmMenu = trackMenu as ConfirmMenuView
        hintTextView = this.findViewById(R.id.edit_back)
        addView = hintTextView
        hintTextView = this.findViewById(R.id.tvNextStep)
        confirmTextView = hintTextView
        hintTextView = this.findViewById(R.id.edit_operation_view)
        middleOperationView = hintTextView as MYMiddleOperationView
        hintTextView = this.findViewById(R.id.edit_timeline)
        timeLine = hintTextView as MYEditorTimeLine
        hintTextView = this.findViewById(R.id.edit_record)
        recordMenuView = hintTextView as MYRecordMenuView
        hintTextView = this.findViewById(R.id.edit_menu_view)
        menuView = hintTextView as MenuView
        hintTextView = this.findViewById(R.id.edit_bottom_controller)
        bottomControl = hintTextView as BottomControlView
        hintTextView = this.findViewById(R.id.edit_add_sticker)
        multiBottomView = hintTextView as MYMultiBottomView
        hintTextView = this.findViewById(R.id.editor_track_view)
        trackView = hintTextView as MYEditorTimelineTrackView
        trackView.setHandListener(this)
        hintTextView = this.findViewById(R.id.editor_parent_view)
        parentLayout = hintTextView as MYEditorParentLayout
        hintTextView = this.findViewById(R.id.edit_width_confirm_menu)
        widthConfirmMenu = hintTextView as MYWidthConfirmMenuView
        hintTextView = this.findViewById(R.id.top_operation_bar_layout)
        val constraintLayout = hintTextView as LinearLayout
        // A tap on the empty editor area leaves caption_add, going back to the caption menu
        // without a selected clip.
        parentLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val stateManager = EditStateManager.getInstance()
                val editType = stateManager.getMenuName()
                xLog.e("DraftEditActivity", "onClick: 点击空白区域$editType")
                if (editType.equals("caption_add")) {
                    menuView.showCaptionMenu()
                    trackView.clearSelection()
                }
            }
        })
        hintTextView = this.findViewById(R.id.tvRatio)
        ratioText = hintTextView as TextView
        hintTextView = this.findViewById(R.id.tv_duration_too_long)
        durationTooLongText = hintTextView as TextView
        timeLine.setTrackView(trackView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 110 rebuilds the engine timeline, reloads the recorder and tracks, and then
        // seeks back to lastPosition, the clip start that onSeekEvent stored.
        if (requestCode == 110) {
            TimelineBuilder.rebuild(timeline, false)
            recorder = EditCache.getInstance()
            val timeline = timeline ?: return
            timeLine.setTimeline(timeline)
            timeLine.rebuild()
            setupTracks()
            refreshTrackDuration()
            editController.seekTo(lastPosition, 0)
            onTimelineChanged()
            val editorSession = EditorSession.getCurrent()
            EditorSession.notifyChanged(editorSession)
            return
        }
        // Request 112 is the music page opened from onItemSelected. RESULT_CANCELED (0) restores
        // the audio selection and shows the track; RESULT_OK (-1) adds the chosen music.
        if (requestCode == 112) {
            if (resultCode == 0) {
                resetAudioSelection()
                if (!trackView.isTrackShown()) {
                    trackView.showTrack()
                }
            } else if (resultCode == -1) {
                if (data == null) return
                val serializableExtra = data.getSerializableExtra("select_music") as MusicInfo?
                if (serializableExtra != null) {
                    // The draft records the pair of remote URL and local path before the file is
                    // added. Audio type 3 marks it as music, which updateMenuForClip and the
                    // selection handlers map to '音乐'.
                    EditDataManager.getInstance().getCurrentDraft().addNetResource(
                        NetResources(serializableExtra.fileUrl, serializableExtra.filePath)
                    )
                    addAudioFile(
                        serializableExtra.filePath,
                        serializableExtra.title,
                        serializableExtra.trimIn,
                        3
                    )
                }
            }
        }
        if (requestCode == 102) {
            val path = data?.getStringExtra("filePath")
            if (!TextUtils.isEmpty(path)) {
                editController.importFile(path, 0x1)
            }
            return
        }
        if (requestCode == 1008) {
            // Back from PublishActivity (request 1008): callbacks are no longer ignored, and
            // needRestore makes onStart rerun initEditor.
            isPlaybackPaused = false
            needRestore = true
            return
        }
        if (requestCode == 113) {
            val serializableExtra2 = data?.getSerializableExtra("video_path") as MediaData?
            if (serializableExtra2 != null) {
                // Media picked under request 113 is added from offset 0 with audio type 4.
                addAudioFile(serializableExtra2.path, serializableExtra2.displayName, 0, 4)
            }
            return
        }
        if (requestCode == 103) {
            // After ClipCutActivity (request 103), a RESULT_OK result refreshes the timeline, and
            // the preview is reloaded in every case once the fragment exists.
            if (resultCode == -1) {
                onTimelineChanged()
                refreshTimeline(false)
            }
            if (::captionEditor.isInitialized) {
                captionEditor.reload()
                editController.refreshPreview(0)
            }
        }
    }

    override fun onBackClick() {
        currentMenuTag = ""
        val menuTag = EditStateManager.getInstance().getMenuName()
        // Leaving the '比例' menu turns timeline scaling back on.
        if ("比例".equals(menuTag)) {
            timeLine.setScaleEnabled(true)
        }
        trackView.clearSelection()
        timeLine.setMode(1)
        // The sticker and caption menus clear every current item in the preview fragment and hide
        // the hint, then stop here.
        if ("贴纸".equals(menuTag) || "字幕".equals(menuTag) || "组合字幕".equals(menuTag)) {
            captionEditor.setEditMode(false)
            captionEditor.setCurrentCaption(null as NvsTimelineCaption?)
            captionEditor.setCurrentCompoundCaption(null as NvsTimelineCompoundCaption?)
            captionEditor.setCurrentSticker(null as NvsTimelineAnimatedSticker?)
            val hintView = hintView ?: return
            hintView.visibility = View.GONE
            return
        }
        if (menuTag.equals("caption_add")) {
            val currentHistory = editController.getCurrentCaption()
            captionEditor.selectCaption(currentHistory)
        }
    }

    /**
     * Back is handled in priority order: an open volume panel, the caption input panel,
     * caption_add, the music or record menu, the record track menu, and then either leaving the
     * screen from '主菜单' or returning to it. Each handled case stops there.
     */
    override fun onBackPressed() {
        currentMenuTag = ""
        val menuTag = EditStateManager.getInstance().getMenuName()
        val bottomConfirm = this.bottomControl.isShowing()
        // Back with the volume panel open acts as cancel. Music and record restore
        // audioOriginVolume, and '剪辑' restores captionSpacing, which holds the main clip's volume
        // from when the panel opened.
        if (bottomConfirm) {
            toggleBottomControl(true)
            if (getString(R.string.sub_menu_name_record).equals(menuTag) || "音乐".equals(menuTag)) {
                val clip = audioClip
                clip?.setVolume(audioOriginVolume)
                return
            } else if ("剪辑".equals(menuTag)) {
                val clip = currentVideoClip
                clip?.setVolume(captionSpacing)
                return
            }
            return
        }
        val sticker = this.multiBottomView
        if (sticker.isShowing()) {
            val editText = multiBottomView.getCaptionInput()
            if (editText != null) {
                val text = editText.text.toString().trim()
                val vCTimelineCaption = captionClip

                // Non-empty text commits through restoreCaptionState. Empty text deletes the
                // caption being edited, or just returns to the caption menu when there is none.
                if (!TextUtils.isEmpty(text)) {
                    restoreCaptionState()
                } else if (vCTimelineCaption != null && TextUtils.isEmpty(text)) {
                    editController.removeCaption(vCTimelineCaption, true)
                } else if (TextUtils.isEmpty(text)) {
                    menuView.showCaptionMenu()
                }
            }
            multiBottomView.hide()
            captionEditing = false
            refreshMenuState()
            trackView.setTrackData(ClipFactory.getInstance().getClips("caption"), editController.getEditTimeline().duration, "caption")
            val clip2 = captionClip
            if (clip2 != null) {
                // Reselects the edited caption on track 0 after the caption track was rebuilt.
                trackView.addClipAt(0, clip2.getInPoint())
            }
            val menuTag2 = EditStateManager.getInstance().getMenuName()
            if (selectedClip != null && !menuTag2.equals("caption_add")) {
                menuView.switchSubMenu("caption")
            }
            if ("字幕".equals(menuTag2)) {
                val mode = EditController.getInstance().getCurrentPosition()
                val position = EditController.getInstance().getCaptionMenuState(mode, menuView.getMenuMode())
                // At the very end of the timeline, item state 0 is used instead of the
                // controller's value.
                val index = if (timeline!!.duration == currentPosition) 0 else position
                menuView.updateItemEnableState(index)
            } else if (menuTag2.equals("caption_add")) {
                val caption = NewTimelineData.getInstance().vcStickerCaptionTrackList
                // true when any sticker/caption track still holds clips
                var hasCaptions = false
                if (caption != null && caption.size != 0) {
                    for (track in caption) {
                        val list = track.getClipInfoList()
                        if (list != null && list.size > 0) {
                            hasCaptions = true
                            break
                        }
                    }
                }
                // With captions still present the item state follows the controller's selection;
                // with none left the caption menu is shown again.
                if (hasCaptions) {
                    val hasAnyCaption = this.editController.isCaptionSelected()
                    val enableState = if (hasAnyCaption) 3 else 2
                    this.menuView.updateItemEnableState(enableState)
                    refreshPreviewVisibility()
                } else {
                    this.menuView.showCaptionMenu()
                }
            }
            updateCaptionTrack()
            return
        }
        if (menuTag.equals("caption_add")) {
            menuView.showCaptionMenu()
            return
        }
        if ("音乐".equals(menuTag) || getString(R.string.sub_menu_name_record).equals(menuTag)) {
            menuView.showAudioMenu()
            return
        }
        // closeTrackMenu(true) may show the discard dialog instead of closing, and either way back
        // is consumed while the record menu is open.
        if (closeTrackMenu(true)) return
        clearEditState()
        // The screen is left only from '主菜单', after saving the cover with a toast. Any other menu
        // falls back to '主菜单'.
        if ("主菜单".equals(menuTag)) {
            saveCover(true)
            super.onBackPressed()
            return
        }
        EditStateManager.getInstance().setMenuName("主菜单")
        this.menuView.resetToMainMenu()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvNextStep -> {
                currentMenuTag = ""

                // Statistics are sent before the double-click guard, so a rapid double tap reports
                // twice but continues only once.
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
                if (ClickUtil.isFastDoubleClick()) return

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
                // With a toast, checkDurationLimit returns false when the total is over the limit,
                // which stops publishing.
                if (!this.checkDurationLimit(true)) return

                RecordService.getInstance().setTimeline(this.timeline)
                this.saveCover(true)
                val trackList: List<VCVideoTrack>? =
                    NewTimelineData.getInstance().getVideoTrackList()
                if (trackList != null) {
                    val infoList: MutableList<ClipInfo>? = trackList[0].clipInfoList
                    if ((infoList != null) && (infoList.size > 0)) {
                        val model: TransmitModel = BaseActivity.createTransmitModel()
                        model.fromPage = "editLightVideo"
                        model.fromPosition = "next"
                        val intent = Intent(this, PublishActivity::class.java)
                        intent.putExtra("resPaths", ActivityHelper.collectResPaths(infoList))
                        BaseActivity.setTransmitIntent(intent, model)
                        // Result 1008 comes back in onActivityResult. Meanwhile isPlaybackPaused
                        // silences the seek and time callbacks, and needRestore is cleared until
                        // that result sets it again.
                        this.startActivityForResult(intent, 1008)
                        isPlaybackPaused = true
                        needRestore = false
                    }
                }
                // Undo history is cleared on publish, so undo cannot step back past this point.
                operateHistory.clear()
                middleOperationView.setCancelEnabled(false)
                middleOperationView.setRecoverEnabled(false)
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
                // Any open menu other than '主菜单' is reset to it.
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
        // The session registration and the keep-screen-on flag are applied before super.onCreate
        // runs.
        EditorSession.register(this)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        super.onCreate(savedInstanceState)
        // streamingContext is lateinit and is first assigned in initEditor, so this line relies on
        // super.onCreate having led to initEditor through initDate.
        this.streamingContext.stop()
        SystemBarUtils.setStatusBarColor(this, R.color.black, false)
        // An external change to the timeline data (the value is a clip index) rebuilds the
        // timeline, reselects that main clip and puts the editor back into the edit menu.
        LiveEventBus.get("refresh_time_line_data", Int::class.javaObjectType)
            .observe(this, Observer<Int> { integer ->
                menuView.switchSubMenu("video")
                rebuildTimeline(false)
                refreshTimelineState(true)
                checkDurationLimit(false)
                selectedClipIndex = integer
                val index = selectedClipIndex
                // Look up the clip at the selected index on the main video track
                var clip: VCVideoClip? = null
                val videoTrackList = NewTimelineData.getInstance().getVideoTrackList()
                if (!videoTrackList.isEmpty()) {
                    val clipInfoList = videoTrackList[0].clipInfoList
                    if (!clipInfoList.isEmpty()) {
                        for (i in 0 until clipInfoList.size) {
                            val info = clipInfoList[i]
                            // Only the clip whose position equals the received index is taken, so
                            // an index past the end leaves clip null.
                            if (index == i) {
                                clip = info as VCVideoClip?
                                break
                            }
                        }
                    }
                }
                currentVideoClip = clip
                // Holder clips are neither scrolled to nor selected. Any other clip is scrolled
                // into view, and a DelayedTask runs on the timeline 300 ms later.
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
                EditStateManager.getInstance().enterMenu(getString(R.string.main_menu_name_edit), 2)
                onEditDataChanged()
            })
        // Registration for onMessageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Everything is in one try, so the first failing step skips the rest of the cleanup, but
        // super.onDestroy always runs.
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
            editController.removeListener(this)
            editController.removeListener(this.captionEditor)
        } catch (e: Exception) {
            xLog.e(TAG, "onDestroy error: " + e.localizedMessage)

        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EditEvent?) {

        if (event == null) return
        val info: BaseInfo? = event.getInfo()

        // Events whose info name equals the R.string.more label are ignored.
        if ((info != null) && (activityContext.getString(R.string.more) == info.name)) return

        when (event.getType()) {
            // After an audio speed change, every clip on the audio track chosen by
            // CaptionEditFragment.getIndex reloads its data from its engine object. The track view
            // and selection are refreshed even when that index is invalid.
            1030 -> {
                this.editController.changeAudioSpeed(event.getValue())
                val index = CaptionEditFragment.getIndex()
                val audioTrackList = NewTimelineData.getInstance().getAudioTrackList()
                if (AvatarBindingAdapter.isEmpty(audioTrackList)) {
                    xLog.e(
                        "TimelineDataUtil",
                        "refreshMeicamAudioClipByTrackIndex: meicamAudioTracks is null"
                    )
                } else if (!AvatarBindingAdapter.isValidIndex(index, audioTrackList)) {
                    xLog.e(
                        "TimelineDataUtil",
                        "refreshMeicamAudioClipByTrackIndex: trackIndex is invalid"
                    )
                } else {
                    // Clip lengths change with speed, so the model copies are refreshed from the
                    // engine objects rather than recalculated here.
                    val trackInfo: TrackInfo = audioTrackList[index] as VCAudioTrack
                    for (i in 0 until trackInfo.clipInfoList.size) {
                        val audioClipInfo = trackInfo.clipInfoList[i] as VCAudioClip
                        audioClipInfo.loadData(audioClipInfo.`object`)
                    }
                }
                trackView.updateDuration(timeline.duration)
                refreshTrackViews()
                val clip = ClipFactory.getInstance()
                    .findClip(clipsByTrack, CaptionEditFragment.getIndex(), CaptionEditFragment.getInPoint())
                trackView.selectClip(clip)
                this.refreshTimelineState(true)
                onEditDataChanged()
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
                // The caption event groups pass captionClip to the controller as is; it is null
                // when no caption is held.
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
                // After updating the caption, the preview fragment is handed its engine caption
                // object so the edit box matches.
                1057 -> {
                    this.editController.updateCaption(captionClip, event.getValue(), event.getExtra())
                    val caption = captionClip
                    if (caption != null) {
                        captionEditor!!.setCaption(caption.`object` as NvsTimelineCaption)
                    }
                    return
                }
                // 2099 plays the current main clip and 2088 the controller's selected clip. Both
                // go through playClipRange with the short start preview.
                2099 -> {
                    this.playClipRange(currentVideoClip, true)
                    return
                }
                2088 -> {
                    this.playClipRange(editController.getSelectedClip(), true)
                    return
                }
                1055 -> {
                    // 1055 and 105500 need a current main clip; currentVideoClip!! throws when
                    // none is held.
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
                // A speed change alters the clip's length, so later clips on the same track take
                // their new in and out points from the engine objects. Track 0 refreshes the main
                // timeline and time text; other tracks refresh the overlay track view.
                1054 -> {
                    val speed = event.getValue()
                    val trackIndex = currentTrackIndex
                    if (trackIndex == 0) {
                        val inPoint = currentVideoClip!!.inPoint
                        val trackInfoList = ClipListUtil.getMainTrack().clipInfoList
                        val clip = ClipListUtil.findVideoClip(trackIndex, inPoint)
                        if (clip != null) {
                            val obj = clip.`object` as NvsVideoClip
                            obj.changeSpeed(speed.toDouble())
                            clip.speed = speed.toDouble()
                            clip.outPoint = obj.outPoint
                            for (clipInfo in trackInfoList) {
                                // Only clips that start after the changed clip are refreshed,
                                // because earlier clips keep their positions.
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
                        // The time label has the form position/duration, both formatted by
                        // ClipListUtil.formatTime.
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
                        // Overlay track indices in the UI are one less than model indices, where
                        // model track 0 is the main track, hence currentTrackIndex − 1.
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
            if (needRestore) {
                this.stopRecordService()
            }
            editController.pausePlayback()
        }
        // A confirmed recording session is reset when the screen pauses.
        if (isRecordMenuActive() && recordMenuView.isConfirmed) {
            recordMenuView.reset()
        }
    }

    fun onRatioMenuClick(v: View) {
        // cutMode stays true for 500 ms, which keeps closeTrackMenu from switching to the audio
        // menu during this transition.
        cutMode = true
        currentMenuTag = ""
        // An open caption panel is committed through restoreCaptionState before the ratio menu
        // replaces it.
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
        timeLine.setRatioMode(true)
        captionEditor!!.setPanelVisible(false)
        timeLine.postDelayed(object : Runnable {
            override fun run() {
                cutMode = false
            }
        }, 500L)
    }

    override fun onResume() {
        super.onResume()
        // autoPlay is true only until the first resume. That resume refreshes the captions and
        // scrolls to the controller position; later resumes only set mode 2.
        if (captionEditor != null && autoPlay) {
            captionEditor!!.refreshCaptions()
            editController!!.setMode(2)
            scrollTimeline(editController!!.getPosition())
            autoPlay = false
        } else {
            editController!!.setMode(2)
        }
        resumeTimeMillis = System.currentTimeMillis()
        StatsReporter.pageStart(sCurrentTag)
        if (captionEditor != null) {
            val type: String = EditStateManager.getInstance().type
            // The preview accepts touches only in the '字幕' and caption_add menus.
            if (type != "字幕" && type != "caption_add") {
                captionEditor!!.setTouchable(false)
            } else {
                captionEditor!!.setTouchable(true)
            }
            // A new listener is installed on every resume, replacing the previous one.
            captionEditor!!.setListener(object : EditPreviewFragment.CaptionEditListener {
                override fun onPositionSync(type: Int) {
                    // Copies the translation that the user dragged in the preview from the engine
                    // object back into the model clip: captions for type 0, stickers for 1,
                    // compound captions for any other type except 4.
                    when (type) {
                        0 -> {
                            if (captionClip != null) {
                                val v = captionClip!!.getObject()
                                if (v != null) {
                                    val pointF: PointF? = v.getCaptionTranslation()
                                    if (pointF != null) {
                                        captionClip!!.setTranslationX(pointF.x)
                                        captionClip!!.setTranslationY(pointF.y)
                                    }
                                }
                            }
                        }
                        1 -> {
                            if (stickerClip != null) {
                                val v = stickerClip!!.getObject()
                                if (v != null) {
                                    val pointF: PointF? = v.getTranslation()
                                    if (pointF != null) {
                                        stickerClip!!.setTranslationX(pointF.x)
                                        stickerClip!!.setTranslationY(pointF.y)
                                    }
                                }
                            }
                        }
                        4 -> {
                        }
                        else -> if (compoundCaptionClip != null) {
                            val v = compoundCaptionClip!!.getObject()
                            if (v != null) {
                                val pointF: PointF? = v.getCaptionTranslation()
                                if (pointF != null) {
                                    compoundCaptionClip!!.setTranslationX(pointF.x)
                                    compoundCaptionClip!!.setTranslationY(pointF.y)
                                }
                            }
                        }
                    }
                }

                override fun onAssetHorizFlip(flip: Boolean) {
                    xLog.e(className, "onAssetHorizFlip :$flip")
                }

                override fun onPreviewRefresh() {
                    if (multiBottomView != null && multiBottomView!!.isShown) {
                        captionEditor!!.setHintVisible(multiBottomView!!.hideKeyboardIfFocused())
                    } else {
                        captionEditor!!.setHintVisible(false)
                    }
                }

                override fun onAssetSelected(point: PointF, toEdit: Boolean, fromTap: Boolean) {
                    var type: String? = EditStateManager.getInstance().type
                    // A tap while already in a caption menu only refreshes the edit state.
                    if (fromTap && ("字幕" == type || "caption_add" == type)) {
                        refreshEditState()
                        return
                    }
                    var type2 = false
                    // Any other non-empty menu is treated as '字幕' with type2 set, so a hit on a
                    // caption switches the editor into caption_add.
                    if (!TextUtils.isEmpty(type) && "字幕" != type && "caption_add" != type) {
                        type2 = true
                        type = "字幕"
                    }
                    if (("贴纸" == type || "字幕" == type || "组合字幕" == type) || "caption_add" == type) {
                        var editType = -1
                        var caption: NvsTimelineCaption? = null
                        val captionArr: List<NvsTimelineCaption> =
                                timeline!!.getCaptionsByTimelinePosition(currentPosition)

                        // The first caption at the playhead whose bounding box contains the tap
                        // wins; with toEdit the first caption wins regardless.
                        for (captionIndex in captionArr.indices) {
                            caption = captionArr[captionIndex]
                            val boundRect = caption.getBoundingRectangleVertices()
                            if (captionEditor!!.containsPoint(boundRect, point.x.toInt(),
                                            point.y.toInt()) || toEdit) {
                                editType = 0
                                break
                            }
                        }
                        if (editType == 0) {
                            captionEditor!!.setHintType(editType)
                            captionEditor!!.setCaption(caption)
                            if (type2 && menuView != null) {
                                trackView!!.insertClip(ClipFactory.provider()
                                        .create("caption"),
                                        editController!!.getTimeline()!!.duration,
                                        "caption")
                                menuView!!.switchSubMenu("caption_add")
                                refreshPreviewVisibility()
                            } else {
                                captionEditor!!.setPosition(editController!!.getPosition())

                                if (ClipUtils.isNull(caption)) {
                                    return
                                }
                                captionClip = ClipListUtil.getClip(caption!!.zValue.toInt(),
                                        caption.inPoint) as VCCaptionClip?
                                if (captionClip != null) {
                                    val font = captionClip!!.getFont()
                                    if (!TextUtils.isEmpty(font)) {
                                        var fontName = ""
                                        // Any font path containing a known keyword maps to
                                        // 'font/<keyword>.ttf'. For example '/x/buding_v2.ttf'
                                        // gives 'font/buding.ttf', while an unknown name gives
                                        // 'font/.ttf'.
                                        if (font.contains("buding")) {
                                            fontName = "buding"
                                        } else if (font.contains("chuangxihei")) {
                                            fontName = "chuangxihei"
                                        } else if (font.contains("xiaoyao")) {
                                            fontName = "xiaoyao"
                                        } else if (font.contains("zhenzhu")) {
                                            fontName = "zhenzhu"
                                        }
                                        fontPath = "font/$fontName.ttf"
                                    } else {
                                        fontPath = captionClip!!.getFont()
                                    }
                                    // Size, font and colour are captured so restoreCaptionState
                                    // can compare them with the cached temp values and dispatch
                                    // only what changed.
                                    captionTextSize = captionClip!!.getFontSize()
                                    val color: NvsColor? = ColorUtil.parse(captionClip!!.textColor)
                                    captionColor = ColorUtil.toHex(color)

                                    //先将其设置到缓存中
                                    CacheManager.put("caption_temp_textsize", captionTextSize)
                                    CacheManager.put("caption_temp_textfont", fontPath)
                                    CacheManager.put("caption_temp_textcolor", captionColor)
                                }
                            }
                            if ("caption_add" != type && !ClipUtils.isNull(caption)) {
                                trackView!!.addClipAt(caption!!.zValue.toInt(),
                                        caption.inPoint.toInt().toLong())
                            }
                        }

                        if (!trackView!!.hasClips()) {
                            captionEditor!!.setCaptionList(ArrayList<NvsTimelineCaption>())
                        }
                        xLog.e(className, ">>>>>onAssetSelected.editType=$editType,toEdit=$toEdit")
                        // With a caption that has text, toEdit opens the '重编辑' panel with the
                        // input focused; a plain hit only records the end of editing.
                        if (caption != null && !TextUtils.isEmpty(caption.text)) {
                            if (editController!!.isPlaying) {
                                stopPlayback()
                            }
                            if (toEdit) {
                                StatsReporter.onEditStart()
                                showTagMenu("重编辑")
                                multiBottomView!!.focusInput(true)
                                return
                            }
                            if (editType == 0) {
                                StatsReporter.onEditEnd()
                                return
                            }
                        }
                        return
                    }
                    // In the '水印' menu, a tap inside the watermark while the panel is open makes
                    // the preview touchable with hint type 2.
                    if ("水印" == type && multiBottomView != null && multiBottomView!!.isShowing
                            && captionEditor!!.getWatermarkView().containsPoint(point.x.toInt(), point.y.toInt())) {
                        captionEditor!!.setHintType(2)
                        captionEditor!!.setTouchable(true)
                    }
                }

                override fun onActionClick(type: Int) {
                    when (type) {
                        // Confirm calls openCaptionEditor with add = true only when the caption
                        // panel is not showing, then closes the panel and resets the caption-tag
                        // state.
                        0 -> {
                            StatsReporter.onAssetConfirm()
                            if (multiBottomView != null && multiBottomView!!.isShowing) {
                                openCaptionEditor(false)
                            } else {
                                openCaptionEditor(true)
                            }
                            multiBottomView!!.hide() //隐藏掉
                            currentMenuTag = ""
                            captionEditing = false
                            Handler().postDelayed({ captionEditor!!.setTouchable(false) }, 100L)
                        }
                        1 -> {
                            multiBottomView!!.hide()
                        }
                        2 -> editController!!.getPlayerAdapter().reset()
                    }
                    captionEditor!!.setTouchable(false)
                }

                override fun onBeyondDrawRectClick(point: PointF?) {
                    // A tap outside the drawing area clears the track selection and sets the
                    // current type to state 3.
                    val type = EditStateManager.getInstance().getType()
                    xLog.e(className, "onBeyondDrawRectClick :$type")
                    //1.取消选中的clip
                    trackView!!.clearSelection()
                    EditStateManager.getInstance().setType(EditStateManager.getInstance().type, 3)

                    // In caption and audio menus the item enable state is recomputed for the
                    // controller position.
                    if ("字幕" == type || "音乐" == type || getString(R.string.sub_menu_name_record) == type || "caption_add" == type) {
                        //更新一级item
                        val pos: Long = EditController.getInstance().getPosition()
                        val index: Int = EditController.getInstance().getMenuIndex(pos,
                                menuView!!.getMenuMode())
                        menuView!!.updateItemEnableState(index)
                        if ("caption_add" == type) {
                            if (point == null) {
                                //在当前页面取消文字编辑
                                menuView!!.showCaptionMenu()
                                return
                            }

                            val currentCaption: NvsTimelineCaption? = editController!!.getCurrentCaption()
                            if (currentCaption == null) {
                                menuView!!.showCaptionMenu()
                                return
                            }
                            val pf = currentCaption.boundingRectangleVertices
                            // A tap outside the selected caption's bounding box leaves caption
                            // editing and returns to the caption menu.
                            if (!captionEditor!!.containsPoint(pf, point.x.toInt(),
                                            point.y.toInt())) {
                                //在当前页面取消文字编辑
                                menuView!!.showCaptionMenu()
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        xLog.d(className, "onSaveInstanceState happen.:timeline = $timeline")
    }

    override fun onStart() {
        super.onStart()
        // Only after PublishActivity (needRestore set) is the editor rebuilt. After 100 ms the
        // timeline layout is refreshed and a 10-unit play range at the playhead is set.
        if (captionEditor != null && needRestore) {
            isPlaybackPaused = false
            initEditor()
            Handler().postDelayed({
                timeLine!!.refreshLayout()
                captionEditor!!.setPlayRange(currentPosition, currentPosition + 10L)
            }, 100L)
        }
    }

    override fun onStop() {
        super.onStop()
        // Reports the visible time since the last onResume.
        StatsReporter.recordDuration(System.currentTimeMillis() - resumeTimeMillis)
    }

    fun openOriginalVoice(v: View?) {
        // Toggles the original audio of all clips and refreshes the edit state.
        editController!!.toggleOriginalVoice()
        refreshEditState()
        ToastUtil.show("\u6240\u6709\u89c6\u9891\u539f\u58f0\u5df2\u6253\u5f00")
    }

    override fun setCollectData(): Map<String, String>? {
        // Entry and leave statistics send the same map.
        return collectData()
    }

    override fun setLeaveCollectData(): Map<String, String>? {
        return collectData()
    }

    private fun scrollTimeline(position: Long) {
        // EditorSession.toPixel converts the position to a scroll offset. The timeline scrolls
        // smoothly and the track view jumps to the same offset, so the two stay aligned.
        if (ClipUtils.isNull(timeLine) || ClipUtils.isNull(trackView)) {
            return
        }

        if (!ClipUtils.isNull(middleOperationView)) {
            val scrollX = EditorSession.toPixel(position)
            timeLine!!.getScrollView().smoothScrollTo(scrollX, 0)
            trackView!!.scrollToPosition(scrollX)
            val time: String = ClipListUtil.formatTime(position) + "/" + ClipListUtil.formatTime(timeline!!.duration)
            middleOperationView!!.setTimeText(time)
        }
    }

    private fun toggleBottomControl(show: Boolean) {
        // Always pauses playback. Passing true also hides the panel; false leaves it as it is.
        editController!!.pausePlayback()
        if (show) {
            bottomControl!!.hide()
        }
    }

    private fun checkDurationLimit(showToast: Boolean): Boolean {
        // Over the limit, the toast mode only shows a toast, while the silent mode shows the
        // warning label. For example, a total of 900000001 returns false either way, and any total
        // of 900000000 or less returns true and hides the label in silent mode.
        if (900000000L < ClipListUtil.getTotalDuration()) {
            if (showToast) {
                ToastUtil.showText(getString(R.string.duration_too_long))
            } else {
                durationTooLongText!!.visibility = View.VISIBLE
            }
            return false
        }
        if (!showToast) {
            durationTooLongText!!.visibility = View.GONE
        }
        return true
    }

    private fun openCaptionEditor(add: Boolean) {
        // Sets the type to '字幕', binds the caption at the controller position (add chooses a new
        // one), locks timeline scrolling and shows the caption track.
        EditStateManager.getInstance().type = "字幕"
        captionClip = editController!!.getCaptionClip(editController!!.getPosition())
        editController!!.bindCaption(captionClip, add)
        menuView!!.updateItemEnableState(0)
        timeLine!!.setScrollEnabled(false)
        menuView!!.showCaptionMenu()
        trackView!!.insertClip(ClipFactory.provider().create("caption"), editController!!.getTimeline()!!.duration, "caption")
        refreshPreviewVisibility()
    }

    private fun showTagMenu(tag: String) {
        // Opening the same tag twice is ignored until some close path resets currentMenuTag.
        if (!TextUtils.isEmpty(currentMenuTag) && currentMenuTag == tag) {
            return
        }
        currentMenuTag = tag
        captionEditing = true
        val fragmentList: MutableList<Fragment> = ArrayList<Fragment>()
        // Tab order here must match the names array: text, style and effect, with style kept in
        // styleFragment. All three receive currentCaption, which may be null for a new caption.
        fragmentList.add(CaptionTextFragment(currentCaption))
        fragmentList.add(CaptionStyleFragment(currentCaption).also { styleFragment = it })
        fragmentList.add(CaptionEffectFragment(currentCaption))
        val names: Array<String> = resources.getStringArray(R.array.video_menu_tab_caption)
        multiBottomView!!.setFragmentManager(supportFragmentManager)
        val currentTimeline: NvsTimeline? = timeline
        if (currentTimeline != null && currentTimeline.videoRes != null) {
            multiBottomView!!.setDisplayWidth(timeline!!.videoRes.imageWidth)
        }
        val caption: NvsTimelineCaption? = currentCaption
        if (caption == null) {
            // The panel gets the timeline width for layout and starts on tab 0; an existing
            // caption also fills the input with its text.
            multiBottomView!!.show(tag, names, fragmentList, 0, 3, null)
        } else {
            captionText = caption.text
            multiBottomView!!.show(tag, names, fragmentList, 0, 3, captionText)
        }
    }

    private fun saveCover(showToast: Boolean) {
        // No cover is saved while FloatWindowService runs. Otherwise the frame at timeline
        // position 0 is grabbed at a 1/2 proxy scale.
        if (ClipUtils.isNull(timeline) || ClipUtils.isNull(streamingContext3) || FloatWindowService.isRunning()) {
            return
        }
        EditDataManager.getInstance().saveCover(timeline!!.duration, streamingContext3!!.grabImageFromTimeline(timeline, 0L, NvsRational(1, 2)), showToast)
    }

    /**
     * 关闭时间线轨道菜单
     *
     * @param showConfirmDialog 是否显示确认退出对话框
     */
    private fun closeTrackMenu(showConfirmDialog: Boolean): Boolean {
        // Returns true whenever the record menu was open, whether it was closed or left to the
        // discard dialog; false means the caller should handle back itself. The dialog is used
        // only when asked for and clips are pending.
        hasUnsavedChanges = false
        if (recordMenuView != null && recordMenuView!!.isShown) {
            if (showConfirmDialog && audioClips.size > 0) {
                showDiscardRecordDialog()
                return true
            }
            if (trackView != null) {
                trackView!!.resetState()
            }
            // The switch back to the audio menu is skipped during the ratio transition (cutMode)
            // and in the '剪辑' state.
            if (!cutMode && "剪辑" != EditStateManager.getInstance().type) {
                menuView!!.showAudioMenu()
                cutMode = false
            }
            recordMenuView!!.hide()
            newRecordClip = null
            audioClips.clear()
            return true
        }
        return false
    }

    /**
     * 找到当前位置之后首个与下一片段间隔超过1秒的字幕片段末尾，并滚动轨道到该处
     */
    private fun scrollToNextClip(isCancel: Boolean) {
        val clips: MutableList<BaseUIClip>? = clipsByTrack.get(1)
        captionOffset = 0
        if (!Util.isEmpty(clips)) {
            // The record track's shared list is sorted in place by in point before the search.
            Collections.sort(clips!!, { clip, t1 -> clip.getInPoint().compareTo(t1.getInPoint()) })
            for (i in 0 until clips.size) {
                val clip2: BaseUIClip = clips.get(i)
                val inPoint: Long = clip2.getInPoint()
                // Clip end = in point + trimmed length. For example, with the playhead at 0, a
                // clip at 0 with trim 0..2000000 ends at 2000000; if the next clip starts at
                // 2500000 the gap of 500000 is too small, so the search moves on.
                val end: Long = clip2.getTrimOut() + inPoint - clip2.getTrimIn()
                if (end >= currentPosition) {
                    if (i + 1 >= clips.size) {
                        captionOffset = end
                        break
                    }
                    // A clip is chosen when it is the last one or the next clip starts more than
                    // 1000000 after its end. For example, a clip ending at 3000000 followed by one
                    // at 5000000 sets captionOffset to 3000000.
                    if (clips.get(i + 1).getInPoint() - end > 1000000L) {
                        captionOffset = end
                        break
                    }
                }
            }
        }
        // A real request arms the automatic recording at captionOffset; a cancel leaves it
        // disarmed.
        hasUnsavedChanges = !isCancel
        xLog.e(">>>>>>>>>>---->", " scrollTonext===" + captionOffset + " curPosition=" + currentPosition)

        if (trackView != null) {
            // The track scrolls to 4000 past the chosen end, the same offset used when recording
            // starts.
            trackView!!.scrollToPx(EditorSession.toPixel(captionOffset + 4000L))
            // When cancelling, the recorded clips are cleared 300 ms later, after the scroll.
            trackView!!.postDelayed({
                xLog.e(">>>>>>>>---->", " run====currentPosition=" + currentPosition)
                if (isCancel) {
                    clearRecordedClips()
                }
            }, 300L)
        }
    }

    override fun initMenu() {
        // In caption_add, a tap on the timeline hides the menu panel and clears the track
        // selection.
        timeLine.setOnClickListener { _ ->
            if (EditStateManager.getInstance().currentState() == "caption_add") {
                menuView.hideMenuPanel()
                trackView.clearSelection()
            }
        }
        addView.setOnClickListener(this)
        confirmTextView.setOnClickListener(this)
        middleOperationView.setOperationListener(this)

        menuView.setMenuListener(this)
        timeLine.setTimelineListener(this)
        trackView.setOnClipSelectListener(this)
        trackView.setOnClipActionListener(this)
        multiBottomView.setTabListener(this)
        EditorSession.setEditStateListener(this)
        convertor.setConvertProgressListener(object : EditManager.ConvertProgressListener {
            override fun onConvertProgress(progress: Float) {
                xLog.e(">>>>>>>>>===", " onConvertProgress=$progress")
            }
        })

        bottomControl.setVisibilityListener(object : BottomControlView.OnVisibilityChangeListener {
            override fun onVisibilityChanged(visible: Boolean) {
                if (!visible) {
                    val childAt = bottomControl.getChildAt(0) as EditChangeVolumeView?
                    childAt?.hideWithAnimation()
                }
            }
        })
        sortView.bindAdapter(object : OnSortListener {
            override fun onSortChanged(position: Int) {
                onRatioChanged(position)
            }

            override fun onSortCountChanged(from: Int, to: Int) {
                EditEvents.onClipMoved()
            }

        }, lifecycle)
        hintView.setOnClickListener { //重置状态
            // A tap on the hint clears the caption selection. The '新增' tab opens only when no
            // caption panel is already open.
            currentCaption = null
            editingCaption = null
            captionEditor.setCurrentCaption(currentCaption)
            if (!captionEditing) {
                showMenuTab("新增")
            }
        }
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so the margin is computed once from the first
                // layout.
                container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val measuredHeight = container.measuredHeight
                val imageHeight = timeline.getVideoRes().imageHeight
                val layoutParams: ViewGroup.MarginLayoutParams = hintView.layoutParams as ConstraintLayout.LayoutParams
                // 画面上下留白时，提示位于画面下沿上方
                val centeredMargin = (measuredHeight - imageHeight) / 2 + 30
                layoutParams.bottomMargin = if (measuredHeight > imageHeight) centeredMargin else 30
                hintView.layoutParams = layoutParams
            }
        })
        timeLine.setScrollListener(object : MYEditorTimeLine.OnScrollListener {
            override fun onScrollChanged(position: Long, newDx: Int, oldDx: Int) {
                xLog.e(">>>>>>>>---->", ">>>>>onScrollChanged.position=$position,newDx=$newDx,oldDx=$oldDx")
                val scrollDelta = newDx - oldDx
                // A scroll step of more than 1 hides the caption edit box.
                if (scrollDelta > 1) {
                    captionEditor.setEditBoxVisible(false)
                }
                currentPosition = position
                editController.setCurrentPosition(currentPosition)
                // Treats the scroll as user-driven only when the offsets differ from the track
                // view's last scroll and from each other; only then is editMode switched to 11.
                if (trackView.getLastScrollX() != oldDx && newDx != oldDx && newDx != trackView.getLastScrollX()) {
                    editMode = 11
                }
                if (editMode != 11) return
                var duration = timeline.duration
                if (isInRecordMode()) {
                    if (recordMenuView.isConfirmed()) {
                        duration = lastDuration
                    }
                }
                var seekPosition = position
                // The time label and the preview follow the scroll only while the engine is not
                // playing, and the position is clamped to the duration.
                if (streamingContext.streamingEngineState != 3 && this@DraftEditActivity::timeline.isInitialized) {
                    if (seekPosition >= duration) {
                        seekPosition = duration
                    }
                    val text = ClipListUtil.formatTime(seekPosition) + "/" + ClipListUtil.formatTime(timeline.duration)
                    middleOperationView.setTimeText(text)
                    captionEditor.updatePosition(seekPosition, 0)
                }
                currentPosition = seekPosition
                editController.setCurrentPosition(currentPosition)
                trackView.scrollToX(newDx)
                captionEditor.setSelectedClip(editController.getSelectedClip())
                val state = EditStateManager.getInstance().currentState()
                if (TextUtils.isEmpty(state)) return
                // In the '字幕' state the edit box is hidden, and so is the hint when the step
                // exceeds 1.
                if (state == "字幕") {
                    captionEditor.setEditBoxVisible(false)
                    if (this@DraftEditActivity::hintView.isInitialized && scrollDelta > 1) {
                        hintView.visibility = View.GONE
                    }
                }
            }

            override fun onScrollStart() {
                val currentState = EditStateManager.getInstance().currentState()
                // A position past the end is clamped before any selection logic runs.
                if (currentPosition > timeline.getDuration()) {
                    currentPosition = timeline.duration
                }
                if (hostContext.getResources().getString(R.string.main_menu_name_background) == currentState) {
                    resetBackgroundMenu()
                    captionEditor.selectClip(NewTimelineData.getInstance().getSelectedVCClipInfo(), 0)
                }
                // In caption and audio states the clip under the playhead decides the item enable
                // state. Captions reset to 0 at or past the end, and audio goes through
                // resolveAudioIndex.
                if ("音乐" == currentState || "字幕" == currentState || getString(R.string.sub_menu_name_record) == currentState || "caption_add" == currentState) {
                    //获取当前选中的片段
                    val position = currentPosition
                    var clipIndex = EditController.getInstance().getClipIndex(position, menuView.getMenuMode())
                    if ("音乐" != currentState && getString(R.string.sub_menu_name_record) != currentState) {
                        if (timeline.duration <= currentPosition) {
                            //不在剪辑片段内
                            trackView.clearSelection()
                            clipIndex = 0
                        }
                        prepareCaptionMenu()
                        switchMenuState("字幕")
                        selectMenuTag(currentState)
                    } else {
                        clipIndex = resolveAudioIndex(clipIndex, "音乐" == currentState, position)
                        updateAudioClip(audioClip, position)
                        selectAudioAt(position)
                    }
                    if (currentState == "caption_add") {
                        startCaptionAdding()
                    } else {
                        menuView.onRatioSelected(clipIndex)
                    }
                } else if ("剪辑" == currentState) {
                    selectClipAtPosition()
                }
                // The controller is told whether the playhead is strictly inside the timeline.
                if (timeline.duration <= currentPosition) {
                    editController.setInTimelineRange(false)
                } else {
                    editController.setInTimelineRange(true)
                }
            }

            override fun onScrollStop(fromUser: Boolean) {
                // When scrolling stops the scroll listener becomes the active position source
                // again.
                editMode = 11
                editController.updateState(0)
            }

            override fun onScrollTo(index: Int) {
                // Scrolling to a ratio index applies that ratio and leaves record mode.
                onRatioChanged(index)
                confirmMenu.visibility = View.GONE
                setRecordMode(false)
            }

            override fun onTimelineTouched() {
            }
        })
        timeLine.setTouchListener(object : MYEditorTimeLine.OnTimelineTouchListener {
        })
        if (::recordMenuView.isInitialized) {
            recordMenuView.setRecordListener(object : MYRecordMenuView.RecordMenuListener {
                override fun onRecordStart() {
                    xLog.e(">>>>", "onStartRecord")
                    // Runtime permission requests are needed from API 23; older versions count as
                    // granted.
                    if (Build.VERSION.SDK_INT >= 23) {
                        val permissions = arrayOf("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE")
                        PermissionUtils.requestPermissions(
                            this@DraftEditActivity,
                            permissions,
                            object : PermissionUtils.PermissionCallback {
                                override fun onResult(granted: Boolean) {
                                    recordPermitted = granted
                                    if (!recordPermitted) {
                                        ToastUtil.showToast("录音需要开启录音权限")
                                        PermissionUtils.requestPermissionsAgain(this@DraftEditActivity, permissions, object : PermissionUtils.PermissionCallback {
                                            override fun onResult(granted: Boolean) {
                                                if (granted) {
                                                    val cancelListener = DialogInterface.OnClickListener { dialogInterface, _ ->
                                                        dialogInterface.dismiss()
                                                    }
                                                    val settingListener = DialogInterface.OnClickListener { dialogInterface, _ ->
                                                        dialogInterface.dismiss()
                                                        val intent: Intent = JumpSettingUtil.getAppDetailSettingIntent(this@DraftEditActivity)
                                                        startActivity(intent)
                                                    }
                                                    val builder = BaseAlertDialog.Builder(this@DraftEditActivity)
                                                    builder.setNegativeButton(cancelListener)
                                                    builder.setPositiveButton(settingListener)
                                                    val dialog: Dialog = builder.create()
                                                    dialog.setCanceledOnTouchOutside(false)
                                                    dialog.show()
                                                }
                                            }
                                        })
                                    }
                                }
                            }
                        )
                    } else {
                        recordPermitted = true
                    }
                    if (recordPermitted) {
                        lastDuration = timeline.duration
                        // When the record track cannot take a clip at the playhead and audio
                        // already lies there, recording is blocked instead of started.
                        if (!trackView.addClipAt(currentPosition)) {
                            if (hasAudioAt(currentPosition, 1)) {
                                onRecordBlocked(currentPosition)
                                return
                            }
                        }
                        startRecord(false)
                    }
                }

                override fun onRecordStop() {
                    // Double taps are ignored. Stopping leaves record mode and resets the menu.
                    if (ClickUtil.isFastDoubleClick()) return
                    setRecordMode(false)
                    if (this@DraftEditActivity::menuView.isInitialized) {
                        menuView.onMenuReset()
                    }
                }

                override fun onRecordReset() {
                    xLog.e(">>>>>>>>---->", "onStopRecord" + recordMenuView.isFinished())
                    finishRecording()
                }

                override fun onRecordConfirm() {
                    ToastUtil.showToast(getString(R.string.record_exist))
                }

                override fun onRecordCancel() {
                    if (ClickUtil.isFastDoubleClick()) return
                    // With pending clips the discard dialog decides; without any the record mode
                    // simply closes.
                    if (audioClips.size > 0) {
                        showDiscardRecordDialog()
                    } else {
                        if (this@DraftEditActivity::menuView.isInitialized) {
                            menuView.onMenuReset()
                        }
                        setRecordMode(false)
                    }
                }
            })
        }
        recorder!!.setRecordListener(object : EditCache.RecordListener {
            // UI clip drawn for the live recording, shared by the three callbacks below.
            // onRecordStart creates it, onRecordProgress grows it and onRecordEnd commits it.
            var recordClip: BaseUIClip? = null

            override fun onRecordEnd() {
                xLog.e(">>>>", "onRecordEnd")
                // Callbacks after a denied permission are ignored.
                if (!recordPermitted) return
                if (recordMenuView.isConfirmed()) {
                    recordMenuView.setRecordingState(false)
                    xLog.e(">>>>>>>>---->", "onRecordEnd setStartRecord - false")
                    resetRecordingState()
                    if (recordingClip != null) {
                        val endPosition = recordEndPosition
                        recordClip!!.setAudioType(1)
                        // The trimmed length leaves 4000 off the end. For example, an in point of
                        // 1000000 and an end of 3000000 give a trimOut of 1996000, set on both the
                        // UI clip and the model clip.
                        recordClip!!.setTrimOut(endPosition - recordingClip!!.getInPoint() - 4000)
                        recordingClip!!.setTrimOut(endPosition - recordingClip!!.getInPoint() - 4000)
                        var drawText = resources.getString(R.string.audio_num)
                        val clipFactory = ClipFactory.getInstance()
                        val map = clipsByTrack
                        // 录音编号取已有录音的最大编号加一
                        var maxNumber = 0
                        val list = map.get(1)
                        if (list != null) {
                            var index = 0
                            var size: Int = list.size
                            while (index < size) {
                                val next = list.get(index)
                                if (next.audioType == 1) {
                                    val text = next.text
                                    if (!TextUtils.isEmpty(text)) {
                                        // The number is read from the label after its first two
                                        // characters, so record labels must be two characters
                                        // followed by digits. A non-numeric tail makes parseInt
                                        // throw. For example, existing labels ending in 1 and 3
                                        // give the new clip number 4.
                                        text!!.substring(2).let { numberText ->
                                            if (!TextUtils.isEmpty(numberText)) {
                                                val parseInt = Integer.parseInt(numberText)
                                                if (parseInt > maxNumber) {
                                                    maxNumber = parseInt
                                                }
                                            }
                                        }
                                    }
                                }
                                index++
                            }
                        }
                        drawText = drawText + ++maxNumber
                        recordingClip!!.setDrawText(drawText)
                        val info: ClipInfo = recordingClip!!
                        val trimLength = recordingClip!!.getTrimOut() - recordingClip!!.getTrimIn()
                        val outPoint = recordingClip!!.getInPoint() + trimLength
                        // The out point is the in point plus the trimmed length, so the model clip
                        // ends where the trimmed audio does.
                        info.setOutPoint(outPoint)
                        val text = recordingClip!!.getDrawText()
                        recordClip!!.setText(text)
                        val saved = saveRecordClip(recordingClip!!)

                        newRecordClip = ClipListUtil.findAudioClip(recordingClip!!.getIndex(), recordingClip!!.getInPoint())
                        if (newRecordClip != null) {
                            // The committed clip's out point uses the same 4000 offset as its
                            // trim, and its original duration is set to the trimmed length.
                            newRecordClip!!.setOutPoint(endPosition - 4000)
                            newRecordClip!!.setAudioType(1)
                            newRecordClip!!.setOriginalDuring(newRecordClip!!.getTrimOut() - newRecordClip!!.getTrimIn())
                            recordClip!!.setNvsObject(newRecordClip!!.getObject())
                            // When saving failed, the first UI clip on the record's track at the
                            // record's in point is removed. The loop reads keys 0 to size − 1 with
                            // !!, so the map must have no gaps in its keys.
                            if (!saved) {
                                // 从轨道数据中移除与录音片段位置相同的第一个片段
                                val trackFactory = ClipFactory.getInstance()
                                val trackMap = clipsByTrack
                                val recordInfo: ClipInfo = recordingClip!!
                                tracks@ for (trackIndex in 0 until trackMap.size) {
                                    val trackClips = trackMap.get(trackIndex)!!
                                    for (clipIndex in 0 until trackClips.size) {
                                        val clip = trackClips.get(clipIndex)
                                        if (clip.getTrackIndex() == recordInfo.getIndex() && clip.getInPoint() == recordInfo.getInPoint()) {
                                            trackClips.remove(clip)
                                            break@tracks
                                        }
                                    }
                                }
                                clipsByTrack = trackMap
                            }
                            trackView.setTrackData(clipsByTrack, timeline.duration, "audio")
                            refreshAudioTrack()
                            updateAudioMenu()
                            // The committed clip is kept in audioClips, which the discard dialog
                            // later removes.
                            audioClips.add(newRecordClip!!)
                        } else {
                            // If the committed clip cannot be found, the selection is cleared and
                            // the menu follows the clip at the end position.
                            clearAudioSelection()
                            val clipIndex = EditController.getInstance().getClipIndex(endPosition, menuView.getMenuMode())
                            menuView.onRatioSelected(clipIndex)
                        }
                    }
                    refreshTimelineState(true)
                    trackView.resetTrackState()
                }
            }

            override fun onRecordFail(log: String?) {
                xLog.e(">>>>", "onRecordFail.log=$log")
                clearAudioSelection()
            }

            override fun onRecordProgress(data: FloatArray, length: Int, info: String?) {
                // Progress is ignored until onRecordStart has created the UI clip.
                if (length == 0 || recordClip == null) return
                val inPoint = recordClip!!.getInPoint()
                // Once the clip reaches maxRecordDuration, the record view is reset instead of
                // growing further.
                if (inPoint + recordClip!!.getTrimOut() - recordClip!!.getTrimIn() >= maxRecordDuration) {
                    recordMenuView.reset()
                } else {
                    // For example, an in point of 2000000 and a length of 1500 give a position of
                    // 3000000 + 500000 = 3500000, which is clamped to maxRecordDuration before the
                    // track scrolls.
                    var position = recordClip!!.getInPoint() + length * 1000
                    recordMenuView.updateProgress(position)
                    if (position >= maxRecordDuration) {
                        position = maxRecordDuration
                    }
                    val scrollX = EditorSession.timeToIndex(position)
                    // Setting editMode to 111 lets updateTimeDisplay process the scroll that
                    // follows.
                    editMode = 111
                    trackView.scrollToX(scrollX)
                    recordClip!!.setRecordLength(length)
                    recordClip!!.setRecordArray(data)
                    recordEndPosition = position
                    recordClip!!.setTrimOut(position - recordingClip!!.getInPoint())
                    trackView.updateClip(recordClip)
                }
            }

            override fun onRecordStart(id: Long?, filePath: String?, extraDuration: Long) {
                // Adds the new recordingClip to track 1 of clipsByTrack. The track view's length
                // is extended to extraDuration plus the larger of maxRecordDuration and the
                // timeline duration, leaving room for the clip to grow.
                recordEndPosition = 0L
                xLog.e(">>>>---->", "onRecordProgress.onRecordStart.filePath=$filePath,id=$id")
                startRecordAudio(id, filePath, extraDuration)
                val clipFactory = ClipFactory.getInstance()
                val map = clipsByTrack
                val info = recordingClip
                if (info != null && this@DraftEditActivity::timeline.isInitialized) {
                    info.index = 1
                    clipFactory.addClip(map, info)
                }
                clipsByTrack = map
                val max = Math.max(maxRecordDuration, timeline.duration)
                trackView.setTrackData(clipsByTrack, extraDuration + max, "audio")

                // The UI clip is created from clipsByTrack after recordingClip was added to it, so
                // the two describe the same position.
                recordClip = ClipFactory.getInstance().createClip(clipsByTrack, recordingClip!!.getIndex(), recordingClip!!.inPoint)
                recordClip!!.setTempTrackIndex(0)
                trackView.startRecordClip(recordClip!!)
            }
        })
        multiBottomView.setTextListener(object : MYMultiBottomView.OnTextConfirmListener {
            override fun onTextConfirmed(text: String?, confirmed: Boolean) {
                // Confirming empty text on a caption that also started empty removes the caption
                // and rebuilds the caption track.
                if (TextUtils.isEmpty(captionText) && TextUtils.isEmpty(text) && confirmed) {
                    currentMenuTag = ""
                    captionEditing = false
                    editController.removeCaption(captionClip, false)
                    trackView.setTrackData(ClipFactory.getInstance().createTrackClips("caption"), editController.getTimeline().duration, "caption")
                    refreshCaptionTrack()
                    refreshTimelineState(true)
                    menuView.hideMenuPanel()
                    menuView.onRatioSelected(0)
                    return
                }
                menuTitle = text
                editController.setCaptionText(text)
                // Without an editingCaption snapshot only the hint follows the text; with one, the
                // text goes through updateCaptionText.
                if (editingCaption == null) {
                    if (!TextUtils.isEmpty(text)) {
                        hintView.visibility = View.GONE
                    } else {
                        hintView.visibility = View.VISIBLE
                        captionEditor.setEditBoxVisible(false)
                    }
                } else {
                    updateCaptionText(text)
                }
                if (confirmed) {
                    restoreCaptionState()
                }
            }
        })
        captionEditor.setCaptionListener(object : EditPreviewFragment.OnCaptionEditListener {
            override fun onCaptionEditDone() {
            }
        })
        captionEditor.setCaptionIndexListener(object : EditPreviewFragment.CaptionIndexListener {
            override fun onCaptionIndex(captionIndex: Int) {
                val currCompoundCaption: NvsTimelineCompoundCaption? = captionEditor.getCurrentCompoundCaption()
                if (currCompoundCaption == null) {
                    xLog.e(this@DraftEditActivity.className, "onCaptionIndex currCompoundCaption is null")
                    return
                }
                val captionCount = currCompoundCaption.captionCount
                // An out-of-range caption index is only logged.
                if (captionIndex < 0 || captionIndex >= captionCount) {
                    val message = "onCaptionIndex captionIndex is error! captionIndex: " + captionIndex + "  captionCount: " + captionCount
                    xLog.e(this@DraftEditActivity.className, message)
                }
            }
        })
        captionEditor.setCaptionTextEditListener(object : EditPreviewFragment.CaptionTextEditListener {
            override fun onCaptionTextEdit(canDel: Boolean) {
                if (captionEditor.isCaptionEditing()) {
                    xLog.e(className, ">>>>>onCaptionTextEdit.canDel=$canDel")
                    // When deletion is not allowed, the caption at the playhead with the same in
                    // point is selected on the track instead of opening the panel.
                    if (!canDel) {
                        val current = captionEditor.getCurrentCaption() ?: return
                        val captionsByTimelinePosition = timeline.getCaptionsByTimelinePosition(currentPosition)
                        var position = -1
                        for (i in 0 until captionsByTimelinePosition.size) {
                            val caption = captionsByTimelinePosition[i]
                            if (caption != null && caption.inPoint == current.inPoint) {
                                position = i
                                break
                            }

                        }
                        if (position >= 0) {
                            trackView.selectCaption(position, current.inPoint)
                        }
                        return
                    }
                    showMenuTab(null)
                    multiBottomView.setPanelShown(true)
                }
            }
        })
        // The initial snapshot is pushed only when the timeline has content, so the first undo
        // step returns to the loaded state.
        operateHistory = OperateHistory.create()
        if (timeline.duration > 0) {
            operateHistory.add(OperateData().build())
        }
        // Undo and redo availability drive the cancel and recover buttons.
        operateHistory.setStateListener(object : OperateHistory.OperateListener {
            override fun onUndoEnabled(enabled: Boolean) {
                middleOperationView.setCancelEnabled(enabled)
            }

            override fun onRedoEnabled(enabled: Boolean) {
                middleOperationView.setRecoverEnabled(enabled)
            }
        })
        editController.setAudioEditListener(object : EditController.OnAudioEditListener {
            // A newly added audio clip is selected on its track and the audio tracks are redrawn.
            override fun onAudioTrackClipAdded(track: NvsAudioTrack, inPoint: Long) {
                clearAudioSelection()
                val clip = ClipFactory.getInstance().createClip(clipsByTrack, track.index, inPoint)
                trackView.selectClip(clip)
                refreshAudioTrack()
            }

            override fun onAudioClipRemoved() {
                if (audioClip == null) {
                    xLog.e(this@DraftEditActivity.className, "找不到当前的音乐片段")
                    return
                }
                // Removes the selected clip from its model track, chosen by the clip's index.
                val list = (NewTimelineData.getInstance().getAudioTrackList().get(audioClip!!.getIndex()) as VCAudioTrack).clipInfoList
                if (list != null) {
                    list.remove(audioClip)
                    clearAudioSelection()
                    // When no audio UI clips remain and a theme package is set, the theme music
                    // gain is restored to 1.0.
                    if (clipsByTrack.size == 0) {
                        val nvsTimeline = timeline
                        val vcTheme: VCTheme? = NewTimelineData.getInstance().vcTheme
                        if (vcTheme != null && !TextUtils.isEmpty(vcTheme.themePackageId)) {
                            nvsTimeline.setThemeMusicVolumeGain(1.0f, 1.0f)
                        }
                    }
                    refreshAudioTrack()
                    refreshTimelineState(true)
                }
                updateAudioMenu()
                refreshMenuSelection()
            }

            override fun onAudioClipsRemoved(clips: ArrayList<VCAudioClip>?) {
                if (clips == null || clips.size == 0) {
                    xLog.e(this@DraftEditActivity.className, "找不到音乐片段")
                    return
                }
                // All removed clips are taken to share the first clip's track.
                if (clips.get(0) != null) {
                    val index = clips.get(0).getIndex()
                    val track = NewTimelineData.getInstance().getAudioTrackList().get(index) as VCAudioTrack

                    val clipInfoList = track.getClipInfoList()
                    if (clipInfoList != null) {
                        clipInfoList.removeAll(clips)
                        clearAudioSelection()
                        refreshAudioTrack()
                    }
                    refreshMenuSelection()
                    refreshTimelineState(true)
                }
            }

            override fun onAudioError(resId: Int) {
                ToastUtil.showToast(resources.getString(resId))
            }
        })
        multiBottomView.setPanelListener(object : MYMultiBottomView.OnPanelListener {
            override fun onPanelStateChanged(state: Int) {
                if (captionClip != null) {
                    val caption = captionClip!!.getObject() as NvsTimelineCaption?
                    if (caption != null) {
                        val outlineColor: NvsColor? = caption.getOutlineColor()
                        val textColor: NvsColor = caption.getTextColor()
                        caption.getOutlineWidth()
                        if (outlineColor != null) {
                            val alpha = textColor.a
                        }
                    }
                    captionClip!!.getOutlineWidth()
                }
            }
        })
    }

    fun restoreCaptionState() {
        // Closes the caption panel. When no caption is being added, only the item state is
        // updated; otherwise the cached temp text and style are applied to the new caption, and
        // empty text removes it.
        currentMenuTag = ""
        setPreviewHeight(1)
        clearCaptionPreview()

        isCaptionAdding = false
        if (!editController.isAddingCaption()) {
            sortView.visibility = View.GONE
            multiBottomView.hide()
            if (editController.hasSelection()) {
                menuView.updateItemEnableState(1)
            } else {
                menuView.updateItemEnableState(0)
            }
        } else {
            val currentText = CacheManager.getString("caption_temp_text")
            // An empty temp text means the new caption is discarded and the caption UI returns to
            // its menu.
            if (TextUtils.isEmpty(currentText)) {
                editController.removeClip(captionClip, true)
                sortView.visibility = View.GONE
                trackView.setTrackData(ClipFactory.getInstance().getTrackData("caption"), editController.getTimeline().duration, "caption")
                refreshBottomPanels()
                menuView.resetMenu()
                multiBottomView.hide()
                refreshCaptionState()
                refreshTimelineState(true)
                return
            }

            editController.setCaptionText(currentText)

            val currentTextSize = CacheManager.getFloat("caption_temp_textsize")
            // Only values that differ from the ones captured when editing began are dispatched. A
            // cached size of 0, or an empty colour, dispatches nothing.
            if (currentTextSize != 0.0f && captionTextSize != currentTextSize) {
                EditOperation.dispatchFloat(currentTextSize, 1057, true)
            }
            val currentFont = CacheManager.getString("caption_temp_textfont")
            if (!fontPath!!.equals(currentFont)) {
                EditOperation.dispatchString(currentFont, 1011, true)
            }

            val currentColor = CacheManager.getString("caption_temp_textcolor")
            if (!TextUtils.isEmpty(currentColor) && !captionColor.equals(currentColor)) {
                val baseInfo = BaseInfo()
                baseInfo.setColorValue(currentColor)
                editController.applyClipProperty(captionClip, baseInfo, 1006, true)
            }

            // The apply-to-all choice is also stored as the last used setting.
            if (CacheManager.getBoolean("caption_temp_applytoall")) {
                EditOperation.dispatchAction(1051)
                CacheManager.put("caption_last_applytoall", true)
            } else {
                CacheManager.put("caption_last_applytoall", false)
            }
            menuView.switchSubMenu("caption_add")
            refreshCaptionState()
            trackView.setTrackData(ClipFactory.getInstance().getTrackData("caption"), editController.getTimeline().duration, "caption")
            refreshBottomPanels()
            sortView.visibility = View.GONE
            multiBottomView.hide()

            captionClip?.let { clip ->
                trackView.scrollTo(0, clip.inPoint)
            }
        }
        refreshPreviewVisibility()
        timeLine.setEditable(false)
        // Selecting the caption at the playhead is posted 5 ms later, after the panel changes
        // above have been applied.
        Handler().postDelayed(object: Runnable{
            override fun run() {
                focusCaptionAtPosition("字幕")
            }
        }, 5L)

    }

    override fun onMenuReset() {
        // Returns the preview to mode 0 without a caption box and redraws the timeline and track
        // view from the start.
        captionEditor.setMode(0)
        captionEditor.showCaptionBox(false)
        trackView.resetScroll()
        trackView.refreshTracks()
        timeLine.refresh()
    }

    override fun onMenuPrepare() {
        refreshPreviewVisibility()
    }

    fun refreshTimelineState(clearSelection: Boolean){
        // Clears the track selection and redraws only when the timeline is editable and clearing
        // was requested.
        if (isTimelineEditable() && clearSelection) {
            selectTrackIndex(-1)
            refreshTimeline()
        }
    }

    override fun onAudioMenuShown() {
        // Only the audio main menu refreshes the audio track and panel.
        val menuName = EditStateManager.getInstance().getCurrentMenu()
        if (activityContext.getString(R.string.main_menu_name_audio) == menuName) {
            refreshAudioTrackState()
            updateAudioPanel()
            syncTrackForMenu(menuName)
        }
    }

    private fun syncTrackForMenu(menuName: String) {
        if (menuName != resources.getString(R.string.main_menu_name_audio)) {
            refreshPlaybackControls()
        }
    }

    override fun onAddMusicRequested() {
        // With a full track, main menu item 1 is selected instead of adding; otherwise the music
        // menu opens and the add item is run.
        if (trackView.isFull()){
            menuView.setMainMenuSelected(1)
        }else{
            EditStateManager.getInstance().setCurrentMenu("音乐")
            menuView.switchSubMenu("music")
            onItemSelected(null, "新增", null)
        }
    }

    // 调整主轨末尾的占位片段，使主轨长度与目标位置一致
    private fun adjustHolderClipLength(position: Long): Boolean {
        // Fits the main track to position by resizing or adding a holder clip at its end. Returns
        // true when the track was changed and false when nothing could be done.
        val track = ClipListUtil.getMainTrack()
        val mainTrackDuration = ClipListUtil.getMainTrackDuration()
        xLog.e(logTag, "主轨长度: $mainTrackDuration  $position")
        if (position > mainTrackDuration) {
            val extra = position - mainTrackDuration
            val lastClip = ClipListUtil.getLastClip()
            if (lastClip.videoType.equals("holder")) {
                // For example, a main track of 10000000 and a position of 12000000 give extra =
                // 2000000, and the holder's out point and trim grow by 2004000.
                lastClip.outPoint = lastClip.outPoint + extra + 4000L
                lastClip.trimOut = lastClip.trimOut + extra + 4000L
                if (lastClip.getObject() == null) {
                    return false
                }
                lastClip.getObject().changeTrimOutPoint(lastClip.trimOut, false)
                xLog.e(logTag, "长度修改: " + lastClip.trimIn + " " + lastClip.trimOut + " "
                        + lastClip.inPoint + " " + lastClip.outPoint)
                return true
            }
            // 末尾不是占位片段时追加一段黑色占位片段
            val holderClip = VCVideoClip("assets:/black.png", "holder", 7200000000L)
            holderClip.trimIn = 3600000000L
            holderClip.trimOut = extra + 3600000000L
            holderClip.appendToTimeline(track.getObject())
            holderClip.inPoint = holderClip.getObject().inPoint
            holderClip.outPoint = position
            track.clipInfoList.add(holderClip)
            xLog.e(logTag, "过长添加: " + holderClip.trimIn + " " + holderClip.trimOut + " "
                    + holderClip.inPoint + "  " + holderClip.outPoint)
            return true
        }
        // Position at or before the main track's end: only a trailing holder is shortened or
        // removed.
        val lastClip = ClipListUtil.getLastClip()
        if (lastClip.videoType.equals("holder")) {
            val outPoint = lastClip.outPoint
            val inPoint = lastClip.inPoint
            val excess = mainTrackDuration - position
            // If the excess covers the whole holder, it is removed from both the engine track and
            // the model list. For example, a holder from 9000000 to 12000000 with an excess of
            // 2000000 is instead cut to an out point of 10004000.
            if (excess >= outPoint - inPoint) {
                val mainTrack = ClipListUtil.getMainTrack()
                val nvsTrack: NvsTrack = mainTrack.getObject() as NvsVideoTrack
                nvsTrack.removeClip(nvsTrack.clipCount - 1, false)
                mainTrack.clipInfoList.removeAt(mainTrack.clipInfoList.size - 1)
                xLog.e("DraftEditActivity",
                    "过段删除: " + lastClip.trimIn + " " + lastClip.trimOut + " "
                            + lastClip.inPoint + "  " + lastClip.outPoint)
                return true
            }
            lastClip.outPoint = outPoint - excess + 4000L
            lastClip.trimOut = lastClip.trimOut - excess + 4000L
            if (lastClip.getObject() != null) {
                lastClip.getObject().changeTrimOutPoint(lastClip.trimOut, false)
            }
            xLog.e("DraftEditActivity",
                "短度修改: " + lastClip.trimIn + " " + lastClip.trimOut + " "
                        + lastClip.inPoint + "  " + lastClip.outPoint)
            return true
        }
        return false
    }

    private fun startRecordAt(position: Long) {
        // The recording may run until 4000 before the next record-track clip. Without one, the
        // main track is stretched 3600000000 past the position so it covers the recording.
        val clipInfo = trackView.getNextClip(position, 1)
        maxRecordDuration = 3600000000L
        if (clipInfo != null) {
            maxRecordDuration = clipInfo.inPoint - 4000L
        } else {
            adjustHolderClipLength(3600000000L + position)
            refreshRecordLayout()
        }

        recordMenuView.setTimeRange(position + 4000L, maxRecordDuration)
        xLog.e(">>>>>>>>---->", " mEditRecordView.isRecordInterrupted()=" + recordMenuView.isFinished)
        // If the record view has already finished, recording is not started.
        if (recordMenuView.isFinished) return
        recorder!!.startRecord(this, position + 4000L)
    }

    override fun onEditorResumed() {
        // Steps the undo history forward and applies that snapshot, then updates menus to the
        // restored state.
        StatisticsReporter.reportEditorResumed()
        closeTrackMenu(false)
        refreshPlaybackControls()

        val current = operateHistory.moveForward()
        current?.let { operateData ->
            applyOperateData(operateData)
        }

        val menuName = EditStateManager.getInstance().getCurrentMenu()
        val confirmMenu = widthConfirmMenu
        if (confirmMenu != null && confirmMenu.isMenuShowing()) {
            confirmMenu.setClip(currentVideoClip)
            // An open adjust menu gets the current clip and an int event of 0 with code 1037.
            EditOperation.dispatchInt(0, 1037)
        }
        if (::menuView.isInitialized && menuView.getRatioView() != null) {
            menuView.getRatioView().setRatio(NewTimelineData.getInstance().makeRatio)
            setAspectRatioLabel(NewTimelineData.getInstance().makeRatio)
        }
        when {
            "贴纸" == menuName || "字幕" == menuName ||
                    "组合字幕" == menuName || menuName == "caption_add" -> {
                resetMenuState()
            }
            "背景" == menuName -> captionEditor.bindVideoClip(currentVideoClip, 0)
        }

        if ("音乐" == menuName || getString(R.string.sub_menu_name_record)
                        .equals(menuName) || "字幕" == menuName || menuName== "caption_add") {
            var menuIndex = EditController.getInstance().getMenuState(currentPosition, menuView.getMenuMode())
            if ("音乐" == menuName || getString(R.string.sub_menu_name_record)
                    .equals(menuName)
            ) {
                menuIndex = resolveMenuIndex(menuIndex, "音乐" == menuName, currentPosition)
            }
            menuView.updateItemEnableState(menuIndex)
            if ("字幕" == menuName || menuName=="caption_add") {
                prepareCaptionEditing()
                currentCaption?.let { caption ->
                    captionEditor.selectCaption(caption)
                }
                refreshPreviewVisibility()
                if (timeline.duration == currentPosition) {
                    editController.seekTo(timeline.duration - 1, 2)
                }
            }
            if ("音乐" == menuName || getString(R.string.sub_menu_name_record)
                    .equals(menuName) ) {
                // Extra audio tracks are removed from the top down. For example, with 4 tracks,
                // music removes 3 and 2 (down to 1 when there is no original audio track) and then
                // uses track 0, while record removes 3 and 2 and uses track 1.
                val trackCount = timeline.audioTrackCount()
                // 从 firstRemovable 起移除多余的音轨
                var firstRemovable = 2
                var trackIndex = 1
                if ("音乐" == menuName) {
                    if (!ClipListUtil.hasOriginalAudioTrack()) {
                        firstRemovable = 1
                    }
                    for (i in trackCount - 1 downTo firstRemovable) {
                        timeline.removeAudioTrack(i)
                    }
                    trackIndex = 0
                } else if (getString(R.string.sub_menu_name_record).equals(menuName)) {
                    for (i in trackCount - 1 downTo firstRemovable) {
                        timeline.removeAudioTrack(i)
                    }
                } else {
                    trackIndex = 0
                }
                // The selected audio model is rebound to the engine clip under the controller
                // position on the chosen track.
                val track = timeline.getAudioTrackByIndex(trackIndex)
                if (track != null) {
                    val clip = track.getClipByTimelinePosition(EditController.getInstance().getCurrentPosition())
                    if (clip != null) {
                        audioClip?.let {
                            it.setObject(clip)
                            EditController.getInstance().selectClip(it)
                        }
                    }
                }
            }
        }
        if ("音频" == menuName || "音乐" == menuName) {
            updateAudioPanel()
        }

        checkDurationLimit(false)
    }

    override fun onSeekFinished() {

        // Seek callbacks are ignored while PublishActivity is open.
        if (isPlaybackPaused) {
            return
        }
        if (currentPosition > timeline.duration) {
            currentPosition = timeline.duration
        }
        val menuName = EditStateManager.getInstance().getCurrentMenu()
        if ("音乐" == menuName || getString(R.string.sub_menu_name_record)
                        .equals(menuName) || "字幕" == menuName || menuName=="caption_add") {
            val position = currentPosition
            val menuMode = menuView.getMenuMode()
            var menuIndex = EditController.getInstance().getMenuState(position, menuMode)
            // Caption menus clear the selection at the end and refresh the caption preview; audio
            // menus refresh the volume view and recompute the item state.
            if ("音乐" != menuName && !getString(R.string.sub_menu_name_record).equals(menuName)) {
                val limit = timeline.duration
                if (limit == position) {
                    // 选中片段自动取消
                    trackView.clearSelection()
                    menuIndex = 0
                }
                clearSelectionIfOutside(captionClip, position)
                prepareCaptionEditing()
                focusCaptionAtPosition(menuName)
                refreshPreviewVisibility()
            } else {
                clearSelectionIfOutside(audioClip, position)
                refreshVolumeView(position)
                menuIndex = resolveMenuIndex(menuIndex, "音乐" == menuName, position)
            }
            if (menuName== "caption_add") {
                finishCaptionAdding()
            } else {
                menuView.updateItemEnableState(menuIndex)
            }
        }
        updateSubtitleVisibility(menuName)
        if (menuName.equals(this.getString(R.string.main_menu_name_edit))) {
            openEditMenu()
        }
        // Adding is allowed only while the playhead is before the end.
        if (timeline.duration <= currentPosition) {
            editController.setAddEnabled(false)
        } else {
            editController.setAddEnabled(true)
        }
    }

    override fun onPlayStateChanged(isPlaying: Boolean) {
        if (isPlaying) {
            StatisticsReporter.reportPlay()
        } else {
            StatisticsReporter.reportPause()
        }
        // Every play or pause clears the selection, refreshes the panels and rechecks the duration
        // limit.
        refreshTimelineState(true)
        refreshBottomPanels()
        checkDurationLimit(false)
    }

    override fun onTrackMenuToggled(isTrackMenuOpen: Boolean) {
        currentMenuTag = ""
        StatisticsReporter.reportTrackMenuToggle()
        hintView?.visibility = View.GONE
        // Opening the track menu only refreshes the preview. Closing it hides the volume panel and
        // returns to '主菜单'.
        if (isTrackMenuOpen) {
            captionEditor.refreshPreview()
            return
        }

        val controlView = bottomControl
        if (controlView != null && controlView.isPanelShowing()) {
            controlView.hide()
        }
        timeLine.resetSelection()
        captionEditor.updateProgress(currentPosition, timeline.duration)
        EditStateManager.getInstance().setCurrentMenu("主菜单")
        resetMenuState()
    }

    override fun onAudioTabChanged(isAudioTabSelected: Boolean) {
        if (ClipUtils.isInvalid(menuView) || ClipUtils.isInvalid(timeLine)) {
            return
        }
        val currentPos = EditController.getInstance().getCurrentPosition()
        // The item state for the controller position is adjusted by resolveMenuIndex for music or
        // record.
        val baseIndex = EditController.getInstance().getMenuState(currentPos, menuView.getMenuMode())
        val menuIndex = resolveMenuIndex(baseIndex, isAudioTabSelected, currentPos)
        if (!isAudioTabSelected) {
            StatisticsReporter.reportAudioTabSwitch()
        }
        menuView.updateItemEnableState(menuIndex)
        refreshAudioTrackState()
    }

    override fun onPanelVisibilityChanged(isPanelVisible: Boolean) {
        if (isPanelVisible) {
            refreshBottomPanels()
        }
    }

    override fun showToast(textResId: Int) {
        ToastUtil.show(resources.getString(textResId))
    }

    // 根据选中的对象切换对应一级菜单
    fun updateMenuForClip(clip: BaseUIClip?) {
        // A caption clip selects '字幕'. Audio type 3 selects '音乐', and any other audio type selects
        // the record label.
        if (clip == null) {
            return
        }
        when (clip.type) {
            "caption" -> EditStateManager.getInstance().setCurrentMenu("字幕")
            "audio" -> {
                val menuName = if (clip.audioType == 3) {
                    "音乐"
                } else {
                    getString(R.string.sub_menu_name_record)
                }
                EditStateManager.getInstance().setCurrentMenu(menuName)
            }
        }
    }

    override fun onEditModeChanged() {
        editMode = EDIT_MODE_PIP
    }

    private fun focusCaptionAtPosition(menuName: String?) {
        // Only caption menus act. The first caption at the playhead is selected with its box; when
        // there is none, visibility is refreshed.
        if (menuName == null || !("字幕" == menuName || menuName == "caption_add")) {
            return
        }
        val captions = timeline.getCaptionsByTimelinePosition(currentPosition)
        if (captions != null && captions.size > 0) {
            val caption = captions[0]
            captionEditor.selectCaption(caption)
            captionEditor.showCaptionBox(true)
        } else {
            refreshPreviewVisibility()
        }
    }

    override fun onEditorPaused() {
        // Steps the undo history back and applies that snapshot. Unlike onEditorResumed, an open
        // adjust menu ends the method right after it is updated.
        StatisticsReporter.reportEditorPaused()
        closeTrackMenu(false)
        refreshPlaybackControls()

        val current = operateHistory.moveBack()
        current?.let { operateData ->
            applyOperateData(operateData)
        }

        val menuName = EditStateManager.getInstance().getCurrentMenu()
        val confirmMenu = widthConfirmMenu
        if (confirmMenu != null && confirmMenu.isMenuShowing()) {
            confirmMenu.setClip(currentVideoClip)
            EditOperation.dispatchInt(0, 1037)
            return
        }
        if (::menuView.isInitialized && menuView.getRatioView() != null) {
            menuView.getRatioView().setRatio(NewTimelineData.getInstance().makeRatio)
            setAspectRatioLabel(NewTimelineData.getInstance().makeRatio)
        }
        when {
            "贴纸" == menuName || "字幕" == menuName ||
                    "组合字幕" == menuName -> {
                resetMenuState()
            }

            "背景" == menuName -> captionEditor.bindVideoClip(currentVideoClip, 0)
        }

        if ("音乐" == menuName || getString(R.string.sub_menu_name_record)
                        .equals(menuName) || "字幕" == menuName
        ) {
            var menuIndex = EditController.getInstance().getMenuState(currentPosition, menuView.getMenuMode())
            if ("音乐" == menuName || getString(R.string.sub_menu_name_record)
                    .equals(menuName)
            ) {
                menuIndex = resolveMenuIndex(menuIndex, "音乐" == menuName, currentPosition)
            }
            menuView.updateItemEnableState(menuIndex)

        }

        if ("音频" == menuName || "音乐" == menuName) {
            updateAudioPanel()
        }

        updateDuration()
        checkDurationLimit(false)

        if (menuName.equals("字幕") || menuName== "caption_add") {
            prepareCaptionEditing()
            currentCaption?.let { caption ->
                captionEditor.selectCaption(caption)
            }
            refreshPreviewVisibility()
            editController.setEditState(0)
        }
    }

    override fun onTimelineClickOutside() {
        xLog.e(className, ">>>>onTimeLineClickOutSide.state: " + EditStateManager.getInstance().getCurrentMenu())
        // Closes the panel, and in '剪辑' or '音频' also clears the timeline selection.
        dismissMenuPanel()
        if ("剪辑" == EditStateManager.getInstance().getCurrentMenu()
            || "音频" == EditStateManager.getInstance().getCurrentMenu()
        ) {
            timeLine.unselectClip()
        }
        val menuName = EditStateManager.getInstance().getCurrentMenu()
        // In '字幕' the item state follows whether a caption is selected; caption_add returns to the
        // caption menu.
        if ("字幕" == menuName) {
            if (editController.hasSelectedCaption()) {
                menuView.updateItemEnableState(1)
            } else {
                menuView.updateItemEnableState(0)
            }
        }
        if (menuName == "caption_add") {
            menuView.showCaptionMenu()
            trackView.clearSelection()
        }
    }

    /**
     * 根据菜单的不同，更新字幕编辑区域是否显示
     */
    private fun updateSubtitleVisibility(menuName: String?) {
        // Outside caption menus both the edit box and the hint are hidden.
        if (!TextUtils.isEmpty(menuName) && (menuName == "字幕" || menuName == "caption_add")) {
            refreshPreviewVisibility()
        } else {
            editFragment.setEditVisible(false)
            hintView?.visibility = View.GONE
        }
    }

    override fun onClickOutside() {
        val menuName = EditStateManager.getInstance().getCurrentMenu()
        xLog.d(className, "clickOutSide: $menuName")
        // The '比例' menu ignores outside clicks.
        if (menuName == "比例") {
            return
        }
        if ("音乐" == menuName && !trackView.isMusicTrackShowing()) {
            trackView.showMusicTrack()
        }
        // Outside clicks unbind the caption, clear the selection and panels, and set the current
        // menu to state 3.
        editFragment.bindCaption(null, 0)
        timeLine.unselectClip()
        editFragment.setEditVisible(false)
        dismissMenuPanel()
        EditStateManager.getInstance().setMenuState(EditStateManager.getInstance().getCurrentMenu(), 3)

        if (menuName == "caption_add") {
            menuView.showCaptionMenu()
        }
    }

    private fun rebuildTimeline(changeFragment: Boolean) {
        // After a rebuild the recorder is fetched again and seek event 2 resets the track
        // duration. The caption track is reloaded when a caption menu or the caption track is
        // active.
        TimelineBuilder.rebuild(timeline, changeFragment)
        recorder = EditCache.getInstance()
        val currentTimeline = timeline ?: return
        timeLine.setTimeline(currentTimeline)
        onSeekEvent(2)
        refreshTimeline()

        val menuName = EditStateManager.getInstance().getCurrentMenu()
        if (menuName == "字幕"
            || menuName == "caption_add"
            || "caption" == trackView.getTrackType()
        ) {
            trackView.setTrackData(
                ClipFactory.getInstance().getTrackClips("caption"),
                editController.getTimeline().duration,
                "caption"
            )
        }
    }

    private fun addAudioClip(audioClip: VCAudioClip?): Boolean {
        // Places an audio clip on the engine track chosen by its index, trimming it so it does not
        // overlap later clips. Returns false when it would start inside another clip, the gap is
        // under 500000, the result is under 500000 long, or binding fails.
        audioClip ?: return false
        val timeline = timeline ?: return false
        val count = timeline.audioTrackCount()
        val editInPoint = audioClip.inPoint
        var editOutPoint = audioClip.outPoint
        var trimOut = audioClip.trimOut
        val trimIn = audioClip.trimIn
        var audioTrack: NvsAudioTrack? = null
        var canAdd = false
        // return@check leaves the labelled block and continues at the canAdd test below it.
        run check@{
            if (count > 0) {
                val index = audioClip.index
                val audioTrackList = NewTimelineData.getInstance().audioTrackList
                if (!Util.isEmpty(audioTrackList) && audioTrackList.size == 1
                    && count > audioTrackList.size && !ClipListUtil.shouldKeepExtraTracks()
                ) {
                    // This runs only when the data list holds exactly one track, the timeline has
                    // more, and ClipListUtil does not ask to keep extra tracks. The loop ends at
                    // 1, so track 0 stays.
                    val trackCount = timeline.audioTrackCount()
                    for (i in trackCount - 1 downTo 1) {
                        timeline.removeAudioTrack(i)
                    }
                }
                //录音轨道
                if (Util.isEmpty(audioTrackList) && index == 1 && timeline.audioTrackCount() > 0) {
                    var firstTrack = timeline.getAudioTrackByIndex(0)
                    if (firstTrack == null) {
                        firstTrack = timeline.appendAudioTrack()
                    }
                    if (firstTrack != null) {
                        val track: NvsObject<NvsAudioTrack> = VCAudioTrack(index)
                        track.setObject(firstTrack)
                        audioTrackList.add(track)
                    }
                }
                audioTrack = timeline.getAudioTrackByIndex(audioClip.index)
                val existTrack = audioTrack
                if (existTrack != null) {
                    val clipCount = existTrack.clipCount
                    if (clipCount > 0) {
                        // 与轨道上已有片段比较，必要时裁剪新片段的出点
                        var j = 0
                        while (true) {
                            if (j >= clipCount) {
                                return@check
                            }
                            val existClip = existTrack.getClipByIndex(j)
                            val editedInPoint = existClip.inPoint
                            val editedOutPoint = existClip.outPoint
                            // Starting strictly inside an existing clip is rejected with a toast.
                            if (editInPoint > editedInPoint && editInPoint < editedOutPoint) {
                                xLog.d(className, "添加的音频跟其他音频重合了")
                                ToastUtil.show("添加的音频跟其他音频重合了")
                                canAdd = false
                                return@check
                            }
                            // A clip starting earlier but overlapping an existing one is cut at
                            // that clip's start. For example, a clip from 1000000 to 5000000
                            // against one starting at 3000000 ends at 3000000 with trimOut reduced
                            // by 2000000.
                            if (editInPoint < editedInPoint) {
                                if (editOutPoint > editedInPoint) {
                                    trimOut -= editOutPoint - editedInPoint
                                    editOutPoint = editedInPoint
                                    break
                                }
                            } else if (editInPoint > editedOutPoint && j != clipCount - 1) {
                                val nextEditedInPoint = existTrack.getClipByIndex(j + 1).inPoint
                                if (nextEditedInPoint > editInPoint) {
                                    val duration = nextEditedInPoint - editInPoint
                                    if (duration < 500000L) {
                                        ToastUtil.show("当前位置空间不足够添加音频\n请重新调整位置")
                                        canAdd = false
                                        return@check
                                    }
                                    if (editOutPoint - editInPoint > duration) {
                                        trimOut = trimIn + duration
                                        editOutPoint = nextEditedInPoint
                                        break
                                    }
                                }
                            }
                            j++
                            canAdd = true
                        }
                        canAdd = true
                    } else {
                        canAdd = true
                    }
                } else {
                    // No engine track exists at the clip's index, so a new one is appended.
                    audioTrack = timeline.appendAudioTrack()
                    canAdd = true
                }
            } else {
                //录音轨道
                if (audioClip.index == 1) {
                    val track = timeline.appendAudioTrack()
                    val audioTrackList = NewTimelineData.getInstance().audioTrackList
                    val firstTrack: NvsObject<NvsAudioTrack> = VCAudioTrack(0)
                    firstTrack.setObject(track)
                    audioTrackList.add(firstTrack)
                }
                audioTrack = timeline.appendAudioTrack()
                canAdd = true
            }
        }
        if (!canAdd) return false
        // Clips shorter than 500000 after trimming are not added.
        if (editOutPoint - audioClip.inPoint < 500000L) {
            return false
        }
        audioClip.outPoint = editOutPoint
        audioClip.trimOut = trimOut

        if (audioClip.bindToTimeline(audioTrack) != null) {
            // On success the model is bound to the track and the model lists are synced to the
            // timeline.
            ClipListUtil.bindAudioClip(audioTrack, audioClip)
            ClipListUtil.syncTimeline(this.timeline)
            xLog.e(
                ">>>>",
                "addAudioClip.inPoint=" + audioClip.inPoint + ",trimIn=" + audioClip.trimIn + ",outPoint=" + audioClip.outPoint + ",trimOut=" + audioClip.trimOut
            )
            return true
        }
        return false
    }

    override fun onSeekEvent(id: Int) {
        // 1 and 2 reset the track duration, with 1 also clearing the timeline selection. 3 syncs
        // the selected clip per menu, and 4 selects the main clip in the edit menu.
        pausePlaybackForMode()
        when (id) {
            1 -> {
                trackView.setDuration(timeline!!.duration)
                timeLine.unselectClip()
            }
            3 -> {
                val menuName = EditStateManager.getInstance().getCurrentMenu()
                if ("剪辑" != menuName && "剪辑/分割" != menuName) {
                    if ("画中画" == menuName) {
                        // In '画中画' the overlay selection needs selectedClip (!! throws otherwise),
                        // and its model track is one above the UI track.
                        val trackIndex = selectedClip!!.trackIndex
                        val inPoint = selectedClip!!.inPoint
                        trackView.selectClip(trackIndex, inPoint.toInt().toLong())
                        val nextTrackIndex = trackIndex + 1
                        currentVideoClip = ClipListUtil.getClipAt(nextTrackIndex, inPoint) as VCVideoClip?
                        currentTrackIndex = nextTrackIndex
                    } else if ("排序" == menuName) {
                        currentTrackIndex = 0
                    }
                } else {
                    timeLine.seekToPosition(editController.getCurrentPosition())
                    val clip = ClipListUtil.getClipAt(0, timeLine.getSelectedClip().inPoint) as VCVideoClip?
                    currentVideoClip = clip
                    clip?.getInPoint()
                    currentTrackIndex = 0
                    // The divide menu keeps its panels open; other edit states close them and go
                    // to '主菜单'.
                    if (EditStateManager.getInstance().getCurrentMenu() != getString(R.string.sub_menu_name_edit_divide)) {
                        editFragment.setEditVisible(false)
                        dismissMenuPanel()
                        timeLine.unselectClip()
                        EditStateManager.getInstance().setMenuState("主菜单", 3)
                    }
                }
            }
            4 -> {
                val menuName = EditStateManager.getInstance().getCurrentMenu()
                if (getString(R.string.main_menu_name_edit) == menuName) {
                    timeLine.seekToPosition(editController.getCurrentPosition())
                    currentVideoClip = ClipListUtil.getClipAt(0, timeLine.getSelectedClip().inPoint) as VCVideoClip?
                    lastPosition = currentVideoClip!!.inPoint
                    currentTrackIndex = 0
                    NewTimelineData.getInstance().setSelectedVCClipInfo(currentVideoClip)
                    EditStateManager.getInstance().setMenuState(getString(R.string.main_menu_name_edit), 3)
                }
            }
            2 -> {
                trackView.setDuration(timeline!!.duration)
            }
        }
        if (!isPlaybackReady()) {
            EditorSession.playbackTimeline(EditorSession.getTimeline())
        }
    }

    private fun setAspectRatioLabel(mode: Int) {
        // The mode values are 1, 2, 4, 8 and 16 for the ratios; any other value, 0 included, shows
        // '原始'. For example, mode 4 shows 9:16.
        val text = when (mode) {
            1 -> "16:9"
            2 -> "1:1"
            4 -> "9:16"
            8 -> "4:3"
            16 -> "3:4"
            else -> "原始"
        }
        ratioText?.text = text
    }

    override fun onItemAction(view: View, name: String?, baseInfo: BaseInfo?) {
        resetMenuState()
        if (getString(R.string.sub_menu_caption_edit_copy) == name) {
            // 字幕复制
            val clip = editController.copyCaption(captionClip)
            clip?.let {
                trackView.selectClip(it.getzValue().toInt(), it.inPoint)
            }
        } else if (getString(R.string.sub_menu_caption_edit_delete) == name) {
            //字幕删除
            StatUtil.onCaptionDelete()
            openCaptionEditor(true)
        } else if (getString(R.string.sub_menu_name_audio_to_caption) == name) {//语音转字幕
            StatUtil.onAudioToCaption()
            if (ClickUtil.isFastDoubleClick())
                return
            val vList = MediaListUtil.getInstance().getVideoList()
            val aList = MediaListUtil.getInstance().getRecordList()
            if (Util.isEmpty(vList) && Util.isEmpty(aList)) {
                xLog.d(className, "视频、录音文件长度都为 0")
                return
            }
            // Option 1 recognizes the video audio and option 2 the recordings. The playhead and
            // the clip list are captured first for the callback.
            VoiceToSubtitleDialog(this).showOptions(
                vList.size,
                aList.size
            ) { index ->
                StatUtil.onAudioToCaptionType(index == 1)
                pendingRecordPosition = currentPosition
                clipInfoList = ClipListUtil.getClipInfoList()
                when (index) {
                    //视频
                    1 -> {
                        audioEditController.startVideoRecognize(
                            this,
                            lifecycle,
                            recognizeCallback
                        )
                    }
                    //音频
                    2 -> {
                        audioEditController.startAudioRecognize(
                            this,
                            lifecycle,
                            recognizeCallback,
                            aList
                        )
                    }
                }
            }
        } else if (getString(R.string.sub_menu_caption_edit_style) == name ||
            getString(R.string.sub_menu_name_add) == name || getString(R.string.sub_menu_audio_reedit) == name
        ) {
            if (getString(R.string.sub_menu_name_add) == name) {
                // Adding at or past the end clears the preview selection first.
                if (timeline!!.duration <= currentPosition) {
                    editFragment.selectCaption(null as NvsTimelineCaption?)
                }
                refreshPreviewVisibility()
                StatUtil.onCaptionAdd()
            } else if (getString(R.string.sub_menu_audio_reedit) == name) {
                StatUtil.onAudioReedit()
            } else if (getString(R.string.sub_menu_caption_edit_style) == name) {
                StatUtil.onCaptionStyle()
            }
            finishRecording()
            val caption = captionClip
            // The current caption's style is cached only while it still extends past the playhead,
            // using the same font mapping as onAssetSelected.
            if (caption != null && caption.outPoint > currentPosition) {
                val font = caption.font
                if (!TextUtils.isEmpty(font)) {
                    var fontName = ""
                    if (font.contains("buding"))
                        fontName = "buding"
                    else if (font.contains("chuangxihei"))
                        fontName = "chuangxihei"
                    else if (font.contains("xiaoyao"))
                        fontName = "xiaoyao"
                    else if (font.contains("zhenzhu"))
                        fontName = "zhenzhu"
                    fontPath = "font/$fontName.ttf"
                } else
                    fontPath = font

                captionTextSize = caption.fontSize
                captionColor = ColorUtil.toHexColor(ColorUtil.fromNvsColor(caption.textColor))
                CacheManager.put("caption_temp_textsize", captionTextSize)
                CacheManager.put("caption_temp_textfont", fontPath)
                CacheManager.put("caption_temp_textcolor", captionColor)
            }
            showMenuTab(name)
        }
    }

    private fun setPreviewHeight(height: Int) {
        // overlayView works as a spacer whose height sets the preview offset; 1 is the collapsed
        // value.
        val params: ViewGroup.MarginLayoutParams = overlayView.layoutParams as ConstraintLayout.LayoutParams
        params.height = height
        overlayView.setLayoutParams(params)
    }

    /**
     * 展示音频控制音量的部分
     */
    private fun refreshVolumeView(currentPosition: Long) {
        audioClip = EditController.getInstance().getAudioClipAt(
            currentPosition, EditStateManager.getInstance().getCurrentTrack()
        )
        editController.setSelectedAudioClip(audioClip)
        val control = bottomControl
        if (control != null && control.isPanelShown()) {
            val view = control.getChildAt(0)
            if (view is EditChangeVolumeView) {
                val clip = audioClip
                // With no audio clip under the playhead the panel receives −1.
                if (clip == null) {
                    view.updateVolume(-1f)
                } else {
                    audioOriginVolume = clip.volume
                    view.updateVolume(clip.volume)
                }
            }
        }
    }

    /**
     * 添加一个编辑好的音频到主编辑页面
     */
    private fun addAudioFile(
        fileUrl: String?,
        text: String?,
        startOffset: Long,
        type: Int
    ) {
        val audioClip = VCAudioClip()
        // In and trim points are shifted by 4000 except at position 0. For example, position
        // 5000000, duration 3000000 and offset 1000000 give in 5004000, out 8000000, trim 1004000
        // to 4000000, so both spans are 2996000.
        val contentDuration = streamingContext3.getAVFileInfo(fileUrl).duration
        val position = currentPosition
        val editOutPoint = position + contentDuration
        val trimOut = startOffset + contentDuration
        audioClip.originalDuring = contentDuration
        audioClip.inPoint = if (position == 0L) 0L else position + 4000L
        audioClip.outPoint = editOutPoint
        audioClip.trimIn = if (position == 0L) startOffset else startOffset + 4000L
        audioClip.trimOut = trimOut
        audioClip.filePath = fileUrl
        audioClip.audioType = type
        audioClip.drawText = text
        audioClip.index = 0
        val success = addAudioClip(audioClip)
        if (success) {
            clearAudioSelection()
            // On success the new clip is looked up in clipsByTrack by index and in point and added
            // to the track view.
            val uiClip =
                ClipFactory.getInstance().findUIClip(clipsByTrack, audioClip.index, audioClip.inPoint)
            trackView.addClip(uiClip)
            trackView.refreshTrack()
            refreshTracks(true)
            updateAudioTrackView()
            timeLine.notifyDataChanged(false)
        }
    }

    override fun refreshEditState() {
        // Re-applies the current state with flag 3.
        EditStateManager.getInstance().setState(EditStateManager.getInstance().getState(), 3)
    }

    override fun onClipSelectedInTimeline(baseUIClip: BaseUIClip?) {
        if (baseUIClip == null) return
        xLog.e(
            logTag,
            ">>>>setBaseUIClip.inPoint=" + baseUIClip.inPoint + ",outPoint=" + (baseUIClip.trimOut - baseUIClip.trimIn + baseUIClip.inPoint)
        )
        timeLine!!.clearSelection()
        selectedClip = baseUIClip

        // Selecting audio switches the submenu to music for type 3 and to record otherwise.
        if ("audio" == baseUIClip.getType()) {
            menuView.selectMenu(if (baseUIClip.audioType == 3) "music" else "record")
        }

        if ("剪辑" == EditStateManager.getInstance().getState()) {
            val control = bottomControl
            if (control != null && control.isShowing()) {
                control.dismiss()
            }
        }

        when (baseUIClip.getType()) {
            "caption" -> {
                trackView.selectClip(baseUIClip, currentPosition)
                val state = EditStateManager.getInstance().getState()
                if (TextUtils.isEmpty(state)) return

                if ("caption_add" == state) {
                    // Tapping the already current caption in caption_add deselects it and
                    // collapses the menu.
                    if (baseUIClip === currentClip) {
                        EditEventTracker.trackCaptionDeselect()
                        menuView.collapse()
                        trackView.clearSelection()
                    } else {
                        currentClip = baseUIClip
                        menuView.showPanel(3)
                    }
                } else {
                    currentClip = baseUIClip

                    // When the controller is not ready, the menu switch is retried after 280 ms.
                    if (editController!!.isReady()) {
                        menuView.selectMenu("caption_add")
                    } else {
                        Handler().postDelayed({ menuView.selectMenu("caption_add") }, 280)
                    }
                }

                captionClip = editController!!.getCaptionAt(baseUIClip.inPoint)
                // The preview update is posted with the same 280 ms delay, after the deferred menu
                // switch, and is editable only in caption states.
                Handler().postDelayed({
                    val caption = editController!!.getCurrentCaption()
                    captionEditor.setCaption(caption)
                    editController!!.setCaptionSelected(true)
                    captionEditor.updateCaption(caption)
                    val current = EditStateManager.getInstance().getState()
                    if ("caption_add" != current && "字幕" != current) {
                        captionEditor.setEditable(false)
                    } else {
                        captionEditor.setEditable(true)
                    }

                    captionEditor.seekTo(currentPosition, 0)
                    hintView?.visibility = View.GONE
                }, 280)
            }
            "audio" -> {
                val state = EditStateManager.getInstance().getState()
                val menuName = if (baseUIClip.audioType == 3) "音乐" else getString(R.string.sub_menu_name_record)
                EditStateManager.getInstance().setState(menuName)
                // Changing between music and record shows the audio tracks and scrolls to the clip
                // 100 ms later.
                if (state != menuName) {
                    showAudioTracks()
                    timeLine!!.postDelayed({ trackView.scrollToClip(baseUIClip) }, 100)
                }

                audioClip = ClipListUtil.getAudioClip(baseUIClip.trackIndex, baseUIClip.inPoint.toInt())
                val audio = audioClip
                if (audio != null) {
                    xLog.e(
                        ">>>>",
                        "onSelectClip.inPoint=" + audio.inPoint + ",trimIn=" + audio.trimIn + ",outPoint=" + audio.outPoint + ",trimOut=" + audio.trimOut
                    )

                    audioOriginVolume = audio.getVolume()
                    trackView.selectClip(baseUIClip, currentPosition)
                    EditController.getInstance().setAudioClip(audio)
                    // Music opens panel 1 and record panel 3. An open volume panel is refreshed
                    // for the new clip.
                    menuView.showPanel(if (baseUIClip.audioType == 3) 1 else 3)
                    val control = bottomControl
                    if (control != null && control.isShowing()) {
                        updateBottomControl()
                        return
                    }
                }
            }
        }
    }

    override fun onMenuNameSelected(name: String, index: Int) {
        // The caption main menu syncs the preview caption, shows the caption track and leaves the
        // timeline's edit mode.
        if (resources.getString(R.string.main_menu_name_caption) == name) {
            val caption = editController!!.getCurrentCaption()
            captionEditor.setCaption(caption)
            captionEditor.updateCaption(caption)
            trackView.addTrackClip(
                ClipFactory.getInstance().createClip("caption"),
                editController!!.timeline.duration,
                "caption"
            )
            timeLine!!.exitEditMode()
            trackView.hideTrack()
            finishRecording()
            enterCaptionMenu(resources.getString(R.string.main_menu_name_caption))
        } else if (resources.getString(R.string.main_menu_name_edit) == name) {
            EditEventTracker.trackEditMenuClick()
            if (!ClipUtils.isNull(editController) && !ClipUtils.isNull(streamingContext3) && !ClipUtils.isNull(timeline)
                && !ClipUtils.isNull(timeLine)
            ) {
                var currentPos = currentPosition
                // step back from the very end of the timeline
                if (currentPosition == timeline!!.duration) {
                    currentPos -= 4000L
                }

                val clip = editController!!.getVideoClipAt(currentPos)
                if (!ClipUtils.isNull(clip)) {
                    // Holder clips are not highlighted on the timeline, but they can still become
                    // the current clip.
                    if ("holder" != clip.videoType) {
                        timeLine!!.selectClipAt(currentPos)
                        timeLine!!.showSelection(false)
                    }

                    // A negative index stops before any selection state is changed.
                    val newIndex = timeLine!!.indexAt(currentPos)
                    if (newIndex < 0) return

                    lastMenuIndex = newIndex
                    selectedClipIndex = newIndex
                    val videoClips = ClipListUtil.getVideoClips()
                    if (videoClips != null && videoClips.size > newIndex) {
                        val videoClip = videoClips[newIndex] as VCVideoClip
                        currentVideoClip = videoClip
                        videoClip.inPoint
                        currentTrackIndex = 0
                    }
                    NewTimelineData.getInstance().setSelectedVCClipInfo(currentVideoClip)
                    finishRecording()
                    trackView.hideTrack()
                }
            }
        } else if (name == resources.getString(R.string.main_menu_name_music)
            || name == resources.getString(R.string.main_menu_name_audio)
            || name == resources.getString(R.string.main_menu_name_dubbing)
        ) {
            // The music, audio and dubbing menus all switch to the audio tracks.
            showAudioTracks()
            prepareAudioMenu()
            timeLine!!.exitEditMode()
            enterAudioMenu(name)
            finishRecording()
        }
    }

    override fun onClipTrackDragged(index: Int, state: Long, baseUIClip: BaseUIClip?) {
        trackView.updateClip(baseUIClip, false)
    }

    override fun onClipDragStart(baseUIClip: BaseUIClip?) {
        // The dragged clip becomes currentClip. Dragging outside caption_add clears the timeline
        // selection.
        currentClip = baseUIClip
        if (null != baseUIClip) {
            if ("audio" == baseUIClip.getType()) {
                EditEventTracker.trackMoveAudio(if (isMusicMode()) "moveMusic" else "moveRecord")
            } else {
                EditEventTracker.trackMoveClip()
            }
        }

        val state = EditStateManager.getInstance().getState()
        if ("caption_add" != state) {
            timeLine!!.clearSelection()
        }

        if ("音乐" == state || getString(R.string.sub_menu_name_record) == state) {
            menuView.selectMenu(if (state == "音乐") "music" else "record")
            updateAudioMenu()
            refreshTrackViews()
        }
    }

    override fun onClipDragEnd(clip: BaseUIClip, targetIndex: Int, newInPoint: Long): Any? {
        // Moves the dragged clip to its new in point and track in both the engine and the model,
        // then redraws. Returns the new engine object, or null when nothing moved or the type is
        // not handled.
        val menuItem = EditStateManager.getInstance().getState()
        xLog.e(
            logTag,
            ">>>>dragEnd:state:" + menuItem + " beforeInPoint: " + clip.inPoint + " newInPoint: " + newInPoint + ",position=" + timeLine!!.scrollPosition()
        )

        // Non-audio states re-click their own menu item (except caption_add); audio states
        // reselect the audio submenu.
        if ("音乐" != menuItem && getString(R.string.sub_menu_name_record) != menuItem) {
            if ("caption_add" != menuItem) {
                val info = BaseInfo()
                info.name = menuItem
                menuView.performItemClick(null, info)
            }
        } else {
            menuView.selectMenu(if (menuItem == "音乐") "music" else "record")
            updateAudioMenu()
        }

        if (newInPoint == clip.inPoint) {
            return null
        }

        val type = clip.getType()
        val nvsTimeline = timeline
        val beforeInPoint = clip.inPoint
        // The length is kept. For example, in point 1000000 with trim 0 to 3000000 moved to
        // 2000000 gives an out point of 5000000.
        val newOutPoint = clip.trimOut + newInPoint - clip.trimIn
        val obj: com.meicam.sdk.NvsObject?
        if ("caption" == type) {
            val caption = clip.getNvsObject() as NvsTimelineCaption
            obj = caption
            // when moving right, move the end first so the start never passes it
            if (beforeInPoint < newInPoint) {
                caption.changeOutPoint(newOutPoint)
                caption.changeInPoint(newInPoint)
            } else {
                caption.changeInPoint(newInPoint)
                caption.changeOutPoint(newOutPoint)
            }

            val zValue = targetIndex.toFloat()
            caption.setZValue(zValue)
            // The model clip is replaced by a clone at the new position, stored under the track
            // that matches its new zValue.
            val oldClip = ClipListUtil.getClip(clip.trackIndex, clip.inPoint) as VCCaptionClip?
            if (oldClip != null) {
                val newClip = oldClip.clone() as VCCaptionClip
                ClipListUtil.removeClip(clip.trackIndex, clip.inPoint)
                newClip.setInPoint(newInPoint)
                newClip.setOutPoint(newOutPoint)
                newClip.setzValue(zValue)
                newClip.setObject(obj)
                ClipListUtil.addClip(newClip.getzValue().toInt(), newClip)
            }
        } else if ("audio" == type) {
            val audioTrack: NvsAudioTrack? = nvsTimeline!!.getAudioTrackByIndex(clip.trackIndex)
            val audioTrackList: List<VCAudioTrack>? = NewTimelineData.getInstance().getAudioTrackList()
            var clipInfoList: List<*>? = null
            if (audioTrackList != null && audioTrackList.isNotEmpty()) {
                clipInfoList = audioTrackList[clip.trackIndex].getClipInfoList()
            }
            var audioInfo: VCAudioClip? = null
            if (clipInfoList != null && clipInfoList.isNotEmpty()) {
                // When several clips share the in point, the last one in the list is used.
                for (i in clipInfoList.indices) {
                    if (clip.inPoint == (clipInfoList[i] as ClipInfo).inPoint) {
                        audioInfo = clipInfoList[i] as VCAudioClip
                    }
                }
            }

            // The audio clip keeps its trimmed length and is rebound to the engine track at
            // clip.trackIndex.
            clip.inPoint = newInPoint
            if (audioInfo != null) {
                audioInfo.setIndex(targetIndex)
                audioInfo.setInPoint(newInPoint)
                audioInfo.setOutPoint(audioInfo.trimOut - audioInfo.trimIn + newInPoint)
                obj = audioInfo.bindToTimeline(audioTrack)
            } else {
                obj = null
            }
        } else if ("sticker" == type) {
            val sticker = clip.getNvsObject() as NvsTimelineAnimatedSticker
            obj = sticker
            xLog.e(
                "ClipDragUtils",
                "onDragEnd: " + sticker.inPoint + " " + sticker.outPoint + " " + newInPoint + " " + newOutPoint
            )
            if (beforeInPoint < newInPoint) {
                sticker.changeOutPoint(newOutPoint)
                sticker.changeInPoint(newInPoint)
            } else {
                sticker.changeInPoint(newInPoint)
                sticker.changeOutPoint(newOutPoint)
            }

            val zValue = targetIndex.toFloat()
            sticker.setZValue(zValue)
            val oldClip = ClipListUtil.getClip(clip.trackIndex, clip.inPoint) as VCStickerClip?
            if (oldClip != null) {
                val newClip = oldClip.clone() as VCStickerClip
                ClipListUtil.removeClip(clip.trackIndex, clip.inPoint)
                newClip.setInPoint(newInPoint)
                newClip.setOutPoint(newOutPoint)
                newClip.setzValue(zValue)
                newClip.setObject(obj)
                ClipListUtil.addClip(newClip.getzValue().toInt(), newClip)
            }
        } else if ("timelineVideoFx" == type) {
            val videoFx = clip.getNvsObject() as NvsTimelineVideoFx
            // Same end-first or start-first order as for captions, so the in point never passes
            // the out point.
            if (beforeInPoint < newInPoint) {
                videoFx.changeOutPoint(newOutPoint)
                videoFx.changeInPoint(newInPoint)
            } else {
                videoFx.changeInPoint(newInPoint)
                videoFx.changeOutPoint(newOutPoint)
            }

            val trackIndex = clip.trackIndex
            val fxInPoint = clip.inPoint
            val fxTrackList: List<VCTimelineVideoFxTrack> =
                NewTimelineData.getInstance().getTimelineVideoFxTrackList()
            var info: ClipInfo? = null
            if (fxTrackList.size >= trackIndex) {
                val iterator: Iterator<*> = fxTrackList[trackIndex].getClipInfoList().iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next() as ClipInfo
                    if (next.inPoint == fxInPoint) {
                        info = next
                        break
                    }
                }
            }

            if (info != null) {
                info.setInPoint(newInPoint)
                info.setOutPoint(newOutPoint)
            }
            obj = videoFx
        } else if ("video" == type || "image" == type) {
            // Overlay video UI tracks map to model and engine track index + 1. The clone is taken
            // before removal so it can be re-added on the target track.
            val videoClip: NvsClip = clip.getNvsObject() as NvsVideoClip
            var trackIndex = clip.trackIndex
            val oldTrackIndex = trackIndex + 1
            val videoTrack: NvsTrack? = nvsTimeline!!.getVideoTrackByIndex(oldTrackIndex)
            if (videoTrack == null) {
                trackIndex--
                xLog.e(
                    "ClipDragUtils",
                    "onDragEnd: video -> videoTrack is null! trackindex = " + trackIndex + "  trackCount= " + nvsTimeline.videoTrackCount()
                )
                obj = null
            } else {
                val clipClone =
                    (ClipListUtil.getVideoClip(oldTrackIndex, beforeInPoint) as VCVideoClip).clone() as VCVideoClip
                val videoTrackList: List<VCVideoTrack> = NewTimelineData.getInstance().getVideoTrackList()
                val size = videoTrackList.size
                if (oldTrackIndex <= size) {
                    val clipInfoList = videoTrackList[oldTrackIndex].getClipInfoList()
                    var index = clipInfoList.size
                    while (--index >= 0) {
                        if (beforeInPoint == (clipInfoList[index] as ClipInfo).inPoint) {
                            clipInfoList.removeAt(index)
                            break
                        }
                    }
                } else {
                    xLog.e("TimelineDataUtil", "removeVideoClip: trackIndex: " + oldTrackIndex + "  trackSize: " + size)
                }

                videoTrack.removeClip(videoClip.index, true)
                val newTrackIndex = targetIndex + 1
                val newVideoTrack: NvsVideoTrack? = nvsTimeline.getVideoTrackByIndex(newTrackIndex)
                if (newVideoTrack != null) {
                    clipClone.setInPoint(newInPoint)
                    val newClip = clipClone.addToTimeline(newVideoTrack)
                    clipClone.setOutPoint(newClip.outPoint)
                    val trackList: MutableList<VCVideoTrack> = NewTimelineData.getInstance().getVideoTrackList()
                    val trackSize = trackList.size
                    if (newTrackIndex <= trackSize) {
                        val trackInfo: TrackInfo
                        // When the target equals the model list size, a new model track is
                        // appended for it.
                        if (trackSize == newTrackIndex) {
                            val newTrack = VCVideoTrack(newTrackIndex)
                            trackList.add(newTrack)
                            trackInfo = newTrack
                        } else {
                            trackInfo = trackList[newTrackIndex]
                        }
                        trackInfo.getClipInfoList().add(clipClone)
                    }
                    obj = newClip
                } else {
                    xLog.e(
                        "ClipDragUtils",
                        "onDragEnd: video -> newVideoTrack is null! trackindex = " + (targetIndex - 1) + "  trackCount= " + nvsTimeline.videoTrackCount()
                    )
                    obj = null
                }
            }
        } else {
            obj = null
        }

        trackView.addTrackClip(
            ClipFactory.getInstance().createClip(clip.getType()),
            editController!!.timeline.duration,
            clip.getType()
        )
        // Outside caption_add the clip update is applied and the track views refreshed; failures
        // there are only logged.
        if ("caption_add" != menuItem) {
            try {
                onClipUpdated(clip)
            } catch (e: Exception) {
                xLog.v("video", e.localizedMessage)
            }

            refreshTrackViews()
        }

        updateDurationViews()
        if ("音乐" == menuItem || getString(R.string.sub_menu_name_record) == menuItem) {
            refreshAudioState(true)
            showAudioTracks()
        }

        if ("字幕" == menuItem || "caption_add" == menuItem) {
            refreshCaptionList()
            captionEditor.setCaptions(editController!!.getCaptions())
            // When not playing, the preview seeks to the playhead, pulled back 4000 from the end
            // when it lies past the end.
            if (streamingContext3!!.streamingEngineState != 3) {
                val currentTimeline = timeline
                if (currentTimeline != null) {
                    if (currentPosition >= currentTimeline.duration) {
                        currentPosition = timeline!!.duration - 4000L
                    }
                    captionEditor.seekTo(currentPosition, 0)
                }
            }
        }

        refreshTimeline(true)
        return obj
    }

    override fun onScrollToClip(index: Int, animate: Boolean) {
        timeLine!!.scrollTo(editController!!.getClipPosition(index), animate)
    }

    override fun onClipSelectionChanged(clip: BaseUIClip?, isSplit: Boolean, isCurrent: Boolean) {
        // Handles the end of a trim-handle drag: it reloads the models of the clip's track from
        // the engine and moves the playhead just inside the edited edge.
        currentClip = clip

        if (isCurrent) {
            if ("audio" == clip!!.getType()) {
                if (isSplit) {
                    EventTracker.trackRightDrag(if (isMusicTrack()) "musicRight" else "recordRight")
                } else {
                    EventTracker.trackLeftDrag(if (isMusicTrack()) "musicLeft" else "recordLeft")
                }
            } else {
                if (isSplit) {
                    EventTracker.trackVideoRightDrag()
                } else {
                    EventTracker.trackVideoLeftDrag()
                }
            }

        }

        // 重新加载选中片段所在轨道上各片段的数据
        if (clip != null) {
            var trackIndex = clip.trackIndex
            val type = clip.type
            val list = ArrayList<Any?>()
            if ("timelineVideoFx" == type) {
                list.addAll(NewTimelineData.getInstance().timelineVideoFxTrackList)
            } else if ("sticker" != type && "compound_caption" != type && "caption" != type) {
                if ("video" != type && "image" != type) {
                    if ("audio" == type) {
                        list.addAll(NewTimelineData.getInstance().audioTrackList)
                    }
                } else {
                    list.addAll(NewTimelineData.getInstance().videoTrackList)
                    // Video and image UI tracks map to model index + 1.
                    trackIndex++
                }
            } else {
                list.addAll(NewTimelineData.getInstance().vcStickerCaptionTrackList)
            }
            var info: TrackInfo? = null
            if (!AvatarBindingAdapter.isEmpty(list)) {
                if (!AvatarBindingAdapter.isIndexValid(trackIndex, list)) {
                    xLog.e("TimelineDataUtil", "findVideoClipByTrackAndInPoint: trackIndex is invalid")
                } else {
                    info = list[trackIndex] as TrackInfo?
                }
            }
            if (info != null) {
                val iterator = info.clipInfoList.iterator()
                while (iterator.hasNext()) {
                    val clipObject: NvsObject = iterator.next() as ClipInfo
                    clipObject.loadData(clipObject.getObject())
                }
            }
        }

        val menuName = EditStateManager.getInstance().getCurrentMenu()

        if (hasSelectedClip()) {
            clearSelection()
            refreshTimeline()
        }
        val newClipPosition: Long
        // For example, a clip at 1000000 with trim 0 to 3000000 puts the right handle at 3996000
        // and the left one at 1004000.
        if (isSplit) {
            // 右边轴
            newClipPosition = clip!!.inPoint + clip.trimOut - clip.trimIn - (4 * 1000).toLong()
        } else {
            newClipPosition = clip!!.inPoint + (4 * 1000).toLong()
        }

        currentPosition = newClipPosition
        // 先滚动到轨道要显示中间的帧的位置
        trackView!!.scrollToPosition(EditorSession.durationToLength(newClipPosition))

        updateTimelineDisplay()

        // After 400 ms the controller seeks, keeping the earlier position if playback moved behind
        // it, and the caption view is refreshed.
        trackView?.postDelayed(Runnable {
            if (currentPosition >= newClipPosition) {
                currentPosition = newClipPosition
            }
            editController!!.seekTo(currentPosition)
            focusCaptionAtPosition(menuName)
            updateSubtitleVisibility(menuName)
        }, 400)

        checkDurationLimit(false)
    }

    private fun seekToClipEdge(clip: NvsVideoClip?) {
        // A playhead at or after the clip's end moves to 5 before it; one at or before its start
        // moves to 5000 after it. Otherwise nothing scrolls.
        if (clip != null) {
            var position: Long = 0
            val playPosition = editController!!.getPlayPosition()
            if (playPosition >= clip.outPoint) {
                position = clip.outPoint - 5
            } else if (playPosition <= clip.inPoint) {
                position = clip.inPoint + 5000
            }
            if (position > 0) {
                timeLine!!.scrollToTime(position, true)
            }
        }
    }

    /**
     * A clip covers [inPoint, outPoint). For example, a clip from 1000 to 2000 is unselected at
     * 2000 but kept at 1000.
     */
    private fun clearSelectionIfOutside(info: ClipInfo?, position: Long) {
        if (trackView == null) {
            return
        }
        if (info != null) {
            if (info.inPoint > position
                || info.outPoint <= position
            ) {
                // 如果选中的片段超出范围了；
                trackView!!.unselectClip()
            }
        }
    }

    override fun onClipTrackChanged(trackIndex: Int, oldPos: Long, clip: BaseUIClip?) {
        trackView!!.selectClip(clip, true)
    }

    /**
     * Modes 1 and 2 both take a caption clip; only mode 1 also clears the selection.
     */
    override fun onClipModeChanged(clip: ClipInfo?, index: Int) {

        if (index == 1) {
            if (clip is VCCaptionClip) {
                captionClip = clip
            }
            refreshTimelineState(true)

        } else if (index == 2) {
            if (clip is VCCaptionClip) {
                captionClip = clip
            }
        }
    }

    private fun resolveMenuIndex(type: Int, isMusic: Boolean, position: Long): Int {
        // State 0 becomes 2 for record, and for music becomes 2 when the next clip is under 500000
        // away and 0 otherwise. State 1 becomes 3 for record and 0 for music within 4000 of the
        // end.
        var index = type
        if (index == 0) {
            val nextClip = trackView!!.findNextClip(position, if (!isMusic) 1 else 0)
            return if (nextClip == null || nextClip.inPoint - position >= 500000) {
                if (!isMusic) 2 else 0
            } else {
                2
            }
        }
        if (index == 1) {
            val duration = timeline!!.duration
            if (currentPosition >= duration - (4 * 1000).toLong()) {
                index = 0
            }
            if (!isMusic) {
                index = 3
            }
        }

        return index
    }

    private fun isSpaceAvailable(playPosition: Long, type: Int): Boolean {
        // True when no clip follows or the next starts at least 500000 away, the minimum that
        // addAudioClip accepts.
        val nextClip = trackView!!.findNextClip(playPosition, type)
        return nextClip == null || nextClip.inPoint - playPosition >= 500000
    }

    override fun onDisabledItemClick(info: BaseInfo, isMusic: Boolean) {
        // The add item explains why adding failed; every other item says there is nothing to
        // operate on.
        val index =
            resolveMenuIndex(
                EditController.getInstance().getMenuState(timeLine!!.getCursorPosition(), menuView!!.getMenuIndex()),
                isMusic,
                timeLine!!.getCursorPosition()
            )
        val name: String = info.name
        if (name == getString(R.string.sub_menu_name_add)) {
            ToastUtil.show(
                when {
                    isMusic && index == 2 -> getString(R.string.no_space_to_add_music)
                    isMusic -> getString(R.string.music_exist)
                    else -> getString(R.string.record_exist)
                }
            )

            return
        }
        ToastUtil.show(
            if (isMusic) getString(R.string.no_music_to_operator) else getString(
                R.string.no_record_to_operator
            )
        )
    }

    override fun onItemSelected(view: View?, name: String, info: BaseInfo?) {
        // Splitting pauses playback and then splits the selected audio clip.
        if (getString(R.string.sub_menu_audio_edit_divide) == name) {
            if (Util.isFastDoubleClick()) {
                return
            }
            val aiYeCategory = if (isMusicTrack()) "splitMusic" else "splitRecord"
            EventTracker.trackSplit(aiYeCategory)

            pausePlayback()

            editController!!.splitClip()
        } else if (name == getString(R.string.sub_menu_name_record)) {
            // 录音
            if (Util.isFastDoubleClick()) {
                return
            }
            EventTracker.trackRecord()

            resetPlaybackState()
            stopAudioEditing()
            // A record request at a free spot with enough space starts a fresh session; otherwise
            // scrollToNextClip(true) scrolls to the next gap without arming recording.
            if (!trackView!!.hasClipAt(currentPosition)
                && isSpaceAvailable(currentPosition, 1)
            ) {
                clearRecordedClips()
            } else {
                scrollToNextClip(true)
            }
        } else if (name == getString(R.string.sub_menu_name_add)) {
            // add audio
            EventTracker.trackAddAudio()
            if (Util.isFastDoubleClick()) {
                return
            }

            stopAudioEditing()
            resetPlaybackState()
            val selectedMenuName = EditStateManager.getInstance().getCurrentMenu()
            // In the record menu, add only prepares a session at a free spot. Elsewhere it opens
            // the music page under request 112.
            if (getString(R.string.sub_menu_name_record) == selectedMenuName) {
                if (!trackView!!.hasClipAt(currentPosition)) {
                    clearRecordedClips()
                } else {
                    ToastUtil.showText(getString(R.string.record_exist))
                    return
                }
            } else {
                VideoRouter.openMusicPage(
                    this@DraftEditActivity,
                    112,
                    DraftEditActivity::class.java.simpleName
                )
                this@DraftEditActivity.overridePendingTransition(
                    R.anim.bottom_in,
                    R.anim.bottom_silent
                )
                finishRecording()

                if (menuView != null && menuView!!.getSubMenuView() != null && menuView!!.getSubMenuView().isShown) {
                    menuView!!.hideSubMenu(true)
                }
                return
            }
        } else if (getString(R.string.sub_menu_audio_edit_volume) == name) {
            // 音量
            if (Util.isFastDoubleClick()) {
                return
            }

            val aiYeCategory = if (isMusicTrack()) "changeMusicVolume" else "changeRecordVolume"
            EventTracker.trackVolume(aiYeCategory)

            pausePlayback()
            updateVolumeControl()

        } else if (getString(R.string.sub_menu_audio_edit_copy) == name) {
            // 音频复制：不做处理
        } else if (getString(R.string.sub_menu_audio_edit_delete) == name) {
            // 音频删除
            if (Util.isFastDoubleClick()) {
                return
            }

            val aiYeCategory = if (isMusicTrack()) "deleteMusic" else "deleteRecord"
            EventTracker.trackDelete(aiYeCategory)

            pausePlayback()
            val isMusicTrack = isMusicTrack()

            // Deletion returns the menu to 0 for music and 2 for record.
            editController!!.deleteClip()

            menuView!!.switchMenu(if (isMusicTrack) 0 else 2)

            timeLine!!.setMainMenuMode(false)

            checkDurationLimit(false)
        }

    }

    private fun applyOperateData(operateData: OperateData?) {
        // Restores a snapshot onto the timeline and then resets the UI of the current menu. A
        // changed ratio also relayouts the preview.
        if (operateData != null) {
            val makeRatio = NewTimelineData.getInstance().getMakeRatio()
            editController!!.restoreOperateData(operateData.operateData, timeline)
            val target = NewTimelineData.getInstance().getMakeRatio()
            if (makeRatio != target) {
                captionEditor!!.refreshRatio()
                captionEditor!!.refreshLayout()
                captionEditor!!.seekTo(currentPosition, 0)
            }
            trackView!!.setDuration(timeline!!.duration)
            val selectedMenuName = EditStateManager.getInstance().getCurrentMenu()

            refreshTimelineState(true)
            if ("字幕" == selectedMenuName
                || selectedMenuName.equals("caption_add")
            ) {

                trackView!!.setTrackData(ClipFactory.getInstance().getClips("caption"), editController!!.getTimeline().duration, "caption")
                editController!!.setSelectMode(2)
                clearSelection()
                if (selectedMenuName == "caption_add") {
                    if (!editController!!.hasSelectedCaption()) {
                        menuView!!.switchMenu(2)
                    } else {
                        menuView!!.switchMenu(3)
                    }
                    refreshPreviewVisibility()
                }
            } else if ("组合字幕" == selectedMenuName) {
                trackView!!.setTrackData(
                    ClipFactory.getInstance().getClips("compound_caption"),
                    editController!!.getTimeline().duration,
                    "compound_caption"
                )
            } else if ("音乐" == selectedMenuName
                || getString(R.string.sub_menu_name_record) == selectedMenuName
                || "音频" == selectedMenuName
            ) {
                clearSelection()
                stopAudioEditing()
                resetRecorder()
            } else if ("主菜单" == selectedMenuName) {
                clearSelection()
                trackView!!.resetTrack()
            } else if (getString(R.string.main_menu_name_edit) == selectedMenuName) {
                clearSelection()
                timeLine!!.reset()
                currentVideoClip = EditController.getInstance().getVideoClipAt(currentPosition)
                NewTimelineData.getInstance().setSelectedVCClipInfo(currentVideoClip)
                EditStateManager.getInstance().setCurrentMenu("主菜单", 3)
                if (widthConfirmMenu != null && widthConfirmMenu!!.isShowing()) {
                    widthConfirmMenu!!.dismiss()
                }

                if ("caption" == trackView!!.getSelectedType()) {
                    trackView!!.setTrackData(ClipFactory.getInstance().getClips("caption"), editController!!.getTimeline().duration, "caption")
                } else if ("audio" == trackView!!.getSelectedType()) {
                    stopAudioEditing()
                }
            } else if ("剪辑/分割" == selectedMenuName || "剪辑/复制" == selectedMenuName) {
                clearSelection()
                EditStateManager.getInstance().setCurrentMenu("主菜单", 3)
            } else if ("调节" == selectedMenuName) {

                if (widthConfirmMenu != null && widthConfirmMenu!!.isShowing()) {
                    widthConfirmMenu!!.setData(null)
                    widthConfirmMenu!!.dismiss()
                }
            }
            timeLine!!.setMainMenuMode("主菜单" == selectedMenuName)
            EditorSession.setScale(EditorSession.getScale())
        }

    }

    override fun onTimelineOperated(
        index: Int,
        isRight: Boolean,
        position: Long,
        oldPosition: Long
    ) {
        editController!!.beforeClipChanged(index, isRight, position)

        // Selection is sampled between the before and after calls and decides whether the
        // recording offset is reset.
        val isTrackOperating = hasSelectedClip()

        editController!!.afterClipChanged(index, isRight, position)

        if (isTrackOperating) {
            setRecordingOffset(-1)
        }

        // 刷新时间线
        refreshTimeline()

        EditorSession.setScale(EditorSession.getScale())
        clearSelection()
        NewTimelineData.getInstance().setSelectedVCClipInfo(currentVideoClip)
    }

    override fun onItemSelectedWithList(
        menuItem: View,
        menuName: String,
        info: BaseInfo,
        list: List<BaseInfo>
    ) {
        val resources = this@DraftEditActivity.resources
        // Ratio is handled first and ends the method.
        if (getString(R.string.main_menu_name_ratio).equals(menuName)) {
            EditStatistics.reportRatioClick()
            if (!ClipUtils.isNull(this@DraftEditActivity.menuView)) {
                EditStateManager.getInstance().state =
                    getString(R.string.main_menu_name_ratio)
                this@DraftEditActivity.menuView!!.showRatioMenu()
                return
            }
            return
        }
        // Disabled items only toast a reason that depends on the clip type: holder, image or
        // invalid.
        if (info is EditMenuInfo && !info.isEnable) {
            val clip = this@DraftEditActivity.currentVideoClip
            if (clip != null) {
                val videoType = clip.videoType
                if ("holder".equals(videoType)) {
                    ToastUtil.show("当前无可操作的素材")
                } else if (info.name.equals("音量")) {
                    ToastUtil.show(
                        if ("image".equals(videoType)) "图片素材不支持调节音量" else "失效素材不支持调节音量"
                    )
                } else if (info.name.equals("分割")) {
                    ToastUtil.show(
                        if ("image".equals(videoType)) "图片素材不支持分割" else "失效素材不支持分割"
                    )
                } else if (info.name.equals("排序")) {
                    ToastUtil.show("失效素材不支持排序")
                }
            }
            return
        }
        if (menuName.equals(resources.getString(R.string.sub_menu_name_edit_rotation))) {
            EditStatistics.reportRotateClick()
            this@DraftEditActivity.editController!!.rotateClip(this@DraftEditActivity.currentVideoClip)
            return
        }
        if (menuName.equals(resources.getString(R.string.sub_menu_name_edit_cut))) {
            EditStatistics.reportCutClick()
            // The cut page gets the timeline size and track 0. Its result, request 103, reloads
            // the preview.
            val bundle = Bundle()
            val timelineData = this@DraftEditActivity.editController!!.timeline.videoRes
            bundle.putInt("timeline_height", timelineData.imageHeight)
            bundle.putInt("timeline_width", timelineData.imageWidth)
            bundle.putInt("track_index", 0)
            val state = EditStateManager.getInstance().state
            val bgLabel = activityContext.resources.getString(R.string.main_menu_name_background)
            if (bgLabel.equals(state)) {
                this@DraftEditActivity.prepareClipEdit()
                val selected = NewTimelineData.getInstance().selectedVCClipInfo
                this@DraftEditActivity.captionEditor!!.selectClip(selected, 0)
            } else {
                this@DraftEditActivity.captionEditor!!.selectClip(this@DraftEditActivity.currentVideoClip, 1)
            }
            VideoEditManager.getInstance()
            val cutIntent = Intent(
                this@DraftEditActivity,
                ClipCutActivity::class.java
            )
            cutIntent.putExtras(bundle)
            this@DraftEditActivity.startActivityForResult(cutIntent, 103)
            return
        }
        if (menuName.equals(resources.getString(R.string.sub_menu_name_add))) {
            if (!Util.isFastDoubleClick()) {
                val state = EditStateManager.getInstance().state
                if (state.equals("字幕") || state.equals("caption_add")) {
                    this@DraftEditActivity.trackView.clearSelection()
                    EditStateManager.getInstance().state = "主菜单"
                    this@DraftEditActivity.menuView!!.resetToMainMenu()
                }
                if ("比例".equals(state)) {
                    this@DraftEditActivity.closeTrackMenu(false)
                    this@DraftEditActivity.menuView?.resetToMainMenu()
                    EditStateManager.getInstance().state = "主菜单"
                }
                EditStatistics.reportAddClick()
                if (this@DraftEditActivity.timeline != null) {
                    this@DraftEditActivity.closeTrackMenu(false)
                    this@DraftEditActivity.trackView.clearSelection()
                    val videoTrack = this@DraftEditActivity.timeline!!.getVideoTrackByIndex(0)
                    if (videoTrack != null) {
                        this@DraftEditActivity.lastPos = this@DraftEditActivity.editController!!.currentPosition
                        // Defaults to the clip count when no clip covers the current position
                        var selectIndex = videoTrack.clipCount
                        for (i in 0 until selectIndex) {
                            val clipInfoTmp = videoTrack.getClipByIndex(i)
                            if (clipInfoTmp.inPoint <= this@DraftEditActivity.lastPos &&
                                clipInfoTmp.outPoint >= this@DraftEditActivity.lastPos
                            ) {
                                selectIndex = i + 1
                                break
                            }
                        }
                        var posTime = this@DraftEditActivity.lastPos
                        // At the very end the lookup steps back 1000 so a clip is found.
                        if (posTime == this@DraftEditActivity.timeline!!.duration) {
                            posTime -= 1000
                        }
                        val selectClip = this@DraftEditActivity.editController!!.clipAt(posTime)
                        if (ClipUtils.isNull(selectClip) || !ClipUtils.isNull(selectClip) && "holder".equals(selectClip.videoType)) {
                            selectIndex--
                        }
                        VideoRouter.startEdit(
                            this@DraftEditActivity,
                            selectIndex,
                            DraftEditActivity::class.java.simpleName
                        )
                    }
                }
            }
            this@DraftEditActivity.finishRecording()
            return
        }
        if (menuName.equals(resources.getString(R.string.sub_menu_name_edit_volume))) {
            EditStatistics.reportVolumeClick()
            var clipType = "video"
            val clip2 = this@DraftEditActivity.currentVideoClip
            if (clip2 != null) {
                clipType = clip2.videoType
            }
            val volumeView =
                EditChangeVolumeView(getString(R.string.video_volume), activityContext, clipType)
            val volumeValue: Float =
                this@DraftEditActivity.currentVideoClip?.volume ?: 1.0f
            this@DraftEditActivity.captionSpacing = volumeValue
            volumeView.setCurrValueVisible(true)
            volumeView.setMax(200)
            volumeView.updateVolume(volumeValue)
            this@DraftEditActivity.bottomControl.show(volumeView)
            volumeView.setClickListeners(View.OnClickListener { view ->
                this@DraftEditActivity.bottomControl.hide()
                // captionSpacing holds the volume at open or the last confirmed one. Confirm commits
                // only when the clip volume differs from it, so an unchanged volume adds no edit.
                val origin = this@DraftEditActivity.captionSpacing
                this@DraftEditActivity.captionSpacing = this@DraftEditActivity.currentVideoClip!!.volume
                xLog.e(
                    this@DraftEditActivity.className,
                    ">>>>>originalVolume=" + origin + ",newVolume=" + this@DraftEditActivity.captionSpacing
                )
                if (origin == this@DraftEditActivity.captionSpacing) {
                    return@OnClickListener
                }
                this@DraftEditActivity.refreshAfterEdit()
                this@DraftEditActivity.editController!!.commitEdit()
            }, View.OnClickListener { view ->
                this@DraftEditActivity.currentVideoClip!!.volume = this@DraftEditActivity.captionSpacing
                this@DraftEditActivity.bottomControl.hide()
                this@DraftEditActivity.editController!!.commitEdit()
            })
            return
        }
        if (menuName.equals(resources.getString(R.string.sub_menu_name_edit_divide))) {
            this@DraftEditActivity.prepareClipEdit()
            this@DraftEditActivity.editController!!.divideClip(this@DraftEditActivity.currentVideoClip, 0, false)
            EditStatistics.reportDivideClick()
            return
        }
        if (menuName.equals(resources.getString(R.string.sub_menu_name_edit_delete))) {
            this@DraftEditActivity.editController!!.deleteClip(this@DraftEditActivity.currentVideoClip, 0, false)
            EditStatistics.reportDeleteClick()
            return
        }
        if ("排序".equals(menuName)) {
            EditStatistics.reportSortClick()
            // The raw values 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE.
            this@DraftEditActivity.sortView.visibility = 0
            this@DraftEditActivity.sortView.loadClips()
            this@DraftEditActivity.parentLayout.visibility = 4
            this@DraftEditActivity.confirmMenu.visibility = 0
            this@DraftEditActivity.confirmMenu.show("排序", object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@DraftEditActivity.sortView.visibility = 8
                    this@DraftEditActivity.parentLayout.visibility = 0
                    if (!this@DraftEditActivity.sortView.isSortChanged()) return
                    // Track 0 is rebuilt from the sorted list; only file path and trims are passed
                    // to appendClip.
                    var videoTracka = if (this@DraftEditActivity.timeline!!.videoTrackCount() == 0) this@DraftEditActivity.timeline!!.appendVideoTrack() else this@DraftEditActivity.timeline!!.getVideoTrackByIndex(
                        0
                    )
                    if (videoTracka == null) return
                    videoTracka.removeAllClips()
                    val listSort = this@DraftEditActivity.sortView.clips
                    for (index in 0 until listSort.size) {
                        val tempClip = listSort[index]
                        if (tempClip is VCVideoClip) {
                            val videoClip = AvatarBindingAdapter.convert(
                                VCVideoClip::class.java,
                                tempClip
                            )
                            if (videoClip != null) {
                                xLog.e(
                                    this@DraftEditActivity.className,
                                    ">>>>排序完成,index:" + index + ",TrimIn=" + videoClip.trimIn + ",TrimOut=" + videoClip.trimOut + ",filePath=" + videoClip.filePath
                                )
                                videoTracka.appendClip(
                                    videoClip.filePath,
                                    videoClip.trimIn,
                                    videoClip.trimOut
                                )
                            }
                        }
                    }
                    this@DraftEditActivity.refreshTimeline(true)
                    this@DraftEditActivity.captionEditor!!.seekTo(this@DraftEditActivity.lastPos, 0)
                    this@DraftEditActivity.refreshAfterEdit()
                    this@DraftEditActivity.timeLine!!.refreshLayout()
                    EditStateManager.getInstance()
                        .changeState("主菜单", 3)
                }
            }, object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@DraftEditActivity.sortView.visibility = 8
                    this@DraftEditActivity.parentLayout.visibility = 0
                }
            })
            return
        }
        if (menuName.equals(resources.getString(R.string.sub_menu_caption))) {
            EditStatistics.reportCaptionClick()
            this@DraftEditActivity.showMenuTab(menuName)
            return
        }
        if (menuName.equals(resources.getString(R.string.sub_menu_name_edit_cut))) {
            val bundle = Bundle()
            val cutTimeline = this@DraftEditActivity.editController!!.timeline.videoRes
            bundle.putInt("timeline_height", cutTimeline.imageHeight)
            bundle.putInt("timeline_width", cutTimeline.imageWidth)
            bundle.putInt("track_index", 0)
            val cutState = EditStateManager.getInstance().state
            val cutRoot = activityContext.resources.getString(R.string.main_menu_name_background)
            if (cutRoot.equals(cutState)) {
                this@DraftEditActivity.prepareClipEdit()
                val clipInfo = NewTimelineData.getInstance().selectedVCClipInfo
                this@DraftEditActivity.captionEditor!!.selectClip(clipInfo, 0)
            } else {
                this@DraftEditActivity.captionEditor!!.selectClip(this@DraftEditActivity.currentVideoClip, 1)
            }
            return
        }
        if (activityContext.resources.getString(R.string.main_menu_name_ratio).equals(menuName)) {
            this@DraftEditActivity.timeLine!!.setScrollEnabled(false)
            return
        }
        this@DraftEditActivity.editController!!.refresh()
    }

    override fun onScrollPosition(scrollX: Long, totalHeight: Long, overlayHeight: Int) {
        // After 500 ms the timeline scrolls to the position, and track 0 is selected when
        // overlayHeight is 0.
        this@DraftEditActivity.timeLine?.postDelayed(Runnable {
            this@DraftEditActivity.timeLine!!.scrollToTime(scrollX)
            if (overlayHeight == 0) {
                this@DraftEditActivity.trackView.selectTrack(0)
            }
        }, 500L)
        this@DraftEditActivity.refreshTimelineState(true)
        this@DraftEditActivity.refreshAfterEdit()
    }

    private fun playClipRange(clipInfo: ClipInfo?, showToast: Boolean) {
        // With showToast, a 10-unit preview from the start plays first; after 500 ms the whole
        // clip plays.
        if (clipInfo != null) {
            if (showToast) {
                this@DraftEditActivity.captionEditor!!.clear()
                this@DraftEditActivity.captionEditor!!.playRange(
                    clipInfo.inPoint,
                    clipInfo.inPoint + 10
                )
            }
            xLog.e(
                this@DraftEditActivity.className,
                ">>>>调整音量，播放:start=" + clipInfo.inPoint + ",end=" + clipInfo.outPoint
            )
            Handler().postDelayed(Runnable {
                this@DraftEditActivity.captionEditor!!.clear()
                this@DraftEditActivity.captionEditor!!.playRange(clipInfo.inPoint, clipInfo.outPoint)
            }, 500L)
        }
    }

    override fun onPlaybackStopped(progress: Double, state: Float) {
        // Resets the controller state and resyncs the scroll to the playhead.
        this@DraftEditActivity.editController!!.updateState(0)
        this@DraftEditActivity.scrollTimeline(this@DraftEditActivity.currentPosition)
    }

    override fun onRatioChanged(ratio: Int) {
        // The video size is recorded before setRatio runs, and onTimelineChanged later builds
        // ratio matrices from it.
        this@DraftEditActivity.videoWidth = this@DraftEditActivity.timeline!!.videoRes.imageWidth
        this@DraftEditActivity.videoHeight = this@DraftEditActivity.timeline!!.videoRes.imageHeight
        this@DraftEditActivity.editController?.setRatio(ratio)
        this@DraftEditActivity.captionEditor!!.setEditing(false)
        this@DraftEditActivity.setAspectRatioLabel(ratio)
        EditStatistics.reportRatioChange(ratio)
    }

    override fun onTimelineChanged(scrollX: NvsTimeline, totalHeight: Boolean) {
        this@DraftEditActivity.captionEditor?.setEditing(false)
        val mainMenu = EditStateManager.getInstance().state
        // When the flag is set in '比例', ratio matrices are applied with the stored size and
        // density.
        if (totalHeight) {
            if ("比例".equals(mainMenu)) {
                val vs: List<Map<String, Float>> = this@DraftEditActivity.editController!!.ratioMatrices(this@DraftEditActivity.videoWidth, this@DraftEditActivity.videoHeight)
                TimelineBuilder.prepare(scrollX)
                this@DraftEditActivity.editController!!.applyRatio(scrollX, vs, this@DraftEditActivity.aspectRatio)
            }
            this@DraftEditActivity.refreshAfterEdit()
        }
        // Caption menus add a caption track and stop; other menus seek the preview and recheck the
        // limit.
        if ("字幕".equals(mainMenu) || mainMenu.equals("caption_add")) {
            this@DraftEditActivity.refreshTimelineState(true)
            val captionClip = ClipFactory.getInstance().createClip("caption")
            this@DraftEditActivity.trackView.addClipWithType(captionClip, this@DraftEditActivity.editController!!.timeline.duration, "caption")
            return
        } else {
            if ("组合字幕".equals(mainMenu)) {
                val tempClip = ClipFactory.getInstance().createClip("compound_caption")
                this@DraftEditActivity.trackView.addClipWithType(tempClip, this@DraftEditActivity.editController!!.timeline.duration, "compound_caption")
                return
            }
            if ("音乐".equals(mainMenu) || this@DraftEditActivity.getString(R.string.sub_menu_name_record).equals(mainMenu)) {
                this@DraftEditActivity.prepareAudioEdit()
            }
            this@DraftEditActivity.captionEditor!!.seekTo(this@DraftEditActivity.currentPosition, 0)
            this@DraftEditActivity.checkDurationLimit(false)
            return
        }
    }

    override fun onClipSelected(track: View, clip: BaseUIClip?) {
        if (clip == null) return
        var type = clip.type
        if (android.text.TextUtils.isEmpty(type)) return
        val mainMenuState = EditStateManager.getInstance().state
        // Audio sets music mode 13 or record mode 14, and captions mode 7 unless in caption_add.
        when (type) {
            "audio" -> {
                EditStateManager.getInstance().state = if (clip.audioType == 3) "音乐" else this@DraftEditActivity.getString(R.string.sub_menu_name_record)
                this@DraftEditActivity.menuView?.setMenuMode(if (clip.audioType == 3) 13 else 14)
            }
            "caption" -> {
                if (!mainMenuState.equals("caption_add")) {
                    EditStateManager.getInstance().state = "字幕"
                    this@DraftEditActivity.menuView?.setMenuMode(7)
                }
            }
            "compound_caption" -> {
                EditStateManager.getInstance().state = "组合字幕"
            }
            "sticker" -> {
                EditStateManager.getInstance().state = "贴纸"
            }
            "holder" -> {
                this@DraftEditActivity.showHolderHint()
            }
        }
    }

    override fun updateTimeDisplay(position: Int, previousPosition: Int) {
        // Converts the frame to a time position. An armed recording starts once it reaches
        // captionOffset.
        if (this@DraftEditActivity.isPlaybackPaused) return
        var duration = EditorSession.frameToTime(position)
        this@DraftEditActivity.currentPosition = duration
        if (this@DraftEditActivity.hasUnsavedChanges && duration >= this@DraftEditActivity.captionOffset) {
            xLog.e(">>>>>>>>---->", " duration=$duration currentPosition=${this@DraftEditActivity.currentPosition}  targetInPoint=${this@DraftEditActivity.captionOffset}")
            this@DraftEditActivity.hasUnsavedChanges = false
            this@DraftEditActivity.startRecordAt(duration)
        }
        EditStateManager.getInstance().state
        this@DraftEditActivity.captionEditor!!.setEditing(false)
        val hint = this@DraftEditActivity.hintView
        if (hint != null && position - previousPosition > 1) {
            hint.visibility = View.GONE
        }
        if (this@DraftEditActivity.timeLine!!.currentScroll() != previousPosition && position != previousPosition && position != this@DraftEditActivity.timeLine!!.currentScroll()) {
            this@DraftEditActivity.editMode = 111
        }
        if (this@DraftEditActivity.editMode != 111) return
        val tmpTimeline = this@DraftEditActivity.timeline
        if (tmpTimeline != null) {
            val label: String
            var timelineDuration = tmpTimeline.duration
            if (this@DraftEditActivity.isAudioMode()) {
                val confirmed = this@DraftEditActivity.recordMenuView.isConfirmed
                if (confirmed) {
                    timelineDuration = this@DraftEditActivity.lastDuration
                }
            }
            val posDuration = EditorSession.frameToTime(position)
            // At or past the end the label shows the position twice and currentPosition is clamped
            // to the end (lastDuration in a confirmed audio session).
            if (duration >= timelineDuration) {
                label = ClipListUtil.formatTime(posDuration) + "/" + ClipListUtil.formatTime(posDuration)
                duration = timelineDuration
            } else {
                label = ClipListUtil.formatTime(EditorSession.frameToTime(position)) + "/" + ClipListUtil.formatTime(timelineDuration)
            }
            this@DraftEditActivity.currentPosition = duration
            this@DraftEditActivity.editController!!.updatePosition(this@DraftEditActivity.currentPosition)
            this@DraftEditActivity.middleOperationView.setTimeText(label)
            this@DraftEditActivity.captionEditor!!.seekTo(posDuration, 0)
        }
        this@DraftEditActivity.timeLine!!.recyclerView().smoothScrollTo(position, 0)
        this@DraftEditActivity.captionEditor!!.updateTime(this@DraftEditActivity.editController!!.currentPosition)
    }

    override fun adjustEditorHeight(situationType: Boolean, bottomOffset: Int) {

        // 预览框高度修改
        if (this@DraftEditActivity.isCaptionAdding == situationType) {
            return
        }
        if (situationType) {
            var captionParams =
                this@DraftEditActivity.multiBottomView.layoutParams as ConstraintLayout.LayoutParams
            // Example: an offset of 800 on a density-3 screen gives 306 + 800 = 1106, which is 143
            // above the default of 963, so the spacer becomes 143.
            val targetHeight = DisplayUtil.dp2px(this@DraftEditActivity, 102f) + bottomOffset
            captionParams.height = targetHeight
            this@DraftEditActivity.multiBottomView.layoutParams = captionParams
            val defaultHeight = DisplayUtil.dp2px(this@DraftEditActivity, 321f)
            if(targetHeight > defaultHeight){
                this@DraftEditActivity.setPreviewHeight(targetHeight - defaultHeight)
            }else if(targetHeight <= defaultHeight){
                this@DraftEditActivity.setPreviewHeight(1)
            }

        } else {
            var captionParams =
                this@DraftEditActivity.multiBottomView.layoutParams as ConstraintLayout.LayoutParams
            captionParams.height = DisplayUtil.dp2px(this@DraftEditActivity, 312f)
            this@DraftEditActivity.multiBottomView.layoutParams = captionParams
            this@DraftEditActivity.setPreviewHeight(1)
        }
        this@DraftEditActivity.isCaptionAdding = situationType
        // A captured title schedules selection of the caption at the playhead 50 ms later.
        if (android.text.TextUtils.isEmpty(this@DraftEditActivity.menuTitle)) {
            this@DraftEditActivity.captionEditor!!.setEditing(false)
        } else {
            Handler().postDelayed(Runnable { this@DraftEditActivity.focusCaptionAtPosition("字幕") }, 50L)
        }
    }

    private fun reportError(message: String) {
        // Reporting errors never reach the caller.
        try {
            ClipUtils.reportEvent("", "", "", 0, "error", message)
        } catch (e: Exception) {
            // reporting failures are ignored
        }
    }

    override fun onReserved() {
    }

    override fun getPageName(): String {
        // Name under which this screen reports statistics.
        return "editLightVideo"
    }

    override fun isStatusBarDefaultEnable(): Boolean {
        return false
    }

    override fun onSeekingTimelinePosition(playback: NvsTimeline, startTime: Long) {
    }

    override fun onReservedAction() {
    }
}
