package cn.lanvabex.lib.video.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.garbevel.common.arouter.video.VideoRouter
import cn.garbevel.common.stats.EditStatistics
import cn.garbevel.common.utils.Util
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.video.R
import cn.garbevel.lanvabex.helper.AvatarBindingAdapter
import cn.lanvabex.lib.video.bean.NewTimelineData
import cn.lanvabex.lib.video.edit.bean.BaseInfo
import cn.lanvabex.lib.video.edit.bean.BaseUIClip
import cn.lanvabex.lib.video.edit.bean.ClipInfo
import cn.lanvabex.lib.video.edit.bean.EditMenuInfo
import cn.lanvabex.lib.video.edit.bean.VCAudioClip
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCCompoundCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCStickerClip
import cn.lanvabex.lib.video.edit.bean.VCVideoClip
import cn.lanvabex.lib.video.edit.menu.MenuView
import cn.lanvabex.lib.video.edit.util.ClipFactory
import cn.lanvabex.lib.video.edit.util.ClipListUtil
import cn.lanvabex.lib.video.edit.util.DisplayUtil
import cn.lanvabex.lib.video.edit.util.TimelineBuilder
import cn.lanvabex.lib.video.edit.view.HandView
import cn.lanvabex.lib.video.edit.view.MYEditorParentLayout
import cn.lanvabex.lib.video.edit.view.MYEditorTimeLine
import cn.lanvabex.lib.video.edit.view.MYEditorTimelineTrackView
import cn.lanvabex.lib.video.edit.view.MYMiddleOperationView
import cn.lanvabex.lib.video.edit.view.MYMultiBottomView
import cn.lanvabex.lib.video.edit.view.MYRecordMenuView
import cn.lanvabex.lib.video.edit.view.TrackViewLayout
import cn.lanvabex.lib.video.ui.BaseVideoActivity
import cn.lanvabex.lib.video.ui.fragments.AudioEditFragment
import cn.lanvabex.lib.video.ui.fragments.CaptionEditFragment2
import cn.lanvabex.lib.video.util.ClipUtils
import cn.lanvabex.lib.video.util.EditorSession
import cn.lanvabex.lib.video.util.VideoEditManager
import cn.lanvabex.lib.video.view.BottomControlView
import cn.lanvabex.lib.video.view.ConfirmMenuView
import cn.lanvabex.lib.video.view.EditChangeVolumeView
import cn.lanvabex.lib.video.view.TimeLineVideoSortView
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import editor.app.core.base.edit.controller.EditController
import editor.app.core.base.edit.state.EditStateManager
import editor.app.core.base.listener.OnSeekListener

/**
 * Editing screen for a draft. It listens to the timeline, track, menu, seek and panel callbacks,
 * and it routes most behaviour by comparing menu names and EditStateManager state strings. Those
 * strings must match the labels the menus and the state manager use.
 */
