package cn.lanvabex.lib.video.ui.activity

import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.garbevel.common.cache.CacheManager
import cn.garbevel.common.stats.StatsReporter
import cn.garbevel.common.utils.Util
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.video.R
import cn.lanvabex.lib.video.edit.bean.BaseUIClip
import cn.lanvabex.lib.video.edit.bean.VCAudioClip
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCCompoundCaptionClip
import cn.lanvabex.lib.video.edit.bean.VCStickerClip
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
import cn.lanvabex.lib.video.service.FloatWindowService
import cn.lanvabex.lib.video.ui.BaseVideoActivity
import cn.lanvabex.lib.video.ui.fragments.CaptionEditFragment2
import cn.lanvabex.lib.video.ui.fragments.CaptionEffectFragment
import cn.lanvabex.lib.video.ui.fragments.CaptionStyleFragment
import cn.lanvabex.lib.video.ui.fragments.CaptionTextFragment
import cn.lanvabex.lib.video.util.ClipUtils
import cn.lanvabex.lib.video.util.ColorUtil
import cn.lanvabex.lib.video.util.EditDataManager
import cn.lanvabex.lib.video.util.EditorSession
import cn.lanvabex.lib.video.view.BottomControlView
import cn.lanvabex.lib.video.view.ConfirmMenuView
import cn.lanvabex.lib.video.view.TimeLineVideoSortView
import com.meicam.sdk.NvsColor
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsTimelineCaption
import videoeditor.engine.core.base.callback.OnSeekListener
import videoeditor.engine.core.base.edit.controller.EditController
import videoeditor.engine.core.base.edit.state.EditStateManager
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

