/*
 * Draws two expanding, fading rings around a circular image. A Handler runs two self-rescheduling
 * message loops that share the progress counter with onDraw. Message 1 redraws every 20 ms, and
 * message 2 steps progress from 1 to 100 and back to 1 every 25 ms. onMeasure fixes the ring
 * centre and base radius, and attaching or detaching the view restarts or clears both loops.
 */
package cn.lanvabex.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import cn.lanvabex.lib.ui.R
import java.lang.ref.WeakReference

/**
 * @ClassName WaveImageView
 * @Description 循环带动画圆图
 */
class WaveImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CircleImageView(context, attrs, 0) {
    /**
     * Gap in pixels around the image, also applied as padding. Rings grow from radius out to
     * radius plus this gap, which is half the measured width.
     */
    private var waveSpace = 10
    private val borderColor: Int
    private val paint: Paint
    private var radius = 0
    private var centerX = 0
    private var centerY = 0
    /**
     * Animation phase in the range 1..100. Ring offset, stroke width and alpha all scale with it.
     */
    private var progress = 1

    @Volatile
    private var running = true
    private val handler = AnimationHandler(this)
    private val minSpace = 4

    class AnimationHandler(view: WaveImageView) : Handler() {
        /**
         * A weak reference keeps queued messages from holding the view. Once the view is
         * collected, nothing is resent and both loops end.
         */
        private val viewRef: WeakReference<WaveImageView?> = WeakReference(view)
        override fun handleMessage(msg: Message) {
            val wave = viewRef.get()
            if (wave != null) {
                if (msg.what == 1) {
                    wave.invalidate()
                    sendEmptyMessageDelayed(1, 20)
                } else {
                    if (wave.progress < 100) {
                        wave.progress += 1
                    } else {
                        wave.progress = 1
                    }
                    sendEmptyMessageDelayed(2, 25)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Integer math for alpha truncates. With waveSpace 10 and progress 30, this ring is offset
        // 3 px with stroke 2.8 and alpha 179.
        val currentSpace = waveSpace * progress / 100.0f
        if (running) {
            paint.strokeWidth = minSpace - minSpace * progress / 100.0f
            paint.alpha = 255 - 255 * progress / 100
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius + currentSpace, paint)
            // The second ring runs 50 steps apart from the first. At progress 30 it uses 80,
            // giving offset 8 px, stroke 0.8 and alpha 51, so one ring is always further out and
            // fainter.
            if (progress > 50) {
                val progress2 = progress - 50
                val currentSpace2 = waveSpace * progress2 / 100.0f
                paint.strokeWidth = minSpace - minSpace * progress2 / 100.0f
                paint.alpha = 255 - 255 * progress2 / 100
                canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius + currentSpace2, paint)
            } else {
                val progress3 = progress + 50
                val currentSpace3 = waveSpace * progress3 / 100.0f
                paint.strokeWidth = minSpace - minSpace * progress3 / 100.0f
                paint.alpha = 255 - 255 * progress3 / 100
                canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius + currentSpace3, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Subtracting the gap leaves room for the outermost ring inside the measured bounds.
        radius = measuredWidth / 2 - waveSpace
        centerX = measuredWidth / 2
        centerY = measuredHeight / 2
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing pending messages first means reattaching does not stack a second copy of each
        // loop.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessage(1)
        handler.sendEmptyMessage(2)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WaveImageView, 0, 0)
        // Default gap of 10 dp converted to pixels with rounding, for example density 3 gives
        // 30.5, stored as 30 px.
        var dimReal = 10.0f
        try {
            dimReal = dimReal * context.applicationContext.resources.displayMetrics.density + 0.5f
        } catch (e: Exception) {
        }
        waveSpace = a.getDimensionPixelSize(R.styleable.WaveImageView_wave_wave_space, dimReal.toInt())
        borderColor = a.getColor(R.styleable.WaveImageView_wave_border_color, Color.RED)
        a.recycle()
        paint = Paint()
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        setPadding(waveSpace, waveSpace, waveSpace, waveSpace)
        // Starts both loops as soon as the view is built; onAttachedToWindow clears and restarts
        // them.
        handler.sendEmptyMessage(1)
        handler.sendEmptyMessage(2)
    }
}
