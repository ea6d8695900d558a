package cn.lanvabex.lib.video.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.common.cache.CacheManager
import cn.garbevel.common.stat.StatUtil
import cn.garbevel.common.utils.ClickUtil
import cn.garbevel.common.utils.Util
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.video.R
import cn.lanvabex.lib.video.bean.NewTimelineData
import cn.lanvabex.lib.video.edit.audio.recognition.AudioClipHelper
import cn.lanvabex.lib.video.edit.bean.BaseInfo
import cn.lanvabex.lib.video.edit.bean.BaseUIClip
import cn.lanvabex.lib.video.edit.bean.ClipInfo
import cn.lanvabex.lib.video.edit.bean.NvsObject
import cn.lanvabex.lib.video.edit.bean.VCAudioClip
import cn.lanvabex.lib.video.edit.bean.VCAudioTrack
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCCompoundCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCStickerClip
import cn.lanvabex.lib.video.edit.bean.VCVideoClip
import cn.lanvabex.lib.video.edit.menu.MenuView
import cn.lanvabex.lib.video.edit.util.ClipFactory
import cn.lanvabex.lib.video.edit.util.ClipListUtil
import cn.lanvabex.lib.video.edit.util.MediaListUtil
import cn.lanvabex.lib.video.edit.util.TimelineBuilder
import cn.lanvabex.lib.video.edit.view.HandView
import cn.lanvabex.lib.video.edit.view.MYEditorTimeLine
import cn.lanvabex.lib.video.edit.view.MYEditorTimelineTrackView
import cn.lanvabex.lib.video.edit.view.MYMultiBottomView
import cn.lanvabex.lib.video.edit.view.TrackViewLayout
import cn.lanvabex.lib.video.ui.BaseVideoActivity
import cn.lanvabex.lib.video.ui.dialog.VoiceToSubtitleDialog
import cn.lanvabex.lib.video.ui.fragments.CaptionEditFragment2
import cn.lanvabex.lib.video.util.ColorUtil
import cn.lanvabex.lib.video.util.EditorSession
import cn.lanvabex.lib.video.view.BottomControlView
import cn.lanvabex.lib.video.view.EditChangeVolumeView
import com.meicam.sdk.NvsAudioTrack
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import video.editor.core.base.edit.controller.EditController
import video.editor.core.base.edit.state.EditCache
import video.editor.core.base.edit.state.EditStateManager
import video.editor.core.base.listener.OnSeekListener