class DraftEditActivity : cn.lanvabex.lib.video.ui.BaseVideoActivity(),
    com.meicam.sdk.NvsStreamingContext.SeekingCallback, OnSeekListener,
    cn.lanvabex.lib.video.edit.menu.MenuView.MenuListener,
    MYEditorTimeLine.TimeLineListener, TrackViewLayout.TrackListener,
    TrackViewLayout.TrackScrollListener, EditController.OnEditControllerListener,
    HandView.HandListener, cn.lanvabex.lib.video.util.EditorSession.OnEditStateChangeListener,
    MYMultiBottomView.OnPanelListener {
    internal var editController: EditController? = null
    internal var timeLine: MYEditorTimeLine? = null
    private var menuView: MenuView? = null
    internal lateinit var bottomControl: BottomControlView
    private lateinit var sortView: TimeLineVideoSortView
    private lateinit var overlayView: View
    private lateinit var trackView: MYEditorTimelineTrackView
    private lateinit var parentLayout: MYEditorParentLayout
    internal lateinit var middleOperationView: MYMiddleOperationView
    private lateinit var multiBottomView: MYMultiBottomView
    private lateinit var confirmMenu: ConfirmMenuView
    private lateinit var recordMenuView: MYRecordMenuView
    private var hintView: TextView? = null
    private var selectedAudioClip: VCAudioClip? = null
    private var menuTitle: String? = null
    private var aspectRatio: Float = 0.0f
    private var videoHeight: Int = 0
    private var videoWidth: Int = 0
    private var captionSpacing: Float = 0.0f
    private var originVolume: Float = 0.0f
    private var lastPos: Long = 0L
    private var trackIndex: Int = 0
    private var lastDuration: Long = 0L
    internal var currentPosition: Long = 0L
    internal var currentVideoClip: VCVideoClip? = null
    private var isCaptionAdding: Boolean = false
    private val audioClips = java.util.ArrayList<VCAudioClip>()
    internal var captionOffset: Long = 0L
    private var captionClip: VCCaptionClip? = null
    private var stickerClip: VCStickerClip? = null
    private var compoundCaptionClip: VCCompoundCaptionClip? = null
    private var editFragment: cn.lanvabex.lib.video.ui.fragments.AudioEditFragment? = null
    internal var isPlaybackPaused: Boolean = false
    internal var editMode: Int = 1
    internal var timeline: NvsTimeline? = null
    internal var hasUnsavedChanges: Boolean = false
    internal var captionEditor: CaptionEditFragment2? = null


    /**
     * Dispatches on menuName. Each matching branch returns, so editController.refresh() at the end
     * runs only when no branch matched.
     */
    override fun onItemSelectedWithList(
        menuItem: View,
        menuName: String,
        info: BaseInfo,
        list: List<BaseInfo>
    ) {
        val resources = this@DraftEditActivity.resources
        // The ratio branch is checked before the disabled-item check, so the ratio menu opens even
        // when info is a disabled EditMenuInfo.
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
        // A disabled item never runs its action. A toast explains why only when there is a current
        // clip; with no current clip the tap is silently ignored.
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
        // Passes the timeline image size and track 0 to ClipCutActivity and waits for the result
        // under request code 103. In the background state the globally selected clip is passed
        // with mode 0; otherwise the current clip is passed with mode 1.
        if (menuName.equals(resources.getString(R.string.sub_menu_name_edit_cut))) {
            EditStatistics.reportCutClick()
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
        // The fast-double-click guard skips only the add flow. finishRecording() below still runs
        // on every tap.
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
                        // Finds the first clip whose inclusive range holds lastPos and inserts
                        // after it. With clips [0,3000] and [3000,5000] and lastPos 3000, the
                        // first clip matches and selectIndex becomes 1.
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
                        // At the very end of the timeline the position equals the duration, so it
                        // is pulled back 1000 to look up the last clip rather than a point past
                        // it.
                        if (posTime == this@DraftEditActivity.timeline!!.duration) {
                            posTime -= 1000
                        }
                        val selectClip = this@DraftEditActivity.editController!!.clipAt(posTime)
                        // When there is no clip, or only a holder clip, at the position, the
                        // insertion index moves one earlier.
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
        // The slider allows up to 200. When there is no current clip, it starts at volume 1.0 and
        // type "video".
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
            volumeView.setCurrValueVisible(true)
            volumeView.setMax(200)
            volumeView.updateVolume(volumeValue)
            this@DraftEditActivity.bottomControl.show(volumeView)
            volumeView.setClickListeners(View.OnClickListener { view ->
                this@DraftEditActivity.bottomControl.hide()
                // captionSpacing holds the last confirmed volume. Confirm commits only when the
                // clip volume differs from it, so an unchanged volume adds no edit.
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
        // Visibility values are the Android constants: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
        // The sort view replaces the editor layout until either button is pressed.
        if ("排序".equals(menuName)) {
            EditStatistics.reportSortClick()
            this@DraftEditActivity.sortView.visibility = 0
            this@DraftEditActivity.sortView.loadClips()
            this@DraftEditActivity.parentLayout.visibility = 4
            this@DraftEditActivity.confirmMenu.visibility = 0
            this@DraftEditActivity.confirmMenu.show("排序", object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@DraftEditActivity.sortView.visibility = 8
                    this@DraftEditActivity.parentLayout.visibility = 0
                    // When the order did not change, the track is left untouched and only the
                    // views are restored.
                    if (!this@DraftEditActivity.sortView.isSortChanged()) return
                    // Track 0 is created if the timeline has no video track, then cleared and
                    // rebuilt from the sorted list.
                    var videoTracka = if (this@DraftEditActivity.timeline!!.videoTrackCount() == 0) this@DraftEditActivity.timeline!!.appendVideoTrack() else this@DraftEditActivity.timeline!!.getVideoTrackByIndex(
                        0
                    )
                    if (videoTracka == null) return
                    videoTracka.removeAllClips()
                    val listSort = this@DraftEditActivity.sortView.clips
                    for (index in 0 until listSort.size) {
                        val tempClip = listSort[index]
                        // Only VCVideoClip entries are re-added, and only with file path and trim
                        // range. Other entries and other clip settings are not passed to
                        // appendClip.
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
                    // After the rebuild, the timeline is refreshed and the caption editor is moved
                    // back to lastPos before the state returns to the main menu.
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

    /**
     * The scroll, and the selection of track 0 when overlayHeight is 0, run 500 ms later. The two
     * refresh calls below run first.
     */
    override fun onScrollPosition(scrollX: Long, totalHeight: Long, overlayHeight: Int) {
        this@DraftEditActivity.timeLine?.postDelayed(Runnable {
            this@DraftEditActivity.timeLine!!.scrollToTime(scrollX)
            if (overlayHeight == 0) {
                this@DraftEditActivity.trackView.selectTrack(0)
            }
        }, 500L)
        this@DraftEditActivity.refreshTimelineState(true)
        this@DraftEditActivity.refreshAfterEdit()
    }

    /**
     * With showToast set, a range of only 10 past inPoint plays at once. After 500 ms the full
     * clip range from inPoint to outPoint plays, whether or not showToast was set.
     */
    private fun playClipRange(clipInfo: ClipInfo?, showToast: Boolean) {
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
            // Handler() binds to the calling thread's looper, so this must be called on a thread
            // that has one.
            Handler().postDelayed(Runnable {
                this@DraftEditActivity.captionEditor!!.clear()
                this@DraftEditActivity.captionEditor!!.playRange(clipInfo.inPoint, clipInfo.outPoint)
            }, 500L)
        }
    }

    /**
     * Resets the controller state to 0 and brings the timeline back to the last known position.
     */
    override fun onPlaybackStopped(progress: Double, state: Float) {
        this@DraftEditActivity.editController!!.updateState(0)
        this@DraftEditActivity.scrollTimeline(this@DraftEditActivity.currentPosition)
    }

    /**
     * The image size is read before setRatio is called. videoWidth and videoHeight are later
     * passed to ratioMatrices in onTimelineChanged.
     */
    override fun onRatioChanged(ratio: Int) {
        this@DraftEditActivity.videoWidth = this@DraftEditActivity.timeline!!.videoRes.imageWidth
        this@DraftEditActivity.videoHeight = this@DraftEditActivity.timeline!!.videoRes.imageHeight
        this@DraftEditActivity.editController?.setRatio(ratio)
        this@DraftEditActivity.captionEditor!!.setEditing(false)
        this@DraftEditActivity.setAspectRatioLabel(ratio)
        EditStatistics.reportRatioChange(ratio)
    }

    /**
     * When totalHeight is true and the state is the ratio menu, the ratio matrices are reapplied
     * to the given timeline before the refresh.
     */
    override fun onTimelineChanged(scrollX: NvsTimeline, totalHeight: Boolean) {
        this@DraftEditActivity.captionEditor?.setEditing(false)
        val mainMenu = EditStateManager.getInstance().state
        if (totalHeight) {
            if ("比例".equals(mainMenu)) {
                val vs: List<Map<String, Float>> = this@DraftEditActivity.editController!!.ratioMatrices(this@DraftEditActivity.videoWidth, this@DraftEditActivity.videoHeight)
                TimelineBuilder.prepare(scrollX)
                this@DraftEditActivity.editController!!.applyRatio(scrollX, vs, this@DraftEditActivity.aspectRatio)
            }
            this@DraftEditActivity.refreshAfterEdit()
        }
        // The caption states add a placeholder caption clip spanning the whole timeline duration
        // and return without seeking the caption editor.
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
            // For the music and record states the audio edit is prepared before seeking to the
            // current position and checking the duration limit.
            if ("音乐".equals(mainMenu) || this@DraftEditActivity.getString(R.string.sub_menu_name_record).equals(mainMenu)) {
                this@DraftEditActivity.prepareAudioEdit()
            }
            this@DraftEditActivity.captionEditor!!.seekTo(this@DraftEditActivity.currentPosition, 0)
            this@DraftEditActivity.checkDurationLimit(false)
            return
        }
    }

    /**
     * Clips with a null or empty type are ignored. An audioType of 3 selects the music state and
     * menu mode 13; any other audio clip selects record and mode 14.
     */
    override fun onClipSelected(track: View, clip: BaseUIClip?) {
        if (clip == null) return
        var type = clip.type
        if (android.text.TextUtils.isEmpty(type)) return
        val mainMenuState = EditStateManager.getInstance().state
        when (type) {
            "audio" -> {
                EditStateManager.getInstance().state = if (clip.audioType == 3) "音乐" else this@DraftEditActivity.getString(R.string.sub_menu_name_record)
                this@DraftEditActivity.menuView?.setMenuMode(if (clip.audioType == 3) 13 else 14)
            }
            "caption" -> {
                // A caption selection leaves the caption_add state as it is, so an add in progress
                // is not switched to the plain caption menu.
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


    /**
     * position and previousPosition are frame values; EditorSession.frameToTime converts them to
     * timeline time. Updates are dropped while isPlaybackPaused is set.
     */
    override fun updateTimeDisplay(position: Int, previousPosition: Int) {
        if (this@DraftEditActivity.isPlaybackPaused) return
        var duration = EditorSession.frameToTime(position)
        this@DraftEditActivity.currentPosition = duration
        // hasUnsavedChanges acts as a one-shot trigger. The first update at or past captionOffset
        // clears it and starts recording there, so recording starts only once per arming.
        if (this@DraftEditActivity.hasUnsavedChanges && duration >= this@DraftEditActivity.captionOffset) {
            xLog.e(">>>>>>>>---->", " duration=$duration currentPosition=${this@DraftEditActivity.currentPosition}  targetInPoint=${this@DraftEditActivity.captionOffset}")
            this@DraftEditActivity.hasUnsavedChanges = false
            this@DraftEditActivity.startRecordAt(duration)
        }
        EditStateManager.getInstance().state
        this@DraftEditActivity.captionEditor!!.setEditing(false)
        val hint = this@DraftEditActivity.hintView
        // The hint is hidden only when the position advanced by more than one frame.
        if (hint != null && position - previousPosition > 1) {
            hint.visibility = View.GONE
        }
        // editMode becomes 111 when the position differs from both the previous position and the
        // current scroll. Below this point the method does nothing unless editMode is 111.
        if (this@DraftEditActivity.timeLine!!.currentScroll() != previousPosition && position != previousPosition && position != this@DraftEditActivity.timeLine!!.currentScroll()) {
            this@DraftEditActivity.editMode = 111
        }
        if (this@DraftEditActivity.editMode != 111) return
        val tmpTimeline = this@DraftEditActivity.timeline
        if (tmpTimeline != null) {
            val label: String
            var timelineDuration = tmpTimeline.duration
            // In audio mode with the record menu confirmed, lastDuration replaces the timeline
            // duration as the upper bound.
            if (this@DraftEditActivity.isAudioMode()) {
                val confirmed = this@DraftEditActivity.recordMenuView.isConfirmed
                if (confirmed) {
                    timelineDuration = this@DraftEditActivity.lastDuration
                }
            }
            val posDuration = EditorSession.frameToTime(position)
            // Past the end, currentPosition is clamped to the bound and the label shows the
            // position on both sides of the slash.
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

    /**
     * Does nothing when situationType matches the current state. Otherwise it resizes the bottom
     * panel and the preview, then records the new state.
     */
    override fun adjustEditorHeight(situationType: Boolean, bottomOffset: Int) {

        // 预览框高度修改
        if (this@DraftEditActivity.isCaptionAdding == situationType) {
            return
        }
        if (situationType) {
            var captionParams =
                this@DraftEditActivity.multiBottomView.layoutParams as ConstraintLayout.LayoutParams
            // The expanded panel is 102dp plus bottomOffset. The preview height gets only the
            // excess over 321dp, otherwise 1. At density 1 with bottomOffset 300, the panel is 402
            // px and the preview 81.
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
            // Collapsed, the panel returns to 312dp and the preview height to 1.
            captionParams.height = DisplayUtil.dp2px(this@DraftEditActivity, 312f)
            this@DraftEditActivity.multiBottomView.layoutParams = captionParams
            this@DraftEditActivity.setPreviewHeight(1)
        }
        this@DraftEditActivity.isCaptionAdding = situationType
        // With no menuTitle, caption editing is turned off. Otherwise the caption is focused 50 ms
        // later on the main looper thread.
        if (android.text.TextUtils.isEmpty(this@DraftEditActivity.menuTitle)) {
            this@DraftEditActivity.captionEditor!!.setEditing(false)
        } else {
            Handler().postDelayed(Runnable { this@DraftEditActivity.focusCaptionAtPosition("字幕") }, 50L)
        }
    }

    /**
     * Any exception thrown while reporting is swallowed, so this never throws to the caller.
     */
    private fun reportError(message: String) {
        try {
            ClipUtils.reportEvent("", "", "", 0, "error", message)
        } catch (e: Exception) {
            // reporting failures are ignored
        }
    }

    override fun onReserved() {
    }

    /**
     * Page name reported for this screen.
     */
    override fun getPageName(): String {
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
