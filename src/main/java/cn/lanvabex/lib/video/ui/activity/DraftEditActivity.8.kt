package cn.lanvabex.lib.video.ui.activity

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.garbevel.common.stat.EditEventTracker
import cn.garbevel.common.xlog.xLog
import cn.garbevel.video.R
import cn.lanvabex.lib.video.bean.NewTimelineData
import cn.lanvabex.lib.video.edit.bean.BaseInfo
import cn.lanvabex.lib.video.edit.bean.BaseUIClip
import cn.lanvabex.lib.video.edit.bean.ClipInfo
import cn.lanvabex.lib.video.edit.bean.TrackInfo
import cn.lanvabex.lib.video.edit.bean.VCAudioClip
import cn.lanvabex.lib.video.edit.bean.VCAudioTrack
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCCompoundCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCStickerClip
import cn.lanvabex.lib.video.edit.bean.VCTimelineVideoFxTrack
import cn.lanvabex.lib.video.edit.bean.VCVideoClip
import cn.lanvabex.lib.video.edit.bean.VCVideoTrack
import cn.lanvabex.lib.video.edit.menu.MenuView
import cn.lanvabex.lib.video.edit.util.ClipFactory
import cn.lanvabex.lib.video.edit.util.ClipListUtil
import cn.lanvabex.lib.video.edit.view.HandView
import cn.lanvabex.lib.video.edit.view.MYEditorTimeLine
import cn.lanvabex.lib.video.edit.view.MYEditorTimelineTrackView
import cn.lanvabex.lib.video.edit.view.MYMultiBottomView
import cn.lanvabex.lib.video.edit.view.MYWidthConfirmMenuView
import cn.lanvabex.lib.video.edit.view.TrackViewLayout
import cn.lanvabex.lib.video.ui.BaseVideoActivity
import cn.lanvabex.lib.video.ui.fragments.CaptionEditFragment2
import cn.lanvabex.lib.video.util.ClipUtils
import cn.lanvabex.lib.video.util.state.OnEditStateChangeListener
import cn.lanvabex.lib.video.view.BottomControlView
import com.meicam.sdk.NvsAudioTrack
import com.meicam.sdk.NvsClip
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineAnimatedSticker
import com.meicam.sdk.NvsTimelineCaption
import com.meicam.sdk.NvsTimelineVideoFx
import com.meicam.sdk.NvsTrack
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoTrack
import mediaedit.core.base.module.edit.controller.EditController
import mediaedit.core.base.module.edit.controller.EditController.OnEditControllerListener
import mediaedit.core.base.module.edit.state.EditStateManager
import mediaedit.core.base.module.listener.OnSeekListener

