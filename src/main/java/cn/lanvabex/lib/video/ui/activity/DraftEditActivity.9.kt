package cn.lanvabex.lib.video.ui.activity

import android.view.View
import android.widget.RelativeLayout
import cn.garbevel.common.arouter.video.VideoRouter
import cn.garbevel.common.stats.EventTracker
import cn.garbevel.common.utils.Util
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.video.R
import cn.garbevel.lanvabex.helper.AvatarBindingAdapter
import cn.lanvabex.lib.video.bean.NewTimelineData
import cn.lanvabex.lib.video.edit.bean.BaseInfo
import cn.lanvabex.lib.video.edit.bean.BaseUIClip
import cn.lanvabex.lib.video.edit.bean.ClipInfo
import cn.lanvabex.lib.video.edit.bean.NvsObject
import cn.lanvabex.lib.video.edit.bean.OperateData
import cn.lanvabex.lib.video.edit.bean.TrackInfo
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCCompoundCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCStickerClip
import cn.lanvabex.lib.video.edit.bean.VCVideoClip
import cn.lanvabex.lib.video.edit.menu.MenuView
import cn.lanvabex.lib.video.edit.util.ClipFactory
import cn.lanvabex.lib.video.edit.view.HandView
import cn.lanvabex.lib.video.edit.view.MYEditorTimeLine
import cn.lanvabex.lib.video.edit.view.MYEditorTimelineTrackView
import cn.lanvabex.lib.video.edit.view.MYMultiBottomView
import cn.lanvabex.lib.video.edit.view.MYWidthConfirmMenuView
import cn.lanvabex.lib.video.edit.view.TrackViewLayout
import cn.lanvabex.lib.video.ui.BaseVideoActivity
import cn.lanvabex.lib.video.ui.fragments.CaptionEditFragment2
import cn.lanvabex.lib.video.util.EditorSession
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoClip
import editor.core.module.base.callback.OnSeekListener
import editor.core.module.base.edit.controller.EditController
import editor.core.module.base.edit.state.EditStateManager

/**
 * Editor screen that wires the timeline, track view, menus and caption editor together by acting
 * as the listener for each of them.
 */
