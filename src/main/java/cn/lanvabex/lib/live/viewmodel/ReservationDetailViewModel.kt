/*
 * Backs a live-stream reservation detail screen: it loads the reservation by id into one
 * MutableLiveData, and every display value is mapped from that bean. Time values use
 * getServerTimeMillis, which applies the clock offset captured at load. Reserve and follow edit
 * the held bean in place, then reassign it so every mapped value recomputes. Outcomes are
 * published as one-shot LiveEvent-wrapped Resource values, and reservationId must be set before
 * any request method.
 */
package cn.lanvabex.lib.live.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.garbevel.common.arouter.user.UserCommon
import cn.garbevel.common.base.BaseResultBean
import cn.garbevel.common.base.NetResultWrap
import cn.garbevel.common.base.ResultCallback
import cn.garbevel.common.utils.Util
import cn.garbevel.common.xlog.xLog
import cn.garbevel.library.net.HttpTask
import cn.garbevel.library.net.bean.ErrorMessage
import cn.garbevel.library.net.callbacks.NetCallback
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.arch.LiveEvent
import cn.lanvabex.lib.arch.Resource
import cn.lanvabex.lib.live.bean.LiveOrderResultBean
import cn.lanvabex.lib.live.bean.LiveReservationStatusBean
import cn.lanvabex.lib.live.bean.ReservationInfoBean
import cn.lanvabex.lib.live.manage.LiveApi
import cn.lanvabex.lib.live.request.ReservationStatusRequest
import cn.lanvabex.lib.widget.progress.ToastProgressDialog

class ReservationDetailViewModel : LiveBaseViewModel() {

    /**
     * Id every request uses; while it is null, loadReservation, reserve and
     * refreshReservationState return without doing anything.
     */
    var reservationId: Long? = null

    /**
     * Single source for the screen: each mapped LiveData below recomputes on assignment, so
     * in-place edits are followed by reassigning the same bean.
     */
    val reservationInfo = MutableLiveData<ReservationInfoBean>()

    val reserveState = MutableLiveData<LiveEvent<Resource<Unit>>>()

    val reservationStatusState = MutableLiveData<LiveEvent<Resource<LiveReservationStatusBean>>>()

    val orderState = MutableLiveData<LiveEvent<Resource<LiveOrderResultBean>>>()

    /**
     * Mapper type codes pick a branch: flag 0 is follow, 1 is a positive count, 2 is
     * reservation_status; text 0 is the anchor name, 1 the count text; time 0 is the countdown, 1
     * the start label.
     */
    val isFollowed: LiveData<Boolean> = Transformations.map(reservationInfo, ReservationFlagMapper(0))

    val reservationCountText: LiveData<String> = Transformations.map(reservationInfo, ReservationTextMapper(1))

    val hasReservations: LiveData<Boolean> = Transformations.map(reservationInfo, ReservationFlagMapper(1))

    val startTimeText: LiveData<String> = Transformations.map(reservationInfo, ReservationTimeMapper(1, this))

    val isReserved: LiveData<Boolean> = Transformations.map(reservationInfo, ReservationFlagMapper(2))

    val anchorName: LiveData<String> = Transformations.map(reservationInfo, ReservationTextMapper(0))

    val countdownText: LiveData<String> = Transformations.map(reservationInfo, ReservationTimeMapper(0, this))

    /**
     * These map countdownText, not reservationInfo, so they also recompute when refreshCountdown
     * sets the countdown directly.
     */
    val isJoinable: LiveData<Boolean> = Transformations.map(countdownText, ReservationOwnershipMapper(1, this))

    val isOwnReservation: LiveData<Boolean> = Transformations.map(countdownText, ReservationOwnershipMapper(0, this))

    /** 服务器时间与本地时间的偏移量 */
    private var serverTimeOffset = 0L

    fun loadReservation() {
        val id = reservationId ?: return
        reserveState.value = LiveEvent(Resource.Loading(Unit))

        LiveApi.fetchReservation(id, object : ResultCallback<Any> {
            override fun onSuccess(t: Any) {
                val bean = t as ReservationInfoBean
                // Set before reservationInfo so time mappers triggered by that assignment already
                // use server time; for example, a server 5000 ms ahead gives offset 5000, and a
                // null now gives about zero.
                serverTimeOffset = (bean.now ?: Util.getCurrentTimeStamp()) - Util.getCurrentTimeStamp()
                reservationInfo.value = bean
                // Must follow the assignment, because refreshReservationState returns early while
                // reservationInfo is null.
                refreshReservationState()
                reserveState.value = LiveEvent(Resource.Success(Unit))
            }

            override fun onFailure(error: String?) {
                reserveState.value = LiveEvent(Resource.Error(error.orEmpty()))
            }
        })
    }

    /** 直接重新计算并设置倒计时文本 */
    fun refreshCountdown() {
        (countdownText as? MediatorLiveData<String>)?.let {
            // Updates the countdown without re-emitting reservationInfo; nothing happens if
            // countdownText is not a MediatorLiveData.
            it.value = formatCountdown(reservationInfo.value)
        }
    }

