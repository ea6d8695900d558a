/*
 * Rebuilds the row on each setAvatars call, with one circle image per URL loaded through
 * GlideUtils. A null list leaves the row empty.
 */
package cn.lanvabex.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import cn.garbevel.common.utils.GlideUtils

/** A row of small round avatars (the viewers of a live room). */
class SDAvatarListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun setAvatars(avatars: List<String>?, context: Context) {
        removeAllViews()
        // The square side is the laid-out height, or 28 dp before layout. At density 3 that is 84
        // px, with a 10 px start margin.
        val size = (height.takeIf { it > 0 } ?: (28 * resources.displayMetrics.density).toInt())
        avatars?.forEach { url ->
            val view = CircleImageView(context)
            addView(view, LayoutParams(size, size).apply { marginStart = size / 8 })
            GlideUtils.loadCircleImage(view, url)
        }
    }
}
