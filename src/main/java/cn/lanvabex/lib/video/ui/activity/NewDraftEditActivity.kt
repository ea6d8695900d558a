/*
 * Runs the draft video editing screen. It builds or restores an NvsTimeline through EditController
 * and shows it in two places: an EditPreviewFragment and a scrollable MYEditorTimeLine. Scroll,
 * seek and playback callbacks keep the two in step. The screen switches between the "主菜单" mode and
 * the "剪辑" mode, and the name of the active mode is stored in the shared EditStateManager, where
 * most handlers read it back. currentJson is a snapshot of the timeline JSON: closing "剪辑"
 * restores it unless the changes were confirmed, and back in the main menu compares it with
 * originalJson, the first snapshot. Pressing "next" starts a compile and opens PublishActivity;
 * publishing and compilePending then decide what runs when the screen comes back.
 */
package cn.lanvabex.lib.video.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.video.editor.core.edit.controller.EditController
import app.video.editor.core.menu.event.MenuEvent as EditMenuEvent
import app.video.editor.core.edit.state.EditStateManager as CollectHelper
import app.video.edit.core.record.RecordService
import app.video.edit.core.state.EditState
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.bean.TransmitModel
import cn.garbevel.common.cache.CacheManager
import cn.garbevel.common.utils.ClickUtil
import cn.garbevel.common.utils.FileUtil
import cn.garbevel.common.utils.SystemBarUtils
import cn.garbevel.common.utils.Util
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.video.R
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter
import cn.lanvabex.lib.collect.EventTracker
import cn.lanvabex.lib.video.bean.MusicInfo
import cn.lanvabex.lib.voice.bean.NetResources
import cn.lanvabex.lib.video.bean.NewTimelineData
import cn.lanvabex.lib.video.bean.VideoEditRecord
import cn.lanvabex.lib.video.edit.bean.BaseInfo
import cn.lanvabex.lib.video.edit.bean.BaseUIClip
import cn.lanvabex.lib.video.edit.bean.ClipInfo
import cn.lanvabex.lib.video.edit.bean.EditMenuInfo
import cn.lanvabex.lib.video.edit.bean.MediaData
import cn.lanvabex.lib.video.edit.bean.NvsObject
import cn.lanvabex.lib.video.edit.bean.OperateData
import cn.lanvabex.lib.video.edit.bean.VCAudioClip
import cn.lanvabex.lib.video.edit.bean.VCAudioTrack
import cn.lanvabex.lib.video.edit.bean.VCVideoClip
import cn.lanvabex.lib.video.edit.bean.VCVideoTrack
import cn.lanvabex.lib.video.edit.menu.MenuView
import cn.lanvabex.lib.video.edit.util.ClipListUtil
import cn.lanvabex.lib.video.edit.util.DisplayUtil
import cn.lanvabex.lib.video.edit.util.TimelineBuilder
import cn.lanvabex.lib.video.edit.view.HandView
import cn.lanvabex.lib.video.edit.view.MYEditorParentLayout
import cn.lanvabex.lib.video.edit.view.MYEditorTimeLine
import cn.lanvabex.lib.video.edit.view.MultiThumbnailSequenceView
import cn.lanvabex.lib.video.edit.view.TrackViewLayout
import cn.lanvabex.lib.video.service.FloatWindowService
import cn.lanvabex.lib.video.ui.BaseVideoActivity
import cn.lanvabex.lib.video.ui.fragments.EditPreviewFragment
import cn.lanvabex.lib.video.util.ActivityHelper
import cn.lanvabex.lib.video.util.ClipUtils
import cn.lanvabex.lib.video.util.EditDataManager
import cn.lanvabex.lib.video.util.EditorSession
import cn.lanvabex.lib.video.util.VideoEditHelper
import cn.lanvabex.lib.video.view.XngTextView
import cn.lanvabex.lib.video.view.keyboard.KeyboardWatcher
import cn.lanvabex.lib.widget.dialog.ConfirmDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.meicam.sdk.NvsAudioTrack
import com.meicam.sdk.NvsClip
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoResolution
import com.meicam.sdk.NvsVideoTrack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap
import java.util.UUID

/**
 * Implements the streaming context's seek callback and the listener interfaces of the menu,
 * timeline view, track view, hand view, edit controller and editor session, so each of those
 * components can call straight back into this activity. Many of these overrides are left empty.
 */
