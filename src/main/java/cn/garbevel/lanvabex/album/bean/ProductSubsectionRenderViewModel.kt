/*
 * Tracks a subsection render job for the album preview page. Float window status events from
 * LiveEventBus go to handleState, which moves makeState through the MAKE_* codes, posts the
 * playable m3u8 URL once and keeps share or failure details. A separate progress value is derived
 * from creatTime and then advanced one step per call up to 95, and a flag is raised once the wait
 * passes 30 s. Loading and waiting spans are timed from start/end calls and reported in seconds
 * through CollectManager. setPlayData should run before updateWaitProgress, since creatTime drives
 * both progress and the 30 s check.
 */
package cn.garbevel.lanvabex.album.bean

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.abtest.CollectManager
import cn.garbevel.common.bean.ShareInfo
import cn.garbevel.common.bean.UserTrendsBean
import cn.garbevel.common.bean.album.FloatWindowBean
import cn.garbevel.common.bean.album.ProductSubsectionEntryArgBean
import cn.garbevel.common.xlog.xLog
import com.jeremyliao.liveeventbus.LiveEventBus
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * ViewModel
 */
class ProductSubsectionRenderViewModel : ViewModel() {
    companion object {
        /**
         * 请求上限时间 30s
         */
        const val WAIT_BOUNDARY: Long = 30 * 1000
        /**
         * Milliseconds per progress step: elapsed time divided by 500, so 20 s since creation
         * gives 40. Progress never goes above 95.
         */
        const val WAIT_PROGRESS_UPDATE = 500
        const val WAIT_PROGRESSS_MAX = 95

        /**
         * State codes for makeState; handleState maps render status 1, 2 and 3 to MAKE_ING,
         * MAKE_SUC and MAKE_FAIL.
         */
        const val MAKE_WAIT = 0
        const val MAKE_ING = 1
        const val MAKE_SUC = 2
        const val MAKE_FAIL = 3

        /**
         * 浮窗进度处理
         */
        @JvmStatic
        fun floatWindowHandler(
            viewModel: ProductSubsectionRenderViewModel,
            bean: FloatWindowBean?
        ) {
            viewModel.handleState(bean)
        }

        /** The float window bus (DispatchingObserver 0). */
        @JvmStatic
        fun onFloatWindowStatus(viewModel: ProductSubsectionRenderViewModel, bean: FloatWindowBean?) =
            floatWindowHandler(viewModel, bean)

    }

    var entryArgBean: ProductSubsectionEntryArgBean? = null
    /**
     * Sum of whole seconds over all loading spans. Each span is truncated on its own, so two 1.9 s
     * spans add 2, not 3.
     */
    var loadingDuration = 0L

    var tplName: String? = null//模板名称
    var videoTime = 0L//视频时长
    private var coverUrl: String? = null//封面鞥面
    var creatTime = 0L//任务创建时间
    var failMsg: String? = null//失败原因
    private var videoUrl: String? = null
    var shareInfo: ShareInfo? = null
    var isShareForBottomRightBtn = false

    /**
     * Start timestamps in ms; 0 means no span has started, and the end methods then skip.
     */
    private var waitIt = 0L
    private var loadingIt = 0L

    /**
     * 不停地运行或者等待异步返回
     */
    private var isLoading = false
    /**
     * Stays 0 until a status-1 event reports finished segments. It limits the first play post to
     * one, and it lets the success branch post the URL when no segment was seen.
     */
    private var doneSegs = 0 //可播放切片个数

    /**
     * Acts only while makeState is MAKE_WAIT. Clearing waitIt afterwards stops a later endWait
     * from reporting the same wait again.
     */
    fun finishEndWait() {
        val value = _makeState.value
        if (value == null || value != MAKE_WAIT) return
        endWait()//结束等待
        waitIt = 0
    }

    private val _waitProgress = MutableLiveData<Int>()
    val waitProgress: LiveData<Int>
        get() = _waitProgress

