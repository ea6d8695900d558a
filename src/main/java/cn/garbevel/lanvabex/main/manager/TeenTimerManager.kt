/*
 * Enforces teen-mode limits with two RxJava timers. A one-shot timer fires when the allowed part
 * of the day ends, and a per-second counter adds to the stored daily total until it reaches 2400
 * seconds (40*60). Creating an instance registers activity lifecycle callbacks, so each resumed
 * activity may start counting and moving to the background stops it. Both timers deliver on the
 * main thread and launch ZenvaRioWarnActivity with code 1 or 2. release must be called to stop the
 * timers and unregister the callbacks.
 */
package cn.garbevel.lanvabex.main.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.garbevel.common.base.BaseApplication
import cn.garbevel.lanvabex.album.SwitchListenerAdapter
import cn.garbevel.lanvabex.me.activity.ZenvaRioWarnActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit

class TeenTimerManager {
    private var usageTimerDisposable: io.reactivex.disposables.Disposable? = null
    private var slotTimerDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Once set by hitting 2400 seconds, it blocks checkUsedTotalTimer even after the timer is
     * disposed, until resetLimit clears it.
     */
    private var limitReached = false // 防止重复触发 & 防止被停止后复活

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            checkUsedTotalTimer()
        }
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            // Stops counting only when the whole app is in the background, so moving between
            // activities keeps the counter running.
            if (BaseApplication.getApplication().isInBackground()){
                disposeUsageTimer()
            }
        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Each instance adds its own callback; release removes it.
     */
    init {
        // 监听 Activity 生命周期
        BaseApplication.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    // 清理 Timer
    fun disposeSlotTimer() {
        // Does nothing when no timer was started or it is already disposed.
        slotTimerDisposable?.apply { if (!isDisposed) dispose() }
    }
    fun disposeUsageTimer() {
        usageTimerDisposable?.apply { if (!isDisposed) dispose() }
    }

    // 1. 检查时间窗口
    fun checkTimeSlot() {
        // Cancels any earlier slot timer so that repeated calls leave at most one pending.
        disposeSlotTimer()
        if (!TeenDataManager.instance.isTeenMode()) return

        val calendar = Calendar.getInstance()
        // Seconds since local midnight, for example 21:00:00 gives 75600.
        val currentSeconds = calendar.get(Calendar.HOUR_OF_DAY) * 3600 +
                calendar.get(Calendar.MINUTE) * 60 +
                calendar.get(Calendar.SECOND)

        // Inside 21601..79199, counts the seconds left until 79200; at 75600 leftTime is 3600.
        // Outside that range leftTime is 0.
        val leftTime = if (currentSeconds in 21601..79199) {
            79200 - currentSeconds
        } else {
            0
        }

        if(leftTime<=0){
            // Outside the range, code 1 is launched at once, but only if less than 2400 seconds
            // were used today.
            if(TeenDataManager.instance.getTodayDuration()<40*60){
                ZenvaRioWarnActivity.Launcher.start(BaseApplication.getApplication(),1)
            }
        }else{
            // When the timer ends, the same under-2400 check runs on the main thread.
            io.reactivex.Observable.timer(leftTime.toLong(), TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).also {
             slotTimerDisposable=it.subscribe(SwitchListenerAdapter(2, { _: Long ->
                        if(TeenDataManager.instance.getTodayDuration()<40*60L){
                            ZenvaRioWarnActivity.Launcher.start(BaseApplication.getApplication(),1)
                        }
                }))
            }
        }
    }

    // 2. 检查总时长
    fun checkUsedTotalTimer() {
        // Returns if a counter is already running, so repeated resumes don't stack intervals.
        if (usageTimerDisposable != null && usageTimerDisposable?.isDisposed == false) return
        if (limitReached) return
        if (!TeenDataManager.instance.isTeenMode()) return
        if (TeenDataManager.instance.getTodayDuration()>=40*60) {
            limitReached = true
            ZenvaRioWarnActivity.Launcher.start(BaseApplication.getApplication(),2)
        }else{
            // Each tick reads the stored total and writes it back plus one, so the count is kept
            // in storage. For example, 2399 is saved as 2400; on the next tick the value is at
            // least 2400, so counting stops and code 2 is launched.
            io.reactivex.Observable.interval(1, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).also {
                usageTimerDisposable=it.subscribe(FunctionConsumer<Long> {
                        var timeCount=TeenDataManager.instance.getTodayDuration()
                        if(timeCount>=40*60){
                            limitReached=true
                            disposeUsageTimer()
                            ZenvaRioWarnActivity.Launcher.start(BaseApplication.getApplication(),2)
                            TeenDataManager.instance.saveUsedDuration(timeCount+1)
                        }else{
                            TeenDataManager.instance.saveUsedDuration(timeCount+1)
                        }
                })
            }
        }
    }

    // 4. 释放资源
    fun release() {
        // Stops both timers and removes the callbacks added in init; limitReached is left
        // unchanged.
        disposeUsageTimer()
        disposeSlotTimer()
        BaseApplication.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    fun resetLimit(){
        // Allows checkUsedTotalTimer to start counting again after the limit was reached.
        this.limitReached=false
    }
}
