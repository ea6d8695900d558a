package cn.garbevel.lanvabex.discover.activity;

import cn.garbevel.lanvabex.discover.manager.ViewPagerLayoutManager;

/**
 * Hands a settled page to the list screen. Settling again on the page already current, or while
 * the screen finishes, changes nothing.
 */
final class PageChangeListener implements ViewPagerLayoutManager.OnViewPagerListener {
    private final PlayerListDetailActivity activity;

    PageChangeListener(PlayerListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == activity.currentIndex || activity.isFinishing()) {
            return;
        }
        PlayerListDetailActivity.onPageSelected(activity, position);
    }
}
