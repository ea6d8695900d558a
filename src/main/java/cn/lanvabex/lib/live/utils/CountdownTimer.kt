package cn.lanvabex.lib.live.utils

import android.os.Handler
import android.os.Looper

/** Runs task on the main thread every interval ms from start (once when not repeating). */
class CountdownTimer(private val task: Runnable, private val interval: Long, private val repeat: Boolean) :
    Handler(Looper.getMainLooper()) {

    private val tick = object : Runnable {
        override fun run() {
            task.run()
            if (repeat) postDelayed(this, interval)
        }
    }

    fun start() {
        removeCallbacksAndMessages(null)
        postDelayed(tick, interval)
    }
}
