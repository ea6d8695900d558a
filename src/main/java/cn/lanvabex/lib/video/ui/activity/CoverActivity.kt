/*
 * Lets the user pick a cover for a video, in one of two modes chosen by the "isModify" intent
 * extra. In modify mode a horizontal RecyclerView strip is filled with frames through
 * CoverPresenter callbacks (onVideoPrepared, then addThumbnail or setThumbnails). Otherwise
 * ThumbnailView shows the clips from the "path" JSON list and follows the player's position.
 * coverPath is the shared state: it starts from the intent and is replaced by screenshots, clip
 * results arriving over LiveEventBus, or upload handlers reached through the companion's static
 * bridges. initData reads views, the presenter and halfScreenWidth that initView assigns, so
 * initView has to run first.
 */
package cn.lanvabex.lib.video.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.garbevel.common.base.BaseApplication
import cn.garbevel.common.base.BaseFragmentActivity
import cn.garbevel.common.bean.album.AlbumBean
import cn.garbevel.common.task.LifecycleTaskRunner
import cn.garbevel.common.utils.FileUploadUtil
import cn.garbevel.common.utils.FileUtil
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.utils.Util
import cn.garbevel.common.utils.etag.EtagUtil
import cn.garbevel.common.widget.ToastUtil as ToastWidget
import cn.garbevel.common.widget.UploadProgressDialog
import cn.garbevel.video.R
import cn.garbevel.lanvabex.image.ImageFileUtil
import cn.lanvabex.lib.cover.core.CoverFileUtil
import cn.lanvabex.lib.cover.utils.player.PlayerController as CoverPlayer
import cn.lanvabex.lib.cover.model.event.CoverClipEvent
import cn.lanvabex.lib.cover.model.event.CustomCoverEvent
import cn.lanvabex.lib.cover.ui.widget.ThumbnailView
import cn.lanvabex.lib.video.view.ThumbItemDecoration
import cn.lanvabex.lib.widget.navigation.NavigationBar

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.meicam.sdk.NvsLiveWindow
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsTimeline

import app.video.cover.module.adapter.VideoThumbAdapter
import app.video.cover.module.presenter.CoverPresenter

import java.io.File

/**
 * Implements CoverPresenter.Callback, so the presenter reports video readiness, thumbnails, load
 * failure and prepared cover files back through the overrides below.
 */
class CoverActivity : BaseFragmentActivity(), CoverPresenter.Callback {

    private val tag = "CoverActivity"

    private var navigationBar: NavigationBar? = null

    private var liveWindow: NvsLiveWindow? = null
    private var thumbnailView: ThumbnailView? = null
    private var coverImage: ImageView? = null
    private var editLayout: LinearLayout? = null
    private var materialText: TextView? = null

    // 视频地址
    private var videoPath: String? = null
    /**
     * Clip paths decoded from the "path" extra as a JSON string array; only the non-modify
     * ThumbnailView uses them.
     */
    private var pathList: List<String>? = null

    // 封面地址
    private var coverPath: String? = null

    // 是否正在播放
    private var isPlaying = false

    //是否修改
    private var isModify = false

    // 加载
    private var holderLayout: LinearLayout? = null
    private var retryText: TextView? = null
    private var loadingText: TextView? = null

    // 封面
    private var thumbRecyclerView: RecyclerView? = null
    private var loadingDialog: UploadProgressDialog? = null
    /**
     * Half the screen width in pixels, assigned in initView and passed to ThumbItemDecoration with
     * the thumbnail count.
     */
    private var halfScreenWidth = 0
    /**
     * Set in initView from the screen width, then overwritten with a fixed 130 in modify mode
     * before the adapter is built.
     */
    private var thumbWidth = 0
    private var thumbHeight = 0
    /**
     * Number of strip slots; computed in initData before onVideoPrepared asks the presenter for
     * this many thumbnails.
     */
    private var thumbCount = 0

