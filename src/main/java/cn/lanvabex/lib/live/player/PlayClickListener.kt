package cn.lanvabex.lib.live.player

import android.view.View
import xyz.doikki.videoplayer.controller.MediaPlayerControl

/** The play button of a playback: pauses or resumes the video view that holds the controller. */
class PlayClickListener(private val controller: PlaybackVideoController) : View.OnClickListener {
    override fun onClick(v: View?) {
        var parent = controller.parent
        while (parent != null && parent !is MediaPlayerControl) parent = parent.parent
        val player = parent as? MediaPlayerControl ?: return
        if (player.isPlaying) player.pause() else player.start()
    }
}

/** Playback times as the controller shows them: "m:ss", or "h:mm:ss" past an hour. */
object TimeFormatter {
    @JvmStatic
    @JvmOverloads
    fun formatTime(ms: Int, rounded: Boolean = false): String {
        val total = (if (rounded) (ms + 500) else ms).coerceAtLeast(0) / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
    }
}