    fun reserve() {
        val id = reservationId ?: return
        orderState.value = LiveEvent(Resource.Loading(null))

        LiveApi.reserveLive(UserCommon.getUserMid(), id, object : ResultCallback<Any> {
            override fun onSuccess(t: Any) {
                val bean = t as LiveOrderResultBean
                reservationInfo.value?.let {
                    it.reservation_status = true
                    // Local update after success: marks the bean reserved and bumps the count, so
                    // a null count becomes 1.
                    it.reservation_count = (it.reservation_count ?: 0L) + 1L
                }
                reservationInfo.value = reservationInfo.value
                orderState.value = LiveEvent(Resource.Success(bean))
            }

            override fun onFailure(error: String?) {
                orderState.value = LiveEvent(Resource.Error(error.orEmpty()))
            }
        })
    }

    fun refreshReservationState() {
        val info = reservationInfo.value ?: return
        val existing = reservationStatusState.value?.let { (it as LiveEvent<*>).content }
        // A stored Error, such as the cancellation below, is sticky: later calls stop here.
        if (existing is Resource.Error<*>) return
        // Status 0 or 1 asks the server; any other status is wrapped locally from the bean without
        // a request.
        if (info.status == 0 || info.status == 1) {
            val id = reservationId ?: return
            ReservationStatusRequest(id, object : NetCallback<Any?> {
                override fun onFailure(task: HttpTask?, error: ErrorMessage?) {
                    xLog.e("ReservationDetailViewModel", "refreshReservationState, fail:$error")
                }

                override fun onSuccess(t: Any?) {
                    val wrap = t as NetResultWrap<LiveReservationStatusBean>? ?: return
                    if (wrap.isSuccess) {
                        wrap.data?.let {
                            reservationStatusState.value = LiveEvent(Resource.Success(it))
                            val newStartTime = it.reservation_start_time
                            val currentStartTime = reservationInfo.value?.start_time
                            // The bean's start time changes only when the server value differs,
                            // then it is re-emitted so the countdown and start label follow.
                            if (currentStartTime == null || newStartTime != currentStartTime) {
                                reservationInfo.value?.let { detail -> detail.start_time = newStartTime }
                                reservationInfo.value = reservationInfo.value
                            }
                            // 超过开播时间 28 秒仍未开播，视为直播取消
                            val currentTime = getServerTimeMillis()
                            // Success was posted just above and is replaced here; for example,
                            // start 1,000,000 with server time 1,028,001 gives the cancellation
                            // Error.
                            if (currentTime > newStartTime + 28000L) {
                                reservationStatusState.value = LiveEvent(
                                    Resource.Error("非常抱歉，由于不可抗力因素导致本场直播取消，请您谅解")
                                )
                            }
                        }
                    } else {
                        reservationStatusState.value = LiveEvent(Resource.Error(wrap.msg))
                    }
                }
            }).runPost()
        } else {
            reservationStatusState.value = LiveEvent(
                Resource.Success(LiveReservationStatusBean(info.status, "", info.start_time))
            )
        }
    }

    fun followAnchor(isFollow: Boolean) {
        // Does nothing when the bean or its anchor mid is missing.
        val mid = reservationInfo.value?.anchor?.mid ?: return
        LiveApi.setFollow(mid, isFollow, -1L, false, object : NetCallback<Any?> {
            override fun onFailure(task: HttpTask?, error: ErrorMessage?) {
                error?.message?.let { if (!TextUtils.isEmpty(it)) showToast(it) }
                ToastProgressDialog.dismissInstance()
            }

            override fun onSuccess(t: Any?) {
                val bean = t as BaseResultBean?
                if (bean != null && bean.isSuccess) {
                    // Follow flag changes only on success; a failed result toasts its non-blank
                    // msg, and a null result shows nothing.
                    reservationInfo.value?.let { it.follow = isFollow }
                    reservationInfo.value = reservationInfo.value
                } else if (bean != null) {
                    bean.msg?.takeIf { it.isNotBlank() }?.let { showToast(it) }
                }
                ToastProgressDialog.dismissInstance()
            }
        })
    }

    /** 将距开播的剩余时间格式化为倒计时文本 */
    internal fun formatCountdown(info: ReservationInfoBean?): String {
        val now = getServerTimeMillis()
        // No bean, or a start time already reached, yields the placeholder that
        // ReservationOwnershipMapper compares against.
        if (info == null || info.start_time <= now) {
            return "即将开始，请稍候"
        }
        // Whole seconds split into days, hours and minutes, dropping leftover seconds; for
        // example, 90061 s gives 1 day 1 h 1 min.
        var remain = (info.start_time - now) / 1000
        val minute = 60L
        val hour = minute * 60L
        val day = hour * 24L

        val d = remain / day
        remain %= day
        val h = remain / hour
        remain %= hour
        var m = remain / minute

        // Under a minute left shows 1 minute rather than all zeros.
        if (d == 0L && h == 0L && m == 0L) m = 1L
        return java.lang.String.format("距离开播：%d 天 %d 时 %d 分 ", d, h, m)
    }

    /**
     * Local clock shifted by the offset from loadReservation; the offset stays zero until a load
     * succeeds.
     */
    internal fun getServerTimeMillis(): Long = Util.getCurrentTimeStamp() + serverTimeOffset
}
