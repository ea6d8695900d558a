/*
 * Holds the state of an anchor's live room for the screen: room info, RTC token, counters, view
 * visibilities as observable fields, and one-shot events as LiveData. Room info from fetchLiveInfo
 * is stored and emitted; applyLiveInfo gives it to rtcInfoHolder, joinRtc gives the token, and
 * getRtcPairData emits once both are present. startLive marks the room started and logs into IM;
 * after that, pausePush and resumePush toggle the push engine and post spaced leave/join reports
 * on a Handler. A one-second timer adds to the duration in likeCount and persists it per liveId.
 * onCleared logs out of IM and drops the pair holder and pending reports.
 */
package cn.lanvabex.lib.live.viewmodel

import android.app.Application
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.MutableLiveData
import cn.garbevel.common.arouter.user.UserManager
import cn.garbevel.common.base.BaseApplication
import cn.garbevel.common.base.ResultCallback
import cn.garbevel.common.widget.ToastUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.live.R
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.live.bean.LiveAvatar
import cn.lanvabex.lib.live.bean.LiveInfoBean
import cn.lanvabex.lib.live.bean.RtcTokenInfoBean
import cn.lanvabex.lib.live.im.LiveImClient
import cn.lanvabex.lib.live.manage.LiveApi
import cn.lanvabex.lib.live.manage.LiveConfigManager
import cn.lanvabex.lib.live.manage.LiveSpUtils
import cn.lanvabex.lib.live.request.JoinLiveRequest
import cn.lanvabex.lib.live.utils.PairCombineLatest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Most members are plain getters and setters over the fields below; the logic sits in the
 * pause/resume pair, the timer, and the info and IM calls.
 */
class AnchorLiveViewModel : LiveBaseViewModel() {

    /** id **/
    private var liveId: String? = null

    /**
     * Set through setLiveInfo, which fetchLiveInfo calls on success; resumePush reads its push
     * type to decide whether to resume the push engine.
     */
    private var liveInfo: LiveInfoBean? = null

    /**
     * 直播间是否暂停了，进入了后台
     */
    private var paused = false

    /**
     * 推流是否停止了，流异常时候，（非关播依旧在直播间）
     */
    private var isPushStopped: Boolean = false

    /**
     * 是否已经点了开启直播了
     */
    private var isStarted: Boolean = false

    /**
     * Only written and read through setRtcReady and isRtcReady; nothing in this class branches on
     * it.
     */
    private var isRtcReady: Boolean = false

    /**
     * 记录退出时间
     */
    private var leaveTime = 0L
    /**
     * Both start at 0; the leave runnable sets leaveTime and zeroes joinTime, and the join
     * runnable does the reverse, so the nonzero one marks which report was sent last.
     */
    private var joinTime = 0L
    /**
     * The timer counts only while this is true, the room is not paused and the push is not
     * stopped.
     */
    private var enabled = true

    /**
     * updateFirst is called from applyLiveInfo (unless isTest) and updateSecond from joinRtc;
     * onCleared clears it.
     */
    private var rtcInfoHolder = PairCombineLatest<LiveInfoBean, RtcTokenInfoBean>()  //房间信息和Rtc信息都拿到后才成对发出
    /**
     * The no-argument Handler binds to the looper of the thread that builds this view model; both
     * report runnables are posted here.
     */
    private val handler: Handler = Handler()
    private var countState = ObservableInt()
    private var onlineCount = ObservableLong()  //在线人数
    private var avatars = ObservableArrayList<String>()  //头像
    private var titleText = ObservableField<String>()  //点赞描述

    /**
     * 直播时长（毫秒），每秒累加
     */
    private val likeCount = ObservableLong()
    private var leftVisibility = ObservableInt(View.GONE)
    private var statusVisibility = ObservableInt(View.GONE) //直播状态
    private var rtcPanelVisibility = ObservableInt(View.GONE) //rtc信息
    private var pushPanelVisibility = ObservableInt(View.GONE)
    private var pushHint = ObservableField<String>() //推流状态提示信息
    private var pushStatusVisibility = ObservableInt(View.GONE) //推流状态提示块
    private val speedVisibility = ObservableInt(View.INVISIBLE) //网速监测结果
    private val speedText = ObservableField<String>() //网速监测结果

