package cn.garbevel.lanvabex.discover.activity;

import android.transition.Transition;

/**
 * Waits for the player page's shared-element enter transition: the seamless player is attached
 * once it ends. The listener removes itself on end or cancel, so it acts at most once.
 */
final class CaptionFocusListener implements Transition.TransitionListener {
    final PlayerDetailActivity activity;

    CaptionFocusListener(PlayerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        activity.resumeSeamlessPlayer();
        transition.removeListener(this);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        transition.removeListener(this);
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
