package cn.garbevel.lanvabex.discover.activity;

import android.transition.Transition;

/**
 * Waits for a player page's shared-element enter transition and runs the page's set-up once it ends
 * (for the list player, initController). The listener removes itself on end or cancel, so it acts
 * at most once.
 */
class EnterTransitionListener implements Transition.TransitionListener {
    private final Runnable onEnd;

    EnterTransitionListener(PlayerListDetailActivity activity) {
        this(activity::initController);
    }

    EnterTransitionListener(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        onEnd.run();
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