    /**
     * The first call seeds progress: from elapsed time if creatTime is set, otherwise 0. Each
     * later call adds 1 until the value reaches 95, where it stops.
     */
    fun updateWaitProgress() {
        if (_waitProgress.value == null) {
            if (creatTime > 0) {
                // Example: creatTime 60 s ago gives 60000 / 500 = 120, which is clamped to 95
                // below.
                var time = (System.currentTimeMillis() - creatTime).toInt() / WAIT_PROGRESS_UPDATE
                if (time > WAIT_PROGRESSS_MAX) {//停止增长
                    time = WAIT_PROGRESSS_MAX
                    _waitProgress.value = time
                } else {
                    _waitProgress.value = time
                }
                waitThan30()

                return
            } else {
                if (_waitTimeThan30.value == null) {
                    _waitTimeThan30.value = false
                }
                // With no creatTime the 30 s check is skipped, and the flag is only set to false
                // if it was still unset.
                _waitProgress.value = 0
            }
        } else if (_waitProgress.value == WAIT_PROGRESSS_MAX) {
            return
        } else {
            _waitProgress.value = (_waitProgress.value?.plus(1))
            waitThan30()
            return
        }

    }

    /**
     * Sets the flag to true once more than 30000 ms have passed since creatTime. This method never
     * sets it back to false, and it writes false only while the flag is still unset.
     */
    private fun waitThan30() {
        if ((System.currentTimeMillis() - creatTime) > WAIT_BOUNDARY) {
            _waitTimeThan30.value = true
        } else {
            if (_waitTimeThan30.value == null) _waitTimeThan30.value = false
        }
    }

    private val _waitTimeThan30 = MutableLiveData<Boolean>()
    val waitTimeThan30: LiveData<Boolean>
        get() = _waitTimeThan30

    private val _makeState = MutableLiveData<Int>()
    val makeState: LiveData<Int>
        get() = _makeState

    /**
     * Uses LiveData.setValue, so calls must come from the main thread.
     */
    fun setMakeState(state: Int) {
        _makeState.value = state
    }

    fun setPlayData(data: ProductSubsectionEntryArgBean) {
        entryArgBean = data
        tplName = data.tplName
        videoTime = data.videoTime
        coverUrl = data.coverUrl
        creatTime = data.creatTime
    }

    /**
     * 从userBean中获取数据更新
     */
    private fun handleState(bean: FloatWindowBean?) {
        // A null bean or a bean with no videoInfo leaves state unchanged; other status values are
        // ignored.
        if (bean == null) return
        val logContent = bean.videoInfo

        if (logContent != null) {
            when (logContent.status) {
                1 -> {
                    // Later status-1 events are ignored once doneSegs is non-zero, so MAKE_ING is
                    // set and the URL posted only on the first event with finished segments.
                    if (doneSegs == 0) {
                        bean.videoInfo.m3u8_info?.run {
                            doneSegs = this.done_segs
                            if (doneSegs > 0) {
                                //首次进入渲染状态
                                setMakeState(MAKE_ING)
                                // When seamless play is requested and the named player is already
                                // registered, playback is left to that player and no URL is
                                // posted.
                                val b = (entryArgBean != null && entryArgBean!!.seamlessPlay &&
                                        VideoViewManager.instance()
                                            .get("ProductSubsectionRenderPlayerFragemnt") != null)
                                if (!b) {
                                    //一段可以播放的情况下只播放一次
                                    LiveEventBus.get<Any?>("ALBUM_START_PLAY")
                                        .post(this.v_url_m3u8)
                                }
                            }
                        }
                    }
                }

                2 -> {
                    val b = _makeState.value
                    // A repeated success event returns early, so share data is set and the URL
                    // posted only once.
                    if (b != null && b == MAKE_SUC) return
                    setShareData(bean.videoInfo)

                    setMakeState(MAKE_SUC)
                    //处理当前切片数小于可播放数
                    if (doneSegs == 0 && bean.videoInfo.m3u8_info != null) {//补齐处理
                        LiveEventBus.get<Any?>("ALBUM_START_PLAY")
                            .post(bean.videoInfo?.m3u8_info?.v_url_m3u8)
                    }
                }

                3 -> {
                    val b = _makeState.value
                    // A repeated failure event returns early. The message is taken from
                    // extension.fail_info.text when every link in that chain is non-null.
                    if (b != null && b == MAKE_FAIL) return
                    bean.videoInfo.run {
                        this.extension?.run {
                            this.fail_info?.run {
                                failMsg = this.text
                            }
                        }
                    }

                    setMakeState(MAKE_FAIL)
                    // Tells listeners to disable the play seek bar after a failure.
                    LiveEventBus.get<Any>("ALBUM_SWICH_PLAY_SEEKBAR_ENBLE").post(false)
                }
            }
        }
    }

