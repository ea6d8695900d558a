/*
 * Holds a tab strip and a ViewPager for a detail item and fills the pager with CategoryView pages
 * built from a config. buildTabs resets its collections, creates one CategoryView for each enabled
 * flag and sets a CategoryPagerAdapter over the page and title lists. It then links the XTabLayout
 * to the pager and installs a single page listener. That listener keeps currentChild on the
 * selected page, scrolls the page back to its top while the outer ParentRecyclerView can still
 * move down, and reports the selection. actId goes to every page and every tracking call.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.graphics.Color;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import scroll.ActivityDetailTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;
import cn.garbevel.lanvabex.activity.view.CategoryView;
import cn.garbevel.lanvabex.activity.view.ChildRecyclerView;
import cn.garbevel.lanvabex.activity.view.ParentRecyclerView;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.activity.detail.CategoryPagerAdapter;

import app.abtest.CollectManager;

public class DetailMoreViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.act_detail_layout_xtl)
    public XTabLayout mActDetailLayoutXtl;
    @BindView(R.id.act_detail_layout_vp)
    public ViewPager mActDetailLayoutVp;
    /**
     * The page shown last. buildTabs sets it from the clamped index and onPageSelected updates it;
     * it stays null until a build produces at least one page.
     */
    private ChildRecyclerView currentChild;
    /**
     * Pages keyed by title. buildTabs clears this map on entry, so within one build each key maps
     * to a view created in that build.
     */
    private ArrayMap<String, CategoryView> categoryViewsByTitle = new ArrayMap<>();
    /**
     * Tab titles passed to the pager adapter with categoryViews. Both lists are filled in the same
     * loop, in tab order.
     */
    private ArrayList titles = new ArrayList();
    /**
     * Pages in tab order. The page listener reads this same list, so index i in onPageSelected
     * refers to the pages of the latest build.
     */
    private ArrayList<CategoryView> categoryViews = new ArrayList<>();
    private String actId;
    /**
     * The listener from the previous build, kept so that a rebuild can detach it before it adds a
     * new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * actId is only stored here. It is used later when pages are created and when events are sent.
     */
    public DetailMoreViewHolder(@NonNull View view, String actId) {
        super(view);
        ButterKnife.bind(this, view);
        this.actId = actId;
    }

    /**
     * Builds one page per config flag equal to 1, hot first. Example: show_hot=1 and show_new=1
     * give two pages, hot at index 0 and new at index 1; only show_new=1 gives one page with the
     * new title. Any exception inside is caught and logged, leaving whatever state was reached.
     */
    public final void buildTabs(final ActDetailNewBean.DataBeanX.TemplatesBean.DataBean.ConfigBean configBean) {
        try {
            // All three collections are emptied first, so repeated calls rebuild the pages instead
            // of appending to them.
            this.categoryViews.clear();
            this.categoryViewsByTitle.clear();
            this.titles.clear();
            boolean showHot = configBean.getShow_hot() == 1;
            boolean showNew = configBean.getShow_new() == 1;
            // num counts the enabled flags and is 0, 1 or 2. With 0, the loop and the adapter
            // setup are skipped, and the pager keeps the adapter it already had.
            int num = 0;
            if (showHot) {
                num = 0 + 1;
            }
            if (showNew) {
                num += 1;
            }
            for (int i = 0; i < num; i++) {
                String key;
                // With one page, the title follows show_hot: the first title string when hot is
                // on, otherwise the second.
                if (num == 1) {
                    key = configBean.getShow_hot() == 1 ? "\u70ed\u95e8\u4f5c\u54c1" : "\u6700\u65b0\u4f5c\u54c1";
                } else {
                    // With two pages, index 0 gets the first title string and index 1 the second.
                    if (i == 0) {

                        key = "\u70ed\u95e8\u4f5c\u54c1";
                    } else {
                        key = null;
                    }
                    if (i == 1) {
                        key = "\u6700\u65b0\u4f5c\u54c1";
                    }
                }
                CategoryView categoryView = this.categoryViewsByTitle.get(key);
                if (categoryView == null || categoryView.getParent() != mActDetailLayoutVp ) {
                    categoryView = new CategoryView(mActDetailLayoutVp.getContext(), actId, key);
                    this.categoryViewsByTitle.put(key, categoryView);
                    this.titles.add(key);
                }
                this.categoryViews.add(categoryView);

                ActivityDetailTracker.trackHotWorksClick(actId);
            }
            if (this.categoryViews.size() > 0) {
                // The current index is read before the new adapter is set and reapplied after, so
                // a rebuild keeps the selected position while that page still exists.
                final int currentItem = Math.min(mActDetailLayoutVp.getCurrentItem(), this.categoryViews.size() - 1);
                this.currentChild = this.categoryViews.get(currentItem);

                // A limit of 2 covers both possible pages, so neither page is detached when the
                // other is selected.
                mActDetailLayoutVp.setOffscreenPageLimit(2);
                mActDetailLayoutVp.setAdapter(new CategoryPagerAdapter(this.categoryViews, this.titles));
                mActDetailLayoutXtl.setupWithViewPager(mActDetailLayoutVp);
                // icon_color goes through Color.parseColor. If that throws, the outer catch takes
                // over, and setCurrentItem and the page listener below are skipped for this build.
                mActDetailLayoutXtl.setSelectedTabIndicatorColor(Color.parseColor(configBean.getIcon_color()));
                mActDetailLayoutVp.setCurrentItem(currentItem);
                // Removing the old listener keeps exactly one listener on the pager. Without this,
                // each rebuild would add another listener and each page change would be handled
                // once per build.
                if (pageChangeListener != null) {
                    mActDetailLayoutVp.removeOnPageChangeListener(pageChangeListener);
                }
                pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public final void onPageSelected(int i) {
                        super.onPageSelected(i);
                        // Walks up from the selected page to the nearest ParentRecyclerView
                        // ancestor. That ancestor's downward scroll state decides the reset below.
                        ViewParent viewParent = categoryViews.get(i).getParent();
                        while (!(viewParent instanceof ParentRecyclerView)) {
                            viewParent = viewParent.getParent();
                        }

                        // reset the selected list to its top while the outer list can still scroll down
                        if (((ParentRecyclerView) viewParent).canScrollVertically(1)) {
                            categoryViews.get(i).scrollToPosition(0);
                        }
                        // currentChild follows the selection, so getCurrentChild returns the page
                        // that is now showing.
                        if (!categoryViews.isEmpty()) {
                            currentChild = categoryViews.get(i);
                        }
                        // Index 0 is reported through ActivityDetailTracker. Any other index sends
                        // a "click" event through CollectManager with the keys page, type, name
                        // and aid.
                        if (i == 0) {
                            ActivityDetailTracker.trackHotWorksClick(actId);
                        } else {
                            String aid = actId;
                            int mode = ActivityDetailTracker.defaultCode;
                            try {
                                HashMap map = new HashMap<>(10);
                                map.put("page", "activityDetailPage");
                                map.put("type", "button");
                                map.put("name", "latestWorksShowPage");
                                // A null actId is sent as an empty string.
                                map.put("aid", aid == null ? "" : aid);
                                CollectManager.trackEvent("click", map);
                            } catch (Exception e) {
                                xLog.e("a", "onDetailPageLatestWorksClick_" + e);
                            }
                        }
                    }
                };
                mActDetailLayoutVp.addOnPageChangeListener(pageChangeListener);
            }
        } catch (Exception e) {
            xLog.e("a", "buildTabs_" + e);
        }
    }

    /**
     * Returns the page from the latest build or selection. The result is null before the first
     * build that produced a page.
     */
    public final ChildRecyclerView getCurrentChild() {
        return currentChild;
    }

    /**
     * Clears only the title map; the page list, the titles and the pager stay as they are.
     * buildTabs also clears this map itself.
     */
    public final void clearCache() {
        categoryViewsByTitle.clear();
    }

}
