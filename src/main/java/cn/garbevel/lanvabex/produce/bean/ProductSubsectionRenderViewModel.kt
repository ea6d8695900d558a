/*
 * Tracks the render screen's state: the composition state, a simulated waiting progress, and
 * loading and waiting durations for reporting. setPlayData copies fields from the entry argument.
 * registLiveEventBus must be called with a lifecycle owner so that polled float-window status
 * events reach handleState. handleState moves makeState among in-progress, success and failure,
 * and posts play or seekbar events on the same bus. Durations are measured in whole seconds
 * between the start and end calls and are sent through DurationReporter, while setFragEntryData
 * packs the url, cover, duration and seamless flag into the fragment bean.
 */
package cn.garbevel.lanvabex.produce.bean

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import cn.garbevel.common.bean.ShareInfo
import cn.garbevel.lanvabex.discover.bean.UserTrendsBean
import cn.garbevel.lanvabex.main.bean.FloatWindowBean
import cn.garbevel.lanvabex.produce.report.DurationReporter

import xyz.doikki.videoplayer.player.VideoViewManager
import com.jeremyliao.liveeventbus.LiveEventBus

class ProductSubsectionRenderViewModel : ViewModel() {

    /**
     * 合成状态：0等待，1合成中，2成功，3失败
     */
    private val _makeState = MutableLiveData<Int>()
    val makeState: LiveData<Int>
        get() = _makeState

    var entryArgBean: ProductSubsectionEntryArgBean? = null

    /**
     * Start timestamp in milliseconds of the current loading span; zero means loading was never
     * started.
     */
    private var loadingIt: Long = 0

    /**
     * Accumulated loading seconds; each span is truncated before adding, so spans of 2.9 s and 1.5
     * s give 2 + 1 = 3.
     */
    var loadingDuration: Long = 0
    private var isLoading = false

    var tplName: String? = null
    var videoTime: Long = 0
    private var coverUrl: String? = null

    private var videoUrl: String? = null

    var failMsg: String? = null
    var isShareForBottomRightBtn = false
    var shareInfo: ShareInfo? = null

    private var waitIt: Long = 0

    var creatTime: Long = 0

    private val _waitProgress = MutableLiveData<Int>()

    val waitProgress: LiveData<Int>
        get() = _waitProgress

    private val _waitTimeThan30 = MutableLiveData<Boolean>()

    val waitTimeThan30: LiveData<Boolean>
        get() = _waitTimeThan30

    //已完成的分片
    private var doneSegs = 0

    var fragEntryData: SubsectionRenderFragEntryBean = SubsectionRenderFragEntryBean()

    /**
     * The observer is bound to the owner's lifecycle, so status events only arrive while that
     * owner is active.
     */
    fun registLiveEventBus(owner: LifecycleOwner) {
        // 浮窗轮询状态数据
        LiveEventBus.get(
            "floating_window_status",
            FloatWindowBean::class.java
        ).observe(
            owner,
            Observer {
                handleState(it)
            })

    }

    fun setMakeState(it: Int) {
        _makeState.value = it
    }

    /**
     * Adds the elapsed span only while a span is open, so repeated calls do not count the same
     * span twice.
     */
    fun endLoading() {
        if (loadingIt != 0L && isLoading) {
            loadingDuration += (System.currentTimeMillis() - loadingIt) / 1000
            isLoading = false
        }
    }

    /**
     * Closes any open span first, then reports the total even when it is zero.
     */
    fun finishEndLoading() {
        if (isLoading) {
            endLoading()
            isLoading = false
        }
        DurationReporter.reportDuration("loading", loadingDuration)
    }

    fun startLoading() {
        loadingIt = System.currentTimeMillis()
        isLoading = true
    }

    fun startWait() {
        waitIt = System.currentTimeMillis()
    }

    fun endWait() {
        // Skips reporting when startWait was never called or the wait was already finished.
        if (waitIt == 0L) return
        val waitDuration = (System.currentTimeMillis() - waitIt) / 1000
        DurationReporter.reportDuration("make_waiting", waitDuration)
    }

    fun finishEndWait() {
        // Reports only while the state is still waiting, and clears waitIt so later calls report
        // nothing.
        if (_makeState.value == MAKE_WAIT) {
            endWait()
            waitIt = 0
        }
    }

