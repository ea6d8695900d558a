package cn.lanvabex.lib.live.manage

import android.os.Handler
import android.os.Looper

/**
 * The follow guide of a viewer room: some time after start, unless held, it asks its listener to
 * show the guide once. Pages over the room (dialogs, sheets) hold it while they show.
 */
class LiveFollowManager private constructor() {

    interface FollowListener {
        fun onShowGuide()
        fun onDismissGuide()
    }

    private val handler = Handler(Looper.getMainLooper())
    private val showGuide = Runnable {
        running = false
        listener?.onShowGuide()
    }
    private var listener: FollowListener? = null
    private var running = false
    private var remaining = 0L
    private var startedAt = 0L
    private var held = 0
    private var pages = 0

    fun setListener(listener: FollowListener?) {
        this.listener = listener
    }

    fun isRunning(): Boolean = running

    fun start(liveId: String?) {
        stop()
        running = true
        remaining = GUIDE_DELAY
        held = 0
        schedule()
    }

    fun stop() {
        handler.removeCallbacks(showGuide)
        running = false
    }

    fun pause() {
        if (!running || held > 0) return
        held = 1
        handler.removeCallbacks(showGuide)
        remaining -= System.currentTimeMillis() - startedAt
    }

    fun resume() {
        if (!running || held == 0) return
        held = 0
        schedule()
    }

    fun onPageShow() {
        listener?.onDismissGuide()
        pages++
        pause()
    }

    /** The guide goes on only when the last page over the room closes. */
    fun onPageHide() {
        if (pages > 0 && --pages > 0) return
        resume()
    }

    private fun schedule() {
        startedAt = System.currentTimeMillis()
        handler.postDelayed(showGuide, remaining.coerceAtLeast(0L))
    }

    companion object {
        private const val GUIDE_DELAY = 60_000L

        @JvmStatic
        val instance = LiveFollowManager()
    }
}
