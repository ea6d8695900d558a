/*
 * Wraps one MediaPlayer in a process-wide singleton that plays the pulled stream on the current
 * holder. play releases the old player and builds a new one that prepares asynchronously. Playback
 * begins only when the player is prepared and rendering was requested, whichever comes second. The
 * listener hears onAnchorStartPlay when preparation ends and onAnchorLeave on completion. Every
 * player call goes through safely, which logs and swallows exceptions.
 */
package cn.lanvabex.lib.live.player

import android.media.MediaPlayer
import android.view.SurfaceHolder
import cn.garbevel.common.xlog.xLog
import cn.lanvabex.lib.live.LiveStateListener

/** Plays a live room's pulled stream on the room's surface; one player serves the room on screen. */
class LivePlayer private constructor() {

    private var player: MediaPlayer? = null
    private var holder: SurfaceHolder? = null
    private var url: String? = null
    private var listener: LiveStateListener? = null
    private var lowLatency = false
    /**
     * Set by start and cleared by pause and stop; read when preparation ends to decide whether to
     * start.
     */
    private var rendering = false
    /**
     * Reset by release, so start on a new, unprepared player only records rendering.
     */
    private var prepared = false

    fun setStateListener(listener: LiveStateListener?) {
        this.listener = listener
    }

    fun setLowLatency(lowLatency: Boolean) {
        this.lowLatency = lowLatency
    }

    fun setSurfaceHolder(holder: SurfaceHolder?) {
        this.holder = holder
        refreshSurface()
    }

    fun refreshSurface() = safely { player?.setDisplay(holder) }

    /** Opens the stream at url; it plays once prepared and start or startRender was asked. */
    fun play(url: String?) {
        this.url = url
        // Drops the previous player before checking the url, so a null or empty url leaves nothing
        // playing.
        release()
        if (url.isNullOrEmpty()) return
        safely {
            player = MediaPlayer().apply {
                setDataSource(url)
                setDisplay(holder)
                setOnPreparedListener {
                    prepared = true
                    if (rendering) it.start()
                    listener?.onAnchorStartPlay()
                }
                setOnCompletionListener { listener?.onAnchorLeave() }
                setOnErrorListener { _, what, extra ->
                    xLog.e("LivePlayer", "error $what $extra")
                    // Returning false makes MediaPlayer call the completion listener after an
                    // error, so the listener also gets onAnchorLeave.
                    false
                }
                prepareAsync()
            }
        }
    }

    fun start() {
        rendering = true
        safely { if (prepared) player?.start() }
    }

    fun startRender() = start()

    fun resume() = start()

    fun pause() {
        rendering = false
        safely { if (player?.isPlaying == true) player?.pause() }
    }

    /** Opens the current stream again. */
    fun refresh() = play(url)

    fun stop() {
        rendering = false
        safely { player?.stop() }
    }

    fun release() {
        safely { player?.release() }
        player = null
        // A fresh player from play must finish preparing before start can play it.
        prepared = false
    }

    private fun safely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            xLog.e("LivePlayer", e.toString())
        }
    }

    companion object {
        private val INSTANCE = LivePlayer()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
