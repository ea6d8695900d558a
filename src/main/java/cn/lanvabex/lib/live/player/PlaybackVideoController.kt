/*
 * Drives a playback control bar made of a play button, a 0–100 seek bar and remaining-time and
 * seek-time labels. Player state changes toggle the button and start or stop progress updates, and
 * completion fills the bar and replays. Player progress updates move the bar only while the user
 * is not dragging it. Dragging previews the target time, and releasing the bar seeks the player
 * there.
 */
package cn.lanvabex.lib.live.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import cn.garbevel.common.xlog.xLog
import cn.garbevel.live.R
import xyz.doikki.videoplayer.controller.GestureVideoController
import kotlin.jvm.JvmOverloads

class PlaybackVideoController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GestureVideoController(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {
    private val mIvPlay: ImageView = findViewById(R.id.playback_controller_iv_play)
    private val mSeekBarProgress: SeekBar = findViewById(R.id.playback_controller_seekBar)
    private val mTvRemainingTime: TextView = findViewById(R.id.playback_controller_remaining_time)
    private val mTvSeekTime: TextView = findViewById(R.id.playback_controller_seek_progress_tv)
    /**
     * True from the start to the stop of a seek-bar drag, so setProgress does not overwrite the
     * user's thumb position.
     */
    private var isSeeking = false

    init {
        // A 0–100 scale makes the bar a percentage of the duration, both in setProgress and in the
        // seek math.
        mSeekBarProgress.max = 100
        mSeekBarProgress.setOnSeekBarChangeListener(this@PlaybackVideoController)
        mIvPlay.setOnClickListener(PlayClickListener(this@PlaybackVideoController))
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_playback_controller
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        xLog.d(TAG, "onPlayStateChanged, playState:$playState   isPlaying:${mControlWrapper.isPlaying}  ")
        // States 3, 4, 5, -1 and 7 are handled here; any other value is handled only by the
        // superclass.
        when (playState) {
            // 正在播放
            3 -> {
                xLog.d(TAG, "onPlayStateChanged, playing")
                startProgress()
                mIvPlay.isSelected = true
            }
            // 暂停状态
            4 -> {
                xLog.d(TAG, "onPlayStateChanged, paused")
                mIvPlay.isSelected = false
            }
            // 播放完成
            5 -> {
                xLog.d(TAG, "onPlayStateChanged, completed")
                // Passing 1 of 1 puts the bar at 100 and the remaining time at 0 before the
                // replay.
                setProgress(1, 1)
                stopProgress()
                mControlWrapper.replay(true)
            }
            // 出现错误
            -1 -> {
                xLog.d(TAG, "onPlayStateChanged, error")
                stopProgress()
            }
            // 按当前播放状态同步播放按钮
            7 -> mIvPlay.isSelected = mControlWrapper.isPlaying
        }
    }

    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags update the labels; progress changes made by setProgress are ignored.
        if (bar == null || fromUser.not()) return
        // Example: duration 200000 with progress 25 of 100 gives 50000, and the remaining label
        // shows 150000.
        val newPosition = (mControlWrapper.duration * bar.progress / bar.max)
        mTvSeekTime.text = TimeFormatter.formatTime(newPosition.toInt(), true)
        mTvRemainingTime.text =
            TimeFormatter.formatTime((mControlWrapper.duration - newPosition).toInt())
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        mTvSeekTime.visibility = View.VISIBLE
        mTvSeekTime.text = TimeFormatter.formatTime(mControlWrapper.currentPosition.toInt(), true)
        isSeeking = true
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        mTvSeekTime.visibility = View.GONE
        // Float math keeps the fraction, and the seek happens once on release rather than on every
        // drag step.
        val newPosition = mControlWrapper.duration.toFloat() * mSeekBarProgress.progress / mSeekBarProgress.max
        mControlWrapper.seekTo(newPosition.toLong())
        isSeeking = false
    }

    override fun setProgress(duration: Int, position: Int) {
        super.setProgress(duration, position)
        if (isSeeking) return
        xLog.d(TAG, "setProgress, duration:$duration , position:$position")
        // Example: position 30000 of duration 120000 gives 25 on the 0–100 bar.
        mSeekBarProgress.progress = (position.toFloat() / duration * 100).toInt()
        mTvRemainingTime.text = TimeFormatter.formatTime(duration - position)
    }

    override fun showNetWarning(): Boolean {
        return false
    }

    companion object {
        private const val TAG = "PlaybackVideoController"
    }
}
