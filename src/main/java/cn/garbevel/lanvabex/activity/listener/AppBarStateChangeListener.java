/*
 * Turns AppBarLayout offset callbacks into three states and reports to the subclass only when the
 * state changes. An offset of zero is expanded, an offset reaching the total scroll range is
 * collapsed, and anything between is idle. The state starts as IDLE, so a first callback in
 * mid-scroll reports nothing.
 */
package cn.garbevel.lanvabex.activity.listener;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    private State currentState = State.IDLE;

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        if (verticalOffset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(State state);

}
