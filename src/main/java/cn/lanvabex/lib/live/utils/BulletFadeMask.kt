package cn.lanvabex.lib.live.utils

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

/** The fade at the top of a chat list: over height pixels the chat goes from clear to shown. */
class BulletFadeMask(private val height: Int, private val paint: Paint) {

    fun draw(canvas: Canvas, width: Int) {
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), 0x00000000, 0xff000000.toInt(), Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.shader = null
    }
}
