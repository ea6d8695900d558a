package cn.lanvabex.lib.video.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.garbevel.common.cache.CacheManager
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.video.R
import cn.lanvabex.lib.video.bean.MusicInfo
import cn.lanvabex.lib.video.bean.NetResources
import cn.lanvabex.lib.video.bean.NewTimelineData
import cn.lanvabex.lib.video.bean.VideoEditRecord
import cn.lanvabex.lib.video.edit.audio.helper.AudioClipHelper
import cn.lanvabex.lib.video.edit.bean.BaseUIClip
import cn.lanvabex.lib.video.edit.bean.MediaData
import cn.lanvabex.lib.video.edit.bean.VCAudioClip
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCTimelineCaption
import cn.lanvabex.lib.video.edit.bean.VCVideoClip
import cn.lanvabex.lib.video.edit.menu.MenuView
import cn.lanvabex.lib.video.edit.util.ClipFactory
import cn.lanvabex.lib.video.edit.util.TimelineBuilder
import cn.lanvabex.lib.video.edit.view.HandView
import cn.lanvabex.lib.video.edit.view.MYEditorParentLayout
import cn.lanvabex.lib.video.edit.view.MYEditorTimeLine
import cn.lanvabex.lib.video.edit.view.MYEditorTimelineTrackView
import cn.lanvabex.lib.video.edit.view.MYMiddleOperationView
import cn.lanvabex.lib.video.edit.view.MYMultiBottomView
import cn.lanvabex.lib.video.edit.view.MYRecordMenuView
import cn.lanvabex.lib.video.edit.view.MYWidthConfirmMenuView
import cn.lanvabex.lib.video.edit.view.TrackViewLayout
import cn.lanvabex.lib.video.ui.BaseVideoActivity
import cn.lanvabex.lib.video.ui.fragments.AudioEditFragment
import cn.lanvabex.lib.video.ui.fragments.CaptionEditFragment2
import cn.lanvabex.lib.video.util.ClipUtils
import cn.lanvabex.lib.video.util.EditDataManager
import cn.lanvabex.lib.video.util.EditorSession
import cn.lanvabex.lib.video.view.BaseAlertDialog
import cn.lanvabex.lib.video.view.BottomControlView
import cn.lanvabex.lib.video.view.ConfirmMenuView
import cn.lanvabex.lib.video.view.EditChangeVolumeView
import cn.lanvabex.lib.video.view.TimeLineVideoSortView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineAnimatedSticker
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsTimelineCompoundCaption
import videoedit.engine.core.module.service.RecordService
import videoedit.engine.core.module.state.EditState
import videoedit.engine.core.module.editor.controller.EditController
import videoedit.engine.core.module.editor.manager.EditCache
import videoedit.engine.core.module.editor.manager.EditManager
import videoedit.engine.core.module.editor.manager.EditStateManager
import videoedit.engine.core.module.listener.OnSeekListener
import java.util.ArrayList

