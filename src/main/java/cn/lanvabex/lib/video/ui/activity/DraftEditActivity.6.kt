package cn.lanvabex.lib.video.ui.activity

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.garbevel.common.cache.CacheManager
import cn.garbevel.common.stat.StatisticsReporter
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.video.R
import cn.lanvabex.lib.video.bean.NewTimelineData
import cn.lanvabex.lib.video.edit.bean.BaseInfo
import cn.lanvabex.lib.video.edit.bean.BaseUIClip
import cn.lanvabex.lib.video.edit.bean.ClipInfo
import cn.lanvabex.lib.video.edit.bean.OperateData
import cn.lanvabex.lib.video.edit.bean.VCAudioClip
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCCompoundCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCStickerClip
import cn.lanvabex.lib.video.edit.bean.VCVideoClip
import cn.lanvabex.lib.video.edit.menu.MenuView
import cn.lanvabex.lib.video.edit.util.ClipFactory
import cn.lanvabex.lib.video.edit.util.ClipListUtil
import cn.lanvabex.lib.video.edit.view.HandView
import cn.lanvabex.lib.video.edit.view.MYEditorTimeLine
import cn.lanvabex.lib.video.edit.view.MYEditorTimelineTrackView
import cn.lanvabex.lib.video.edit.view.MYMultiBottomView
import cn.lanvabex.lib.video.edit.view.MYRecordMenuView
import cn.lanvabex.lib.video.edit.view.MYWidthConfirmMenuView
import cn.lanvabex.lib.video.edit.view.TrackViewLayout
import cn.lanvabex.lib.video.ui.BaseVideoActivity
import cn.lanvabex.lib.video.ui.fragments.AudioEditFragment
import cn.lanvabex.lib.video.ui.fragments.CaptionEditFragment2
import cn.lanvabex.lib.video.util.ClipUtils
import cn.lanvabex.lib.video.util.session.OnEditStateChangeListener
import cn.lanvabex.lib.video.view.BottomControlView
import cn.lanvabex.lib.video.view.TimeLineVideoSortView
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsTrack
import com.meicam.sdk.NvsVideoTrack
import editor.core.base.module.edit.controller.EditController
import editor.core.base.module.edit.history.OperateHistory
import editor.core.base.module.edit.operation.EditOperation
import editor.core.base.module.edit.state.EditCache
import editor.core.base.module.edit.state.EditStateManager
import editor.core.base.module.listener.OnSeekListener
import java.util.HashMap

