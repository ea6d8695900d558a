package cn.lanvabex.lib.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** Moves the tracked views from where the swipe left them to the layout's target as the animation runs. */
class ClearScreenUpdateListener(private val layout: ClearScreenLayout) : ValueAnimator.AnimatorUpdateListener {
    private var from = 0

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animation.animatedFraction == 0f) from = layout.translationX
        layout.applyTranslation((from + (layout.targetX - from) * animation.animatedFraction).toInt())
    }
}

/** At the animation's end the screen is cleared (views moved out) or shown again; the listener hears which. */
class ClearScreenAnimatorListener(private val layout: ClearScreenLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layout.applyTranslation(layout.targetX)
        layout.reversed = layout.targetX != 0
        if (layout.reversed) layout.listener?.onHidden() else layout.listener?.onShown()
    }
}
