/*
 * Animates hearts from the bottom of the view up to the start point, each drifting sideways and
 * fading out over LIFE milliseconds. addHeart asks the provider for a drawable and requests a
 * redraw. onDraw places each live heart by its age and keeps redrawing while any remain.
 */
package cn.lanvabex.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/** The hearts that float up from the praise button, one per tap. */
class DivergeHeartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Gives the drawable of the index-th heart. */
    fun interface DrawableProvider {
        fun getDrawable(index: Int): Drawable?
    }

    private class Heart(val drawable: Drawable, val born: Long, val drift: Float)

    private val hearts = ArrayList<Heart>()
    private var start = PointF()
    private var provider: DrawableProvider? = null
    private var count = 0

    fun setStartPoint(point: PointF) {
        start = point
    }

    fun setDrawableProvider(provider: DrawableProvider?) {
        this.provider = provider
    }

    fun addHeart() {
        // count advances only when a provider is set. If the provider returns a null drawable, no
        // heart is added.
        val drawable = provider?.getDrawable(count++) ?: return
        // Drift lies in [-width/4, width/4), which is how far sideways from start.x a heart has
        // moved at the end of its life.
        hearts.add(Heart(drawable, System.currentTimeMillis(), (Math.random().toFloat() - 0.5f) * width / 2))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val now = System.currentTimeMillis()
        hearts.removeAll { now - it.born > LIFE }
        for (heart in hearts) {
            val t = (now - heart.born) / LIFE.toFloat()
            val d = heart.drawable
            val x = start.x + heart.drift * t - d.intrinsicWidth / 2f
            // t = 0 puts the drawable's bottom at the view's bottom edge and t = 1 puts it at
            // start.y. Alpha falls with t, so t = 0.5 gives 127.
            val y = height - (height - start.y) * t - d.intrinsicHeight
            d.setBounds(x.toInt(), y.toInt(), (x + d.intrinsicWidth).toInt(), (y + d.intrinsicHeight).toInt())
            d.alpha = ((1 - t) * 255).toInt()
            d.draw(canvas)
        }
        if (hearts.isNotEmpty()) postInvalidateOnAnimation()
    }

    companion object {
        private const val LIFE = 2000L
    }
}
