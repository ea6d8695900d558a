package cn.lanvabex.lib.video.ui.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.video.editor.core.edit.controller.EditController
import app.video.editor.core.edit.history.OperateHistory
import app.video.editor.core.edit.state.EditCache
import app.video.editor.core.edit.state.EditManager
import app.video.editor.core.edit.state.EditStateManager
import app.video.editor.core.listener.OnSeekListener
import app.video.editor.core.listener.OnSortListener
import cn.garbevel.common.event.EditEvents
import cn.garbevel.common.permission.PermissionUtils
import cn.garbevel.common.utils.ClickUtil
import cn.garbevel.common.utils.JumpSettingUtil
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.video.R
import cn.lanvabex.lib.video.bean.NewTimelineData
import cn.lanvabex.lib.video.edit.bean.BaseUIClip
import cn.lanvabex.lib.video.edit.bean.ClipInfo
import cn.lanvabex.lib.video.edit.bean.OperateData
import cn.lanvabex.lib.video.edit.bean.VCAudioClip
import cn.lanvabex.lib.video.edit.bean.VCAudioTrack
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCCompoundCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCStickerClip
import cn.lanvabex.lib.video.edit.bean.VCTheme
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
import cn.lanvabex.lib.video.ui.fragments.AudioEditFragment
import cn.lanvabex.lib.video.ui.fragments.CaptionEditFragment2
import cn.lanvabex.lib.video.util.EditorSession
import cn.lanvabex.lib.video.view.BaseAlertDialog
import cn.lanvabex.lib.video.view.BottomControlView
import cn.lanvabex.lib.video.view.ConfirmMenuView
import cn.lanvabex.lib.video.view.EditChangeVolumeView
import cn.lanvabex.lib.video.view.TimeLineVideoSortView
import com.meicam.sdk.NvsAudioTrack
import com.meicam.sdk.NvsColor
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsTimelineCompoundCaption
import java.util.ArrayList
import java.util.HashMap

class DraftEditActivity : BaseVideoActivity(), NvsStreamingContext.SeekingCallback, OnSeekListener, MenuView.MenuListener, MYEditorTimeLine.OnTimelineListener, TrackViewLayout.OnClipSelectListener, TrackViewLayout.OnClipActionListener, EditController.OnEditControllerListener, HandView.OnHandActionListener, EditorSession.OnEditStateChangeListener, MYMultiBottomView.OnTabListener {

    private lateinit var multiBottomView: MYMultiBottomView

    private lateinit var menuView: MenuView

    internal lateinit var middleOperationView: MYMiddleOperationView

    private lateinit var recordMenuView: MYRecordMenuView

    private lateinit var confirmTextView: View

    internal lateinit var timeLine: MYEditorTimeLine

    internal lateinit var editController: EditController

    private lateinit var trackView: MYEditorTimelineTrackView

    private lateinit var operateHistory: OperateHistory<OperateData>

    private var recordingClip: VCAudioClip? = null

    private lateinit var streamingContext: NvsStreamingContext

    internal lateinit var timeline: NvsTimeline

    private var lastDuration = 0L

    internal lateinit var captionEditor: CaptionEditFragment2

    private var currentMenuTag: String? = null

    private lateinit var convertor: EditManager

    private var captionSpacing = 0f

    private var audioOriginVolume = 0f

    private var currentCaption: NvsTimelineCaption? = null

    private var editingCaption: NvsTimelineCaption? = null

    private var maxRecordDuration = 0L

    private var recordEndPosition = 0L

    private var lastPosition = 0L

    private var newRecordClip: VCAudioClip? = null

    private lateinit var overlayView: View

    private lateinit var container: RelativeLayout

    private lateinit var hintView: TextView

    private var captionText: String? = null

    private var menuTitle: String? = null

    private lateinit var addView: View

    private lateinit var sortView: TimeLineVideoSortView

    private lateinit var confirmMenu: ConfirmMenuView

    internal lateinit var bottomControl: BottomControlView

    private var recorder: EditCache? = null

    private var editFragment: AudioEditFragment? = null

    private var compoundCaptionClip: VCCompoundCaptionClip? = null

    private var audioClip: VCAudioClip? = null

    private var captionClip: VCCaptionClip? = null

    private var stickerClip: VCStickerClip? = null

    private var currentTrackIndex = 0

    private var recordPermitted = false

    internal var editMode = 1

    private var clipsByTrack: HashMap<Int, MutableList<BaseUIClip>> = hashMapOf()

