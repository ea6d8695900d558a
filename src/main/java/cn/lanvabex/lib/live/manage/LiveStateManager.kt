package cn.lanvabex.lib.live.manage

import android.os.Handler
import android.os.Looper

/** Starts a live room once its screen is set up: the callback runs on the next main-thread turn. */
object LiveStateManager {
    @JvmStatic
    fun setCallback(callback: Runnable) {
        Handler(Looper.getMainLooper()).post(callback)
    }
}
