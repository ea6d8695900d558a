/*
 * Previews a list of video clips in an NvsLiveWindow with a scrollable thumbnail strip, and lets
 * the user pick their cover. PlayerController drives playback, and its callbacks keep the strip in
 * step with the timeline position. coverPath and the visibility of imageView together record the
 * choice: a visible preview means an existing cover, while a hidden one means the current frame is
 * saved as the cover when CoverClipActivity is opened. Type 1 and 2 CoverClipEvents bring back a
 * new coverPath to preview.
 */
package cn.lanvabex.lib.voice.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.garbevel.common.base.BaseFragmentActivity
import cn.garbevel.common.task.AsyncExecutor
import cn.garbevel.common.utils.FileUtil
import cn.garbevel.common.utils.GlideUtils
import cn.lanvabex.lib.cover.core.CoverFileUtil
import cn.lanvabex.lib.cover.utils.player.PlayerController
import cn.lanvabex.lib.cover.model.event.CoverClipEvent
import cn.lanvabex.lib.cover.ui.widget.ThumbnailView
import cn.lanvabex.lib.voice.R
import cn.lanvabex.lib.video.ui.activity.NativePhotoActivity
import cn.lanvabex.lib.widget.navigation.NavigationBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline
import java.io.File

class CoverActivity : BaseFragmentActivity() {

    private var navBar: NavigationBar? = null
    private var liveWindow: NvsLiveWindow? = null
    private var editLayout: LinearLayout? = null
    private var materialButton: TextView? = null

    var thumbnailView: ThumbnailView? = null
        private set

    var imageView: ImageView? = null
        private set

    private var videoPath: String? = null
    /**
     * Parsed in initData from the path extra, which holds a JSON array of strings.
     */
    private var clipPaths: List<String>? = null

    var playing: Boolean = false

    var coverPath: String? = null

    var controller: PlayerController? = PlayerController()
        private set

    /**
     * Called from initData and again from every onResume, so the live window, playback listener
     * and tap handler are registered anew each time the page returns to the foreground.
     */
    private fun setupPlayback() {
        controller!!.setLiveWindow(liveWindow)
        controller!!.setPlaybackListener(object : PlayerController.PlaybackListener {
            override fun onPlaybackEOF(timeline: NvsTimeline) {
                // At the end of playback the strip is scrolled to its end and the timeline is
                // rewound to 0, so the next play starts from the beginning.
                thumbnailView?.scrollToEnd()
                controller!!.seekTo(0L)
            }

            override fun onPlaybackTimelinePosition(timeline: NvsTimeline, position: Long) {
                thumbnailView?.scrollToPosition(controller, position)
            }

            override fun onStreamingEngineStateChanged(state: Int) {
                // Only engine state 3 counts as playing.
                if (state == 3) playing = true else playing = false
            }

            override fun onPlaybackStopped(timeline: NvsTimeline) {}

            override fun onFirstVideoFramePresented(timeline: NvsTimeline) {}

            override fun onPlaybackPreloadingCompletion(timeline: NvsTimeline) {}
        })

        liveWindow?.setOnClickListener {
            // A tap starts playback only in state 3.
            if (controller!!.state == 3) {
                controller!!.play(0L)
            }
        }
    }

    private fun loadCoverImage() {
        // A null or empty cover hides the preview, and openClipPage then treats the cover as not
        // chosen.
        if (coverPath.isNullOrEmpty()) {
            imageView?.visibility = View.GONE
            return
        }
        if (imageView != null && imageView!!.visibility == View.GONE) {
            imageView?.visibility = View.VISIBLE
        }
        GlideUtils.loadImage(this, imageView, coverPath)
    }

    private fun saveScreenshot(): String {
        // Saves the live window's current frame under the name from
        // CoverFileUtil.createCoverFileName and returns the absolute path that was handed to
        // saveBitmap.
        val bitmap = liveWindow?.takeScreenshot()
        val outputFile = CoverFileUtil.createCoverFileName()
        val path = FileUtil.getAbsolutePath(outputFile)
        CoverFileUtil.saveBitmap(bitmap, path)
        return path
    }

