/*
 * Forwards each AppBarLayout offset change, with the activity, to the static
 * PlayerDetailActivity.onAppBarOffsetChanged. The offset is 0 when the bar is fully expanded and
 * becomes negative as it collapses.
 */
package cn.garbevel.lanvabex.discover.activity;

import com.google.android.material.appbar.AppBarLayout;

public final class PlayerDetailOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PlayerDetailActivity activity;

    public PlayerDetailOffsetListener(PlayerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        PlayerDetailActivity.onAppBarOffsetChanged(activity, verticalOffset);
    }
}