    private var thumbAdapter: VideoThumbAdapter? = null
    /**
     * Only read and written through the companion's getSelectedIndex and setSelectedIndex.
     */
    private var selectedIndex = 0
    /**
     * Next strip slot that addThumbnail fills; it advances only when a non-empty path arrives.
     */
    private var nextThumbIndex = 0

    private var presenter: CoverPresenter? = null
    private var albumBean: AlbumBean.DataBean.ListBean? = null
    private var duration = 0L

    /**
     * Three minutes in milliseconds (180000); videos up to this length get thumbDivisor slots.
     */
    private val maxDuration = 3L * 60 * 1000

    private val thumbDivisor = 10
    private val thumbSize = Util.dpToPx(BaseApplication.getInstance(), 48f)

    /**
     * The same list instance is handed to VideoThumbAdapter, so writing into it and then calling
     * notify refreshes the strip.
     */
    private var thumbPaths = arrayListOf<String>()

    override fun getLayoutId(): Int {
        // Gives the shared NvsStreamingContext to the player before the layout is inflated.
        playerController!!.setStreamingContext(NvsStreamingContext.getInstance())
        return R.layout.activity_cover
    }

    override fun initData(bundle: Bundle?) {
        videoPath = intent.getStringExtra("path")
        coverPath = intent.getStringExtra("cover_path")

        val type = TypeToken.getParameterized(MutableList::class.java, String::class.java)
        // Gson returns null for a null string, so a missing "path" extra leaves pathList null.
        pathList = Gson().fromJson<Any>(videoPath, type.type) as MutableList<String>?

        isModify = intent.getBooleanExtra("isModify", false)

        refreshCoverImage()
        if (isModify) {
            thumbRecyclerView?.visibility = View.VISIBLE
            thumbnailView?.visibility = View.GONE
            holderLayout?.setOnTouchListener(ModifyTouchListener())
            holderLayout?.visibility = View.VISIBLE
            retryText?.visibility = View.GONE
            retryText?.setOnClickListener(RetryClickListener(this))
            albumBean = intent.getSerializableExtra("listBean") as AlbumBean.DataBean.ListBean?
            presenter?.setAlbumBean(albumBean)
            // The album item's own duration is used when it is positive; otherwise the presenter
            // measures the video.
            val beanDuration = albumBean?.du?.toLong()
            if (beanDuration!! > 0L) {
                duration = beanDuration
                presenter?.setDuration(duration)
            } else {
                duration = presenter?.getVideoDuration()!!
            }

            // Six minutes (360000 ms) gives 360000 / 180000 * 10 = 20 slots; anything up to three
            // minutes gets 10.
            thumbCount = if (duration <= maxDuration) {
                thumbDivisor
            } else {
                (duration * 1f / (maxDuration * 1f) * thumbDivisor).toInt()
            }

            // The cap is reached at 30 minutes (1800000 / 180000 * 10 = 100).
            if (thumbCount > 100) {
                thumbCount = 100
            }

            val linearLayoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL, false
            )
            thumbRecyclerView!!.layoutManager = linearLayoutManager
            thumbRecyclerView!!.addItemDecoration(ThumbItemDecoration(halfScreenWidth, thumbCount))
            // Empty placeholders let addThumbnail assign by index as frames arrive one by one.
            for (i in 0 until thumbCount) {
                thumbPaths.add("")
            }

            thumbWidth = 130
            thumbAdapter = VideoThumbAdapter(this, thumbWidth, thumbHeight, thumbPaths)
            thumbRecyclerView!!.adapter = thumbAdapter
            thumbRecyclerView!!.addOnScrollListener(ThumbnailScrollListener(this))
        } else {
            // Non-modify mode asks the compile service to stop, then drives cover choice from the
            // live player and the clip thumbnail view.
            thumbRecyclerView?.visibility = View.GONE
            LiveEventBus.get<Any>("stop_compile_service").post(true)
            thumbnailView?.loadClipThumbnails(pathList, playerController, false)
            val sequenceView = thumbnailView?.getSequenceView()
            sequenceView?.setOnTouchListener(ThumbnailTouchListener(this))
            thumbnailView?.setOnPositionChangeListener(ThumbnailSelectListener(this))
            liveWindow?.setFillMode(1)
            setupPlayer()
            // Starts on the first frame so a screenshot taken before any scrubbing still has a
            // picture.
            playerController!!.seekTo(0L)
        }