    /**
     * 赋值分享数据
     */
    private fun setShareData(it: UserTrendsBean.DataBean.VideoInfo) {
        // Flags the bottom-right button as share and stamps album_id and id onto the share_info
        // object that the video info holds.
        isShareForBottomRightBtn = true
        shareInfo = it.share_info
        shareInfo?.run {
            this.album_id = it.album_id
            this.id = it.id
        }
    }

    /**
     * 监听视频合成
     */
    fun registLiveEventBus(owner: LifecycleOwner) {
        // Bound to owner's lifecycle, so events arrive only while it is active and the observer is
        // removed when it is destroyed.
        LiveEventBus.get("floating_window_status", FloatWindowBean::class.java)
            .observe(owner) { floatWindowHandler(this, it) }
    }


    fun startLoading() {
        loadingIt = System.currentTimeMillis()
        isLoading = true
    }

    /**
     * Skips if no span was started or the current span has already ended, so a double call adds
     * nothing.
     */
    fun endLoading() {
        if (loadingIt == 0L) return
        if (!isLoading) return
        loadingDuration += (System.currentTimeMillis() - loadingIt) / 1000
        isLoading = false
    }

    fun startWait() {
        waitIt = System.currentTimeMillis()
    }

    fun endWait() {
        val dur = waitIt
        if (dur == 0L) return

        // Whole seconds since startWait. waitIt is not reset here, so a second call reports from
        // the same start.
        val time = (System.currentTimeMillis() - dur) / 1000
        try {
            val map = HashMap<String, String>()
            map["page"] = "albumPreviewPage"
            map["type"] = "button"
            map["name"] = "make_waiting"
            map["duration"] = time.toString() + ""
            // Tracking errors are logged rather than thrown.
            CollectManager.trackEvent("show", map)
        } catch (e: Exception) {
            xLog.e("StaticSubsectionRenderUtil", "durationUV---$e")
        }
    }

    /**
     * Closes any open span and then reports the running total. loadingDuration is not reset, so a
     * later call reports the total again, including new spans.
     */
    fun finishEndLoading() {
        if (isLoading) {
            endLoading()
            isLoading = false
        }
        val duration = loadingDuration
        try {
            val map = HashMap<String, String>()
            map["page"] = "albumPreviewPage"
            map["type"] = "button"
            map["name"] = "loading"
            map["duration"] = duration.toString() + ""
            CollectManager.trackEvent("show", map)
        } catch (e: Exception) {
            xLog.e("StaticSubsectionRenderUtil", "durationUV---$e")
        }

    }

    /**
     * 初始化 FragEntrBean
     */
    var fragEntryData = SubsectionRenderFragEntryBean()

    /**
     * seamlessPlay is copied only when the named player exists; otherwise it keeps its previous
     * value.
     */
    fun setFragEntryData() {

        fragEntryData.videoUrl = videoUrl
        if (entryArgBean != null && VideoViewManager
                .instance().get("ProductSubsectionRenderPlayerFragemnt") != null
        ) {
            fragEntryData.seamlessPlay = entryArgBean!!.seamlessPlay
        }
        fragEntryData.coverUrl = coverUrl
        fragEntryData.videoTime = videoTime
    }
}