class NewDraftEditActivity : BaseVideoActivity(), NvsStreamingContext.SeekingCallback, MenuView.MenuListener,
    MYEditorTimeLine.OnTimelineClickListener, TrackViewLayout.OnClipClickListener,
    TrackViewLayout.OnClipDragListener, EditController.OnEditControllerListener, HandView.OnHandListener,
    EditorSession.OnEditStateChangeListener, MYEditorTimeLine.OnTimelineScrollListener {

    /**
     * Length used for the time label, the thumbnail strip and the end of playback. In the main
     * menu it is capped at MAX_UNITE, so a 40-minute timeline gives 1,800,000,000 here. On
     * entering "剪辑" it is reset to the full timeline duration.
     */
    private var clipDuration: Long = 0
    private var vibrator: Vibrator? = null
    /**
     * Taken from the current edit record's uuid, or a random UUID when that uuid is empty. It is
     * sent with every click-tracking event and handed to the timeline view.
     */
    private var draftUuid: String? = null

    private var subjectId: String? = null
    private var subjectName: String? = null
    /**
     * Data-model clip at selectedIndex in ClipListUtil's video clip list. It is the target of
     * delete, volume events and the disabled-menu tips, so those paths throw or do nothing while
     * it is still null.
     */
    private var selectedClip: VCVideoClip? = null
    private lateinit var backIcon: View
    private lateinit var nextStep: XngTextView
    private lateinit var operateTime: TextView
    private var timeline: NvsTimeline? = null
    private lateinit var timeLine: MYEditorTimeLine
    private lateinit var parentLayout: MYEditorParentLayout
    private lateinit var centerIcon: ImageView
    private lateinit var confirmIcon: ImageView
    private lateinit var closeIcon: ImageView
    private lateinit var subMenuView: LinearLayout
    private lateinit var menuView: LinearLayout
    private lateinit var editManager: EditController
    /**
     * Fetched from EditController in initTimelineData. Until then the !! uses in onCreate,
     * saveEditRecord and addAudioClip would throw.
     */
    private var streamingContext4: NvsStreamingContext? = null
    private var previewFragment: EditPreviewFragment? = null

    // 11 after a clip is touched, 111 while the timeline is scrolled
    private var editState = 1
    private var selectedIndex: Int = 0
    private lateinit var confirmMenu: ConstraintLayout
    private lateinit var bottomLayout: RelativeLayout
    private lateinit var commonCenterLayout: LinearLayout
    private lateinit var editLayout: RelativeLayout
    private lateinit var deleteLayout: RelativeLayout
    private lateinit var deleteIcon: ImageView
    private lateinit var deleteText: TextView
    private lateinit var noticeText: TextView
    /**
     * Lets only the first onResume that finds a preview fragment refresh it, scroll to the saved
     * position and start playback. Later resumes only update the play state.
     */
    private var firstResume = true
    /**
     * JSON of the timeline as first built. Against currentJson it decides whether leaving the
     * screen needs the discard confirmation.
     */
    private var originalJson: String? = null
    /**
     * Snapshot of the timeline JSON when the edit mode was last entered or confirmed. Closing "剪辑"
     * without confirming restores the timeline to this snapshot.
     */
    private var currentJson: String? = null
    /**
     * True from opening PublishActivity until its result arrives. While it is set,
     * onPlaybackProgress and onTimelineScroll return at once, so a scroll or playback during that
     * time changes no state.
     */
    var publishing = false

    init {
        HashMap<String, Any>()
        VideoEditHelper()
    }

    /**
     * Only looks up views here; listeners are attached later in initMenu.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val previewView = findViewById<RelativeLayout>(R.id.edit_preview_view)
        backIcon = findViewById(R.id.edit_back)
        timeLine = findViewById(R.id.edit_timeline_new)
        nextStep = findViewById(R.id.tvNextStep)
        operateTime = findViewById(R.id.operate_time)
        parentLayout = findViewById(R.id.editor_parent_view)
        val testView = findViewById<TextView>(R.id.tv_test)
        confirmMenu = findViewById(R.id.confirm_menu)
        bottomLayout = findViewById(R.id.rl_bottom)
        closeIcon = findViewById(R.id.iv_menu_close)
        confirmIcon = findViewById(R.id.iv_menu_confirm)
        centerIcon = findViewById(R.id.iv_menu_center)
        commonCenterLayout = findViewById(R.id.ll_common_center)
        // Registering a listener, even an empty one, makes the layout clickable, so taps on it are
        // consumed there instead of reaching the views below it.
        parentLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

            }
        })
        menuView = findViewById(R.id.edit_menu_view)
        subMenuView = findViewById(R.id.edit_sub_menu_view)
        editLayout = findViewById(R.id.rl_edit)
        deleteLayout = findViewById(R.id.rl_delete)
        deleteIcon = findViewById(R.id.iv_delete)
        deleteText = findViewById(R.id.tvDelete)
        noticeText = findViewById(R.id.tv_notice)
        // The track starts editable; switchMenuMode later sets editability to match the mode.
        timeLine.setTrackEditable(true)
    }

    /**
     * Set when the first built timeline runs past MAX_UNITE. It keeps the over-length notice
     * visible in the main menu until the user enters "剪辑" from the edit button or the notice
     * itself.
     */
    private var isOveTime: Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
        initTimelineData()
    }

    /**
     * Set when PublishActivity returns, meaning a compile started by "next" may still be running.
     * stopCompileIfPending stops it and clears the flag once the user selects a clip, enters "剪辑"
     * or pauses during playback.
     */
    private var compilePending: Boolean = false

    /**
     * EditorSession is attached before super.onCreate and detached in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        EditorSession.attach(this)
        window.setFlags(128, 128)
        super.onCreate(savedInstanceState)
        // Requires streamingContext4 to be set already. Only initTimelineData sets it, so the !!
        // throws if that has not run by now.
        streamingContext4!!.stop()
        SystemBarUtils.setStatusBarColor(this, R.color.black, false)
        EventBus.getDefault().register(this)
    }

    /**
     * Runs from initData, and again from onStart after a publish round trip. Observers, the
     * controller listener and the fragment are created only on the first pass, which prevents
     * duplicate callbacks. The timeline is created only while the field is null. If the timeline
     * is still empty after a restore from cache is tried, the activity finishes.
     */
    protected fun initTimelineData() {
        EditState.primaryTag = ""
        EditState.secondaryTag = ""
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // previewFragment stays null until the first pass completes, so this is false on every
        // later call.
        val firstRun = previewFragment == null
        if (firstRun) {
            LiveEventBus
                .get("draft_edit_finish", Boolean::class.javaObjectType)
                .observe(this, Observer { aBoolean ->
                    if (aBoolean) {
                        finish()
                    }
                })
        }
        val fromType = intent.getIntExtra("from_type", -1)
        subjectId = intent.getStringExtra("subjectId")
        subjectName = intent.getStringExtra("subjectName")
        editManager = EditController.getInstance()
        if (firstRun) {
            editManager.addListener(this)
        }
        streamingContext4 = editManager.getStreamingContext()
        streamingContext4!!.setSeekingCallback(this)
        // The timeline is built once. Both JSON snapshots start equal, so isChanged reports no
        // change until an edit is confirmed.
        if (timeline == null) {
            timeline = editManager.createTimeline()
            currentJson = NewTimelineData.getInstance().toJson()
            originalJson = currentJson
            clipDuration = timeline!!.duration
            // The cap applies to clipDuration only; timeline.duration keeps the real length. For
            // example, 2,400,000,000 becomes 1,800,000,000.
            if (clipDuration > MAX_UNITE) {
                clipDuration = MAX_UNITE
            }
            if (!ClipUtils.isEmpty(timeline) && timeline!!.duration > MAX_UNITE) {
                isOveTime = true
                noticeText.visibility = if (timeline!!.duration > MAX_UNITE)
                    View.VISIBLE
                else
                    View.GONE
            }
        }
        xLog.e(className, "createTimeline: timeline = $timeline duration=${timeline!!.duration}")

        // An empty timeline falls back to the record cached under "last.record": its timeline data
        // and record are restored and the timeline is rebuilt.
        if (timeline!!.duration == 0L) {
            val lastState = CacheManager.getString("last.record")
            if (!TextUtils.isEmpty(lastState)) {
                val videoEditRecord: VideoEditRecord? = VideoEditRecord.fromJson(lastState)
                if (videoEditRecord != null) {
                    NewTimelineData.getInstance().fromJson(videoEditRecord.timelineData)
                    EditDataManager.getInstance().restoreRecord(videoEditRecord)
                    timeline = editManager.createTimeline()
                }
            }
        }
        val currentTimeline = timeline
        // Without a playable timeline there is nothing to edit, so the screen closes before any
        // view is bound.
        if (currentTimeline == null || currentTimeline.duration == 0L) {
            finish()
            return
        }

        timeLine.setTimeline(currentTimeline)
        updateTimelinePadding(true)
        val mEditFragmentManager: FragmentManager = this.supportFragmentManager
        // The fragment is created and added only once with max_duration 0. On re-entry the
        // existing instance is rebound to the timeline.
        val existingFragment = previewFragment
        val fragment = existingFragment ?: EditPreviewFragment()
        if (existingFragment == null) {
            val args = Bundle()
            args.putLong("max_duration", 0L)
            fragment.arguments = args
            previewFragment = fragment
            mEditFragmentManager.beginTransaction()
                .add(R.id.edit_preview_view, fragment)
                .commit()
        }
        mEditFragmentManager.beginTransaction().show(fragment)
        refreshTimeLineView()
        fragment.setTimeline(currentTimeline)
        // The play icon tracks the fragment's play state through this callback.
        fragment.setOnPlayStateListener { playing -> updatePlayIcon(playing) }
        editManager.setPreviewFragment(fragment)
        // The zero-duration case has already finished above, so any positive duration saves a
        // record here; updateTime is false.
        if (fromType == 2 || currentTimeline.duration > 0L) {
            saveEditRecord(false)
        }
        if (firstRun) {
            LiveEventBus.get("stop_compile_service", Boolean::class.javaObjectType)
                .observe(this, Observer { RecordService.getInstance().stopCompile() })
        }
        AvatarBindingAdapter.logInfo(className, "initEnd。。。。")
        val record: VideoEditRecord? = EditDataManager.getInstance().getCurrentRecord()
        // also() copies the record's uuid into draftUuid before the emptiness test, so a non-empty
        // uuid is kept and an empty one is replaced. When there is no record, draftUuid keeps its
        // previous value.
        if (record != null && TextUtils.isEmpty(record.uuid.also { draftUuid = it })) {
            draftUuid = UUID.randomUUID().toString()
        }
        timeLine.setDraftUuid(draftUuid)
    }

    /**
     * Saves the duration, a thumbnail grabbed at time 0 with a 1/2 proxy scale, and the updateTime
     * flag. It is skipped while the timeline or streaming context is empty, or while
     * FloatWindowService is running.
     */
    private fun saveEditRecord(updateTime: Boolean) {
        if (!ClipUtils.isEmpty(timeline) && !ClipUtils.isEmpty(streamingContext4) && !FloatWindowService.isRunning()) {
            EditDataManager.getInstance().saveRecord(
                timeline!!.duration,
                streamingContext4!!.grabImageFromTimeline(timeline, 0L, NvsRational(1, 2)),
                updateTime
            )
        }
    }

    /**
     * Dispatches on view id after a fast-double-click guard. "next" compiles and publishes, back
     * and close leave their modes, confirm keeps the edits, and edit or the notice enter "剪辑".
     * Delete asks first, unless the draft has only one clip.
     */
    override fun onClick(v: View) {
        val id: Int = v.id
        if (Util.isFastDoubleClick()) {
            return
        }
        if (id == R.id.tvNextStep) {
            val clips: List<ClipInfo>? = ClipListUtil.getVideoClipList()
            if (clips != null) {
                // Duration in whole seconds for tracking; for example, 65,300,000 µs gives "65".
                val duration = (timeline!!.duration / 1000000L).toString()
                val clipsNum = clips.size.toString()
                val uuid = draftUuid
                try {
                    val map = HashMap<String, String?>()
                    map["page"] = "editLightVideo"
                    map["type"] = "button"
                    map["name"] = "next"
                    map["from_page"] = "chooseMaterialPage"
                    map["from_position"] = "addMaterial"
                    map["draft_uuid"] = uuid
                    map["duration"] = duration
                    map["clips_num"] = clipsNum
                    EventTracker.trackEvent("click", map, null, false)
                } catch (e: Exception) {
                    xLog.e("StaticVideoEditUtil", "pageUV---$duration---$e")
                }
            }
            // A second double-click guard from ClickUtil, applied only to the publish path.
            if (ClickUtil.isFastDoubleClick()) {
                return
            }
            // Becomes true when any clip path equals the invalid-asset placeholder. Publishing is
            // then refused with a toast before any compile starts.
            var hasFile = false
            val clips1: List<ClipInfo>? = ClipListUtil.getVideoClipList()
            if (clips1 != null && clips1.size > 0) {
                for (i in 0 until clips1.size) {
                    val clip: VCVideoClip? = clips1[i] as VCVideoClip?
                    if (clip != null && "assets:/ic_invalid.png" == clip.getFilePath()) {
                        hasFile = true
                        break
                    }
                }
            }
            if (hasFile) {
                ToastUtil.show("有视频/图片被移动或删除\n请检查后重试")
                return
            }
            // The compile starts before PublishActivity opens, and the record is saved with
            // updateTime true.
            val compileTimeline: NvsTimeline? = TimelineBuilder.buildTimeline(true)
            RecordService.getInstance().startCompile(compileTimeline)
            saveEditRecord(true)
            val tracks: List<VCVideoTrack>? = NewTimelineData.getInstance().videoTrackList
            if (tracks != null) {
                val clipInfoList = tracks[0].clipInfoList
                if (clipInfoList != null && clipInfoList.size > 0) {
                    val model = TransmitModel()
                    model.fromPage = "editLightVideo"
                    model.fromPosition = "next"
                    val intent = Intent(this, PublishActivity::class.java)
                    intent.putExtra("subjectId", subjectId)
                    intent.putExtra("subjectName", subjectName)
                    intent.putExtra("resPaths", ActivityHelper.toResPaths(clipInfoList))
                    BaseActivity.putTransmitModel(intent, model)
                    // The result for 1008 clears publishing and sets compilePending in
                    // onActivityResult.
                    startActivityForResult(intent, 1008)
                    publishing = true
                    compilePending = false
                }
            }
        } else if (id == R.id.edit_back) {
            // Tracks whether the confirmed snapshot differs from the original before delegating to
            // onBackPressed.
            val change: String = if (isChanged(originalJson, currentJson)) "true" else "false"
            val draftUid = draftUuid
            try {
                val map = HashMap<String, String?>()
                map["page"] = "editLightVideo"
                map["type"] = "button"
                map["name"] = "goback"
                map["from_page"] = "chooseMaterialPage"
                map["from_position"] = "addMaterial"
                map["draft_uuid"] = draftUid
                map["had_edited"] = change
                EventTracker.trackEvent("click", map, null, false)
            } catch (e: Exception) {
                xLog.e("StaticVideoEditUtil", "pageUV---$change---$e")
            }
            onBackPressed()
        } else if (id == R.id.iv_menu_close) {
            // Restores the snapshot taken on entry, which discards any unconfirmed clip edits, and
            // returns to the main menu.
            saveIfChanged()
            timeLine.getScrollView().setSelectMode(false)
        } else if (id == R.id.iv_menu_confirm) {
            // Confirming accepts the edits: the live timeline becomes the new snapshot, and
            // clipDuration takes the uncapped length before the switch recaps it.
            currentJson = NewTimelineData.getInstance().toJson()
            clipDuration = timeline!!.duration
            switchMenuMode(true)
        } else if (id == R.id.ll_common_center) {
            playOrPause()
        } else if (id == R.id.rl_edit || id == R.id.tv_notice) {
            if (id == R.id.rl_edit) {
                val draftUid = draftUuid
                try {
                    val map = HashMap<String, String?>()
                    map["page"] = "editLightVideo"
                    map["type"] = "button"
                    map["name"] = "cutclip"
                    map["from_page"] = "chooseMaterialPage"
                    map["from_position"] = "addMaterial"
                    map["draft_uuid"] = draftUid
                    EventTracker.trackEvent("click", map, null, false)
                } catch (e: Exception) {
                    xLog.e("StaticVideoEditUtil", "pageUV---$draftUid---$e")
                }
            }
            // Edit mode works on the full, uncapped length. When the timeline is longer than the
            // cap, the marker jumps to MAX_UNITE; otherwise it is only redrawn.
            clipDuration = timeline!!.duration
            switchMenuMode(false)
            if (clipDuration > MAX_UNITE) {
                timeLine.locateTime(MAX_UNITE, true)
            } else {
                timeLine.refreshMarker()
            }
            updateTimeLabel(if (clipDuration <= MAX_UNITE) editManager.getCurrentPosition() else MAX_UNITE, timeline!!.duration)
            // At the exact end of the timeline the clip lookup steps back 4000, so the point used
            // lies before the end boundary, inside the last clip when that clip is longer than
            // 4000.
            var seekPosition: Long = currentPosition
            if (currentPosition == timeline!!.duration) {
                seekPosition -= 4000L
            }
            val clipObj: NvsObject<*>? = editManager.getClipAt(seekPosition)
            if (!ClipUtils.isEmpty(clipObj)) {
                timeLine.selectClip(clipObj!!.getObject() as NvsVideoClip)
                timeLine.seekTo(seekPosition)
                timeLine.setMultiSelect(false)
                val selectedIndex1 = timeLine.getClipIndex(seekPosition)
                if (selectedIndex1 >= 0) {
                    selectedIndex = selectedIndex1
                    val clips: List<ClipInfo>? = ClipListUtil.getVideoClipList()
                    // The view index is used only when the data-model list has that many entries,
                    // so selectedClip stays in step with the view selection.
                    if (clips != null && clips.size > selectedIndex1) {
                        selectedClip = clips[selectedIndex1] as VCVideoClip
                        selectedClip!!.getInPoint()
                    }
                    stopCompileIfPending()
                    editManager.stopPlayback()
                }
            }
            // Clearing the flag keeps the over-length notice hidden in later main-menu switches.
            if (isOveTime) {
                isOveTime = false
            }
        } else if (id == R.id.rl_delete) {
            val draftUid = draftUuid
            try {
                val map = HashMap<String, String?>()
                map["page"] = "editLightVideo"
                map["type"] = "button"
                map["name"] = "delete_clip"
                map["from_page"] = "chooseMaterialPage"
                map["from_position"] = "addMaterial"
                map["draft_uuid"] = draftUid
                EventTracker.trackEvent("click", map, null, false)
            } catch (e: Exception) {
                xLog.e("StaticVideoEditUtil", "pageUV---$draftUid---$e")
            }
            val clips: List<ClipInfo>? = ClipListUtil.getVideoClipList()
            // Deleting the only clip is refused with a toast; an empty or longer list goes on to
            // the confirmation dialog.
            if (!Util.isEmpty(clips) && clips!!.size == 1) {
                ToastUtil.show(resources.getString(R.string.toast_least_one_material))
            } else {
                showDeleteDialog()
            }
            return
        }
    }

    /**
     * Stops the compile only when a publish round trip left one pending, and clears the flag so it
     * is stopped once.
     */
    private fun stopCompileIfPending() {
        if (compilePending) {
            RecordService.getInstance().stopCompile()
            compilePending = false
        }
    }

    /**
     * Wires click, scroll and change listeners onto the views bound in initView, and registers for
     * editor session state changes.
     */
    override fun initMenu() {
        backIcon.setOnClickListener(this)
        timeLine.setOnTimelineClickListener(this as MYEditorTimeLine.OnTimelineClickListener)
        timeLine.setOnTimelineScrollListener(this as MYEditorTimeLine.OnTimelineScrollListener)
        commonCenterLayout.setOnClickListener(this)
        closeIcon.setOnClickListener(this)
        confirmIcon.setOnClickListener(this)
        nextStep.setOnClickListener(this)
        noticeText.setOnClickListener(this)
        EditorSession.addListener(this as EditorSession.OnEditStateChangeListener)
        timeLine.setOnTimelineChangeListener(object : MYEditorTimeLine.OnTimelineChangeListener {
            // Every scroll stores the position and passes it to the controller. Outside the
            // clip-touched state (11), the label and preview are left alone. When not in playback,
            // the position is clamped to the duration, and outside "剪辑" also to MAX_UNITE. For
            // example, 2,100,000,000 on a 40-minute timeline shows 30:00/30:00 and seeks to
            // MAX_UNITE.
            override fun onScrollChanged(currentPosition: Long, oldPosition: Int, newPosition: Int) {
                var position = currentPosition
                this@NewDraftEditActivity.currentPosition = currentPosition
                editManager.setCurrentPosition(this@NewDraftEditActivity.currentPosition)
                if (editState != 11) {
                    return
                }
                var duration: Long = timeline!!.duration
                // 3: playback
                if (streamingContext4!!.streamingEngineState != 3 && timeline != null) {
                    if (position >= duration) {
                        position = duration
                    }
                    if ("剪辑" != CollectHelper.getInstance().getCurrentMenu()) {
                        if (position > MAX_UNITE) {
                            position = MAX_UNITE
                        }
                        if (duration > MAX_UNITE) {
                            duration = MAX_UNITE
                        }
                    }
                    setOperateTime(ClipListUtil.formatTime(position) + "/" + ClipListUtil.formatTime(duration))
                    previewFragment!!.seekTimeline(position, 0)
                }
                this@NewDraftEditActivity.currentPosition = position
            }

            // Long press turns on multi-select, disables delete and gives a 30 ms vibration.
            override fun onLongPress() {
                updateDeleteButton(false)
                timeLine.setMultiSelect(true)
                vibrator!!.vibrate(30L)
            }

            // Clamps a position past the end. Within 4000 of the end, the label shows the full
            // duration over itself, so the last moments read as the end.
            override fun onScrollEnd() {
                val type: String? = CollectHelper.getInstance().getCurrentMenu()
                if (currentPosition > timeline!!.duration) {
                    currentPosition = timeline!!.duration
                }
                if (timeline!!.duration - currentPosition <= 4000L) {
                    setOperateTime(
                        ClipListUtil.formatTime(timeline!!.duration) + "/" + ClipListUtil.formatTime(timeline!!.duration)
                    )
                }
                "剪辑" == type
            }

            // Marks that the scroll that follows comes from touching a clip, which re-enables
            // onScrollChanged's label and seek updates.
            override fun onClipTouched(isFromD: Boolean) {
                editState = 11
                editManager.updatePlayState(0)
            }

            // Selecting a clip from the main menu first switches into "剪辑" and drops the MAX_UNITE
            // cap; then the selection is applied and the label is refreshed.
            override fun onClipSelected(index: Int) {
                if ("剪辑" != CollectHelper.getInstance().getCurrentMenu()) {
                    switchMenuMode(false)
                    clipDuration = timeline!!.duration
                }
                onSelectClipIndexChange(index)
                updateTimeLabel(editManager.getCurrentPosition(), timeline!!.duration)
            }
        })
        // Registered only if the preview fragment already exists at this point; the fragment's
        // seeks then scroll the timeline view.
        previewFragment?.setOnSeekListener { position -> scrollToPosition(position) }
        menuView = findViewById(R.id.edit_menu_view)
        subMenuView = findViewById(R.id.edit_sub_menu_view)
        editLayout.setOnClickListener(this)
        deleteLayout.setOnClickListener(this)
    }

    private var currentPosition: Long = 0

    /**
     * Rebuilds the thumbnails before the track view so the track is drawn over the current frames.
     */
    private fun refreshTimeLineView() {
        refreshThumbnails()
        timeLine.updateTrackView()
    }

    /**
     * Converts microseconds to pixels with the session's current scale. The label uses
     * clipDuration, so it shows the capped length in the main menu.
     */
    fun scrollToPosition(position: Long) {
        if (ClipUtils.isEmpty(timeLine)) {
            return
        }
        val positionTemp: Int = EditorSession.durationToLength(position)
        timeLine.getScrollView().smoothScrollTo(positionTemp, 0)
        updateTimeLabel(position, clipDuration)
    }

    /**
     * Builds one thumbnail frame per clip of video track 0, skipping null clips. Padding of half
     * the screen width on each side lets the first and last frames scroll to the middle of the
     * screen.
     */
    fun refreshThumbnails() {
        val videoTrack: NvsVideoTrack = timeline!!.getVideoTrackByIndex(0) ?: return
        val length: Int = videoTrack.clipCount
        val frames: ArrayList<MultiThumbnailSequenceView.ThumbnailFrame> = ArrayList()
        for (i in 0 until length) {
            val video: NvsVideoClip = videoTrack.getClipByIndex(i) ?: continue
            val frame = MultiThumbnailSequenceView.ThumbnailFrame()
            frame.mediaFilePath = video.filePath
            frame.trimIn = video.trimIn
            frame.trimOut = video.trimOut
            frame.inPoint = video.inPoint
            frame.outPoint = video.outPoint
            frame.isImage = false
            frame.isKeyFrame = false
            frames.add(frame)
        }
        val screenWidth: Int = DisplayUtil.getScreenWidth(this) / 2
        timeLine.setStartPadding(screenWidth)
        timeLine.setEndPadding(screenWidth)
        timeLine.setThumbnails(frames, clipDuration)
    }

    /**
     * A track change takes the new duration, redraws the timeline and reapplies the current scale
     * so the track widths match the new length.
     */
    override fun onTrackChanged(requestCode: Int) {
        clipDuration = timeline!!.duration
        refreshTimeLineView()
        EditorSession.setScale(EditorSession.getScale())
    }

    /**
     * Compares the entry snapshot with the live timeline JSON. If they differ, the timeline is
     * restored to the snapshot, falling back to originalJson when the snapshot is empty. The
     * screen returns to the main menu either way. It returns true when nothing changed; because
     * isChanged treats an empty string as unchanged, an empty snapshot never triggers a restore.
     */
    private fun saveIfChanged(): Boolean {
        val clean: String? = if (!TextUtils.isEmpty(currentJson)) currentJson else originalJson
        val change: Boolean = isChanged(currentJson, NewTimelineData.getInstance().toJson())
        if (!change) {
            switchMenuMode(true)
            return true
        }
        applyDraft(clean)
        switchMenuMode(true)
        return false
    }

    /**
     * Rebuilds the timeline from JSON in place. Thumbnails and the track view are refreshed in a
     * posted task, after the view has handled the new timeline. The result becomes the new
     * snapshot.
     */
    private fun applyDraft(clean: String?) {
        editManager.restoreTimeline(clean, timeline)
        timeLine.setTimeline(timeline)
        clipDuration = timeline!!.duration
        timeLine.post {
            refreshThumbnails()
            timeLine.refreshTrackView()
        }
        EditorSession.setScale(EditorSession.getScale())
        currentJson = NewTimelineData.getInstance().toJson()
    }

    /**
     * While the edit menu is active, this follows which clip the playhead is in. When that clip's
     * index differs from selectedIndex, it becomes the selected clip and the view's highlighted
     * selection is cleared.
     */
    override fun onPlaybackProgress() {
        if (publishing) {
            return
        }
        if (currentPosition > timeline!!.duration) {
            currentPosition = timeline!!.duration
        }
        if (CollectHelper.getInstance().getCurrentMenu() == getString(R.string.main_menu_name_edit)
            && streamingContext4 != null && timeLine != null
        ) {
            var timelinePosition: Long = currentPosition
            val duration: Long = timeline!!.duration
            // The same 4000 step back from the end as in the edit-button path, so the last clip is
            // found at the end boundary.
            if (currentPosition == duration) {
                timelinePosition -= 4000L
            }
            val clip: VCVideoClip? = EditController.getInstance().getClipAt(timelinePosition)
            if (clip != null) {
                val index: Int = EditController.getInstance().getClipIndex(clip)
                if (index != selectedIndex) {
                    selectedClip = clip
                    clip.getVolume()
                    selectedIndex = index
                    timeLine.clearClipSelection()
                }
            }
        }
    }

    /**
     * Swaps the icon and text colour and toggles clickability, so a disabled delete button ignores
     * taps instead of only looking grey.
     */
    private fun updateDeleteButton(enabled: Boolean) {
        deleteIcon.setImageResource(if (enabled) R.drawable.ic_menu_delete_new else R.drawable.ic_menu_delete_disabled)
        deleteText.setTextColor(
            resources.getColor(if (enabled) R.color.color_e6eaf2 else R.color.color_4d5566)
        )
        deleteLayout.isClickable = enabled
    }

    private fun refreshEditState() {
        if (!ClipUtils.isEmpty(null) && !ClipUtils.isEmpty(timeline)) {
            OperateData().build()
            throw NullPointerException()
        }
    }

    /**
     * Formats the label as position/duration through ClipListUtil.formatTime.
     */
    private fun updateTimeLabel(currentTimeStamp: Long, durationTimeStamp: Long) {
        setOperateTime(ClipListUtil.formatTime(currentTimeStamp) + "/" + ClipListUtil.formatTime(durationTimeStamp))
    }

    private fun setOperateTime(textInfo: String) {
        if (operateTime != null) {
            operateTime.text = textInfo
        }
    }

    private fun updatePlayIcon(playing: Boolean) {
        if (centerIcon != null && centerIcon.visibility == View.VISIBLE) {
            centerIcon.setImageResource(if (playing) R.drawable.icon_edit_pause else R.drawable.ic_play)
        }
    }

    /**
     * true selects the main menu ("主菜单"), false selects "剪辑". It swaps the menus, background and
     * edit mode of the timeline, and stores the mode name that other handlers read. In the main
     * menu, clipDuration and currentPosition are capped at MAX_UNITE; for example, a position of
     * 2,000,000,000 becomes 1,800,000,000 and the view scrolls back to it. Delete and the back
     * icon are shown only in the matching mode, and the notice appears only in the main menu for
     * over-length timelines.
     */
    private fun switchMenuMode(editActionMenu: Boolean) {
        nextStep.visibility = if (editActionMenu) View.VISIBLE else View.GONE
        menuView.visibility = if (editActionMenu) View.VISIBLE else View.GONE
        subMenuView.visibility = if (editActionMenu) View.GONE else View.VISIBLE
        bottomLayout.setBackgroundResource(
            if (editActionMenu) R.drawable.draft_bottom_main_bg else R.drawable.draft_bottom_sub_bg
        )
        timeLine.setMainMode(editActionMenu)
        confirmMenu.visibility = if (editActionMenu) View.GONE else View.VISIBLE
        timeLine.setTrackEditable(editActionMenu)
        // Select mode is applied 10 ms later, after the mode and editability calls above.
        timeLine.postDelayed({
            timeLine.getScrollView().setSelectMode(!editActionMenu)
        }, 10L)
        CollectHelper.getInstance().setCurrentMenu(if (editActionMenu) "主菜单" else "剪辑")
        if (editActionMenu) {
            timeLine.resetScroll()
            clipDuration = timeline!!.duration
            // Only over-length timelines get the clamp and label update here; shorter ones keep
            // their label.
            if (clipDuration >= MAX_UNITE) {
                if (currentPosition > MAX_UNITE) {
                    currentPosition = MAX_UNITE
                    updateTimeLabel(MAX_UNITE, MAX_UNITE)
                    timeLine.postDelayed({ scrollToPosition(currentPosition) }, 10L)
                }
                if (clipDuration > MAX_UNITE) {
                    clipDuration = MAX_UNITE
                }
                updateTimeLabel(currentPosition, clipDuration)
            }
        }
        timeLine.refreshMarker()
        updateTimelinePadding(editActionMenu)
        updateDeleteButton(!editActionMenu)
        if (editActionMenu) {
            noticeText.visibility = if (isOveTime && timeline!!.duration > MAX_UNITE) View.VISIBLE else View.GONE
        } else {
            noticeText.visibility = View.GONE
        }
        editManager.updatePlayState(0)
        backIcon.visibility = if (!editActionMenu) View.GONE else View.VISIBLE
    }

    override fun showToast(resId: Int) {
        ToastUtil.show(resources.getString(resId))
    }

    /**
     * Moves the playhead into the chosen clip when it lies outside. At or past outPoint it moves
     * to outPoint − 5; at or before inPoint it moves to inPoint + 5000. For a clip spanning
     * 2,000,000–5,000,000 with the playhead at 6,000,000, the locate target is 4,999,995.
     * Selection then stops playback and any pending compile, and enables delete.
     */
    private fun onSelectClipIndexChange(index: Int) {
        xLog.e(className, ">>>>onSelectClipIndexChange.index=$index")
        val currentTimeline = timeline ?: return
        val videoTrack: NvsVideoTrack = currentTimeline.getVideoTrackByIndex(0) ?: return
        val clip: NvsVideoClip? = videoTrack.getClipByIndex(index)
        selectedIndex = index
        if (clip != null) {
            val scrollTimelineStart: Long = editManager.getCurrentPosition()
            val offset = when {
                scrollTimelineStart >= clip.outPoint -> clip.outPoint - 5L
                scrollTimelineStart <= clip.inPoint -> clip.inPoint + 5000L
                else -> 0L
            }
            if (offset > 0L) {
                timeLine.locateTime(offset, true)
            }
        }
        timeLine.selectClip(clip)
        val clips: List<ClipInfo>? = ClipListUtil.getVideoClipList()
        // The data-model clip is picked only when the list holds the index, so selectedClip may
        // keep an older clip otherwise.
        if (clips != null && clips.size > index) {
            selectedClip = clips[index] as VCVideoClip
            selectedClip!!.getInPoint()
            selectedClip!!.getVolume()
        }
        previewFragment!!.setEditing(false)
        stopCompileIfPending()
        editManager.stopPlayback()
        updateDeleteButton(true)
    }

    /**
     * Turns the original audio on for all clips through the controller and confirms with a short
     * toast.
     */
    fun openOriginalVoice(v: View?) {
        editManager.openOriginalVoice()
        refreshEditState()
        ToastUtil.showShort("所有视频原声已打开")
    }

    fun closeOriginalVoice(v: View?) {
        editManager.closeOriginalVoice()
        refreshEditState()
        ToastUtil.showShort("所有视频原声已关闭")
    }

    /**
     * Drops the view selection and redraws the clips, as done after trims and rebuilds.
     */
    fun resetTimelineState() {
        timeLine.resetSelection()
        timeLine.refreshClips()
    }

    override fun onPreviewStop() {
        previewFragment!!.updateState(0)
        previewFragment!!.setEditing(false)
        timeLine.reloadClips()
    }

    /**
     * Closes the fragment's clip editor and removes the highlight from the timeline.
     */
    override fun clickOutSide() {
        val message: String = "clickOutSide: " + CollectHelper.getInstance().getCurrentMenu()
        xLog.d(className, message)
        previewFragment!!.showClipEditor(null, 0)
        timeLine.clearClipSelection()
    }

    /**
     * Marks a user-driven scroll (111), which onTimelineScroll needs before it seeks.
     */
    override fun onScrollStart() {
        editState = 111
    }

    override fun onScrollStateChanged(isFromD: Boolean) {
    }

    override fun onSeekingTimelinePosition(timeline: NvsTimeline?, timestamp: Long) {
    }

    override fun onMenuClose() {
    }

    override fun onPreviewReady() {
    }

    /**
     * After a drag the track data is re-read and delete is disabled until a clip is selected
     * again.
     */
    override fun onTrackDragEnd(startUs: Long, endUs: Long, direction: Int) {
        timeLine.notifyDataChanged()
        updateDeleteButton(false)
    }

    /**
     * With playVideo set, it pauses and plays a 10 µs range at the clip's in point, which moves
     * the preview there. 500 ms later it plays the whole clip range.
     */
    private fun playClip(clip: ClipInfo?, playVideo: Boolean) {
        if (clip != null) {
            if (playVideo) {
                previewFragment!!.pausePlay()
                previewFragment!!.playRange(clip.getInPoint(), clip.getInPoint() + 10L)
            }
            xLog.e(
                className,
                ">>>>调整音量，播放:start=" + clip.getInPoint() + ",end=" + clip.getOutPoint()
            )
            Handler().postDelayed({
                previewFragment!!.pausePlay()
                previewFragment!!.playRange(clip.getInPoint(), clip.getOutPoint())
            }, 500L)
        }
    }

    /**
     * After a zoom, the view scrolls so the pixel offset matches the controller's position at the
     * new scale.
     */
    override fun onScaleChanged(volume: Double, fps: Float) {
        editManager.updatePlayState(0)
        scrollToPosition(editManager.getCurrentPosition())
    }

    override fun onTimelineUpdated(isUpdate: Boolean) {
        if (isUpdate) {
            refreshEditState()
        }
    }

    override fun onTimeLineClickOutSide() {
        xLog.e(className, ">>>>onTimeLineClickOutSide.state: " + CollectHelper.getInstance().getCurrentMenu())
        if ("剪辑" == CollectHelper.getInstance().getCurrentMenu()) {
            timeLine.clearClipSelection()
        }
    }

    /**
     * Re-seeks the preview to the stored position so it shows the changed timeline.
     */
    override fun onTimelineChanged(timeline: NvsTimeline?, playResult: Boolean) {
        val fragment = previewFragment
        if (fragment != null) {
            fragment.setEditing(false)
            previewFragment!!.seekTimeline(currentPosition, 0)
        }
        CollectHelper.getInstance().getCurrentMenu()
        if (playResult) {
            refreshEditState()
        }
    }

    /**
     * Converts the pixel offset to microseconds. It counts as a user scroll only when the offset
     * differs from both lastPosition and the view's own position; otherwise the existing editState
     * decides. Past the end, the label shows the unclamped position over itself, while the stored
     * position is clamped to the duration. The preview seek always uses the unclamped value.
     */
    override fun onTimelineScroll(position: Int, lastPosition: Int) {
        if (publishing) {
            return
        }
        var defaultPosition: Long = EditorSession.lengthToDuration(position)
        currentPosition = defaultPosition
        previewFragment!!.setEditing(false)
        if (timeLine.getScrollPosition() != lastPosition && position != lastPosition
            && position != timeLine.getScrollPosition()
        ) {
            editState = 111
        }
        if (editState != 111) {
            return
        }
        val currentTimeline = timeline
        if (currentTimeline != null) {
            val duration: Long = currentTimeline.duration
            val positionDefault: Long = EditorSession.lengthToDuration(position)
            val textInfo: String
            if (defaultPosition >= duration) {
                textInfo = ClipListUtil.formatTime(positionDefault) + "/" + ClipListUtil.formatTime(positionDefault)
                defaultPosition = duration
            } else {
                textInfo = ClipListUtil.formatTime(EditorSession.lengthToDuration(position)) + " /" +
                        ClipListUtil.formatTime(duration)
            }
            currentPosition = defaultPosition
            editManager.setCurrentPosition(defaultPosition)
            setOperateTime(textInfo)
            previewFragment!!.seekTimeline(positionDefault, 0)
        }
        timeLine.getScrollView().smoothScrollTo(position, 0)
    }

    /**
     * Selects by the clip's in point as reported by the controller.
     */
    override fun selectClipByIndex(index: Int, isSetTimelineStatus: Boolean) {
        timeLine.selectClipAt(
            java.lang.Long.valueOf(
                editManager.getClipInPoint(index)
            ), isSetTimelineStatus
        )
    }

    /**
     * Passes the trim to both the trim-in and trim-out updates with the same arguments, then takes
     * the new duration and redraws at the current scale.
     */
    override fun onClipTrimmed(index: Int, isLeft: Boolean, trimPosition: Long, duration: Long) {
        editManager.updateTrimIn(index, isLeft, trimPosition)
        editManager.updateTrimOut(index, isLeft, trimPosition)
        clipDuration = timeline!!.duration
        resetTimelineState()
        EditorSession.setScale(EditorSession.getScale())
    }

    override fun onTrackSelected(trackIndex: Int) {

    }

    override fun onClipDragged(clip: BaseUIClip?, trackIndex: Int, position: Long): Any? {
        return null
    }

    override fun onClipMoveStart(trackIndex: Int, position: Long, clip: BaseUIClip?) {

    }

    override fun onClipMoveEnd(trackIndex: Int, position: Long, clip: BaseUIClip?) {

    }

    override fun onClipLongClick(clip: BaseUIClip?) {

    }

    override fun onClipDoubleClick(clip: BaseUIClip?) {

    }

    override fun onClipTrimChanged(clip: BaseUIClip?, isLeft: Boolean, isEnd: Boolean) {

    }

    override fun onClipInfoChanged(info: ClipInfo?, index: Int) {

    }

    override fun onMenuSelected(type: String?, index: Int) {

    }

    override fun onMenuStateChanged(info: BaseInfo?, selected: Boolean) {

    }

    override fun onMenuLongClick(button: View?, type: String?, info: BaseInfo?) {

    }

    override fun onSubMenuClick(button: View?, type: String?, info: BaseInfo?) {

    }

    /**
     * A disabled menu item only shows a tip chosen by the selected clip's type ("holder", "image"
     * or other) and the menu name. Otherwise, delete removes selectedClip, "排序" hides the parent
     * layout, cut opens the fragment's clip editor, ratio hides the ratio view, and any other type
     * clears the controller's menu state.
     */
    override fun onMenuClick(editView: View?, type: String, info: BaseInfo?, subList: List<BaseInfo>?) {
        val resources: Resources = resources
        if (info is EditMenuInfo && !info.isEnable()) {
            val clip = selectedClip
            if (clip != null) {
                val mediaType: String? = clip.getVideoType()
                if ("holder" == mediaType) {
                    ToastUtil.showTip("当前无可操作的素材")
                } else if (info.getName() == "音量") {
                    ToastUtil.showTip(
                        if ("image" == mediaType) "图片素材不支持调节音量" else "失效素材不支持调节音量"
                    )
                } else if (info.getName() == "分割") {
                    ToastUtil.showTip(
                        if ("image" == mediaType) "图片素材不支持分割" else "失效素材不支持分割"
                    )
                } else if (info.getName() == "排序") {
                    ToastUtil.showTip("失效素材不支持排序")
                }
            }
            return
        }
        if (type == resources.getString(R.string.sub_menu_name_edit_delete)) {
            editManager.deleteClip(selectedClip, 0, false)
            return
        }
        if ("排序" == type) {
            parentLayout.visibility = View.INVISIBLE
            return
        }
        if (type == resources.getString(R.string.sub_menu_name_edit_cut)) {
            val args = Bundle()
            val videoRes: NvsVideoResolution = editManager.getTimeline().videoRes
            args.putInt("timeline_height", videoRes.imageHeight)
            args.putInt("timeline_width", videoRes.imageWidth)
            args.putInt("track_index", 0)
            CollectHelper.getInstance().getCurrentMenu()
            previewFragment!!.showClipEditor(selectedClip, 1)
            return
        }
        if (activityContext.resources.getString(R.string.main_menu_name_ratio) == type) {
            timeLine.setRatioVisible(false)
        } else {
            editManager.clearMenuState()
        }
    }

    override fun onHandDown() {
    }

    override fun onHandUp() {
    }

    override fun onHandVisibilityChanged(visible: Boolean) {
    }

    override fun onHandMoveEnd() {
    }

    override fun onBackClick() {
    }

    fun isStatusBarDefaultEnable(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_draft_edit
    }

    /**
     * Each request code rebuilds or extends the timeline. 110 rebuilds and resets to 0; 112 adds
     * the chosen music on result −1 and clears the selection on result 0; 102 adds a media file;
     * 1008 marks the return from publishing; 113 adds audio from a chosen file; 103 rebuilds on
     * result −1 and refreshes the preview either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 110) {
            TimelineBuilder.rebuildTimeline(timeline, false)
            val currentTimeline = timeline ?: return
            timeLine.setTimeline(currentTimeline)
            timeLine.notifyDataChanged()
            clipDuration = currentTimeline.duration
            refreshTimeLineView()
            resetTimelineState()
            editManager.seekTimeline(0L, 0)
            refreshEditState()
            EditorSession.setScale(EditorSession.getScale())
            return
        }
        if (requestCode == 112) {
            if (resultCode == 0) {
                clickOutSide()
            } else if (resultCode == -1) {
                if (data == null) {
                    return
                }
                // The file URL and path are recorded as a net resource before the clip is added.
                // Audio type 3 is the value onClipClick checks to choose the music menu.
                val music: MusicInfo? = data.getSerializableExtra("select_music") as MusicInfo?
                if (music != null) {
                    EditDataManager.getInstance().getCurrentRecord()
                        .addNetResource(NetResources(music.fileUrl, music.filePath))
                    addAudioClip(music.filePath, music.title, music.trimIn, 3)
                }
            }
        }
        if (requestCode == 102) {
            val filePath: String? = data?.getStringExtra("filePath")
            if (TextUtils.isEmpty(filePath)) {
                return
            }
            editManager.addMedia(filePath, 1)
            return
        }
        // After publishing, compilePending makes onStart rebuild the screen and lets the next clip
        // selection or pause stop the compile.
        if (requestCode == 1008) {
            publishing = false
            compilePending = true
        } else if (requestCode == 113) {
            val media: MediaData? = data?.getSerializableExtra("video_path") as MediaData?
            if (media != null) {
                addAudioClip(media.path, media.displayName, 0L, 4)
            }
        } else if (requestCode == 103) {
            if (resultCode == -1) {
                refreshEditState()
                TimelineBuilder.rebuildTimeline(timeline, false)
                val currentTimeline = timeline
                if (currentTimeline != null) {
                    timeLine.setTimeline(currentTimeline)
                    clipDuration = currentTimeline.duration
                    onTrackChanged(2)
                    resetTimelineState()
                }
            }
            val fragment = previewFragment
            if (fragment != null) {
                fragment.refreshPreview()
                editManager.updatePlayState(0)
            }
        }
    }

    /**
     * In "剪辑", back behaves like close. In the main menu, a confirmed change asks before leaving,
     * and confirming finishes without saving the record. Without changes the record is saved with
     * updateTime before the default back handling.
     */
    override fun onBackPressed() {
        if ("主菜单" != CollectHelper.getInstance().getCurrentMenu()) {
            saveIfChanged()
            return
        }
        if (isChanged(originalJson, currentJson)) {
            showConfirmDialog("返回相册将不会保存编辑效果，是否返回？",
                "取消",
                "返回",
                object : ConfirmCallback {
                    override fun onConfirm() {
                        finish()
                    }

                    override fun onClose() {}
                },
                true
            )
            return
        }
        saveEditRecord(true)
        super.onBackPressed()
    }

    /**
     * Runs only after a publish round trip. initTimelineData runs again with firstRun false, so it
     * rebinds without new observers; 100 ms later the scroll is reset and a 10 µs range is played
     * at the stored position to show that frame.
     */
    override fun onStart() {
        super.onStart()
        if (previewFragment != null && compilePending) {
            publishing = false
            initTimelineData()
            Handler().postDelayed({
                timeLine.resetScroll()
                previewFragment!!.playRange(currentPosition, currentPosition + 10L)
            }, 100L)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Uses the same page name for resume and pause tracking, adding the source page and position
     * only when the transmit model has them.
     */
    private fun buildCollectData(): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        map["page"] = getPageName()
        if (!TextUtils.isEmpty(transmitModel.fromPage)) {
            map["from_page"] = transmitModel.fromPage
        }
        if (!TextUtils.isEmpty(transmitModel.fromPosition)) {
            map["from_position"] = transmitModel.fromPosition
        }
        return map
    }

    override fun getResumeParams(): Map<String, String> {
        return buildCollectData()
    }

    override fun getPauseParams(): Map<String, String> {
        return buildCollectData()
    }

    override fun getPageName(): String {
        return "editLightVideo"
    }

    /**
     * The first resume refreshes the preview, scrolls to the saved position and starts playback
     * after 500 ms. Every resume then checks each clip file on video track 0; if any file is gone,
     * the timeline is reapplied from the snapshot, or from originalJson when the snapshot is
     * empty.
     */
    override fun onResume() {
        super.onResume()
        val fragment = previewFragment
        if (fragment != null && firstResume) {
            fragment.refreshPreview()
            editManager.updatePlayState(2)
            scrollToPosition(editManager.getCurrentPosition())
            firstResume = false
            timeLine.postDelayed({ playOrPause() }, 500L)
        } else {
            editManager.updatePlayState(2)
        }
        System.currentTimeMillis()
        val videoTimeLine: NvsVideoTrack? = timeline!!.getVideoTrackByIndex(0)
        if (videoTimeLine != null) {
            var needReload = false
            val num: Int = videoTimeLine.clipCount
            for (i in 0 until num) {
                val clip: NvsClip? = videoTimeLine.getClipByIndex(i)
                if (clip != null && !FileUtil.isFileExists(clip.filePath)) {
                    needReload = true
                    break
                }
            }
            if (needReload) {
                applyDraft(if (!TextUtils.isEmpty(currentJson)) currentJson else originalJson)
            }
        }
    }

    /**
     * Only interrupts when the engine is in playback, stopping a pending compile before stopping
     * playback.
     */
    override fun onPause() {
        super.onPause()
        // 3: playback
        if (NvsStreamingContext.getInstance().streamingEngineState == 3) {
            if (compilePending) {
                stopCompileIfPending()
            }
            editManager.stopPlayback()
        }
    }

    /**
     * Teardown runs inside one try block. An exception logs and skips the remaining steps, but
     * super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            EventBus.getDefault().unregister(this)
            EditorSession.clearListeners()
            EditorSession.detach()
            KeyboardWatcher.release(this)
            stopCompileIfPending()
            editManager.setCurrentPosition(0L)
            editManager.removeListener(this)
            EditState.primaryTag = ""
            EditState.secondaryTag = ""
        } catch (e: Exception) {
            xLog.e(className, "onDestroy error: " + e.localizedMessage)
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        xLog.d(className, "onSaveInstanceState happen.:timeline = $timeline")
    }

    /**
     * Delivered on the main thread. Events whose info is named "more" are ignored; the others are
     * dispatched by type code. The volume types need selectedClip to be set, otherwise the !!
     * throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EditMenuEvent?) {
        if (event == null) {
            return
        }
        val baseInfo: BaseInfo? = event.getInfo()
        if (baseInfo != null && activityContext.getString(R.string.more) == baseInfo.getName()) {
            return
        }
        when (event.getType()) {
            1031 -> editManager.applyEventValue(event.getValue())
            1032 -> editManager.applyEventData(event.getData())
            1045 -> refreshEditState()
            1055 -> selectedClip!!.setVolume(event.getValue())
            2088 -> playClip(editManager.getCurrentAudioClip(), true)
            2099 -> playClip(selectedClip, true)
            105500 -> {
                val volume = event.getValue()
                selectedClip!!.setVolume(volume)
            }
            else -> {
            }
        }
    }

    /**
     * Pauses when playing. Otherwise it plays from the current position to clipDuration, or
     * restarts from 0 after a 500 ms delay when within 100,000 µs of the end. With clipDuration
     * 10,000,000 and the position at 9,950,000, it restarts. In the main menu, playback therefore
     * stops at the MAX_UNITE cap.
     */
    override fun playOrPause() {
        // 3: playback
        if (NvsStreamingContext.getInstance().streamingEngineState == 3) {
            previewFragment!!.pausePlay()
            return
        }
        val duration = clipDuration
        val position = currentPosition
        if (duration - position <= 100000L) {
            timeLine.moveTo(0L)
            timeLine.postDelayed({
                previewFragment!!.playRange(0L, clipDuration)
            }, 500L)
        } else {
            previewFragment!!.playRange(position, duration)
        }
    }

    /**
     * Counts as changed only when both strings are non-empty and differ; an empty or null snapshot
     * always reads as unchanged.
     */
    private fun isChanged(timelineData: String?, newTimelineData: String?): Boolean {
        return (!TextUtils.isEmpty(timelineData) && !TextUtils.isEmpty(newTimelineData)
                && timelineData != newTimelineData)
    }

    /**
     * Touches outside never close the dialog, while bgCancel decides whether back does. Each
     * button dismisses the dialog before calling the callback.
     */
    private fun showConfirmDialog(
        info: String?,
        cancel: String?,
        ok: String?,
        callback: ConfirmCallback?,
        bgCancel: Boolean
    ) {
        val dialog = ConfirmDialog(activityContext, "提示", info)
        dialog.setTouchOutsideCancel(false)
        val alertDialog = dialog.alertDialog
        if (alertDialog != null) {
            alertDialog.setCancelable(bgCancel)
        }
        dialog.setNegativeButton(cancel) {
            dialog.dismiss()
            callback?.onClose()
        }
        dialog.setPositiveButton(ok) {
            dialog.dismiss()
            Util.reSetLastClickTime()
            callback?.onConfirm()
        }
        dialog.show()
    }

    /**
     * The delete dialog cannot be cancelled with back; confirming deletes selectedClip from track
     * 0.
     */
    private fun showDeleteDialog() {
        showConfirmDialog("确定要删除该片段吗？", "取消", "确定",
            object : ConfirmCallback {
                override fun onConfirm() {
                    editManager.deleteClip(selectedClip, 0, false)
                }

                override fun onClose() {}
            },
            false)
    }

    /**
     * Places an audio file at the playhead on audio track 0. Away from position 0, the in point
     * and trim in both shift by 4000. The clip is refused if it starts inside an existing clip; it
     * is cut to end where the next clip starts; it is refused when the gap is under 500,000. It is
     * added only if at least 500,000 long. For example, position 2,000,000 and length 3,000,000
     * give in 2,004,000 and out 5,000,000. A clip starting at 4,000,000 then cuts out to 4,000,000
     * and trim out to 2,000,000.
     */
    private fun addAudioClip(filePath: String?, name: String?, trimIn: Long, audioType: Int) {
        val clip = VCAudioClip()
        val duration: Long = streamingContext4!!.getAVFileInfo(filePath).duration
        val position = currentPosition
        val clipOutPoint = position + duration
        val clipTrimOut = trimIn + duration
        clip.setOriginalDuring(duration)
        clip.setInPoint(if (position == 0L) 0L else position + 4000L)
        clip.setOutPoint(clipOutPoint)
        clip.setTrimIn(if (position == 0L) trimIn else trimIn + 4000L)
        clip.setTrimOut(clipTrimOut)
        clip.setFilePath(filePath)
        clip.setAudioType(audioType)
        clip.setDrawText(name)
        var added = false
        clip.setIndex(0)
        val currentTimeline = timeline
        if (currentTimeline != null) {
            val audioTrackCount = currentTimeline.audioTrackCount()
            val inPoint = clip.getInPoint()
            var outPoint = clip.getOutPoint()
            var trimOut = clip.getTrimOut()
            val clipTrimIn = clip.getTrimIn()
            var audioTrack: NvsAudioTrack? = null
            var canAdd = false
            // The label lets each refusal leave the whole check early with canAdd false.
            run trackCheck@{
                if (audioTrackCount > 0) {
                    val index = clip.getIndex()
                    val audioTrackList = NewTimelineData.getInstance().audioTrackList
                    // When the data model holds one audio track, the timeline has more, and no
                    // extra audio tracks are in use, timeline tracks are removed from the last
                    // down to index 1.
                    if (!Util.isEmpty(audioTrackList) && audioTrackList.size == 1
                        && audioTrackCount > audioTrackList.size && !ClipListUtil.hasExtraAudioTracks()
                    ) {
                        val trackCount = currentTimeline.audioTrackCount()
                        for (i in trackCount - 1 downTo 1) {
                            currentTimeline.removeAudioTrack(i)
                        }
                    }
                    if (Util.isEmpty(audioTrackList) && index == 1) {
                        if (currentTimeline.audioTrackCount() > 0) {
                            var firstTrack: NvsAudioTrack? = currentTimeline.getAudioTrackByIndex(0)
                            if (firstTrack == null) {
                                firstTrack = currentTimeline.appendAudioTrack()
                            }
                            if (firstTrack != null) {
                                val trackObject = VCAudioTrack(index)
                                trackObject.setObject(firstTrack)
                                audioTrackList.add(trackObject)
                            }
                        }
                    }
                    val track: NvsAudioTrack? = currentTimeline.getAudioTrackByIndex(clip.getIndex())
                    audioTrack = track
                    if (track != null) {
                        val clipCount = track.clipCount
                        if (clipCount > 0) {
                            var i = 0
                            canAdd = false
                            while (i < clipCount) {
                                val existing = track.getClipByIndex(i)
                                val existingIn = existing.inPoint
                                val existingOut = existing.outPoint
                                // Strict comparisons mean an in point exactly on an existing
                                // clip's edge is not treated as inside it.
                                if (inPoint > existingIn && inPoint < existingOut) {
                                    xLog.d(className, "添加的音频跟其他音频重合了")
                                    ToastUtil.showShort("添加的音频跟其他音频重合了")
                                    canAdd = false
                                    return@trackCheck
                                }
                                if (inPoint < existingIn) {
                                    if (outPoint > existingIn) {
                                        trimOut -= outPoint - existingIn
                                        outPoint = existingIn
                                        break
                                    }
                                } else if (inPoint > existingOut && i != clipCount - 1) {
                                    val nextIn = track.getClipByIndex(i + 1).inPoint
                                    if (nextIn > inPoint) {
                                        val space = nextIn - inPoint
                                        if (space < 500000L) {
                                            ToastUtil.showShort("当前位置空间不足够添加音频\n请重新调整位置")
                                            canAdd = false
                                            return@trackCheck
                                        }
                                        if (outPoint - inPoint > space) {
                                            trimOut = clipTrimIn + space
                                            outPoint = nextIn
                                            break
                                        }
                                    }
                                }
                                i++
                                canAdd = true
                            }
                            canAdd = true
                        } else {
                            canAdd = true
                        }
                    } else {
                        // When the timeline has no track at the clip's index, a newly appended
                        // track is used.
                        audioTrack = currentTimeline.appendAudioTrack()
                        canAdd = true
                    }
                } else {
                    if (clip.getIndex() == 1) {
                        val track = currentTimeline.appendAudioTrack()
                        val audioTrackList = NewTimelineData.getInstance().audioTrackList
                        val trackObject = VCAudioTrack(0)
                        trackObject.setObject(track)
                        audioTrackList.add(trackObject)
                    }
                    audioTrack = currentTimeline.appendAudioTrack()
                    canAdd = true
                }
            }
            // The outPoint from the loop is compared with the unchanged in point, so cuts that
            // leave less than 500,000 drop the clip.
            if (canAdd && outPoint - clip.getInPoint() >= 500000L) {
                clip.setOutPoint(outPoint)
                clip.setTrimOut(trimOut)
                // The clip is registered with ClipListUtil, and the audio tracks are refreshed,
                // only after it binds to the track.
                if (clip.bindToTimeline(audioTrack) != null) {
                    ClipListUtil.addAudioClipInfo(audioTrack, clip)
                    ClipListUtil.refreshAudioTracks(currentTimeline)
                    xLog.e(
                        ">>>>",
                        "addAudioClip.inPoint=" + clip.getInPoint() + ",trimIn=" + clip.getTrimIn() + ",outPoint=" +
                                clip.getOutPoint() + ",trimOut=" + clip.getTrimOut()
                    )
                    added = true
                }
            }
        }
        if (added) {
            refreshEditState()
        }
    }

    /**
     * In the main menu an over-length timeline gets a maximum of MAX_UNITE + 4000; every other
     * case gets 0.
     */
    private fun updateTimelinePadding(showMenu: Boolean) {
        val duration: Long = timeline!!.duration
        if (showMenu) {
            timeLine.setMaxDuration(if (duration > MAX_UNITE) MAX_UNITE + 4000L else 0L)
        } else {
            timeLine.setMaxDuration(0L)
        }
    }

    /**
     * Sets the current menu name from the clapped clip's type. A caption keeps "caption_add" if
     * that is already current, audio picks between music and record by audio type, and a holder
     * clears the selection.
     */
    override fun onClipClick(button: View?, type: BaseUIClip?) {
        if (type == null) {
            return
        }
        val clipType: String? = type.getType()
        if (TextUtils.isEmpty(clipType)) {
            return
        }
        val path: String? = CollectHelper.getInstance().getCurrentMenu()
        when (clipType) {
            "caption" -> {
                if (path != "caption_add") {
                    CollectHelper.getInstance().setCurrentMenu("字幕")
                }
            }
            "audio" -> CollectHelper.getInstance().setCurrentMenu(
                if (type.getAudioType() == 3) "音乐" else getString(R.string.sub_menu_name_record)
            )
            "holder" -> clickOutSide()
            "compound_caption" -> CollectHelper.getInstance().setCurrentMenu("组合字幕")
            "sticker" -> CollectHelper.getInstance().setCurrentMenu("贴纸")
            else -> {
            }
        }
    }

    /**
     * Callback for showConfirmDialog's two buttons, called after the dialog is dismissed.
     */
    interface ConfirmCallback {
        fun onClose()
        fun onConfirm()
    }

    companion object {
        // 30 minutes in microseconds
        private const val MAX_UNITE = 1800000000L

        /**
         * The from_type extra is read only in initTimelineData. MAX_UNITE above is the length cap
         * used throughout this activity.
         */
        @JvmStatic
        fun start(
            context: Context,
            fromType: Int,
            from: String?,
            model: TransmitModel?,
            subjectId: String?,
            subjectName: String?
        ) {
            val intent = Intent(context, NewDraftEditActivity::class.java)
            intent.putExtra("from_type", fromType)
            intent.putExtra("subjectId", subjectId)
            intent.putExtra("subjectName", subjectName)
            if (model != null) {
                BaseActivity.putTransmitModel(intent, model)
            }
            context.startActivity(intent)
        }
    }

}
