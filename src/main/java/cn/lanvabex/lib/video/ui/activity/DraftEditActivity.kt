package cn.lanvabex.lib.video.ui.activity

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import cn.garbevel.common.cache.CacheManager
import cn.garbevel.common.utils.ScreenUtils
import cn.garbevel.common.utils.Util
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.video.R
import cn.garbevel.lanvabex.helper.AvatarBindingAdapter
import cn.lanvabex.lib.video.bean.NewTimelineData
import cn.lanvabex.lib.video.edit.audio.recognize.AudioClipHelper
import cn.lanvabex.lib.video.edit.audio.recognize.AudioRecognizeRequest
import cn.lanvabex.lib.video.edit.bean.BaseUIClip
import cn.lanvabex.lib.video.edit.bean.ClipInfo
import cn.lanvabex.lib.video.edit.bean.OperateData
import cn.lanvabex.lib.video.edit.bean.VCAudioClip
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCCompoundCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCStickerClip
import cn.lanvabex.lib.video.edit.bean.VCTimelineCaption
import cn.lanvabex.lib.video.edit.bean.VCVideoClip
import cn.lanvabex.lib.video.edit.menu.MenuView
import cn.lanvabex.lib.video.edit.util.ClipFactory
import cn.lanvabex.lib.video.edit.util.ClipListUtil
import cn.lanvabex.lib.video.edit.util.DisplayUtil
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
import cn.lanvabex.lib.video.ui.BaseVideoActivity
import cn.lanvabex.lib.video.ui.fragments.AudioEditFragment
import cn.lanvabex.lib.video.ui.fragments.CaptionEditFragment2
import cn.lanvabex.lib.video.util.ClipUtils
import cn.lanvabex.lib.video.util.EditDataManager
import cn.lanvabex.lib.video.util.EditorSession
import cn.lanvabex.lib.video.view.BottomControlView
import cn.lanvabex.lib.video.view.CaptionTextFormatter
import cn.lanvabex.lib.video.view.ConfirmMenuView
import cn.lanvabex.lib.video.view.EditChangeVolumeView
import cn.lanvabex.lib.video.view.TimeLineVideoSortView
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsVideoTrack
import video.editor.base.core.edit.controller.EditController
import video.editor.base.core.edit.history.HistoryManager
import video.editor.base.core.edit.state.EditCache
import video.editor.base.core.edit.state.EditManager
import video.editor.base.core.edit.state.EditStateManager
import video.editor.base.core.listener.OnSeekListener