    private val newIncomerVisibility = ObservableInt(View.INVISIBLE)
    private val newIncomerText = ObservableField<String>()

    /**
     * Filled only by fetchLiveInfo, wrapped in LiveEvent around the bean just stored in liveInfo.
     */
    private val liveInfoResult = MutableLiveData<LiveEvent<LiveInfoBean>>()
    private val liveInfoData = MutableLiveData<LiveInfoBean>()
    private val rtcTokenData = MutableLiveData<RtcTokenInfoBean>()

    private val rtcPairData = rtcInfoHolder.getPairLiveData()
    private val finishEvent = MutableLiveData<Unit>()
    private val roomLeftEvent = MutableLiveData<Unit>()
    /**
     * Fired when fetchLiveInfo fails and after stopLive in both outcomes.
     */
    private val joinFailEvent = MutableLiveData<Unit>()
    private val stopPushEvent = MutableLiveData<Unit>()
    private val liveEndEvent = MutableLiveData<Unit>()
    private val pushEvent = MutableLiveData<Unit>()

    /**
     * 主播退出后台离开房间的runnable
     */
    private val anchorLeaveRunnable = Runnable {
        // Reports state "00" for this room; the result is ignored in both callbacks.
        xLog.d("AnchorLiveActivity_State", "anchorLeaveLiveRoom invoked")
        LiveApi.reportRoomState(this.liveId, UserManager.getUid(), "00", object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
            }

            override fun onFailure(msg: String?) {

            }
        })
        // Recording the leave time and clearing joinTime tells the next resumePush that a leave
        // was sent and a join must follow it.
        leaveTime = System.currentTimeMillis()
        joinTime = 0
    }

    /**
     * 主播回到房间的runnable
     */
    private val anchorJoinRunnable = Runnable {
        xLog.d("AnchorLiveActivity_State", "anchorJoinRunnable invoked")
        // Sends the join report with state "01"; the result is ignored.
        JoinLiveRequest(UserManager.getUid(), this.liveId, "01", object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {

            }

            override fun onFailure(msg: String?) {
            }
        }).runPost()
        // Recording the join time and clearing leaveTime tells the next pausePush that a join was
        // sent, so the leave it posts is spaced at least 2 seconds after it.
        joinTime = System.currentTimeMillis()
        leaveTime = 0
    }

    /**
     * Emits every second on an io scheduler and handles each tick on the main thread, so likeCount
     * is only written there; the subscription is registered with getDisposables().
     */
    fun startLikeTimer() {
        val disposable = Observable
                .interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (!paused && enabled && !isPushStopped) {
                        this.likeCount.set(this.likeCount.get() + 1000)
                        // Persists after every counted tick, so at most one second of duration is
                        // lost if the process dies.
                        saveLiveIdTime()
                    }
                }
        getDisposables().add(disposable)
    }

    private fun saveLiveIdTime() {
        val editor = LiveSpUtils.getPreferences(BaseApplication.getApplication()).edit()
        // Stored as "liveId;milliseconds", for example "123;5000" after five counted ticks in room
        // 123.
        editor.putString("live_broadcast_id_time", liveId.plus(";").plus(likeCount.get()))
        editor.apply()
    }

    /**
     * Restores the duration only when the saved id equals the current liveId; otherwise it resets
     * to 0. Example: saved "123;5000" with liveId "123" gives 5000; with liveId "456" gives 0;
     * "123;abc" gives 0 after printing the parse error.
     */
    fun loadLastLiveIdTime() {
        val time = LiveSpUtils.getPreferences(BaseApplication.getApplication()).getString("live_broadcast_id_time", "")
        var timeTemp: Long = 0
        if (!TextUtils.isEmpty(time)) {
            val texts = time!!.split(";").toTypedArray()
            if (texts.size > 1) {
                val id = texts[0]
                if (liveId != null && liveId == id) {
                    try {
                        timeTemp = java.lang.Long.parseLong(texts[1])
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }

                }
            }
        }
        this.likeCount.set(timeTemp)
    }

    /**
     * Does nothing unless the live was started and is currently paused, so repeated calls act
     * once.
     */
    fun resumePush() {
        if (this.isStarted && this.paused) {
            this.paused = false
            //已有进入房间记录时取消待发的离开消息，否则在距上次离开满2秒后发送进入房间消息
            var delayTime = 0L
            // A nonzero joinTime means the last report sent was a join and the leave posted by
            // pausePush has not run yet, so cancelling it is enough and no join is sent.
            if (joinTime != 0L) {
                handler.removeCallbacks(anchorLeaveRunnable)
            } else {
                if (leaveTime > 0) {
                    // Spaces the join at least 2 seconds after the leave: a leave sent 500 ms ago
                    // gives a 1500 ms delay, one sent 3 s ago gives 0.
                    val timeDiff = System.currentTimeMillis() - leaveTime
                    if (timeDiff < 2000) {
                        delayTime = 2000 - timeDiff
                    }
                }
                handler.removeCallbacks(anchorJoinRunnable)
                handler.postDelayed(anchorJoinRunnable, delayTime)
            }
            // Only push type 0 resumes the push engine here; other push types only get the join
            // report.
            if (liveInfo != null && liveInfo?.getPush_type() == 0) {
                LiveConfigManager.getInstance().resume()
                LiveConfigManager.getInstance().setPushEnabled(true)
            }
        }
    }

    /**
     * Does nothing unless the live was started and is not already paused.
     */
    fun pausePush() {
        xLog.d("AnchorLiveViewModel", "stopPushFrame, isStart:" + this.isStarted + " mPaused:" + this.paused)
        if (this.isStarted && !this.paused) {
            this.paused = true
            //已有离开房间记录时取消待发的进入消息，否则在距上次进入满2秒后发送离开房间消息
            var delayTime = 0L
            // A nonzero leaveTime means the last report sent was a leave and the join from
            // resumePush is still pending, so cancelling it restores the left state without a new
            // report.
            if (this.leaveTime != 0L) {
                handler.removeCallbacks(anchorJoinRunnable)
            } else {
                if (this.joinTime > 0) {
                    // Spaces the leave at least 2 seconds after the join: joined 1200 ms ago gives
                    // an 800 ms delay.
                    val timeDiff = System.currentTimeMillis() - this.joinTime
                    if (timeDiff < 2000) {
                        delayTime = 2000 - timeDiff
                    }
                }
                handler.removeCallbacks(anchorLeaveRunnable)
                handler.postDelayed(anchorLeaveRunnable, delayTime)
            }
            // Unlike resumePush, this pauses the engine whatever the push type.
            LiveConfigManager.getInstance().pause()
            LiveConfigManager.getInstance().setPushEnabled(false)
        }
    }

    fun notifyRoomLeft() {
        roomLeftEvent.value = Unit
    }

    fun notifyLiveEnded() {
        liveEndEvent.value = Unit
    }

    fun notifyPush() {
        pushEvent.value = Unit
    }

    fun showNewIncomer(name: String) {
        newIncomerVisibility.set(View.VISIBLE)
        // The incomer banner is made visible here and nothing in this class hides it again.
        newIncomerText.set(getString2(R.string.live_new_incomer, name))
    }

    /**
     * On success the token is published even if null, but only a non-null token is given to the
     * pair holder; on failure the message is only toasted.
     */
    fun joinRtc(liveId: String) {
        LiveApi.getRtcToken(UserManager.getUid(), liveId, true, object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                val rtcToken: RtcTokenInfoBean? = result as RtcTokenInfoBean?
                rtcTokenData.value = rtcToken
                rtcToken?.let { rtcInfoHolder.updateSecond(it) }
            }

            override fun onFailure(msg: String?) {
                ToastUtil.show(msg)
            }
        })
    }

    fun getPushPanelVisibility(): ObservableInt {
        return pushPanelVisibility
    }

    fun getRtcPanelVisibility(): ObservableInt {
        return rtcPanelVisibility
    }

    fun getJoinFailEvent(): MutableLiveData<Unit> {
        return joinFailEvent
    }

    fun getAvatars(): ObservableArrayList<String> {
        return avatars
    }

    fun getTitleText(): ObservableField<String> {
        return titleText
    }

    fun getLikeCount(): ObservableLong {
        return likeCount
    }

    fun setCountState(countState: Int) {
        this.countState.set(countState)
    }


    /**
     * 伴随着房间信息和Rtc信息成对发出结果
     */
    fun getRtcPairData(): MutableLiveData<Pair<LiveInfoBean, RtcTokenInfoBean>> {
        return rtcPairData
    }

    fun getFinishEvent(): MutableLiveData<Unit> {
        return finishEvent
    }

    fun getRoomLeftEvent(): MutableLiveData<Unit> {
        return roomLeftEvent
    }

    fun getLiveEndEvent(): MutableLiveData<Unit> {
        return liveEndEvent
    }

    fun getPushEvent(): MutableLiveData<Unit> {
        return pushEvent
    }

    fun getStopPushEvent(): MutableLiveData<Unit> {
        return stopPushEvent
    }

    fun setRtcReady(rtcReady: Boolean) {
        isRtcReady = rtcReady
    }

    fun isRtcReady(): Boolean {
        return isRtcReady
    }

    fun getPushHint(): ObservableField<String> {
        return pushHint
    }

    fun getLeftVisibility(): ObservableInt {
        return leftVisibility
    }

    fun getOnlineCount(): ObservableLong {
        return this.onlineCount
    }

    fun getCountState(): ObservableInt {
        return countState
    }

    fun getLiveInfo(): LiveInfoBean? {
        return liveInfo
    }

    fun setLiveId(liveId: String?) {
        this.liveId = liveId
    }

    fun getLiveId(): String? {
        return this.liveId
    }

    /**
     * Removing every callback stops a pending leave or join report from firing after the view
     * model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        LiveImClient.logout()
        rtcInfoHolder.clear()
        handler.removeCallbacksAndMessages(null)
    }

    fun getPushStatusVisibility(): ObservableInt {
        return pushStatusVisibility
    }

    fun getStatusVisibility(): ObservableInt {
        return statusVisibility
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun notifyStopPush() {
        stopPushEvent.value = Unit
    }

    fun stopLive() {
        // liveId must be set and numeric, or this throws before any request is made; both outcomes
        // fire joinFailEvent, so observers treat success and failure alike.
        LiveApi.stopLive(UserManager.getUid(), java.lang.Long.valueOf(liveId!!), object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                joinFailEvent.value = Unit
            }

            override fun onFailure(msg: String?) {
                xLog.v("AnchorLiveViewModel", "停止直播失败 msg:" + msg)
                joinFailEvent.value = Unit
            }
        })
    }

    fun getLiveInfoData(): MutableLiveData<LiveInfoBean> {
        return liveInfoData
    }

    fun getSpeedText(): ObservableField<String> {
        return this.speedText
    }

    fun getSpeedVisibility(): ObservableInt {
        return this.speedVisibility
    }

    fun getNewIncomerText(): ObservableField<String> {
        return this.newIncomerText
    }

    fun getNewIncomerVisibility(): ObservableInt {
        return this.newIncomerVisibility
    }

    fun isStarted(): Boolean {
        return this.isStarted
    }

    fun setStarted(started: Boolean) {
        this.isStarted = started
    }

    fun getLiveInfoResult(): MutableLiveData<LiveEvent<LiveInfoBean>> {
        return liveInfoResult
    }

    fun getRtcTokenData(): MutableLiveData<RtcTokenInfoBean> {
        return rtcTokenData
    }

    fun isPaused(): Boolean {
        return this.paused
    }

    fun isPushStopped(): Boolean {
        return this.isPushStopped
    }

    fun setPushStatusVisible(visible: Boolean) {
        pushStatusVisibility.set(if (visible) View.VISIBLE else View.GONE)
    }

    fun setPushPanelVisible(visible: Boolean) {
        pushStatusVisibility.set(if (visible) View.VISIBLE else View.GONE)
    }

    fun setPushStopped(stop: Boolean) {
        this.isPushStopped = stop
    }

    /**
     * The hint becomes null if the application is unavailable.
     */
    fun setPushHint(@StringRes resId: Int) {
        val application: Application? = BaseApplication.getApplication()
        pushHint.set(application?.getString(resId))
    }

    /**
     * A null bean on success changes nothing; on failure a non-null message is toasted and
     * joinFailEvent fires.
     */
    fun fetchLiveInfo(liveId: Long) {
        LiveApi.getLiveInfo(liveId.toString(), UserManager.getUid(), UserManager.getToken(), object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                val liveInfoBean: LiveInfoBean? = result as LiveInfoBean?
                if (liveInfoBean != null) {
                    setLiveInfo(liveInfoBean)
                    liveInfoResult.value = LiveEvent(liveInfoBean)
                }
            }

            override fun onFailure(msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
                joinFailEvent.value = Unit
            }
        })
    }

    fun setLiveInfo(liveInfo: LiveInfoBean?) {
        this.liveInfo = liveInfo
    }

    fun setOnlineCount(count: Long) {
        this.onlineCount.set(count)
    }

    /**
     * A null list clears the avatars; otherwise the list passed in is itself reversed before
     * copying, so [a, b, c] is shown as [c, b, a].
     */
    fun setAvatars(avatars: List<LiveAvatar>?) {
        if (avatars == null) {
            this.avatars.clear()
        } else {
            val temp = ArrayList<String>()
            Collections.reverse(avatars)
            for (avatar in avatars) {
                temp.add(avatar.avatar)
            }
            this.avatars.clear()
            this.avatars.addAll(temp)
        }
    }

    fun showSpeed(speed: Long) {
        this.speedVisibility.set(View.VISIBLE)
        this.speedText.set(getString2(R.string.live_rtc_net_speed, speed))
    }

    /**
     * On success marks the room started, which enables pausePush and resumePush, and logs into IM
     * with type 3; on failure it only logs, so isStarted stays false.
     */
    fun startLive(liveId: String, type: Int) {
        LiveApi.startLive(UserManager.getUid(), liveId, type, object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                isStarted = true
                loginTencentIM(liveId, 3)
            }

            override fun onFailure(msg: String?) {
                xLog.v("AnchorLiveViewModel", "开启直播失败:" + msg)
            }
        })
    }

    /**
     * Only non-negative types log in; a liveId that is not numeric is logged and room id 0 is
     * used.
     */
    private fun loginTencentIM(liveId: String, type: Int) {
        if (type >= 0) {
            var roomId = 0L
            try {
                roomId = java.lang.Long.parseLong(liveId)
            } catch (e: Exception) {
                xLog.e("AnchorLiveViewModel", "loginTencentIM, e:" + e)
            }
            LiveImClient.login(UserManager.getUid(), roomId, JoinLiveRequestCallback(this, liveId, type))
        }

    }

    /**
     * Above 99999 shows "10w+"; from 10000 to 99999 divides by 10000 and floors to one decimal, so
     * 12345 gives "1.2w" and 99999 gives "9.9w"; 9999 and below show the plain number.
     */
    fun showLikeCount(likeCount: Long) {
        var likeCountString = ""
        likeCountString = when {
            likeCount > 99999 -> "10w+"
            likeCount > 9999 -> {
                val bigDecimal = BigDecimal(likeCount)
                bigDecimal.divide(BigDecimal(10000), 1, RoundingMode.FLOOR).toPlainString() + "w"
            }
            else -> likeCount.toString()
        }

        titleText.set(getString2(R.string.live_like_description, likeCountString))
    }

    /**
     * With isTest the pair holder is not fed, so no RTC pair is emitted; counts, avatars and like
     * text are updated in every case.
     */
    fun applyLiveInfo(liveInfo: LiveInfoBean, isTest: Boolean = false) {
        if (!isTest) {
            rtcInfoHolder.updateFirst(liveInfo)
        }
        onlineCount.set(liveInfo.getOnline_count())
        setAvatars(liveInfo.getAvatars())

        showLikeCount(liveInfo.getLike_count())

        // Type 0 shows the RTC panel and status; type 1 switches to the push panel; any other
        // value changes no visibility.
        when (liveInfo.getPush_type()) {
            0 -> {
                rtcPanelVisibility.set(View.VISIBLE)
                statusVisibility.set(View.VISIBLE)
            }
            1 -> {
                leftVisibility.set(View.GONE)
                rtcPanelVisibility.set(View.GONE)
                pushPanelVisibility.set(View.VISIBLE)
                statusVisibility.set(View.GONE)
                val pushStatus = liveInfo.getPush_status()
                // Only after the live was started does push status 0 or 2 mark the push stopped,
                // which also freezes the duration timer; before start the push is always treated
                // as running.
                if (this.isStarted && (pushStatus == 0 || 2 == pushStatus)) {
                    isPushStopped = true
                    setPushHint(R.string.live_push_stopped)
                } else {
                    isPushStopped = false
                    setPushHint(R.string.live_push_anchor_hint)
                }
            }
        }
    }
}