class DraftEditActivity : BaseVideoActivity(), NvsStreamingContext.SeekingCallback,
    OnSeekListener, MenuView.MenuListener, MYEditorTimeLine.EditTimeLineListener,
    TrackViewLayout.OnTrackClickListener, TrackViewLayout.OnTrackDragListener,
    EditController.OnEditControllerListener, HandView.OnHandTouchListener,
    OnEditStateChangeListener, MYMultiBottomView.OnPanelListener {

    private lateinit var multiBottomView: MYMultiBottomView
    private lateinit var menuView: MenuView
    private lateinit var recordMenuView: MYRecordMenuView
    private var confirmTextView: View? = null
    lateinit var timeLine: MYEditorTimeLine
    lateinit var editController: EditController
    private lateinit var trackView: MYEditorTimelineTrackView
    private var widthConfirmMenu: MYWidthConfirmMenuView? = null
    private lateinit var operateHistory: OperateHistory<OperateData>
    lateinit var timeline: NvsTimeline
    lateinit var captionEditor: CaptionEditFragment2
    private var currentMenuTag: String? = null
    var currentVideoClip: VCVideoClip? = null
    private var captionTextSize: Float = 0f
    private var captionSpacing: Float = 0f
    private var audioOriginVolume: Float = 0f
    private var currentCaption: NvsTimelineCaption? = null
    private var maxRecordDuration: Long = 0
    private var lastPosition: Long = 0
    private var clipInfoList: List<ClipInfo>? = null
    private var hintView: TextView? = null
    private var menuTitle: String? = null
    private lateinit var sortView: TimeLineVideoSortView
    var bottomControl: BottomControlView? = null

    private var recorder: EditCache? = null
    private var editFragment: AudioEditFragment? = null
    private var compoundCaptionClip: VCCompoundCaptionClip? = null
    private var audioClip: VCAudioClip? = null
    private var captionClip: VCCaptionClip? = null
    private var stickerClip: VCStickerClip? = null
    private var addClipCount: Int = 0
    var editMode: Int = 1
    private var clipsByTrack: HashMap<Int, List<BaseUIClip>> = HashMap()
    var currentPosition: Long = 0L
    private var fontPath: String? = ""
    private var captionColor = "#ffffffff"
    private var isCaptionAdding: Boolean = false
    var captionOffset: Long = 0L
    var isPlaybackPaused = false
    private var confirmCancel: Boolean = false

    /**
     * Leaves caption editing and applies the values cached under caption_temp_* to the caption
     * being added. An empty cached text cancels the add: the clip is removed and the method
     * returns before the delayed focus step.
     */
    fun restoreCaptionState() {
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
            // A cached size of 0 counts as unset. Dispatch happens only for a nonzero size that
            // differs from captionTextSize.
            if (currentTextSize != 0.0f && captionTextSize != currentTextSize) {
                EditOperation.dispatchFloat(currentTextSize, 1057, true)
            }
            val currentFont = CacheManager.getString("caption_temp_textfont")
            // fontPath must be non-null here, or !! throws.
            if (!fontPath!!.equals(currentFont)) {
                EditOperation.dispatchString(currentFont, 1011, true)
            }

            val currentColor = CacheManager.getString("caption_temp_textcolor")
            // An empty cached color is ignored. Otherwise the color is applied only when it
            // differs from captionColor.
            if (!TextUtils.isEmpty(currentColor) && !captionColor.equals(currentColor)) {
                val baseInfo = BaseInfo()
                baseInfo.setColorValue(currentColor)
                editController.applyClipProperty(captionClip, baseInfo, 1006, true)
            }

            // The choice is stored as caption_last_applytoall in both branches, so it is available
            // for the next caption.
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
        // Handler() binds to this thread's looper. Focusing therefore runs as a later message, at
        // least 5 ms on, after this method and the calls above have returned.
        Handler().postDelayed(object: Runnable{
            override fun run() {
                focusCaptionAtPosition("字幕")
            }
        }, 5L)

    }

    override fun onMenuReset() {
        captionEditor.setMode(0)
        captionEditor.showCaptionBox(false)
        trackView.resetScroll()
        trackView.refreshTracks()
        timeLine.refresh()
    }


    override fun onMenuPrepare() {
        refreshPreviewVisibility()
    }


    /**
     * Does nothing unless the timeline is editable and clearSelection is true. Index -1 selects no
     * track.
     */
    fun refreshTimelineState(clearSelection: Boolean){
        if (isTimelineEditable() && clearSelection) {
            selectTrackIndex(-1)
            refreshTimeline()
        }
    }

    override fun onAudioMenuShown() {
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
        // When the track is full, main menu item 1 is selected instead of starting a music add.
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
        // Times are in microseconds, as in the NvsTimeline they mirror. Returns true when the main
        // track was lengthened or shortened. Returns false when the last clip is not a holder and
        // position does not exceed the track, or when a holder clip has no SDK object.
        val track = ClipListUtil.getMainTrack()
        val mainTrackDuration = ClipListUtil.getMainTrackDuration()
        xLog.e(logTag, "主轨长度: $mainTrackDuration  $position")
        // Growing makes the track end 4000 past position. For example, duration 10_000_000 and
        // position 12_000_000 give extra 2_000_000, so a holder at the end grows by 2_004_000.
        if (position > mainTrackDuration) {
            val extra = position - mainTrackDuration
            val lastClip = ClipListUtil.getLastClip()
            if (lastClip.videoType.equals("holder")) {
                lastClip.outPoint = lastClip.outPoint + extra + 4000L
                lastClip.trimOut = lastClip.trimOut + extra + 4000L
                // outPoint and trimOut have already been raised by this point, even when false is
                // returned.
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
            // inPoint is read back from the SDK clip after appending, because the clip is placed
            // at the current end of the track.
            holderClip.inPoint = holderClip.getObject().inPoint
            holderClip.outPoint = position
            track.clipInfoList.add(holderClip)
            xLog.e(logTag, "过长添加: " + holderClip.trimIn + " " + holderClip.trimOut + " "
                    + holderClip.inPoint + "  " + holderClip.outPoint)
            return true
        }
        // When not growing, only a holder at the end is shortened or dropped. Any other last clip
        // leaves the track unchanged.
        val lastClip = ClipListUtil.getLastClip()
        if (lastClip.videoType.equals("holder")) {
            val outPoint = lastClip.outPoint
            val inPoint = lastClip.inPoint
            val excess = mainTrackDuration - position
            // If the excess covers the whole holder, it is removed from both the SDK track and
            // clipInfoList, taking the last entry of each. Only this one clip goes, so the track
            // may still end after position.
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
            // Shortening keeps the same 4000 tail. A holder spanning 8_000_000..10_000_000 with
            // position 9_000_000 gives excess 1_000_000 and a new outPoint of 9_004_000. With
            // position equal to the duration, the holder grows by 4000.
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
        // A later clip found by getNextClip caps the recording at 4000 before its inPoint. With no
        // such clip, the main track is extended to 3_600_000_000 (one hour) past position, and the
        // cap stays 3_600_000_000.
        val clipInfo = trackView.getNextClip(position, 1)
        maxRecordDuration = 3600000000L
        if (clipInfo != null) {
            maxRecordDuration = clipInfo.inPoint - 4000L
        } else {
            adjustHolderClipLength(3600000000L + position)
            refreshRecordLayout()
        }

        // Recording starts 4000 after position, so 5_000_000 starts at 5_004_000.
        recordMenuView.setTimeRange(position + 4000L, maxRecordDuration)
        xLog.e(">>>>>>>>---->", " mEditRecordView.isRecordInterrupted()=" + recordMenuView.isFinished)
        if (recordMenuView.isFinished) return
        // The holder adjustment above has already been applied even when the early return is
        // taken. recorder must be non-null here, or !! throws.
        recorder!!.startRecord(this, position + 4000L)
    }

    override fun onEditorResumed() {
        StatisticsReporter.reportEditorResumed()
        closeTrackMenu(false)
        refreshPlaybackControls()

        // Applies whatever moveForward returns. A null result skips this step.
        val current = operateHistory.moveForward()
        current?.let { operateData ->
            applyOperateData(operateData)
        }

        val menuName = EditStateManager.getInstance().getCurrentMenu()
        val confirmMenu = widthConfirmMenu
        if (confirmMenu != null && confirmMenu.isMenuShowing()) {
            confirmMenu.setClip(currentVideoClip)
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
                // At the exact end, the playhead is moved to timeline.duration - 1 so it stays
                // inside the timeline.
                if (timeline.duration == currentPosition) {
                    editController.seekTo(timeline.duration - 1, 2)
                }
            }
            if ("音乐" == menuName || getString(R.string.sub_menu_name_record)
                    .equals(menuName) ) {
                val trackCount = timeline.audioTrackCount()
                // 从 firstRemovable 起移除多余的音轨
                var firstRemovable = 2
                var trackIndex = 1
                if ("音乐" == menuName) {
                    if (!ClipListUtil.hasOriginalAudioTrack()) {
                        firstRemovable = 1
                    }
                    for (i in firstRemovable until trackCount) {
                        timeline.removeAudioTrack(i)
                    }
                    trackIndex = 0
                } else if (getString(R.string.sub_menu_name_record).equals(menuName)) {
                    for (i in firstRemovable until trackCount) {
                        timeline.removeAudioTrack(i)
                    }
                } else {
                    trackIndex = 0
                }
                val track = timeline.getAudioTrackByIndex(trackIndex)
                if (track != null) {
                    // The clip under the current position is bound to audioClip and selected. If
                    // there is no clip there or no audioClip, the selection is left as is.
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

        // While isPlaybackPaused is set, no menu or add-state refresh follows a seek.
        if (isPlaybackPaused) {
            return
        }
        // Clamped so later comparisons with timeline.duration never see a position past the end.
        if (currentPosition > timeline.duration) {
            currentPosition = timeline.duration
        }
        val menuName = EditStateManager.getInstance().getCurrentMenu()
        if ("音乐" == menuName || getString(R.string.sub_menu_name_record)
                        .equals(menuName) || "字幕" == menuName || menuName=="caption_add") {
            val position = currentPosition
            val menuMode = menuView.getMenuMode()
            var menuIndex = EditController.getInstance().getMenuState(position, menuMode)
            if ("音乐" != menuName && !getString(R.string.sub_menu_name_record).equals(menuName)) {
                val limit = timeline.duration
                // At the exact end of the timeline, the item state is forced to 0 whatever
                // getMenuState returned.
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
            // While a caption is being added, finishCaptionAdding runs instead of the item update,
            // so menuIndex is computed but not applied.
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
        // Adding is disabled once the playhead is at or past the end.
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
        refreshTimelineState(true)
        refreshBottomPanels()
        checkDurationLimit(false)
    }

    override fun onTrackMenuToggled(isTrackMenuOpen: Boolean) {
        currentMenuTag = ""
        StatisticsReporter.reportTrackMenuToggle()
        hintView?.visibility = View.GONE
        // Opening only refreshes the caption preview. The reset below happens on closing, which
        // also makes 主菜单 the current menu.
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
        // Returns early while menuView or timeLine is not usable, leaving the menu state
        // unchanged.
        if (ClipUtils.isInvalid(menuView) || ClipUtils.isInvalid(timeLine)) {
            return
        }
        val currentPos = EditController.getInstance().getCurrentPosition()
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
        // Null is a no-op. Types other than caption and audio also keep the current menu.
        if (clip == null) {
            return
        }
        when (clip.type) {
            "caption" -> EditStateManager.getInstance().setCurrentMenu("字幕")
            "audio" -> {
                // audioType 3 maps to 音乐. Every other audio type maps to the record sub menu.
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
        // Every call sets EDIT_MODE_PIP. Nothing here sets editMode back to 1.
        editMode = EDIT_MODE_PIP
    }

    private fun focusCaptionAtPosition(menuName: String?) {
        // Only the caption menus (字幕 and caption_add) focus a caption. Any other menu, or null,
        // returns.
        if (menuName == null || !("字幕" == menuName || menuName == "caption_add")) {
            return
        }
        val captions = timeline.getCaptionsByTimelinePosition(currentPosition)
        // When captions overlap, the first one returned for this position is selected.
        if (captions != null && captions.size > 0) {
            val caption = captions[0]
            captionEditor.selectCaption(caption)
            captionEditor.showCaptionBox(true)
        } else {
            refreshPreviewVisibility()
        }
    }

    override fun onEditorPaused() {
        StatisticsReporter.reportEditorPaused()
        closeTrackMenu(false)
        refreshPlaybackControls()

        // Same as onEditorResumed, but steps with moveBack.
        val current = operateHistory.moveBack()
        current?.let { operateData ->
            applyOperateData(operateData)
        }

        val menuName = EditStateManager.getInstance().getCurrentMenu()
        val confirmMenu = widthConfirmMenu
        // Unlike onEditorResumed, this returns while the width confirm menu is showing. The ratio,
        // menu, duration and caption steps below are then skipped.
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



    companion object {
        const val EDIT_MODE_PIP: Int = 111
    }
}
