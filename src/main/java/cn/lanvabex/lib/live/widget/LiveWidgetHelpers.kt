package cn.lanvabex.lib.live.widget

import android.graphics.drawable.Drawable

/** Joins a gift's image and its animation: the image serves as both head and icon. */
class PairCombiner : io.reactivex.functions.BiFunction<Any, Any, Any> {
    override fun apply(image: Any, animation: Any): Any = Pair(image, Pair(image, animation))

    companion object {
        @JvmField
        val INSTANCE = PairCombiner()
    }
}

/** The heart drawables of the praise animation. */
class HeartDrawableProvider(private val context: android.content.Context) : cn.lanvabex.lib.widget.DivergeHeartView.DrawableProvider {
    override fun getDrawable(index: Int): Drawable? =
        androidx.core.content.ContextCompat.getDrawable(context, cn.garbevel.live.R.drawable.user_praise)
}

/** The dividers between rows of the recharge list. */
class ListDividerDecoration(context: android.content.Context, orientation: Int) :
    androidx.recyclerview.widget.DividerItemDecoration(context, orientation)