open class DraftEditActivity : BaseVideoActivity(),
		NvsStreamingContext.SeekingCallback,
		OnSeekListener,
		MenuView.MenuListener,
		MYEditorTimeLine.OnTimelineListener,
		TrackViewLayout.OnTrackClipListener, TrackViewLayout.OnTrackScrollListener,
		EditController.OnEditControllerListener,
		HandView.OnHandListener,
		EditorSession.Listener,
		MYMultiBottomView.OnPanelListener {

	companion object {
		@JvmField
		var sCurrentTag: String? = null
	}

	private var multiBottomView: MYMultiBottomView? = null
	private var menuView: MenuView? = null
	var middleOperationView: MYMiddleOperationView? = null
	private var recordMenuView: MYRecordMenuView? = null
	var timeLine: MYEditorTimeLine? = null
	var editController: EditController? = null
	private var trackView: MYEditorTimelineTrackView? = null
	private var streamingContext3 : NvsStreamingContext? = null
	var timeline: NvsTimeline? = null
	var captionEditor: CaptionEditFragment2? = null
	private var currentMenuTag: String? = null
	var resumeTimeMillis: Long = 0
	private var captionTextSize = 0f //最后获取的值
	private var captionSpacing = 0f
	private var captionLineSpacing = 0f
	private var currentCaption: NvsTimelineCaption? = null
	private var recordTime: Long = 0
	private var newRecordClip: VCAudioClip? = null //当前添加的音频clip
	private var overlayView: View? = null
	private var container: RelativeLayout? = null

	private var hintView: TextView? = null

	//视频时长过长警告
	private var durationTooLongText: TextView? = null

	private var captionText: String? = null
	// 音频
	private var addView: View? = null

	private var sortView: TimeLineVideoSortView? = null
	private var confirmMenu:ConfirmMenuView? = null
	var bottomControl: BottomControlView? = null
	private var editFragment: CaptionStyleFragment? = null

	private var compoundCaptionClip: VCCompoundCaptionClip? = null
	private var audioClip //当前编辑的clip
			: VCAudioClip? = null
	private var captionClip: VCCaptionClip? = null//单个字幕
	private var stickerClip: VCStickerClip? = null
	private var currentTrackIndex = 0
	private var clipsByTrack: HashMap<Int, MutableList<BaseUIClip>> = HashMap()
	private var needRestore = false
	var currentPosition: Long = 0
	private var fontPath: String? = ""
	private var captionColor: String? = "#ffffffff"
	private var captionEditing = false
	private var audioClips: ArrayList<VCAudioClip> = ArrayList<VCAudioClip>() //待处理的clip
	private var cutMode = false
	var hasUnsavedChanges = false
	var captionOffset: Long = 0
	private var autoPlay = true
	var isPlaybackPaused = false

	override fun onResume() {
		super.onResume()
		// Caption refresh and scrolling happen only on the first resume with an editor; mode 2 is
		// set on every resume.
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
			// The editor takes touches only in the caption states.
			if (type != "字幕" && type != "caption_add") {
				captionEditor!!.setTouchable(false)
			} else {
				captionEditor!!.setTouchable(true)
			}
			captionEditor!!.setListener(object : CaptionEditFragment2.CaptionEditListener {
				override fun onPositionSync(type: Int) {
					// 0 syncs a caption, 1 a sticker, 4 nothing, anything else a compound caption;
					// each copies the engine object's translation into the clip bean.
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
					// A tap while already in a caption state only refreshes the edit state.
					if (fromTap && ("字幕" == type || "caption_add" == type)) {
						refreshEditState()
						return
					}
					var type2 = false
					// Any other non-empty state is treated as a caption tap; type2 then makes a
					// hit insert a new caption clip and switch to the caption_add submenu.
					if (!TextUtils.isEmpty(type) && "字幕" != type && "caption_add" != type) {
						type2 = true
						type = "字幕"
					}
					if (("贴纸" == type || "字幕" == type || "组合字幕" == type) || "caption_add" == type) {
						var editType = -1
						var caption: NvsTimelineCaption? = null
						val captionArr: List<NvsTimelineCaption> =
								timeline!!.getCaptionsByTimelinePosition(currentPosition)

						// Takes the first caption under the tap point, or the first caption at all
						// when toEdit is set. With no hit, caption is left at the last one
						// examined and editType stays -1.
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
										// Maps the clip's font to a bundled asset path. A font
										// matching none of the four names yields "font/.ttf".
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
									captionTextSize = captionClip!!.getFontSize()
									val color: NvsColor? = ColorUtil.parse(captionClip!!.textColor)
									captionColor = ColorUtil.toHex(color)

									//先将其设置到缓存中
									CacheManager.put("caption_temp_textsize", captionTextSize)
									CacheManager.put("caption_temp_textfont", fontPath)
									CacheManager.put("caption_temp_textcolor", captionColor)
								}
							}
							// In caption_add the clip is already on the track, so it is only added
							// for other states.
							if ("caption_add" != type && !ClipUtils.isNull(caption)) {
								trackView!!.addClipAt(caption!!.zValue.toInt(),
										caption.inPoint.toInt().toLong())
							}
						}

						// Clears the editor's caption list when the track holds no clips.
						if (!trackView!!.hasClips()) {
							captionEditor!!.setCaptionList(ArrayList<NvsTimelineCaption>())
						}
						xLog.e(className, ">>>>>onAssetSelected.editType=$editType,toEdit=$toEdit")
						if (caption != null && !TextUtils.isEmpty(caption.text)) {
							if (editController!!.isPlaying) {
								stopPlayback()
							}
							// toEdit opens the re-edit tabs with the input focused; a plain hit
							// ends the edit instead.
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
					if ("水印" == type && multiBottomView != null && multiBottomView!!.isShowing
							&& captionEditor!!.getWatermarkView().containsPoint(point.x.toInt(), point.y.toInt())) {
						captionEditor!!.setHintType(2)
						captionEditor!!.setTouchable(true)
					}
				}

				override fun onActionClick(type: Int) {
					when (type) {
						0 -> {
							StatsReporter.onAssetConfirm()
							if (multiBottomView != null && multiBottomView!!.isShowing) {
								// With the bottom panel open the current caption is edited;
								// otherwise a new one is added.
								openCaptionEditor(false)
							} else {
								openCaptionEditor(true)
							}
							multiBottomView!!.hide() //隐藏掉
							currentMenuTag = ""
							captionEditing = false
							// Touch is turned off at once below and again after 100 ms, after the
							// editor has been rebound.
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
					val type = EditStateManager.getInstance().getType()
					xLog.e(className, "onBeyondDrawRectClick :$type")
					//1.取消选中的clip
					trackView!!.clearSelection()
					EditStateManager.getInstance().setType(EditStateManager.getInstance().type, 3)

					if ("字幕" == type || "音乐" == type || getString(R.string.sub_menu_name_record) == type || "caption_add" == type) {
						//更新一级item
						val pos: Long = EditController.getInstance().getPosition()
						val index: Int = EditController.getInstance().getMenuIndex(pos,
								menuView!!.getMenuMode())
						menuView!!.updateItemEnableState(index)
						if ("caption_add" == type) {
							// A null point means the edit was cancelled from this page.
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
							// A tap inside the current caption's box keeps editing; outside it
							// returns to the caption menu.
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
		// Rebuilds the editor only when a restore is pending; layout refresh and the 10-unit play
		// range wait 100 ms.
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
		// Time spent between the last resume and this stop.
		StatsReporter.recordDuration(System.currentTimeMillis() - resumeTimeMillis)
	}


	fun openOriginalVoice(v: View?) {
		editController!!.toggleOriginalVoice()
		refreshEditState()
		ToastUtil.show("\u6240\u6709\u89c6\u9891\u539f\u58f0\u5df2\u6253\u5f00")
	}


    override fun setCollectData(): Map<String, String>? {
        return collectData()
    }

    override fun setLeaveCollectData(): Map<String, String>? {
        return collectData()
    }


	/**
	 * Needs both the timeline and track views; the time text is updated only when the middle view
	 * exists.
	 */
	private fun scrollTimeline(position: Long) {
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
		// Playback pauses whatever show is.
		editController!!.pausePlayback()
		if (show) {
			bottomControl!!.hide()
		}
	}

    private fun checkDurationLimit(showToast: Boolean): Boolean {
        // 900,000,000 is 900 seconds (15 minutes) of total clip duration. Over it, returns false
        // and either toasts or shows the inline warning.
        if (900000000L < ClipListUtil.getTotalDuration()) {
			if (showToast) {
				ToastUtil.showText(getString(R.string.duration_too_long))
			} else {
				durationTooLongText!!.visibility = View.VISIBLE
			}
			return false
		}
		// Only the inline path hides the warning again; the toast path leaves its visibility
		// untouched.
		if (!showToast) {
			durationTooLongText!!.visibility = View.GONE
		}
		return true
	}

	private fun openCaptionEditor(add: Boolean) {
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
		// The same non-empty tag shown twice returns early; an empty tag always rebuilds the tabs.
		if (!TextUtils.isEmpty(currentMenuTag) && currentMenuTag == tag) {
			return
		}
		currentMenuTag = tag
		captionEditing = true
		val fragmentList: MutableList<Fragment> = ArrayList<Fragment>()
		fragmentList.add(CaptionTextFragment(currentCaption))
		fragmentList.add(CaptionStyleFragment(currentCaption).also { editFragment = it })
		fragmentList.add(CaptionEffectFragment(currentCaption))
		val names: Array<String> = resources.getStringArray(R.array.video_menu_tab_caption)
		multiBottomView!!.setFragmentManager(supportFragmentManager)
		val currentTimeline: NvsTimeline? = timeline
		// Display width is passed only when the timeline's video resolution is known.
		if (currentTimeline != null && currentTimeline.videoRes != null) {
			multiBottomView!!.setDisplayWidth(timeline!!.videoRes.imageWidth)
		}
		val caption: NvsTimelineCaption? = currentCaption
		if (caption == null) {
			multiBottomView!!.show(tag, names, fragmentList, 0, 3, null)
		} else {
			captionText = caption.text
			multiBottomView!!.show(tag, names, fragmentList, 0, 3, captionText)
		}
	}

	private fun saveCover(showToast: Boolean) {
		// No cover is saved while the float window service is running.
		if (ClipUtils.isNull(timeline) || ClipUtils.isNull(streamingContext3) || FloatWindowService.isRunning()) {
			return
		}
		// Cover is the frame at time 0, grabbed at a 1/2 scale.
		EditDataManager.getInstance().saveCover(timeline!!.duration, streamingContext3!!.grabImageFromTimeline(timeline, 0L, NvsRational(1, 2)), showToast)
	}


	/**
	 * 关闭时间线轨道菜单
	 *
	 * @param showConfirmDialog 是否显示确认退出对话框
	 */
	private fun closeTrackMenu(showConfirmDialog: Boolean): Boolean {
		// Cleared before anything else, so it is reset even when false is returned.
		hasUnsavedChanges = false
		if (recordMenuView != null && recordMenuView!!.isShown) {
			// With recorded clips pending and confirmation asked for, the discard dialog is shown
			// and the menu stays open.
			if (showConfirmDialog && audioClips.size > 0) {
				showDiscardRecordDialog()
				return true
			}
			if (trackView != null) {
				trackView!!.resetState()
			}
			if (!cutMode && "剪辑" != EditStateManager.getInstance().type) {
				menuView!!.showAudioMenu()
				cutMode = false
			}
			recordMenuView!!.hide()
			newRecordClip = null
			audioClips.clear()
			return true
		}
		// False means the record menu was not showing and nothing was closed.
		return false
	}

	/**
	 * 找到当前位置之后首个与下一片段间隔超过1秒的字幕片段末尾，并滚动轨道到该处
	 */
	private fun scrollToNextClip(isCancel: Boolean) {
		val clips: MutableList<BaseUIClip>? = clipsByTrack.get(1)
		captionOffset = 0
		if (!Util.isEmpty(clips)) {
			// Sorts the list stored in clipsByTrack in place, by ascending in point, so the scan
			// below walks caption clips in timeline order.
			Collections.sort(clips!!, { clip, t1 -> (clip.getInPoint() - t1.getInPoint()).toInt() })
			for (i in 0 until clips.size) {
				val clip2: BaseUIClip = clips.get(i)
				val inPoint: Long = clip2.getInPoint()
				// End on the timeline is the in point plus the trimmed length, e.g. inPoint
				// 2,000,000, trimIn 500,000, trimOut 1,500,000 gives end 3,000,000.
				val end: Long = clip2.getTrimOut() + inPoint - clip2.getTrimIn()
				if (end >= currentPosition) {
					// The last clip ending at or after the current position always wins. If no
					// clip ends at or after it, or track 1 has no clips, captionOffset stays 0.
					if (i + 1 >= clips.size) {
						captionOffset = end
						break
					}
					// A gap over 1,000,000 (one second) to the next clip's in point marks a free
					// slot, e.g. end 3,000,000 and next in point 4,500,000 stops here.
					if (clips.get(i + 1).getInPoint() - end > 1000000L) {
						captionOffset = end
						break
					}
				}
			}
		}
		// A cancel leaves the session without unsaved changes; any other call marks it changed.
		hasUnsavedChanges = !isCancel
		xLog.e(">>>>>>>>>>---->", " scrollTonext===" + captionOffset + " curPosition=" + currentPosition)

		if (trackView != null) {
			// Scrolls 4000 past the chosen end so the track lands just after that clip rather than
			// on its edge.
			trackView!!.scrollToPx(EditorSession.toPixel(captionOffset + 4000L))
			// Clearing recorded clips waits 300 ms, after the scroll has started; it runs only
			// when cancelling.
			trackView!!.postDelayed({
				xLog.e(">>>>>>>>---->", " run====currentPosition=" + currentPosition)
				if (isCancel) {
					clearRecordedClips()
				}
			}, 300L)
		}
	}
}
