/*
 * Responds to the product entry pager changing page. For a tab other than the video tab it saves
 * the selected fragment's simple class name as the user's last tab, which initData in the activity
 * reads back to restore the tab. It then reports the fragment and, unless the activity's pending
 * flag is set, moves the tab widget to the new page. A failure while looking up or reporting the
 * fragment is logged and does not stop the tab widget from being updated.
 */
package cn.garbevel.lanvabex.entry;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.garbevel.common.xlog.xLog;

import analytics.Analytics;
import app.user.UserRouter;

final class EntryPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductEntryActivity activity;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    EntryPageChangeListener(ProductEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // The pager position indexes the activity's fragments list directly, since the adapter
            // serves the same list.
            Fragment fragment = (Fragment) this.activity.fragments.get(position);
            if (!this.activity.isVideoTab(position)) {
                String simpleName = fragment.getClass().getSimpleName();
                if (!TextUtils.isEmpty(simpleName)) {
                    Analytics.saveLastTab(String.valueOf(UserRouter.getUserId()), simpleName);
                }
            }
            this.activity.reportFragment(fragment);
        } catch (Exception e) {
            int defaultPosition = ProductEntryActivity.defaultTab;
            xLog.e("ProductEntryActivity", e.toString());
        }
        // pageChangePending is a one-shot flag: when set, it is cleared and the tab widget is left
        // unchanged for this one selection.
        if (this.activity.pageChangePending) {
            this.activity.pageChangePending = false;
            return;
        }
        // The video tab never takes the widget's selection here; onTabSelected keeps the widget on
        // the previous tab for it instead.
        if (!this.activity.isVideoTab(position)) {
            activity.productDraftTabWidget.selectTab(position);
            activity.productDraftTabWidget.resetUnselectedColors();
        }
    }
}
