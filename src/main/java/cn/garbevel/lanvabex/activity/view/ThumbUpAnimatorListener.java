/*
 * Turns a ValueAnimator's float into ThumbUpWidget drawing state, choosing by the LikeType fixed
 * at construction, and then invalidates the widget so it redraws every frame. unlike stores the
 * value v as progress 1 - v, like stores maxScale - 1 + v, and broken stores v in fraction.
 */
package cn.garbevel.lanvabex.activity.view;

import android.animation.ValueAnimator;

final class ThumbUpAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ThumbUpWidget widget;
    final ThumbUpWidget.LikeType animationType;

    ThumbUpAnimatorListener(ThumbUpWidget thumbUpWidget, ThumbUpWidget.LikeType likeType) {
        this.widget = thumbUpWidget;
        this.animationType = likeType;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.animationType == ThumbUpWidget.LikeType.unlike) {
            this.widget.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            // Inverted so the animation runs backwards: an animated 0.25 gives progress 0.75.
            this.widget.progress = 1.0f - this.widget.progress;
        } else if (this.animationType == ThumbUpWidget.LikeType.like) {
            this.widget.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            // Offset by maxScale - 1: with maxScale 1.2, a value of 0.5 gives progress 0.7.
            this.widget.progress = this.widget.maxScale - 1.0f + this.widget.progress;
        } else if (this.animationType == ThumbUpWidget.LikeType.broken) {
            this.widget.fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        }
        this.widget.invalidate();
    }
}