class DraftEditActivity : BaseVideoActivity(), NvsStreamingContext.SeekingCallback, OnSeekListener,
    MenuView.MenuListener, MYEditorTimeLine.OnTimelineListener, TrackViewLayout.OnClipSelectListener,
    TrackViewLayout.OnClipChangeListener, EditController.OnEditControllerListener, HandView.OnHandListener,
    EditorSession.OnEditStateChangeListener, MYMultiBottomView.OnPanelListener {

    private lateinit var container: RelativeLayout
    private lateinit var overlayView: View
    private var hintView: TextView? = null
    private lateinit var trackView: MYEditorTimelineTrackView
    private lateinit var durationTooLongText: TextView
    private lateinit var ratioText: TextView
    lateinit var timeLine: MYEditorTimeLine
    private lateinit var multiBottomView: MYMultiBottomView
    private lateinit var sortView: TimeLineVideoSortView
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var recorder: EditCache? = null
    private lateinit var confirmMenu: ConfirmMenuView
    lateinit var bottomControl: BottomControlView
    lateinit var editController: EditController
    private lateinit var menuView: MenuView
    private lateinit var addView: View
    lateinit var middleOperationView: MYMiddleOperationView
    private var currentMenuTag: String? = null
    lateinit var captionEditor: CaptionEditFragment2
    private lateinit var confirmTextView: View
    private var captionEditing: Boolean = false
    private var editFragment: AudioEditFragment? = null
    private var lastPosition: Long = 0L
    private var audioClip: VCAudioClip? = null
    private var currentTrackIndex: Int = 0
    private var captionClip: VCCaptionClip? = null
    private var audioOriginVolume: Float = 0f

    var currentVideoClip: VCVideoClip? = null
    private var audioClips = ArrayList<VCAudioClip>()
    private var recordMenuView: MYRecordMenuView? = null

    private var widthConfirmMenu: MYWidthConfirmMenuView? = null
    private lateinit var parentLayout: MYEditorParentLayout
    private var selectedClip: BaseUIClip? = null
    var captionOffset: Long = 0L
    private var lastDuration: Long = 0L
    var currentPosition: Long = 0L
    lateinit var contentView: View
    var timeline: NvsTimeline? = null
    private var autoPlay: Boolean = true
    private var captionSpacing: Float = 0f
    private lateinit var streamingContext: NvsStreamingContext
    var layoutRetryCount: Int = 0
    private var needRestore: Boolean = false
    var isPlaybackPaused = false
    private var aspectRatio: Float = 0f
    private lateinit var convertor: EditManager

    private var timelineCaption = VCTimelineCaption()

    private val audioEditController = AudioClipHelper()

    /**
     * Reopening while the volume panel already shows only resyncs its slider to the clip. A fresh
     * open first records the clip's volume in audioOriginVolume so cancel or back can put it back.
     */
    private fun updateVolumeControl() {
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
        toggleBottomControl(false)
        audioOriginVolume = clip.getVolume()
        val isRecording = EditStateManager.getInstance().getMenuType() == 1
        val str = getString(if (isRecording) R.string.record_volume else R.string.audio_volume)
        val volumeView = EditChangeVolumeView(str, activityContext, clip.type)
        val origin = clip.getVolume()
        // The slider runs 0..200, and the clip's current volume is its starting point.
        volumeView.setMax(200)
        volumeView.setCurrValueVisible(true)
        volumeView.updateVolume(origin)
        this.bottomControl.show(volumeView)
        volumeView.setClickListeners(
            View.OnClickListener {
                // Confirming makes the current volume the new baseline, so a later cancel or back
                // press keeps it instead of reverting.
                val clip = audioClip
                if (clip != null) {
                    audioOriginVolume = clip.getVolume()
                }
                toggleBottomControl(true)
                onTimelineChanged()
            },
            View.OnClickListener {
                // Cancel reverts the clip to the volume captured when the panel opened or was last
                // confirmed.
                val clip = audioClip
                clip?.setVolume(audioOriginVolume)
                toggleBottomControl(true)
            }
        )
        volumeView.bindVolume(origin,
            object : EditChangeVolumeView.VolumeCallback {
                override fun onVolumeChanged(volume: Float) {
                    xLog.e(logTag, ">>>>>>取消音量调整.originVolume=$volume")
                    // Restores only when the reported volume equals the stored original, meaning
                    // the change was cancelled rather than kept.
                    if (audioOriginVolume == volume) {
                        editController.restoreVolume(volume)
                    }
                }
            }
        )
    }

    private fun refreshPreviewVisibility() {
        val hv = hintView ?: return
        val menuTag = EditStateManager.getInstance().getMenuName()
        // The input hint hides while a caption lies under the playhead. With no caption it
        // reappears, except under the 比例 menu. In caption_add mode the menu enable state is 3 with
        // a caption and 2 without.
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
        // Edit mode is never on at the very end of the timeline, even when a caption is found
        // there.
        captionEditor.setEditMode(!(timeline!!.duration == currentPosition) && result)
    }

    private fun showDiscardRecordDialog() {
        val discardAction = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            // Tracks are refreshed only when recorded clips were actually removed.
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
        if (!ClipUtils.isNull(timeline) && !ClipUtils.isNull(trackView)) {
            // lastDuration is taken when a record session starts. audioClips is emptied so the
            // discard dialog only removes clips recorded from here on.
            lastDuration = timeline!!.duration
            audioClips.clear()
            trackView.clearRecordTrack()
            if (recordMenuView != null && timeLine != null) {
                recordMenuView?.showMenu(false)
            }
        }
    }

    private fun stopRecordService() {
        // Stops the service at most once per needRestore flag, so repeated calls do nothing.
        if (needRestore) {
            RecordService.getInstance().stop()
            needRestore = false
        }
    }

    private fun finishRecording() {
        // The record service is stopped before the controller completes the edit.
        stopRecordService()
        editController.complete()
    }

    protected fun initEditor() {
        LiveEventBus.get("draft_edit_finish", Boolean::class.javaObjectType)
            .observe(this, object : Observer<Boolean> {
                override fun onChanged(isFinished: Boolean) {
                    if (isFinished) finish()
                }
            })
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
        // The layout listener is only added while layoutRetryCount is zero or below, so calling
        // this again does not stack a second listener on the decor view.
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
        // An empty timeline means nothing is loaded, so the last cached edit record under
        // "last.record" is restored. NewTimelineData is filled before EditDataManager.restore, and
        // the timeline is fetched again afterwards because the restore can replace it.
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
        // If nothing could be loaded or restored, the activity closes. Everything below assumes a
        // timeline with positive duration, and captionEditor stays uninitialized on this path.
        if (currentTimeline == null || currentTimeline.duration == 0L) {
            finish()
            return
        }
        this.recorder = EditCache.getInstance()
        recorder?.prepare()
        timeLine.setTimeline(currentTimeline)
        trackView.setDuration(currentTimeline.duration)
        val captionEditor = CaptionEditFragment2()
        val bundle = Bundle()
        bundle.putLong("max_duration", 0)
        captionEditor.arguments = bundle
        this.captionEditor = captionEditor
        supportFragmentManager.beginTransaction().add(R.id.edit_preview_view, captionEditor).commit()
        supportFragmentManager.beginTransaction().show(this.captionEditor)
        // A failed duration check is only logged, so setup of tracks and the caption editor still
        // goes ahead.
        try {
            checkTrackDuration()
        } catch (e: Exception) {
            xLog.e(logTag, "checkTrackDuration error: " + e.localizedMessage)
        }
        setupTracks()
        this.captionEditor.setTimeline(currentTimeline)
        var captionType = DraftPreviewCallback(this)
        this.captionEditor.setPreviewListener(captionType)
        editController.addListener(this.captionEditor)
        val ratioView = menuView.getRatioView()
        val ratio = NewTimelineData.getInstance().makeRatio
        ratioView.setRatio(ratio)
        setAspectRatioLabel(NewTimelineData.getInstance().makeRatio)
        // Past the empty-timeline guard above, duration is always positive, so this branch always
        // runs and the cover is always saved here.
        if (fromType == 2 || currentTimeline.duration > 0) {
            saveCover(false)
        }
        checkDurationLimit(false)
        refreshMenuState()
        setPreviewHeight(1)
        currentMenuTag = ""
        LiveEventBus.get("stop_compile_service", Boolean::class.javaObjectType)
            .observe(this, Observer<Boolean> { RecordService.getInstance().stop() })
        val res = resources
        val displayMetrics = res.displayMetrics
        // Stores the display density for later layout math.
        aspectRatio = displayMetrics.density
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
        // The record dialog is posted 500 ms late and handled by the observer registered just
        // above.
        if (readyToDub) {
            LiveEventBus.get("show.record.dialog").postDelay(true, 500)
        }
        EditState.currentKey = ""
        EditState.currentValue = ""
    }

    fun refreshTrackDuration() {
        timeLine.refresh()
        trackView.setDuration(timeline!!.duration)
    }

    fun closeOriginalVoice(view: View) {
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
        // After a rebuild, the views are rebound to the timeline, playback seeks back to
        // lastPosition, and listeners of the current session are told about the change.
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
        if (requestCode == 112) {
            // 0 and -1 are Activity.RESULT_CANCELED and RESULT_OK. On cancel the audio selection
            // is reset and the track shown again. On OK the chosen music is registered as a
            // network resource of the draft before its clip is added at its trimIn.
            if (resultCode == 0) {
                resetAudioSelection()
                if (!trackView.isTrackShown()) {
                    trackView.showTrack()
                }
            } else if (resultCode == -1) {
                if (data == null) return
                val serializableExtra = data.getSerializableExtra("select_music") as MusicInfo?
                if (serializableExtra != null) {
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
        // needRestore tells stopRecordService that the record service must be stopped once
        // recording finishes or is discarded.
        if (requestCode == 1008) {
            isPlaybackPaused = false
            needRestore = true
            return
        }
        if (requestCode == 113) {
            val serializableExtra2 = data?.getSerializableExtra("video_path") as MediaData?
            if (serializableExtra2 != null) {
                addAudioFile(serializableExtra2.path, serializableExtra2.displayName, 0, 4)
            }
            return
        }
        if (requestCode == 103) {
            if (resultCode == -1) {
                onTimelineChanged()
                refreshTimeline(false)
            }
            // captionEditor is only created when initEditor gets past the empty-timeline check, so
            // it is tested before use.
            if (::captionEditor.isInitialized) {
                captionEditor.reload()
                editController.refreshPreview(0)
            }
        }
    }

    override fun onBackClick() {
        currentMenuTag = ""
        val menuTag = EditStateManager.getInstance().getMenuName()
        if ("比例".equals(menuTag)) {
            timeLine.setScaleEnabled(true)
        }
        trackView.clearSelection()
        timeLine.setMode(1)
        // Leaving sticker or caption menus clears every current caption, compound caption and
        // sticker in the editor, so no selection carries over into the next menu.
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

    override fun onBackPressed() {
        // Back is handled in priority order: an open bottom panel, then the caption input panel,
        // caption_add, the audio menus and an open track menu. Only on the main menu does back
        // save the cover and leave the activity. Any other menu returns to the main menu.
        currentMenuTag = ""
        val menuTag = EditStateManager.getInstance().getMenuName()
        val bottomConfirm = this.bottomControl.isShowing()
        // Closing the bottom panel by back acts as cancel. Under the record or music menu the
        // audio clip gets its original volume back. Under 剪辑 the current video clip gets the
        // volume held in captionSpacing.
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

                // Text in the input restores the caption state. Empty text deletes the caption
                // being edited if there is one, or else returns to the caption menu.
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
            // The caption track is rebuilt from the factory's caption clips over the full edit
            // duration. The edited clip is then placed back at its in-point.
            trackView.setTrackData(ClipFactory.getInstance().getClips("caption"), editController.getEditTimeline().duration, "caption")
            val clip2 = captionClip
            if (clip2 != null) {
                trackView.addClipAt(0, clip2.getInPoint())
            }
            val menuTag2 = EditStateManager.getInstance().getMenuName()
            if (selectedClip != null && !menuTag2.equals("caption_add")) {
                menuView.switchSubMenu("caption")
            }
            if ("字幕".equals(menuTag2)) {
                val mode = EditController.getInstance().getCurrentPosition()
                val position = EditController.getInstance().getCaptionMenuState(mode, menuView.getMenuMode())
                // At the timeline end, enable state 0 is used instead of the controller's caption
                // menu state.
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
                if (hasCaptions) {
                    val hasAnyCaption = this.editController.isCaptionSelected()
                    // State 3 is used when a caption is selected, 2 when not. With no caption
                    // clips left on any track, the caption menu is shown instead.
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
        if (closeTrackMenu(true)) return
        clearEditState()
        if ("主菜单".equals(menuTag)) {
            saveCover(true)
            super.onBackPressed()
            return
        }
        EditStateManager.getInstance().setMenuName("主菜单")
        this.menuView.resetToMainMenu()
    }
}