class DraftEditActivity : BaseVideoActivity(), NvsStreamingContext.SeekingCallback, OnSeekListener, MenuView.MenuListener, MYEditorTimeLine.OnTimeLineListener, TrackViewLayout.OnTrackListener, TrackViewLayout.OnTrackSelectListener, EditController.OnEditControllerListener, HandView.OnHandListener, EditorSession.OnEditStateChangeListener, MYMultiBottomView.OnPanelListener {
    private var menuView: MenuView? = null
    var timeLine: MYEditorTimeLine? = null
    var editController: EditController? = null
    private var trackView: MYEditorTimelineTrackView? = null
    private var widthConfirmMenu: MYWidthConfirmMenuView? = null
    var timeline: NvsTimeline? = null
    var captionEditor: CaptionEditFragment2? = null
    var currentVideoClip: VCVideoClip? = null
    private var audioOriginVolume: Float = 0.toFloat()
    private var container: RelativeLayout? = null
    private var currentClip: BaseUIClip? = null
    private var compoundCaptionClip: VCCompoundCaptionClip? = null
    private var captionClip: VCCaptionClip? = null
    private var stickerClip: VCStickerClip? = null
    private var currentTrackIndex: Int = 0
    var currentPosition: Long = 0
    var isPlaybackPaused: Boolean = false
    private var captionClips: MutableList<VCCaptionClip> = ArrayList()
    override fun onClipSelectionChanged(clip: BaseUIClip?, isSplit: Boolean, isCurrent: Boolean) {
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
                    // Video and image clip indices are one lower than their position in
                    // videoTrackList, so the index is shifted before the lookup.
                    trackIndex++
                }
            } else {
                list.addAll(NewTimelineData.getInstance().vcStickerCaptionTrackList)
            }
            var info: TrackInfo? = null
            if (!AvatarBindingAdapter.isEmpty(list)) {
                // An out-of-range index is only logged. The info stays null and no clip data is
                // reloaded.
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

        // The menu name is read before the selection is cleared, and the delayed task below uses
        // this captured value.
        val menuName = EditStateManager.getInstance().getCurrentMenu()

        if (hasSelectedClip()) {
            clearSelection()
            refreshTimeline()
        }
        val newClipPosition: Long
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

        // The seek waits 400 ms after the scroll. If the position moved past the target during
        // that wait, it is pulled back to the target. Earlier positions are kept.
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
        if (clip != null) {
            var position: Long = 0
            val playPosition = editController!!.getPlayPosition()
            // At or past the out point, the timeline scrolls to 5 before it. At or before the in
            // point, it scrolls to 5000 after it. Inside the clip the position stays 0 and nothing
            // scrolls.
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

    private fun clearSelectionIfOutside(info: ClipInfo?, position: Long) {
        if (trackView == null) {
            return
        }
        if (info != null) {
            // The clip covers [inPoint, outPoint), so a position equal to outPoint counts as
            // outside and unselects it.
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

    override fun onClipModeChanged(clip: ClipInfo?, index: Int) {

        // Mode 1 stores the caption and refreshes the timeline state. Mode 2 only stores the
        // caption. Any other mode is ignored.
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
        var index = type
        if (index == 0) {
            // Type 0 looks for the next clip on the recording track (1) or the music track (0).
            // With no next clip, or a gap of at least 500000 (0.5 s), recording gets 2 and music
            // gets 0. A smaller gap gives 2 for both.
            val nextClip = trackView!!.findNextClip(position, if (!isMusic) 1 else 0)
            return if (nextClip == null || nextClip.inPoint - position >= 500000) {
                if (!isMusic) 2 else 0
            } else {
                2
            }
        }
        if (index == 1) {
            val duration = timeline!!.duration
            // Within 4000 of the timeline end, type 1 becomes 0. Non-music tracks always end up as
            // 3, whatever that check gave. Other types are returned unchanged.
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
        val nextClip = trackView!!.findNextClip(playPosition, type)
        // Space means no later clip on the track, or at least 500000 before its in point.
        return nextClip == null || nextClip.inPoint - playPosition >= 500000
    }

    override fun onDisabledItemClick(info: BaseInfo, isMusic: Boolean) {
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
                    // The add-item toast says there is no room when the resolved index is 2, and
                    // that a clip already exists otherwise.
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
            // Recording starts only when no clip covers the position and at least 0.5 s is free
            // before the next recording clip. Otherwise the view moves to the next clip.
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
            // The track kind is read before deletion, so the menu switch matches the deleted
            // clip's track.
            val isMusicTrack = isMusicTrack()

            editController!!.deleteClip()

            menuView!!.switchMenu(if (isMusicTrack) 0 else 2)

            timeLine!!.setMainMenuMode(false)

            checkDurationLimit(false)
        }

    }

    private fun applyOperateData(operateData: OperateData?) {
        if (operateData != null) {
            // The ratio is snapshotted before the restore, and the caption editor is relaid out
            // only if the restore changed it.
            val makeRatio = NewTimelineData.getInstance().getMakeRatio()
            editController!!.restoreOperateData(operateData.operateData, timeline)
            val target = NewTimelineData.getInstance().getMakeRatio()
            if (makeRatio != target) {
                captionEditor!!.refreshRatio()
                captionEditor!!.refreshLayout()
                captionEditor!!.seekTo(currentPosition, 0)
            }
            // The restore can change the timeline length, so the track view takes the new
            // duration.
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
                // The edit branch drops back to the main menu. Further down, main-menu mode still
                // follows the name read before this change.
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
            // Main-menu mode is on only when the menu was "主菜单" before any branch above reset it.
            timeLine!!.setMainMenuMode("主菜单" == selectedMenuName)
            // The current scale is reapplied so track widths are recomputed for the restored
            // content.
            EditorSession.setScale(EditorSession.getScale())
        }


    }

    override fun onTimelineOperated(
        index: Int,
        isRight: Boolean,
        position: Long,
        oldPosition: Long
    ) {
        // Selection is sampled between the before and after calls. If a clip was selected, the
        // recording offset is reset to -1.
        editController!!.beforeClipChanged(index, isRight, position)

        val isTrackOperating = hasSelectedClip()

        editController!!.afterClipChanged(index, isRight, position)

        if (isTrackOperating) {
            setRecordingOffset(-1)
        }

        // 刷新时间线
        refreshTimeline()

        // The current scale is reapplied to relayout after the clip change.
        EditorSession.setScale(EditorSession.getScale())
        clearSelection()
        NewTimelineData.getInstance().setSelectedVCClipInfo(currentVideoClip)
    }

}