class DraftEditActivity : BaseVideoActivity(), NvsStreamingContext.SeekingCallback, OnSeekListener,
    MenuView.MenuListener, MYEditorTimeLine.TimelineListener, TrackViewLayout.OnTrackListener,
    TrackViewLayout.OnLayoutListener, OnEditControllerListener, HandView.OnHandListener,
    OnEditStateChangeListener, MYMultiBottomView.OnPanelListener {

    private lateinit var menuView: MenuView
    internal var timeLine: MYEditorTimeLine? = null
    private var streamingContext3: NvsStreamingContext? = null
    internal var timeline: NvsTimeline? = null
    internal var editController: EditController? = null
    internal var currentVideoClip: VCVideoClip? = null

    internal var bottomControl: BottomControlView? = null
    private lateinit var trackView: MYEditorTimelineTrackView
    private lateinit var overlayView: View
    private lateinit var widthConfirmMenu: MYWidthConfirmMenuView
    private var hintView: TextView? = null
    internal lateinit var captionEditor: CaptionEditFragment2

    private var selectedClip: BaseUIClip? = null
    private var currentClip: BaseUIClip? = null
    private var compoundCaptionClip: VCCompoundCaptionClip? = null
    private var captionClip: VCCaptionClip? = null
    private var audioClip: VCAudioClip? = null
    private var stickerClip: VCStickerClip? = null

    private var selectedClipIndex = 0
    private var currentTrackIndex = 0
    private var captionSpacing = 0f
    private var lastMenuIndex = 0
    private var lastPosition: Long = 0
    private var audioOriginVolume = 0.0f
    internal var currentPosition: Long = 0

    override fun refreshEditState() {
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

        if ("audio" == baseUIClip.getType()) {
            // audioType 3 is treated as music. Any other type is treated as recording, and the
            // same split picks the state name and the panel below.
            menuView.selectMenu(if (baseUIClip.audioType == 3) "music" else "record")
        }

        // Selecting a clip in the "剪辑" state closes an open bottom control.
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
                    // In caption_add, tapping the caption that is already current deselects it and
                    // collapses the menu. Tapping another caption switches to it.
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

                    // If the controller is not ready yet, the menu switch is retried after 280 ms
                    // instead of now.
                    if (editController!!.isReady()) {
                        menuView.selectMenu("caption_add")
                    } else {
                        Handler().postDelayed({ menuView.selectMenu("caption_add") }, 280)
                    }
                }

                captionClip = editController!!.getCaptionAt(baseUIClip.inPoint)
                // The editor reads the current caption 280 ms later, so the selection above has
                // time to take effect first. The editor stays editable only in caption_add or
                // "字幕".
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
                // Audio tracks are shown and scrolled only when the state actually changes. The
                // scroll waits 100 ms so it runs after the tracks are laid out.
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

                    // Keeps the volume from the moment of selection, before the panel can change
                    // it.
                    audioOriginVolume = audio.getVolume()
                    trackView.selectClip(baseUIClip, currentPosition)
                    EditController.getInstance().setAudioClip(audio)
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
            // The caption track is rebuilt and recording is stopped before the caption menu is
            // entered.
            enterCaptionMenu(resources.getString(R.string.main_menu_name_caption))
        } else if (resources.getString(R.string.main_menu_name_edit) == name) {
            EditEventTracker.trackEditMenuClick()
            // The edit menu acts only when the controller, streaming context, timeline and
            // timeline view all exist.
            if (!ClipUtils.isNull(editController) && !ClipUtils.isNull(streamingContext3) && !ClipUtils.isNull(timeline)
                && !ClipUtils.isNull(timeLine)
            ) {
                var currentPos = currentPosition
                // step back from the very end of the timeline
                if (currentPosition == timeline!!.duration) {
                    // At the very end of the timeline no clip starts at the playhead, so the
                    // lookup uses a point 4000 earlier.
                    currentPos -= 4000L
                }

                val clip = editController!!.getVideoClipAt(currentPos)
                if (!ClipUtils.isNull(clip)) {
                    // Holder clips are not highlighted in the timeline, but their index and clip
                    // data are still recorded below.
                    if ("holder" != clip.videoType) {
                        timeLine!!.selectClipAt(currentPos)
                        timeLine!!.showSelection(false)
                    }

                    val newIndex = timeLine!!.indexAt(currentPos)
                    // A negative index means no clip at this position, so selection and recording
                    // are left untouched.
                    if (newIndex < 0) return

                    lastMenuIndex = newIndex
                    selectedClipIndex = newIndex
                    val videoClips = ClipListUtil.getVideoClips()
                    // If the index is out of range, currentVideoClip keeps its previous value, and
                    // that value is still passed on below.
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
            // Audio tracks are shown and the menu is prepared before the timeline leaves edit mode
            // and the audio menu is entered.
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
        currentClip = baseUIClip
        if (null != baseUIClip) {
            if ("audio" == baseUIClip.getType()) {
                EditEventTracker.trackMoveAudio(if (isMusicMode()) "moveMusic" else "moveRecord")
            } else {
                EditEventTracker.trackMoveClip()
            }
        }

        val state = EditStateManager.getInstance().getState()
        // In caption_add the timeline selection is kept while dragging.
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
        val menuItem = EditStateManager.getInstance().getState()
        xLog.e(
            logTag,
            ">>>>dragEnd:state:" + menuItem + " beforeInPoint: " + clip.inPoint + " newInPoint: " + newInPoint + ",position=" + timeLine!!.scrollPosition()
        )

        // Outside the audio states and caption_add, clicking the menu item named after the current
        // state re-enters it. The audio states reselect their menu instead.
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

        // Returns only after the menu state is restored, so a drop at the same position still
        // resets the menu but changes no clip.
        if (newInPoint == clip.inPoint) {
            return null
        }

        val type = clip.getType()
        val nvsTimeline = timeline
        val beforeInPoint = clip.inPoint
        // Keeps the clip's length while moving it: trimIn 0, trimOut 3000000 and newInPoint
        // 5000000 give newOutPoint 8000000.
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
            // The lookup uses the pre-drag inPoint, because clip.inPoint is not changed for
            // captions. The clone is re-added under its zValue, that is the target index.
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
                for (i in clipInfoList.indices) {
                    // There is no break, so when several entries share the inPoint the last one
                    // wins. This lookup must run before clip.inPoint is overwritten below.
                    if (clip.inPoint == (clipInfoList[i] as ClipInfo).inPoint) {
                        audioInfo = clipInfoList[i] as VCAudioClip
                    }
                }
            }

            // After this, clip.inPoint no longer finds the old entry.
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
            // Same ordering as for captions: moving right changes the out point first, so the in
            // point never passes the out point.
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
            // Same out-point-first ordering when moving right as for captions and stickers.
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
            val videoClip: NvsClip = clip.getNvsObject() as NvsVideoClip
            var trackIndex = clip.trackIndex
            // The UI track index is one lower than the timeline video track index, so UI track 0
            // maps to timeline track 1; targetIndex is shifted the same way below.
            val oldTrackIndex = trackIndex + 1
            val videoTrack: NvsTrack? = nvsTimeline!!.getVideoTrackByIndex(oldTrackIndex)
            // With no timeline track at the old index nothing is moved, and null is returned.
            if (videoTrack == null) {
                trackIndex--
                xLog.e(
                    "ClipDragUtils",
                    "onDragEnd: video -> videoTrack is null! trackindex = " + trackIndex + "  trackCount= " + nvsTimeline.videoTrackCount()
                )
                obj = null
            } else {
                // The clip data is cloned before its entry and its timeline clip are removed, so
                // the clone is what gets re-added on the target track.
                val clipClone =
                    (ClipListUtil.getVideoClip(oldTrackIndex, beforeInPoint) as VCVideoClip).clone() as VCVideoClip
                val videoTrackList: List<VCVideoTrack> = NewTimelineData.getInstance().getVideoTrackList()
                val size = videoTrackList.size
                if (oldTrackIndex <= size) {
                    val clipInfoList = videoTrackList[oldTrackIndex].getClipInfoList()
                    var index = clipInfoList.size
                    // Scans from the end and removes only the last entry whose inPoint matches the
                    // pre-drag inPoint.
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
                // If the target track does not exist, the clip has already been removed from its
                // old track and is not re-added.
                val newVideoTrack: NvsVideoTrack? = nvsTimeline.getVideoTrackByIndex(newTrackIndex)
                if (newVideoTrack != null) {
                    clipClone.setInPoint(newInPoint)
                    val newClip = clipClone.addToTimeline(newVideoTrack)
                    // The outPoint is read back from the clip the timeline created, not computed
                    // from the clone.
                    clipClone.setOutPoint(newClip.outPoint)
                    val trackList: MutableList<VCVideoTrack> = NewTimelineData.getInstance().getVideoTrackList()
                    val trackSize = trackList.size
                    if (newTrackIndex <= trackSize) {
                        val trackInfo: TrackInfo
                        // A target one past the last track appends a new data track. A target
                        // further out adds the clip to the timeline but records nothing in the
                        // track list.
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
        // In caption_add the clip update and track refresh are skipped. A failure in onClipUpdated
        // is only logged, so the track views are still refreshed.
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

        // After a caption drag, the caption list is rebuilt and the editor is reseeked, but the
        // seek is skipped while the engine is in state 3.
        if ("字幕" == menuItem || "caption_add" == menuItem) {
            refreshCaptionList()
            captionEditor.setCaptions(editController!!.getCaptions())
            if (streamingContext3!!.streamingEngineState != 3) {
                val currentTimeline = timeline
                if (currentTimeline != null) {
                    if (currentPosition >= currentTimeline.duration) {
                        // Same step back from the end before seeking the caption editor.
                        currentPosition = timeline!!.duration - 4000L
                    }
                    captionEditor.seekTo(currentPosition, 0)
                }
            }
        }

        // Runs for every type, including the ones that returned no object.
        refreshTimeline(true)
        return obj
    }

    override fun onScrollToClip(index: Int, animate: Boolean) {
        timeLine!!.scrollTo(editController!!.getClipPosition(index), animate)
    }
}