    fun openClipPage(activity: CoverActivity) {
        // Without a chosen cover image, the current video frame becomes the cover
        if (activity.imageView != null && activity.imageView!!.visibility == View.GONE) {
            activity.coverPath = activity.saveScreenshot()
        }
        // The path reaches CoverClipActivity twice: as the path extra it reads bounds from, and as
        // a file URI in the Intent data that its crop fragment loads.
        val path = activity.coverPath!!
        val uri = Uri.fromFile(File(path))
        val intent = Intent(activity, CoverClipActivity::class.java)
        intent.putExtra("path", path)
        intent.data = uri
        activity.startActivity(intent)
    }

    fun hideCoverImage(activity: CoverActivity) {
        // Hiding the preview makes the next openClipPage capture the current frame instead of
        // reusing coverPath.
        if (activity.imageView != null && activity.imageView!!.visibility == View.VISIBLE) {
            activity.imageView?.visibility = View.GONE
        }
    }

    fun closePage(activity: CoverActivity) {
        activity.finish()
    }

    fun observeLifecycle(activity: CoverActivity) {
        AsyncExecutor.execute(activity.lifecycle, ObserveLifecycleTask(activity))
    }

    fun openNativePhotoPicker(activity: CoverActivity) {
        val intent = Intent(activity, NativePhotoActivity::class.java)
        activity.startActivity(intent)
    }

    fun reloadCover(activity: CoverActivity) {
        activity.loadCoverImage()
    }

    fun captureScreenshot(activity: CoverActivity): String {
        return activity.saveScreenshot()
    }

    override fun getLayoutId(): Int {
        // The controller receives the shared NvsStreamingContext singleton here, as a side effect
        // of supplying the layout.
        controller!!.setStreamingContext(NvsStreamingContext.getInstance())
        return R.layout.activity_cover
    }

    override fun initData(savedInstanceState: Bundle?) {
        videoPath = intent.getStringExtra("path")
        coverPath = intent.getStringExtra("cover_path")
        // For example, a path extra of ["/a.mp4","/b.mp4"] becomes a two-element list that feeds
        // the thumbnail strip.
        clipPaths = Gson().fromJson(
            videoPath,
            TypeToken.getParameterized(MutableList::class.java, String::class.java).type
        )

        loadCoverImage()

        // Posts true on the stop_compile_service channel each time this page loads its data.
        LiveEventBus.get<Any>("stop_compile_service").post(true)

        thumbnailView?.loadClipThumbnails(clipPaths, controller, false)
        thumbnailView?.sequenceView?.setOnTouchListener(ThumbnailTouchListener(this))
        thumbnailView?.setOnPositionChangeListener(ThumbnailPositionListener(this))

        liveWindow?.setFillMode(1)
        setupPlayback()
        // Positions the timeline at 0 only after the playback listener is in place.
        controller!!.seekTo(0L)

        LiveEventBus.get(CoverClipEvent.TAG, CoverClipEvent::class.java)
            .observe(this, Observer { event ->
                if (event != null) {
                    // Only event types 1 and 2 carry a new cover; null events and other types are
                    // ignored. Reloading shows the preview again for a non-empty path, so later
                    // clip pages reuse that cover rather than a screenshot.
                    when (event.type) {
                        1, 2 -> {
                            coverPath = event.coverPath
                            reloadCover(this@CoverActivity)
                        }
                    }
                }
            })
    }

    override fun initView(savedInstanceState: Bundle?) {
        navBar = findViewById(R.id.aca_nv)
        liveWindow = findViewById(R.id.nvs_live_window)
        editLayout = findViewById(R.id.ll_edit)
        materialButton = findViewById(R.id.tv_material)
        thumbnailView = findViewById(R.id.thumbnail_view)
        imageView = findViewById(R.id.iv_img)

        navBar?.setLeftClickListener { closePage(this) }
        navBar?.setRightClickListener { observeLifecycle(this) }
        editLayout?.setOnClickListener { openClipPage(this) }
        materialButton?.setOnClickListener { openNativePhotoPicker(this) }
    }

    override fun onResume() {
        super.onResume()
        setupPlayback()
    }
}
