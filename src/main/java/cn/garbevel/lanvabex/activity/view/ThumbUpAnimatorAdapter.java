/*
 * An Animator listener whose start, repeat and end callbacks each defer only to
 * AnimatorListenerAdapter's empty defaults. Registering it therefore adds no behaviour of its own.
 */
package cn.garbevel.lanvabex.activity.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ThumbUpAnimatorAdapter extends AnimatorListenerAdapter {
    /**
     * Takes no state, so one instance can be shared by any number of animators.
     */
    ThumbUpAnimatorAdapter() {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }
}
