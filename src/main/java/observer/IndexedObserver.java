package observer;

import androidx.lifecycle.Observer;

import cn.garbevel.lanvabex.me.fragments.MeFavorFragment;

/**
 * The liked-albums page's observer of "refreshUserStates"; a login or logout reloads the page.
 */
public final class IndexedObserver implements Observer<String> {
    public final int kind;
    public final Object target;

    public IndexedObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(String value) {
        MeFavorFragment.onUserStateChanged((MeFavorFragment) target, value);
    }
}