    /**
     * Called repeatedly: the first call seeds progress from the time since creation, and later
     * calls add one, so progress rises by one per call up to 95.
     */
    fun updateWaitProgress() {
        if (_waitProgress.value == null) {
            if (creatTime <= 0) {
                if (_waitTimeThan30.value == null) {
                    _waitTimeThan30.value = false
                }
                _waitProgress.value = 0
            } else {
                // One percent per 500 ms since creation; for example, 20 s gives 20000 / 500 = 40,
                // while 60 s gives 120, which is clamped to 95.
                val progress = ((System.currentTimeMillis() - creatTime).toInt()/500)
                if (progress >95) {
                    _waitProgress.value = 95
                } else {
                    _waitProgress.value = progress
                }
                waitThan30()
            }
        } else {
            // Once progress reaches 95, further calls change nothing, including the
            // over-30-seconds flag.
            if (_waitProgress.value != 95) {
                _waitProgress.value = if (_waitProgress.value != null) (_waitProgress.value!! + 1) else null
                waitThan30()
            }
        }
    }

    fun setPlayData(data: ProductSubsectionEntryArgBean) {
        this.entryArgBean = data
        this.tplName = data.tplName
        this.videoTime = data.videoTime
        this.coverUrl = data.coverUrl
        this.creatTime = data.creatTime
    }

    private fun handleState(item: FloatWindowBean?) {
        if (item == null) return
        val url = item.videoInfo?.m3u8_info?.v_url_m3u8
        when (item.videoInfo?.status) {
            1 -> {
                if (doneSegs == 0 && item.videoInfo?.m3u8_info != null) {
                    // The segment count is captured only on the first status-1 update carrying
                    // segment info; while it stays zero, later updates try again.
                    doneSegs = item.videoInfo?.m3u8_info?.done_segs as Int
                    if (doneSegs > 0) {
                        setMakeState(MAKE_ING)

                        // Playback starts unless seamless play is on and a player is already
                        // registered under this key.
                        if (entryArgBean?.seamlessPlay != true || VideoViewManager
                                .instance()
                                .get("ProductSubsectionRenderPlayerFragemnt") == null
                        ) {
                            LiveEventBus.get(
                                "ALBUM_START_PLAY"
                            )
                                .post(url)
                        }


                    }
                }
            }
            2 -> {
                // Repeated success updates are ignored once the state is already success.
                if (_makeState.value == null || _makeState.value != MAKE_SUC) {
                    setShareData(item.videoInfo)
                    setMakeState(MAKE_SUC)
                    // Success starts playback only if no finished segments were recorded earlier,
                    // so status 1 did not already post it.
                    if (doneSegs == 0 && item.videoInfo?.m3u8_info != null) {
                        LiveEventBus.get(
                            "ALBUM_START_PLAY"
                        )
                            .post(url)
                    }
                }
            }
            3 -> {
                if (_makeState.value == null || _makeState.value != MAKE_FAIL) {

                    // failMsg keeps its earlier value when the update carries no failure info.
                    if (item.videoInfo?.extension != null && item.videoInfo!!.extension!!.fail_info != null) {
                        failMsg = item.videoInfo!!.extension!!.fail_info!!.text
                    }
                    setMakeState(MAKE_FAIL)
                    // On failure, false is posted on the seekbar-enable event.
                    LiveEventBus.get(
                        "ALBUM_SWICH_PLAY_SEEKBAR_ENBLE"
                    ).post(false)
                }
            }
        }
    }

    private fun waitThan30() {
        // The flag turns true once more than 30 s have passed since creation; otherwise it is only
        // initialised to false, so a true value is never reset.
        if (System.currentTimeMillis() - creatTime > WAIT_BOUNDARY) {
            _waitTimeThan30.value =  true
        } else {
            if (_waitTimeThan30.value == null) {
                _waitTimeThan30.value = false
            }
        }

    }

    private fun setShareData(videoInfo: UserTrendsBean.DataBean.VideoInfo?) {
        isShareForBottomRightBtn = true
        shareInfo = videoInfo!!.share_info
        if (shareInfo != null) {
            // The album id and id are copied from the video info onto its share info.
            shareInfo?.album_id = videoInfo.album_id
            shareInfo?.id = videoInfo.id
        }
    }

    fun setFragEntryData() {
        fragEntryData.videoUrl = videoUrl
        entryArgBean?.let {
            // The seamless flag is copied only when a player exists under this key; otherwise the
            // bean keeps its previous value.
            if (VideoViewManager
                    .instance()
                    .get("ProductSubsectionRenderPlayerFragemnt") != null
            ) {
                fragEntryData.seamlessPlay = it.seamlessPlay
            }
        }

        fragEntryData.coverUrl = coverUrl
        fragEntryData.videoTime = videoTime
    }

    companion object {
        /**
         * 合成中
         */
        const val MAKE_ING = 1

        /**
         * 合成等待
         */
        const val MAKE_WAIT = 0

        /**
         * 合成成功
         */
        const val MAKE_SUC = 2

        /**
         * 合成失败
         */
        const val MAKE_FAIL = 3

        const val WAIT_PROGRESS_UPDATE = 100 * 5

        /**
         *  等待时间
         */
        const val WAIT_BOUNDARY = 30 * 1000L

        const val WAIT_PROGRESSS_MAX = 95
    }
}