        // Observed with this activity as lifecycle owner; event types 1 and 2 both carry a
        // finished clip result.
        LiveEventBus.get(CoverClipEvent.TAG, CoverClipEvent::class.java)
            .observe(this, Observer { event ->
                if (event != null && (event.type == 1 || event.type == 2)) {
                    // 封面裁剪完毕
                    onCoverClipped(this, event.coverPath)
                }
            })
        // The posted value is ignored; any post cancels the upload progress dialog.
        LiveEventBus.get("cancel_generate_cover", Boolean::class.java)
            .observe(this, Observer { cancel ->
                onCancelGenerate(this, cancel)
            })
    }

    override fun initView(bundle: Bundle?) {
        navigationBar = findViewById(R.id.aca_nv)
        liveWindow = findViewById(R.id.nvs_live_window)
        editLayout = findViewById(R.id.ll_edit)
        materialText = findViewById(R.id.tv_material)
        thumbnailView = findViewById(R.id.thumbnail_view)
        coverImage = findViewById(R.id.iv_img)
        navigationBar?.setLeftClickListener(ActionClickListener(0, this))
        navigationBar?.setRightClickListener(ActionClickListener(1, this))
        editLayout?.setOnClickListener(ActionClickListener(2, this))
        materialText?.setOnClickListener(ActionClickListener(3, this))

        thumbRecyclerView = findViewById(R.id.rv_video_thumb)

        holderLayout = findViewById(R.id.ll_holder)
        retryText = findViewById(R.id.tv_retry)
        loadingText = findViewById(R.id.tv_loading)
        val retryCoverLayout: LinearLayout? = findViewById(R.id.ll_retry_cover)

        // Example: a 1080 px wide screen with a 144 px thumbSize gives (1080 - 288) / 10 = 79 px.
        thumbWidth = ((Util.getScreenSize().x - thumbSize * 2) / thumbDivisor).toInt()
        thumbHeight = resources.getDimensionPixelSize(R.dimen.dp56)

        // The presenter shares the activity's disposables, so its work and the uploads are held in
        // one collection.
        presenter = CoverPresenter(this, this, disposables)

        halfScreenWidth = Util.getScreenSize().x / 2

        loadingDialog = UploadProgressDialog(this)
    }

    override fun onResume() {
        super.onResume()
        // loaded only becomes true in onThumbnailLoadFailed, so the retry text reappears on resume
        // after a failed load.
        if (loaded!!) {
            retryText?.visibility = View.VISIBLE
        } else {
            retryText?.visibility = View.GONE
        }
        // Runs on every resume, re-attaching the live window and playback listener to the shared
        // controller.
        setupPlayer()
    }

    private fun setupPlayer() {
        playerController!!.setLiveWindow(liveWindow)
        playerController!!.setPlaybackListener(object : CoverPlayer.PlaybackListener {
            override fun onFirstVideoFramePresented(nvsTimeline: NvsTimeline) {
            }

            override fun onPlaybackTimelinePosition(nvsTimeline: NvsTimeline, position: Long) {
                // Keeps the thumbnail strip in step with the current playback position.
                thumbnailView?.scrollToPosition(playerController, position)
            }

            override fun onStreamingEngineStateChanged(state: Int) {
                when (state) {
                    // Only engine state 3 counts as playing.
                    3 -> isPlaying = true
                    else -> isPlaying = false
                }
            }

            override fun onPlaybackStopped(nvsTimeline: NvsTimeline) {
            }

            override fun onPlaybackEOF(nvsTimeline: NvsTimeline) {
                // At the end the strip is shown scrolled fully, then playback rewinds to the
                // start.
                thumbnailView?.scrollToEnd()
                playerController!!.seekTo(0L)
            }

            override fun onPlaybackPreloadingCompletion(nvsTimeline: NvsTimeline) {
            }
        })
        liveWindow?.setOnClickListener {
            // A tap only pauses; it uses the same state 3 that the listener treats as playing.
            if (playerController!!.getState() == 3) {
                playerController!!.pause()
            }
        }
    }

    private var loaded: Boolean? = false

    /**
     * Presenter callback for a failed thumbnail load: records the failure and switches the overlay
     * to its failed state with retry visible.
     */
    override fun onThumbnailLoadFailed() {
        loaded = true
        setLoadingState(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.release()
        if (loadingDialog?.isDialogShowing() == true) {
            loadingDialog?.dismissDialog()
        }
    }

    /**
     * Hides the image view when no cover path is set; otherwise shows it and loads the path with
     * Glide.
     */
    private fun refreshCoverImage() {
        if (coverPath.isNullOrEmpty()) {
            coverImage?.visibility = View.GONE
        } else {
            if (coverImage?.visibility == View.GONE) {
                coverImage?.visibility = View.VISIBLE
            }
            GlideUtils.loadImage(this, coverImage, coverPath)
        }
    }

    private var progress: Int? = 0

    /**
     * Fake progress: adds 1 every 20 ms via the navigation bar's handler and stops at 99, about
     * two seconds after a reset to 0.
     */
    private fun updateProgress() {
        if (progress == 99) {
            return
        }
        progress = progress?.plus(1)
        progress?.let { loadingDialog!!.setProgressValue(it) }
        navigationBar?.postDelayed({
            updateProgress()
        }, 20)
    }

    /**
     * Set false when an upload starts and true by the cancel event; other code reads it through
     * isCancelled.
     */
    private var cancelled: Boolean? = false

    override fun onVideoPrepared() {
        // Thumbnails are requested only once the presenter reports the video ready, using the
        // count computed in initData.
        presenter?.loadThumbnails(thumbCount)
    }

    override fun addThumbnail(s: String?) {
        // In non-modify mode the adapter is null, so incoming frames are dropped.
        if (thumbAdapter != null && !s.isNullOrEmpty()) {
            thumbPaths[nextThumbIndex] = s
            thumbAdapter!!.notifyItemChanged(nextThumbIndex)
            nextThumbIndex++
        }
    }

    /**
     * Replaces every slot at once and hides the loading overlay; it does nothing when no adapter
     * exists.
     */
    override fun setThumbnails(list: List<String>?) {
        if (thumbAdapter != null) {
            thumbPaths.clear()
            thumbPaths.addAll(list!!)
            thumbAdapter!!.notifyDataSetChanged()
            holderLayout?.visibility = View.GONE
        }
    }

    /**
     * upload true sends the file to uploadCover after a 20 ms post; false makes it the current
     * cover and opens the clip page.
     */
    override fun onCoverPrepared(path: String, upload: Boolean) {
        if (upload) {
            navigationBar?.postDelayed({
                uploadCover(this, path)
            }, 20)
            return
        }
        coverPath = path
        openClipPage(path)
    }

    /**
     * true shows the loading text and hides retry; false shows the failure text with retry.
     */
    private fun setLoadingState(loading: Boolean) {
        if (loading) {
            retryText?.visibility = View.GONE
            loadingText?.text = "视频加载中..."
        } else {
            retryText?.visibility = View.VISIBLE
            loadingText?.text = "加载失败"
        }
    }

    /**
     * Resets the cancel flag and progress, starts the ticker and shows the dialog; an empty path
     * closes it at once with a failure toast.
     */
    private fun uploadCover(it: String?) {
        cancelled = false
        progress = 0
        updateProgress()
        loadingDialog!!.showDialog()
        if (it.isNullOrEmpty()) {
            loadingDialog!!.dismissDialog()
            ToastWidget.show("上传失败，请重试")
        } else {
            val disposable = FileUploadUtil.uploadMaterial(0, it, true)
                .subscribe(UploadSuccessCallback(this, it), UploadErrorCallback(this))
            disposables.add(disposable)
        }
    }

    private fun closeActivity() {
        finish()
    }

    private fun addLifecycle() {
        // Right-hand navigation action; the task is posted against this activity's lifecycle.
        LifecycleTaskRunner.post(this.lifecycle, LifecycleCallback(this))
    }

    /**
     * An empty string leaves the cover unchanged; otherwise the new image is shown, stored and
     * flagged as updated.
     */
    fun setCoverImage(n: String?) {
        if (n?.isEmpty()!!) {
            return
        }
        coverImage?.let { Glide.with(this).load(n ?: coverPath).into(it) }
        coverPath = n
        coverUpdated = true
    }

    /**
     * With no cover shown, the current frame is captured first. An http cover is copied to a local
     * image and prepared with upload false, which routes back through onCoverPrepared to the clip
     * page; a local cover opens the clip page directly.
     */
    private fun refreshCover() {
        if (coverImage?.visibility == View.GONE) {
            coverPath = captureCover()
        }
        if (coverPath?.startsWith("http")!!) {
            val compressPath = ImageFileUtil.getImageFile(this, coverPath)
            presenter?.prepareCover(compressPath?.absolutePath, false)
        } else {
            openClipPage(coverPath)
        }
    }

    private fun openPhotoLibrary() {
        val intent = Intent(this, NativePhotoActivity::class.java)
        startActivity(intent)
    }

    // 截屏生成封面
    private fun captureCover(): String {
        // Takes the frame currently in the live window and saves it under a newly generated cover
        // file name.
        val bitmap = liveWindow?.takeScreenshot()
        val path = FileUtil.getAbsolutePath(CoverFileUtil.createCoverFileName())
        CoverFileUtil.saveBitmap(bitmap, path)
        return path
    }

    // 打开裁剪页
    private fun openClipPage(path: String?) {
        if (path?.startsWith("http")!!) {
            // 网络地址不能直接打开裁剪页
            throw NullPointerException()
        }
        // The clip page receives the local path both as the "path" extra and as a file Uri.
        val uri = Uri.fromFile(File(path!!))
        val intent = Intent(this, CoverClipActivity::class.java)
        intent.putExtra("path", path)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Set by setCoverImage and onCoverClipped; read through isCoverUpdated.
     */
    private var coverUpdated = false

    /**
     * Publishes the chosen slot, path and duration on the CustomCoverEvent channel, then closes
     * this page.
     */
    private fun postCustomCover(index: Int, path: String?, duration: Long) {
        val event = CustomCoverEvent(index, path, duration)
        LiveEventBus.get<Any>(CustomCoverEvent.TAG).post(event)

        closeActivity()
    }

    /**
     * One click class for four controls, chosen by index: 0 closes, 1 posts the lifecycle task, 2
     * refreshes the cover and 3 opens the photo library.
     */
    class ActionClickListener(private val index: Int, private val target: Any) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> closeActivity(target as CoverActivity)
                1 -> addLifecycle(target as CoverActivity)
                2 -> refreshCover(target as CoverActivity)
                3 -> openPhotoLibrary(target as CoverActivity)
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Static bridges that reach the activity's private members, so the separate listener and
     * callback classes can work on an activity instance.
     */
    companion object {
        @JvmStatic
        fun tickProgress(activity: CoverActivity) {
            activity.updateProgress()
        }

        @JvmStatic
        fun setLoadingState(activity: CoverActivity, loading: Boolean) {
            activity.setLoadingState(loading)
        }

        @JvmStatic
        fun refreshCover(activity: CoverActivity) {
            activity.refreshCover()
        }

        @JvmStatic
        fun setCoverPathField(activity: CoverActivity, value: String?) {
            activity.coverPath = value
        }

        @JvmStatic
        fun isCoverUpdated(activity: CoverActivity): Boolean {
            return activity.coverUpdated
        }

        @JvmStatic
        fun uploadCover(activity: CoverActivity, it: String?) {
            activity.uploadCover(it)
        }

        @JvmStatic
        fun getCoverPath(activity: CoverActivity): String? {
            return activity.coverPath
        }

        @JvmStatic
        fun getNavigationBar(activity: CoverActivity): NavigationBar? {
            return activity.navigationBar
        }

        @JvmStatic
        fun getSelectedIndex(activity: CoverActivity): Int {
            return activity.selectedIndex
        }

        @JvmStatic
        fun getLoadingDialog(activity: CoverActivity): UploadProgressDialog? {
            return activity.loadingDialog
        }

        @JvmStatic
        fun hideCoverImage(activity: CoverActivity) {
            if (activity.coverImage?.visibility == View.VISIBLE) {
                activity.coverImage?.visibility = View.GONE
            }
        }

        @JvmStatic
        fun isCancelled(activity: CoverActivity): Boolean? {
            return activity.cancelled
        }

        @JvmStatic
        fun isModifyFlag(activity: CoverActivity): Boolean {
            return activity.isModify
        }

        @JvmStatic
        fun closeActivity(activity: CoverActivity) {
            activity.closeActivity()
        }

        @JvmStatic
        fun addLifecycle(activity: CoverActivity) {
            activity.addLifecycle()
        }

        @JvmStatic
        fun setSelectedIndex(activity: CoverActivity, value: Int) {
            activity.selectedIndex = value
        }

        @JvmStatic
        fun openPhotoLibrary(activity: CoverActivity) {
            activity.openPhotoLibrary()
        }

        @JvmStatic
        fun captureCover(activity: CoverActivity): String {
            return activity.captureCover()
        }

        @JvmStatic
        fun postCustomCover(activity: CoverActivity, index: Int, path: String?, duration: Long) {
            activity.postCustomCover(index, path, duration)
        }

        @JvmStatic
        fun onCoverClipped(activity: CoverActivity, n: String) {
            // For a local current cover, an etag match between the old and new files means the
            // clip did not change the image, so nothing is refreshed; an http cover skips the
            // comparison.
            if (!activity.coverPath?.startsWith("http")!!) {
                // 比较新旧封面文件的 etag，一致则不刷新
                val oldCoverETag = EtagUtil.file(activity.coverPath)
                val newCoverPath = EtagUtil.file(n)
                if (oldCoverETag?.equals(newCoverPath)!!) {
                    return
                }
            }
            activity.coverUpdated = true
            activity.coverPath = n
            activity.refreshCoverImage()
        }

        @JvmStatic
        fun onCancelGenerate(activity: CoverActivity, it: Boolean?) {
            // Marks the upload as cancelled, resets progress to 0 and closes the dialog whatever
            // value was posted.
            activity.cancelled = true
            activity.progress = 0
            activity.loadingDialog?.dismissDialog()
        }
    }

    /**
     * Returns the live list shared with the adapter, not a copy.
     */
    fun getThumbPaths(): ArrayList<String> {
        return thumbPaths
    }

    fun getTag(): String? {
        return tag
    }

    fun getPresenter(): CoverPresenter? {
        return presenter
    }

    fun getThumbnailView(): ThumbnailView? {
        return thumbnailView
    }

    fun getAlbumBean(): AlbumBean.DataBean.ListBean? {
        return albumBean
    }

    fun getCoverImage(): ImageView? {
        return coverImage
    }

    fun isPlaying(): Boolean {
        return isPlaying
    }

    fun setPlaying(playing: Boolean) {
        isPlaying = playing
    }

    fun getThumbWidth(): Int {
        return thumbWidth
    }

    fun getPlayerController(): CoverPlayer? {
        return playerController
    }

    /**
     * Created together with the activity, so getLayoutId and every later step share this one
     * controller.
     */
    private var playerController: CoverPlayer? = CoverPlayer()

}
