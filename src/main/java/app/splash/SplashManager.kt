/*
 * Decides when to show the splash ad by watching every activity's lifecycle once registered. It
 * counts started minus stopped activities and records the time of each stop. When the count rises
 * from 0 to 1 on an activity other than SplashActivity, and enough time has passed since the last
 * stop, it launches SplashActivity over that activity with no transition. lastBackgroundTime
 * begins at -1, before any stop has been recorded.
 */
package app.splash

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.garbevel.common.utils.Util
import cn.garbevel.common.xlog.XngLogger
import cn.garbevel.lanvabex.splash.SplashActivity

/**
 * @brief：闪屏管理，app生命周期由后台切换到前台时，判断进程定死到前台的时间，决定是否显示闪屏广告
 */
object SplashManager : Application.ActivityLifecycleCallbacks {
    private var isRegistered = false

    /* Activity个数 */
    private var activityCount = 0
    /* 后台切换时间戳 */
    private var lastBackgroundTime: Long = -1

    @JvmStatic
    fun register(context: Application) {
        // Registering twice would deliver every lifecycle event twice and double the activity
        // count.
        if (isRegistered) {
            return
        }
        context.registerActivityLifecycleCallbacks(this)
        isRegistered = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        XngLogger.d(
                "SplashManager", "onActivityPaused, count:" + activityCount
                + " aty:" + activity + "   mLastBackgroundTime:" + lastBackgroundTime
        )
    }

    override fun onActivityResumed(activity: Activity) {
        XngLogger.d("SplashManager", "onActivityResumed, count:$activityCount aty:$activity")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        activityCount++
        XngLogger.d("SplashManager", "onActivityStarted, count:$activityCount aty:$activity")

        // Only the step from no started activities to one counts as coming to the foreground.
        // Starting SplashActivity raises the count to 2, so it does not trigger another splash.
        // For example, a stop at 1,000,000 and a start at 1,150,000 differ by 150,000, below
        // 180000, so no splash shows.
        if (activityCount == 1 && activity !is SplashActivity) {
            // 后台停留超过3分钟才显示闪屏
            if (Util.getCurrentTimeStamp() - lastBackgroundTime >= 180000L) {
                XngLogger.d("SplashManager", "onActivityStarted, time enough, show splash ad")
                showSplashDntJump(activity)
            }
        }
    }

    /**
     * @brief：onActivityStopped(），Activity执行stop状态
     */
    override fun onActivityStopped(activity: Activity) {
        // Recorded on every stop. During a switch between activities the count stays above 0, so
        // the value that matters is the one from the last stop before the app goes to the
        // background.
        lastBackgroundTime = Util.getCurrentTimeStamp()
        activityCount--
        XngLogger.d("SplashManager", "onActivityStopped, count:$activityCount aty:$activity")
    }

    /**
     * @brief：active状态时 冷/热启动闪屏广告
     * @param:  context
     */
    private fun showSplashDntJump(context: Context) {
        try {
            val intent = Intent(context, SplashActivity::class.java)
            // The flag is for SplashActivity to read; this class only sets it.
            intent.putExtra("intent_key_splash_only_show", true)
            // The context always comes from onActivityStarted, so it is an Activity.
            // overridePendingTransition(0, 0) suppresses the open animation.
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(0, 0)
        } catch (e: Exception) {
            // Launch errors are logged so they do not escape the lifecycle callback.
            XngLogger.e("SplashActivity", "showSplashDntJump error:" + e.toString())
        }
    }
}