class DraftEditActivity : BaseVideoActivity(), NvsStreamingContext.SeekingCallback,
    OnSeekListener, MenuView.MenuListener, MYEditorTimeLine.TimelineListener,
    TrackViewLayout.TrackListener, TrackViewLayout.TrackCallback,
    EditController.OnEditControllerListener, HandView.OnHandListener,
    EditorSession.OnEditStateChangeListener, MYMultiBottomView.OnPanelListener {

    companion object {
        /**
         * Held in the companion, so the value is shared by every instance of this activity.
         */
        var sCurrentTag: String? = null

        @JvmStatic
        internal fun resetTimelineViews(activity: DraftEditActivity) {
            activity.timeLine!!.resetScroll()
            activity.trackView!!.unfold()
        }

        @JvmStatic
        internal fun resumeRecorderIfPermitted(activity: DraftEditActivity) {
            // The recorder resumes only after permission was granted. Without it, this call does
            // nothing.
            if (activity.recordPermitted) {
                activity.recorder!!.resume()
            }
        }

        @JvmStatic
        internal fun resetCaptionEditState(activity: DraftEditActivity) {
            // Clears the unsaved flag before the fragment resets, so the reset is not counted as a
            // change.
            activity.hasUnsavedChanges = false
            activity.editFragment2!!.resetState()
        }
    }

    private var multiBottomView: MYMultiBottomView? = null
    private var menuView: MenuView? = null
    internal var middleOperationView: MYMiddleOperationView? = null
    private var recordMenuView: MYRecordMenuView? = null
    private var confirmTextView: View? = null
    internal var timeLine: MYEditorTimeLine? = null
    internal var editController: EditController? = null
    private var parentLayout: MYEditorParentLayout? = null
    private var trackView: MYEditorTimelineTrackView? = null
    private var widthConfirmMenu: MYWidthConfirmMenuView? = null
    private var operateHistory: HistoryManager<OperateData>? = null
    private var recordingClip: VCAudioClip? = null
    private var selectedClip: BaseUIClip? = null
    private var streamingContext3: NvsStreamingContext? = null
    internal var timeline: NvsTimeline? = null
    private var lastDuration: Long = 0
    internal var editFragment2: CaptionEditFragment2? = null
    private var ratioText: TextView? = null
    private var currentMenuTag: String? = null
    internal var resumeTimeMillis: Long = 0
    private var selectedClipIndex: Int = 0
    private var convertor: EditManager? = null
    internal var currentVideoClip: VCVideoClip? = null
    private var captionTextSize: Float = 0.toFloat()
    private var clipVolume: Float = 0.toFloat()
    private var lastVolume: Float = 0.toFloat()
    private var currentCaption: NvsTimelineCaption? = null
    private var editingCaption: NvsTimelineCaption? = null
    private var maxRecordDuration: Long = 0
    private var recordEndPosition: Long = 0
    private var lastPosition: Long = 0
    private var newRecordClip: VCAudioClip? = null
    private var overlayView: View? = null
    private var insertPosition: Long = 0
    private var container: RelativeLayout? = null
    private var clipInfoList: List<ClipInfo>? = null
    private var hintView: TextView? = null
    private var currentClip: BaseUIClip? = null
    private var durationTooLongText: TextView? = null
    private var captionText: String? = null
    internal var contentView: View? = null
    private var menuTitle: String? = null
    private var videoWidth: Int = 0
    private var addView: View? = null
    private var videoHeight: Int = 0
    private var sortView: TimeLineVideoSortView? = null
    private var aspectRatio: Float = 0.toFloat()
    private var confirmMenu: ConfirmMenuView? = null
    internal var bottomControl: BottomControlView? = null
    private var recorder: EditCache? = null
    private var editFragment: AudioEditFragment? = null
    private var compoundCaptionClip: VCCompoundCaptionClip? = null
    private var audioClip: VCAudioClip? = null
    private var captionClip: VCCaptionClip? = null
    private var stickerClip: VCStickerClip? = null
    private var currentTrackIndex: Int = 0
    internal var isAudioPanelHandled: Boolean = true
    private var recordPermitted: Boolean = false
    internal var needRestore: Boolean = false
    internal var layoutRetryCount: Int = 0
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    internal var editMode: Int = 1
    private var clipsByTrack: HashMap<Int, MutableList<BaseUIClip>>? = HashMap()
    private var pendingRefresh: Boolean = false
    internal var playheadPosition: Long = 0L
    private var captionFont: String? = ""
    private var captionColor: String? = "#ffffffff"
    private var captionEditing: Boolean = false
    private var audioClips: ArrayList<VCAudioClip> = ArrayList()
    private var cutMode: Boolean = false
    private var timelineCaption: VCTimelineCaption = VCTimelineCaption()
    private var lastMenuIndex: Int = 0
    internal var hasUnsavedChanges: Boolean = false
    internal var captionOffset: Long = 0L
    private var autoPlay: Boolean = true
    internal var isPlaybackPaused: Boolean = false
    private var isCaptionAdding: Boolean = false
    private var audioEditController: AudioClipHelper = AudioClipHelper()
    private var captionClips: MutableList<VCCaptionClip>? = ArrayList()

    // Turns the recognized speech of the recordings into caption clips on the timeline
    private val recognizeCallback = object : AudioRecognizeRequest.RecognizeCallback {
        override fun onResult(success: Boolean, data: List<AudioRecognizeRequest.RecognizeItem?>) {

            // The network warning is independent of success. A failed result can therefore show
            // both this message and the "cannot recognize" message.
            if (audioEditController.getRecognizer().hasNetworkError(data)) {
                ToastUtil.showToast("网络异常，请检查网络")
                showErrorMessage(this@DraftEditActivity, "网络异常，请检查网络")
            }

            if (success) {
                // Clearing first makes each result replace the previous set of generated captions
                // rather than add to it.
                captionClips!!.clear()
                for (item in data) {

                    // Null items, items without a result and invalid results are skipped. They
                    // contribute no captions.
                    if (item == null || item.getResult() == null) {
                        continue
                    }

                    val clipData = item.getResult()
                    if (!clipData.isValid()) {
                        continue
                    }

                    // Audio items build their captions against their audio clip. All other items
                    // use their clip info.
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
                    // Reloads clipInfoList before the new captions are inserted.
                    editController!!.loadClips(clipInfoList)
                    val density = ScreenUtils.getScreenDensity(this@DraftEditActivity)

                    if (captionClips != null && captionClips!!.size > 0) {
                        for (i in 0 until captionClips!!.size) {
                            val clip = captionClips!![i]
                            // Wraps the text to the video width in density-independent units. For
                            // example, an imageWidth of 1080 at density 3 gives 360.
                            clip.text = CaptionTextFormatter.formatText(timeline!!.videoRes.imageWidth / density, clip.text)
                            // Each caption is added first and then styled at the same
                            // insertPosition. applyCaptionParam needs the caption to already be on
                            // the timeline.
                            editController!!.addCaption(clip, insertPosition)
                            editController!!.applyCaptionParam(clip, 5, 1016, insertPosition)
                        }

                        // The caption track view is rebuilt once, after every recognized caption
                        // has been added.
                        trackView!!.setTrackData(
                            ClipFactory.getInstance().getClipsByType("caption"),
                            editController!!.getTimeline().duration,
                            "caption"
                        )
                        editFragment2!!.refreshCaptions(insertPosition, 2)
                        menuView!!.selectMenu("caption_add")

                        val selected = editController!!.hasSelectedCaption()
                        editFragment2!!.setCaptionSelected(selected)

                        // With a caption selected, menu state 3 is used and the hint is hidden.
                        // Otherwise state 2 is used and the hint is shown.
                        if (selected) {
                            hintView!!.visibility = View.GONE
                            menuView!!.setMenuState(3)
                        } else {
                            hintView!!.visibility = View.VISIBLE
                            menuView!!.setMenuState(2)
                        }

                        if (timeline!!.duration == playheadPosition) {
                            // A playhead sitting exactly on the duration is moved one unit inside
                            // the timeline. For example, a duration of 10_000_000 seeks to
                            // 9_999_999.
                            editController!!.seekTo(timeline!!.duration - 1, 2)
                        }
                    }

                    ToastUtil.showToast("识别成功，已自动生成字幕")
                    // A history snapshot is taken only when at least one caption was generated.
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
        if (ClipUtils.isNull(trackView))
            return

        val hasCaptionClip = captionClip != null
        // State 3 is used when a caption clip is loaded, and state 2 otherwise.
        menuView!!.setMenuState(if (hasCaptionClip) 3 else 2)

        if (hasCaptionClip) {
            // Reselects when no clip is current or when the current clip starts somewhere other
            // than the caption.
            if (ClipUtils.isNull(currentClip) || currentClip!!.inPoint != captionClip!!.inPoint) {
                trackView!!.selectClip(0, timelineCaption.inPoint.toInt().toLong())
            }
        } else if (currentClip != null) {
            trackView!!.clearSelection()
            currentClip = null
        }
    }

    private fun hideOverlayViews() {
        // Caption editing ends before any view is hidden.
        captionEditing = false

        hintView?.visibility = View.GONE

        if (bottomControl != null && bottomControl!!.visibility == View.VISIBLE) {
            bottomControl!!.hide()
        }

        if (confirmMenu != null && confirmMenu!!.isShown) {
            confirmMenu!!.visibility = View.GONE
            sortView!!.visibility = View.GONE
            // Closing the confirm menu also hides the sort view and shows the editor layout again.
            parentLayout!!.setVisibility(View.VISIBLE)
        }

        if (menuView != null && menuView!!.getSubMenuView() != null && menuView!!.getSubMenuView()!!.isShown) {
            menuView!!.getSubMenuView()!!.visibility = View.GONE
        }
    }

    private fun loadAudioClipAtPosition() {
        val vcAudioClip = EditController.getInstance().getAudioClipAt(
            playheadPosition,
            EditStateManager.getInstance().getCurrentTrackType()
        )
        audioClip = vcAudioClip
        editController!!.selectAudioClip(vcAudioClip)
    }

    private fun updateMenuStateForPosition() {
        val currentTab = EditStateManager.getInstance().getCurrentMenuName()
        // On the "字幕" tab the state becomes 1 or 0 depending on whether a caption lies at the
        // playhead. If there are no caption clips, the state is left unchanged.
        if (!TextUtils.isEmpty(currentTab) && currentTab == "字幕") {
            val subclip = ClipListUtil.getCaptionClipInfos()
            if (subclip != null && subclip.size > 0) {
                val hasClip = if (editController!!.hasCaptionAt(playheadPosition)) 1 else 0
                menuView!!.setMenuState(hasClip)
            }
        } else {
            val position = playheadPosition
            val rawType = EditController.getInstance().findClipAt(position, menuView!!.getCurrentMenuType())
            // The flag passed here is true only when the current menu type is 13.
            val index = resolveMenuIndex(rawType, menuView!!.getCurrentMenuType() == 13, position)
            menuView!!.setMenuState(index)
        }
    }

    private fun buildPageParams(): Map<String, String> {
        return HashMap<String, String>().apply {
            put("page", getPageName())
            // Source fields are added only when non-empty, so empty values never reach the map.
            if (!TextUtils.isEmpty(mTransmitModel.fromPage))
                put("from_page", mTransmitModel.fromPage)
            if (!TextUtils.isEmpty(mTransmitModel.fromPosition))
                put("from_position", mTransmitModel.fromPosition)
        }
    }

    private fun loadCaptionAtPosition() {
        val capt = editController!!.getCurrentCaption()
        currentCaption = capt
        editFragment2!!.bindCaption(capt)

        // A caption counts as current only while its outPoint is after the playhead. One that ends
        // exactly at the playhead is cleared together with captionClip.
        if (currentCaption != null && currentCaption!!.outPoint > playheadPosition) {
            captionClip = ClipListUtil.findCaptionClip(
                currentCaption!!.zValue.toInt(),
                currentCaption!!.inPoint
            ) as VCCaptionClip?
        } else {
            captionClip = null
            currentCaption = null
        }

        // timelineCaption is loaded from a copy, so edits to editingCaption do not reach the
        // caption on the timeline directly.
        val caption = AvatarBindingAdapter.copy(NvsTimelineCaption::class.java, currentCaption)
        editingCaption = caption
        timelineCaption.loadData(caption)
    }

    private fun hideAllPanels() {
        if (widthConfirmMenu != null && widthConfirmMenu!!.isShowing()) {
            widthConfirmMenu!!.dismiss()
        }

        if (bottomControl != null && bottomControl!!.visibility == View.VISIBLE) {
            // A visible bottom control with no timeline view fails with NullPointerException
            // instead of hiding.
            if (timeLine == null) throw NullPointerException()
            bottomControl!!.hide()
        }

        if (multiBottomView != null && multiBottomView!!.isShowing()) {
            // Panel type 3 records a history snapshot before it is dismissed, so its edits are
            // kept in history.
            if (multiBottomView!!.getPanelType() == 3) {
                saveOperateState()
            }
            multiBottomView!!.dismiss()
        }

        closeTrackMenu(false)
    }

    private fun resetRecordMenu() {
        hasUnsavedChanges = false
        if (isRecordMenuShown()) {
            if (timeLine != null && timeLine == null) {
                throw NullPointerException()
            }

            if (trackView != null) {
                trackView!!.resetTrack()
            }

            recordMenuView!!.reset()
            // After the record menu is reset, the pending recording and its collected clips are
            // dropped.
            newRecordClip = null
            audioClips.clear()
        }
    }

    private fun hideSortView() {
        if (sortView != null && sortView!!.isShown) {
            confirmMenu!!.visibility = View.GONE
            sortView!!.visibility = View.GONE
            parentLayout!!.setVisibility(View.VISIBLE)
        }
    }

    private fun refreshTimelineTracks() {
        // Thumbnails come from track 0 only. If that track is missing, the thumbnail strip is not
        // rebuilt, but the timeline view and track duration are still updated.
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
                    // Frames are fully decoded, not limited to key frames, and are not treated as
                    // still images.
                    frame.onlyDecodeKeyFrame = false
                    frame.stillImageHint = false
                    frames.add(frame)
                }
            }

            // Half the screen width of padding on each side lets the first and last frame scroll
            // to the centre. For example, a 1080 px screen gives 540 px on each side.
            val padding = DisplayUtil.getScreenWidth(this) / 2
            timeLine!!.setStartPadding(padding)
            timeLine!!.setEndPadding(padding)
            timeLine!!.setThumbnails(frames, timeline!!.duration)
        }

        if (timeLine != null) {
            timeLine!!.updateView()
        }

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
        val videoTracks = NewTimelineData.getInstance().videoTrackList
        var maxEnd: Long = 0
        val videoSize = videoTracks.size

        // Walks the video tracks from the last down to index 1, so track 0 (the main track) never
        // counts here. With zero or one track the loop does not run and the overlay end stays 0.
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
            val audioClips = audioTracks[k].clipInfoList
            if (!Util.isEmpty(audioClips)) {
                // Takes the outPoint of the last clip in each audio track as that track's end.
                // This only holds if the list is kept ordered by position, because these lists are
                // not sorted here.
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
                // Sorts the track's own clip list in place so that the last element is the latest
                // clip. The shared list stays reordered after this call.
                clips.sort()
                maxEnd = Math.max(clips[clips.size - 1].outPoint, maxEnd)
            }
        }

        // The longest end among the overlay video, audio and sticker/caption tracks decides the
        // holder clip length. The Boolean from adjustHolderClipLength is passed straight back.
        return adjustHolderClipLength(Math.max(nvsMax, maxEnd))
    }

    private fun updateVolumeViewForClip() {
        if (bottomControl == null || streamingContext3 == null || timeLine == null) return

        val hasVolume = bottomControl!!.isPanelShown()
        val timelineDuration = timeline!!.duration
        var queryPos = playheadPosition

        // At the very end of the timeline look slightly earlier so a clip is found
        if (playheadPosition == timelineDuration) {
            // Timeline positions are in microseconds, so this steps back 4 ms. For example, a
            // 10_000_000 duration queries 9_996_000, which still lands inside the last clip.
            queryPos -= 4000
        }

        val videoClip = EditController.getInstance().getVideoClipAt(queryPos)
        if (videoClip == null) return

        val newIndex = EditController.getInstance().indexOfVideoClip(videoClip)
        // The panel is refreshed only when the playhead moves into a different clip index. Seeks
        // within the same clip keep the volume view as it is.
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
                        // These checks run in order and each one overwrites the last. An invalid
                        // clip ends at -4 even if it is also "image" or "holder".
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

            // The timeline selection is redrawn only when the new index differs from
            // selectedClipIndex.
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
        val audioTrackClips = ClipFactory.getInstance().getClipsByType("audio")
        // Replaces the map held in clipsByTrack with the audio clips from ClipFactory.
        clipsByTrack = audioTrackClips
        trackView!!.setTrackData(audioTrackClips, timeline!!.duration, "audio")
    }

    private fun toggleTrackLayout() {
        if (trackView != null) {
            if (!trackView!!.isFolded()) {
                // Folding is skipped while the "录音" menu is active, so the recording track stays
                // expanded. Unfolding always happens.
                if (!EditStateManager.getInstance().getCurrentMenuName().equals("录音")) {
                    trackView!!.fold()
                }
            } else {
                trackView!!.unfold()
            }
        }
    }

    private fun resetCaptionTempSettings() {
        editController!!.setTempCaptionStyle(null)
        editController!!.setTempCaptionTextSize(0)
        // The reset values match the defaults of captionFont and captionColor: size 0, empty font,
        // white, not applied to all.
        CacheManager.put("caption_temp_textsize", 0)
        CacheManager.put("caption_temp_textfont", "")
        CacheManager.put("caption_temp_textcolor", "#ffffffff")
        CacheManager.put("caption_temp_applytoall", false)
    }

    private fun saveOperateState() {
        if (!ClipUtils.isNull(operateHistory) && !ClipUtils.isNull(timeline)) {
            // Pushes a snapshot, syncs the timeline duration and then stops the record service.
            // Nothing happens when the history or the timeline is absent.
            operateHistory!!.push(OperateData().build())
            EditDataManager.getInstance().syncTimeline(timeline!!.duration, null, false)
            stopRecordService()
        }
    }

    internal fun syncSelectedClipForPosition() {
        // Returns quietly when there is no timeline, no clip at the playhead or no clip info list.
        val playbackTimeline = timeline ?: return

        val playbackTrack = playbackTimeline.getVideoTrackByIndex(0)
        val currentClip = playbackTrack.getClipByTimelinePosition(playheadPosition) ?: return

        val index = currentClip.index
        val vcClipInfoList = ClipListUtil.getMainVideoTrack().clipInfoList ?: return

        // The SDK clip index is matched by position to the main track's clip info list. If the
        // list is shorter, the selection is left unchanged.
        if (vcClipInfoList.size > index) {
            val vcVideoClip = vcClipInfoList[index] as VCVideoClip?
            NewTimelineData.getInstance().setSelectedVCClipInfo(vcVideoClip)
            currentVideoClip = vcVideoClip
        }
    }

}