class DraftEditActivity : BaseVideoActivity(), NvsStreamingContext.SeekingCallback,
    OnSeekListener,
    MenuView.MenuListener,
    MYEditorTimeLine.TimelineListener,
    TrackViewLayout.ScrollListener,
    TrackViewLayout.ClipSelectListener,
    EditController.OnEditControllerListener,
    HandView.OnHandChangeListener,
    EditorSession.OnEditStateChangeListener, MYMultiBottomView.OnPanelListener {

    private lateinit var menuView: MenuView
    internal lateinit var timeLine: MYEditorTimeLine
    internal lateinit var editController: EditController
    private lateinit var trackView: MYEditorTimelineTrackView
    private var recordingClip: VCAudioClip? = null
    private var selectedClip: BaseUIClip? = null
    private lateinit var streamingContext3: NvsStreamingContext
    internal var timeline: NvsTimeline? = null
    internal lateinit var editFragment: CaptionEditFragment2
    private var ratioText: TextView? = null
    private var selectedClipIndex: Int = 0
    internal var currentVideoClip: VCVideoClip? = null
    private var captionTextSize: Float = 0f
    private var videoOriginVolume: Float = 0f
    private var audioOriginVolume: Float = 0f
    private var lastPosition: Long = 0
    private lateinit var overlayView: View
    private var pendingRecordPosition: Long = 0
    private var clipInfoList: List<ClipInfo>? = null
    private var hintView: TextView? = null
    internal var bottomControl: BottomControlView? = null

    private var recorder: EditCache? = null
    private var compoundCaptionClip: VCCompoundCaptionClip? = null
    private var audioClip: VCAudioClip? = null
    private var captionClip: VCCaptionClip? = null
    private var stickerClip: VCStickerClip? = null
    private var currentTrackIndex: Int = 0

    private var clipsByTrack: HashMap<Int, List<BaseUIClip>> = HashMap()

    internal var currentPosition: Long = 0L
    private var fontPath: String? = ""
    private var captionColor: String = "#ffffffff"
    private var currentClipIndex: Int = 0
    internal var targetInPoint: Long = 0L
    internal var isEditPending: Boolean = false

    private val audioEditController = AudioClipHelper()

    override fun onTimelineClickOutside() {
        xLog.e(className, ">>>>onTimeLineClickOutSide.state: " + EditStateManager.getInstance().getCurrentMenu())
        dismissMenuPanel()
        if ("剪辑" == EditStateManager.getInstance().getCurrentMenu()
            || "音频" == EditStateManager.getInstance().getCurrentMenu()
        ) {
            timeLine.unselectClip()
        }
        val menuName = EditStateManager.getInstance().getCurrentMenu()
        if ("字幕" == menuName) {
            if (editController.hasSelectedCaption()) {
                // The caption menu's enable state follows whether a caption is selected.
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
        // In the aspect ratio menu, outside clicks keep the current state.
        if (menuName == "比例") {
            return
        }
        if ("音乐" == menuName && !trackView.isMusicTrackShowing()) {
            trackView.showMusicTrack()
        }
        editFragment.bindCaption(null, 0)
        timeLine.unselectClip()
        editFragment.setEditVisible(false)
        dismissMenuPanel()
        // The current menu is set again, with state 3.
        EditStateManager.getInstance().setMenuState(EditStateManager.getInstance().getCurrentMenu(), 3)

        if (menuName == "caption_add") {
            menuView.showCaptionMenu()
        }
    }

    private fun refreshTimelineState(changeFragment: Boolean) {
        TimelineBuilder.rebuild(timeline, changeFragment)
        recorder = EditCache.getInstance()
        // The edit cache is taken even when there is no timeline, and in that case everything
        // after this line is skipped.
        val currentTimeline = timeline ?: return
        timeLine.setTimeline(currentTimeline)
        onSeekEvent(2)
        refreshTimeline()

        val menuName = EditStateManager.getInstance().getCurrentMenu()
        // Caption track data is rebuilt only while a caption menu or caption track is active, so
        // other track views keep their data.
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
        audioClip ?: return false
        val timeline = timeline ?: return false
        val count = timeline.audioTrackCount()
        val editInPoint = audioClip.inPoint
        var editOutPoint = audioClip.outPoint
        var trimOut = audioClip.trimOut
        val trimIn = audioClip.trimIn
        var audioTrack: NvsAudioTrack? = null
        var canAdd = false
        run check@{
            if (count > 0) {
                val index = audioClip.index
                val audioTrackList = NewTimelineData.getInstance().audioTrackList
                if (!Util.isEmpty(audioTrackList) && audioTrackList.size == 1
                    && count > audioTrackList.size && !ClipListUtil.shouldKeepExtraTracks()
                ) {
                    // This runs only when the data list holds exactly one track, the timeline has
                    // more, and ClipListUtil does not ask to keep extra tracks. The loop starts at
                    // 1, so track 0 stays.
                    val trackCount = timeline.audioTrackCount()
                    for (i in 1 until trackCount) {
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
                            // The in point falls strictly inside an existing clip on this track.
                            if (editInPoint > editedInPoint && editInPoint < editedOutPoint) {
                                xLog.d(className, "添加的音频跟其他音频重合了")
                                ToastUtil.show("添加的音频跟其他音频重合了")
                                return@check
                            }
                            if (editInPoint < editedInPoint) {
                                if (editOutPoint > editedInPoint) {
                                    // The new clip starts before clip j and runs into it, so its
                                    // out point is pulled back to clip j's in point and trimOut
                                    // shrinks by the same amount. For example, new in 1,000,000,
                                    // out 3,000,000, trimOut 2,000,000 against clip j at 2,500,000
                                    // gives out 2,500,000 and trimOut 1,500,000.
                                    trimOut -= editOutPoint - editedInPoint
                                    editOutPoint = editedInPoint
                                    break
                                }
                            } else if (editInPoint > editedOutPoint && j != clipCount - 1) {
                                val nextEditedInPoint = existTrack.getClipByIndex(j + 1).inPoint
                                if (nextEditedInPoint > editInPoint) {
                                    val duration = nextEditedInPoint - editInPoint
                                    // A gap under 500000 timeline units is refused outright, the
                                    // same minimum length that is enforced after the loop.
                                    if (duration < 500000L) {
                                        ToastUtil.show("当前位置空间不足够添加音频\n请重新调整位置")
                                        canAdd = false
                                        return@check
                                    }
                                    if (editOutPoint - editInPoint > duration) {
                                        // The clip is clipped to fill exactly the gap. For
                                        // example, with trimIn 0, in 4,000,000 and the next clip
                                        // at 5,000,000, the duration is 1,000,000, so trimOut
                                        // becomes 1,000,000 and out becomes 5,000,000.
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
                    // There is no track at the clip's index, so a fresh track is appended and the
                    // clip is added without overlap checks.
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
        // The length is measured after any clipping above. Anything shorter than 500000 timeline
        // units is not added.
        if (editOutPoint - audioClip.inPoint < 500000L) {
            return false
        }
        // The clipped bounds are written back only once the clip is accepted, so a rejected clip
        // keeps the values it came in with.
        audioClip.outPoint = editOutPoint
        audioClip.trimOut = trimOut

        // The track lists and timeline sync are updated only when the bind returns a non-null
        // result.
        if (audioClip.bindToTimeline(audioTrack) != null) {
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
        // Playback is paused before any track or selection change, and it is restarted at the end
        // only if it is not ready.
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
                        // The picture-in-picture branch requires selectedClip to be set; the !!
                        // throws otherwise. The clip on the track above it becomes the current
                        // one.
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
                    // The divide submenu keeps its panel and selection, while every other edit
                    // submenu returns to the main menu.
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
        // The modes are single-bit values; any other value shows the original ratio.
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
            // The fast double click check comes after the stat call, so a rejected second tap is
            // still counted.
            if (ClickUtil.isFastDoubleClick())
                return
            val vList = MediaListUtil.getInstance().getVideoList()
            val aList = MediaListUtil.getInstance().getRecordList()
            if (Util.isEmpty(vList) && Util.isEmpty(aList)) {
                xLog.d(className, "视频、录音文件长度都为 0")
                return
            }
            VoiceToSubtitleDialog(this).showOptions(
                vList.size,
                aList.size
            ) { index ->
                StatUtil.onAudioToCaptionType(index == 1)
                // The position and clip list are captured when the option is chosen, before
                // recognition starts, so later edits do not shift where the results are placed.
                pendingRecordPosition = currentPosition
                clipInfoList = ClipListUtil.getClipInfoList()
                // Only options 1 and 2 start recognition; any other index does nothing.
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
                // At or beyond the timeline's end there is no caption to edit, so the selection is
                // cleared before adding.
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
            // The style is cached only for a caption that ends after the playhead.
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
        // The cast requires overlayView to sit in a ConstraintLayout and throws otherwise.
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
                if (clip == null) {
                    // -1 is passed when no audio clip lies under the position on the current
                    // track.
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
        val contentDuration = streamingContext3.getAVFileInfo(fileUrl).duration
        val position = currentPosition
        val editOutPoint = position + contentDuration
        val trimOut = startOffset + contentDuration
        audioClip.originalDuring = contentDuration
        // Away from the start, the clip is shifted 4000 units later on the timeline and in the
        // source. The out point still uses the unshifted position. For example, position
        // 2,000,000, duration 3,000,000 and startOffset 0 give in 2,004,000, out 5,000,000, trimIn
        // 4000 and trimOut 3,000,000, so both spans are 2,996,000.
        audioClip.inPoint = if (position == 0L) 0L else position + 4000L
        audioClip.outPoint = editOutPoint
        audioClip.trimIn = if (position == 0L) 0L else 4000L
        audioClip.trimOut = trimOut
        audioClip.filePath = fileUrl
        audioClip.audioType = type
        audioClip.drawText = text
        // The index is fixed to 0 before addAudioClip, which picks the target track from it.
        audioClip.index = 0
        val success = addAudioClip(audioClip)
        if (success) {
            clearAudioSelection()
            val uiClip =
                ClipFactory.getInstance().findUIClip(clipsByTrack, audioClip.index, audioClip.inPoint)
            trackView.addClip(uiClip)
            trackView.refreshTrack()
            refreshTracks(true)
            updateAudioTrackView()
            timeLine.notifyDataChanged(false)
        }
    }

    companion object {
        var sCurrentTag: String? = null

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
                    // When the list is shorter than index, currentVideoClip keeps its previous
                    // value, and that value is what gets stored as the selection below.
                    if (list != null && list.size > index) {
                        activity.currentVideoClip = list[index] as VCVideoClip
                        activity.currentVideoClip!!.getInPoint()
                        activity.videoOriginVolume = activity.currentVideoClip!!.volume
                        activity.menuView.switchMenu("video")
                    }
                    NewTimelineData.getInstance().setSelectedVCClipInfo(activity.currentVideoClip)
                    val menuName = EditStateManager.getInstance().getCurrentMenu()
                    // The background menu keeps its panel and state, while any other menu switches
                    // to edit and clears panels, hint and recording.
                    if (activity.resources.getString(R.string.main_menu_name_background) != menuName) {
                        EditStateManager.getInstance()
                            .setMenuState(activity.getString(R.string.main_menu_name_edit), 2)
                        activity.trackView.refreshTrack()
                        activity.trackView.clearSelection()
                        activity.dismissMenuPanel()
                        activity.editFragment.setEditVisible(false)
                        // This throws if hintView is null.
                        activity.hintView!!.visibility = View.GONE
                        activity.finishRecording()
                    }
                }
            }
        }

        @JvmStatic
        fun start(context: Context, fromType: Int, tag: String?, readyToDub: Boolean) {
            // The tag goes through a static field, not the intent, so the last start call wins.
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
                // The hint and the edit area are always opposite: empty text shows the hint and
                // hides the edit area.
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
            // Only start data is set here; outPoint and trimOut are not set.
            clip.trimIn = 0L
        }
    }
}