    internal var currentPosition = 0L

    private var captionEditing = false

    private var audioClips = arrayListOf<VCAudioClip>()

    internal var hasUnsavedChanges = false

    internal var captionOffset = 0L

    private var isCaptionAdding = false

    override fun initMenu() {
        // Timeline taps close the menu and clear the selection only in the caption_add state.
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
                    // Child 0 must be an EditChangeVolumeView or absent. A null child is skipped,
                    // and any other type throws.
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
        // Tapping the hint clears both caption references. The add tab opens only when no caption
        // text is being edited.
        hintView.setOnClickListener { //重置状态
            currentCaption = null
            editingCaption = null
            captionEditor.setCurrentCaption(currentCaption)
            if (!captionEditing) {
                showMenuTab("新增")
            }
        }
        // One-shot layout pass. The listener removes itself first, so the hint margin is computed
        // only once, after the container has a measured height.
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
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
                // Only a forward move of more than 1 px hides the edit box. Small or backward
                // moves keep it visible.
                if (scrollDelta > 1) {
                    captionEditor.setEditBoxVisible(false)
                }
                currentPosition = position
                editController.setCurrentPosition(currentPosition)
                // editMode becomes 11 only when both dx values differ from the track view's last
                // scroll X. A scroll that just mirrors the track view's own position leaves the
                // mode unchanged.
                if (trackView.getLastScrollX() != oldDx && newDx != oldDx && newDx != trackView.getLastScrollX()) {
                    editMode = 11
                }
                // Any mode other than 11, such as 111 set during recording, stops here after the
                // position has been stored.
                if (editMode != 11) return
                var duration = timeline.duration
                // In record mode, once confirmed, the seek limit is the duration captured when
                // recording started (lastDuration), not the current timeline duration.
                if (isInRecordMode()) {
                    if (recordMenuView.isConfirmed()) {
                        duration = lastDuration
                    }
                }
                var seekPosition = position
                if (streamingContext.streamingEngineState != 3 && this@DraftEditActivity::timeline.isInitialized) {
                    // Clamp the position to the end. For example, with a duration of 10,000,000, a
                    // position of 10,400,000 shows as 10,000,000.
                    if (seekPosition >= duration) {
                        seekPosition = duration
                    }
                    // The right-hand total always shows timeline.duration, even when the clamp
                    // above used lastDuration.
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
                if (state == "字幕") {
                    captionEditor.setEditBoxVisible(false)
                    if (this@DraftEditActivity::hintView.isInitialized && scrollDelta > 1) {
                        hintView.visibility = View.GONE
                    }
                }
            }

            override fun onScrollStart() {
                val currentState = EditStateManager.getInstance().currentState()
                // Clamp first, so the clip lookups below never see a position past the end.
                if (currentPosition > timeline.getDuration()) {
                    currentPosition = timeline.duration
                }
                if (hostContext.getResources().getString(R.string.main_menu_name_background) == currentState) {
                    resetBackgroundMenu()
                    captionEditor.selectClip(NewTimelineData.getInstance().getSelectedVCClipInfo(), 0)
                }
                if ("音乐" == currentState || "字幕" == currentState || getString(R.string.sub_menu_name_record) == currentState || "caption_add" == currentState) {
                    //获取当前选中的片段
                    val position = currentPosition
                    var clipIndex = EditController.getInstance().getClipIndex(position, menuView.getMenuMode())
                    if ("音乐" != currentState && getString(R.string.sub_menu_name_record) != currentState) {
                        // At or past the end of the timeline no clip is under the cursor, so the
                        // selection is cleared and index 0 is used.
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
                    // caption_add starts adding a caption instead of selecting a clip by index.
                    if (currentState == "caption_add") {
                        startCaptionAdding()
                    } else {
                        menuView.onRatioSelected(clipIndex)
                    }
                } else if ("剪辑" == currentState) {
                    selectClipAtPosition()
                }
                // The controller is told whether the cursor is inside the timeline. The end
                // position itself counts as outside.
                if (timeline.duration <= currentPosition) {
                    editController.setInTimelineRange(false)
                } else {
                    editController.setInTimelineRange(true)
                }
            }

            override fun onScrollStop(fromUser: Boolean) {
                // After the user stops scrolling, later scroll callbacks are processed again.
                editMode = 11
                editController.updateState(0)
            }

            override fun onScrollTo(index: Int) {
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
                    // Below API 23 there are no runtime permissions, so recording is treated as
                    // permitted.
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
                        // The duration is captured before recording grows the track. The scroll
                        // listener uses it as the seek limit once recording is confirmed.
                        lastDuration = timeline.duration
                        // If no clip can be added at the cursor and track 1 already has audio
                        // there, recording is refused and nothing starts.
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
                    // Repeated taps within the fast-click window are ignored.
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
                    // The discard dialog appears only when recordings were added in this session.
                    // Otherwise the menu resets directly.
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
        // recorder must already be set before initMenu runs; a null value throws here.
        recorder!!.setRecordListener(object : EditCache.RecordListener {
            var recordClip: BaseUIClip? = null

            override fun onRecordEnd() {
                xLog.e(">>>>", "onRecordEnd")
                // Without record permission, the end callback does nothing.
                if (!recordPermitted) return
                if (recordMenuView.isConfirmed()) {
                    recordMenuView.setRecordingState(false)
                    xLog.e(">>>>>>>>---->", "onRecordEnd setStartRecord - false")
                    resetRecordingState()
                    if (recordingClip != null) {
                        val endPosition = recordEndPosition
                        recordClip!!.setAudioType(1)
                        // The UI clip and recordingClip get the same trim out. For example,
                        // inPoint 1,000,000 and endPosition 3,000,000 give 3,000,000 - 1,000,000 -
                        // 4000 = 1,996,000.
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
                        // The out point is the in point plus the trimmed length. For example,
                        // inPoint 1,000,000 with trim 0..1,996,000 gives 2,996,000.
                        val trimLength = recordingClip!!.getTrimOut() - recordingClip!!.getTrimIn()
                        val outPoint = recordingClip!!.getInPoint() + trimLength
                        info.setOutPoint(outPoint)
                        val text = recordingClip!!.getDrawText()
                        recordClip!!.setText(text)
                        val saved = saveRecordClip(recordingClip!!)

                        newRecordClip = ClipListUtil.findAudioClip(recordingClip!!.getIndex(), recordingClip!!.getInPoint())
                        if (newRecordClip != null) {
                            // The found clip's out point is set from the end position directly,
                            // without adding its in point.
                            newRecordClip!!.setOutPoint(endPosition - 4000)
                            newRecordClip!!.setAudioType(1)
                            // The original duration is recorded as the current trimmed length.
                            newRecordClip!!.setOriginalDuring(newRecordClip!!.getTrimOut() - newRecordClip!!.getTrimIn())
                            recordClip!!.setNvsObject(newRecordClip!!.getObject())
                            // If saving fails, only the first clip whose track index and in point
                            // match the recording is removed. The labelled break stops the whole
                            // search. Track keys are read as 0 until size, so every key in that
                            // range must exist or the !! throws.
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
                            audioClips.add(newRecordClip!!)
                        } else {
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
                // Progress is ignored until onRecordStart has created recordClip, and also when no
                // samples arrived.
                if (length == 0 || recordClip == null) return
                val inPoint = recordClip!!.getInPoint()
                // Once the clip already reaches maxRecordDuration, the record menu is reset
                // instead of extending it.
                if (inPoint + recordClip!!.getTrimOut() - recordClip!!.getTrimIn() >= maxRecordDuration) {
                    recordMenuView.reset()
                } else {
                    // length is scaled by 1000 onto the timeline. For example, inPoint 2,000,000
                    // and length 1500 give 3,500,000. The progress bar gets this value before it
                    // is clamped.
                    var position = recordClip!!.getInPoint() + length * 1000
                    recordMenuView.updateProgress(position)
                    if (position >= maxRecordDuration) {
                        position = maxRecordDuration
                    }
                    val scrollX = EditorSession.timeToIndex(position)
                    // Set before scrolling, so onScrollChanged returns early unless its scroll-X
                    // check switches the mode back to 11.
                    editMode = 111
                    trackView.scrollToX(scrollX)
                    recordClip!!.setRecordLength(length)
                    recordClip!!.setRecordArray(data)
                    recordEndPosition = position
                    // The trim is measured from recordingClip's in point, so recordingClip must be
                    // non-null while progress arrives.
                    recordClip!!.setTrimOut(position - recordingClip!!.getInPoint())
                    trackView.updateClip(recordClip)
                }
            }

            override fun onRecordStart(id: Long?, filePath: String?, extraDuration: Long) {
                // Cleared at each start, so an end position from a previous recording is never
                // reused.
                recordEndPosition = 0L
                xLog.e(">>>>---->", "onRecordProgress.onRecordStart.filePath=$filePath,id=$id")
                startRecordAudio(id, filePath, extraDuration)
                val clipFactory = ClipFactory.getInstance()
                val map = clipsByTrack
                val info = recordingClip
                if (info != null && this@DraftEditActivity::timeline.isInitialized) {
                    // Recordings always go on audio track 1 before being added to the track map.
                    info.index = 1
                    clipFactory.addClip(map, info)
                }
                clipsByTrack = map
                val max = Math.max(maxRecordDuration, timeline.duration)
                // The track view is sized to the longer of the record limit and the timeline, plus
                // the extra duration, so the growing clip fits.
                trackView.setTrackData(clipsByTrack, extraDuration + max, "audio")

                // The UI clip is created after the recording is added to the map, so it can be
                // found by index and in point. recordingClip must be non-null here even if the
                // guard above skipped the add.
                recordClip = ClipFactory.getInstance().createClip(clipsByTrack, recordingClip!!.getIndex(), recordingClip!!.inPoint)
                recordClip!!.setTempTrackIndex(0)
                trackView.startRecordClip(recordClip!!)
            }
        })
        multiBottomView.setTextListener(object : MYMultiBottomView.OnTextConfirmListener {
            override fun onTextConfirmed(text: String?, confirmed: Boolean) {
                // Confirming with both the stored and the new text empty removes the caption and
                // resets the caption track and menu. No text is applied.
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
                // Without a caption being edited, the text only toggles the hint. An edited
                // caption gets the new text.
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
                // The caption state is restored only on confirm, not on every text change.
                if (confirmed) {
                    restoreCaptionState()
                }
            }
        })
        captionEditor.setCaptionListener(object : CaptionEditFragment2.OnCaptionEditListener {
            override fun onCaptionEditDone() {
            }
        })
        captionEditor.setCaptionIndexListener(object : CaptionEditFragment2.CaptionIndexListener {
            override fun onCaptionIndex(captionIndex: Int) {
                val currCompoundCaption: NvsTimelineCompoundCaption? = captionEditor.getCurrentCompoundCaption()
                if (currCompoundCaption == null) {
                    xLog.e(this@DraftEditActivity.className, "onCaptionIndex currCompoundCaption is null")
                    return
                }
                val captionCount = currCompoundCaption.captionCount
                // An out-of-range index is only logged. Nothing else happens.
                if (captionIndex < 0 || captionIndex >= captionCount) {
                    val message = "onCaptionIndex captionIndex is error! captionIndex: " + captionIndex + "  captionCount: " + captionCount
                    xLog.e(this@DraftEditActivity.className, message)
                }
            }
        })
        captionEditor.setCaptionTextEditListener(object : CaptionEditFragment2.CaptionTextEditListener {
            override fun onCaptionTextEdit(canDel: Boolean) {
                if (captionEditor.isCaptionEditing()) {
                    xLog.e(className, ">>>>>onCaptionTextEdit.canDel=$canDel")
                    // When deletion is not allowed, the caption is reselected in the track. Its
                    // index is its position among captions at the cursor with the same in point.
                    // If none matches, nothing is selected.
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
        operateHistory = OperateHistory.create()
        // The base history entry is added only for a non-empty timeline.
        if (timeline.duration > 0) {
            operateHistory.add(OperateData().build())
        }
        operateHistory.setStateListener(object : OperateHistory.OperateListener {
            override fun onUndoEnabled(enabled: Boolean) {
                middleOperationView.setRecoverEnabled(!enabled)
            }

            override fun onRedoEnabled(enabled: Boolean) {
                middleOperationView.setCancelEnabled(!enabled)
            }
        })
        editController.setAudioEditListener(object : EditController.OnAudioEditListener {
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
                // The track is looked up by the clip's index in the audio track list and must be a
                // VCAudioTrack.
                val list = (NewTimelineData.getInstance().getAudioTrackList().get(audioClip!!.getIndex()) as VCAudioTrack).clipInfoList
                if (list != null) {
                    list.remove(audioClip)
                    clearAudioSelection()
                    // When no tracks remain and a theme package is set, the theme music gain goes
                    // back to 1.0 on both channels.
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
                // A null or empty list is logged and ignored.
                if (clips == null || clips.size == 0) {
                    xLog.e(this@DraftEditActivity.className, "找不到音乐片段")
                    return
                }
                // All clips are removed from the first clip's track only. Clips from other tracks
                // stay.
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

}
