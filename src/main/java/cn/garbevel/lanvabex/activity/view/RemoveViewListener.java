package cn.garbevel.lanvabex.activity.view;

import android.animation.Animator;
import android.view.View;

/**
 * Removes the child, and its entries in the barrage's lists, once its animation ends. Platform animators also call
 * onAnimationEnd after a cancel, so a cancelled child is removed too.
 */
final class RemoveViewListener
    implements android.animation.Animator.AnimatorListener
{

	final View child;
	final BarrageView barrage;

    RemoveViewListener(BarrageView barrageView, View view)
    {
        barrage = barrageView;
        child = view;
    }

    public final void onAnimationCancel(Animator animator){}
    public final void onAnimationEnd(Animator animator)
    {
    	barrage.removeView(child);
    	int index = barrage.items.indexOf(child);
    	barrage.items.remove(index);
    	barrage.rowHistory.remove(index);
    }
    public final void onAnimationRepeat(Animator animator){}
    public final void onAnimationStart(Animator animator){}
}
