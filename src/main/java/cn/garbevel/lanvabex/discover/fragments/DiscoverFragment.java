/*
 * Hosts a two-tab pager, with the follow tab at index 0 and the default tab at index 1, plus a
 * search button that is shown only under one A/B version. Page selection, the search click and the
 * follow tab all check UserSession first; when logged out they open LoginActivity with an
 * operation code, and onTrackLogin resumes the matching action after login. Tab and visibility
 * changes are broadcast on LiveEventBus keys. The last selected tab is kept in the static
 * currentPage so other code can read it through getCurrentPage.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.account.UserSession;
import app.abtest.CollectManager;
import app.home.util.ViewUtil2;
import app.discover.TitledPagerAdapter;
import track.TrackUtils;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.lanvabex.album.fragments.FragmentEventObserver;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.search.arouter.SearchRouter;
import cn.lanvabex.lib.collect.model.AbTestListMode;

import com.androidkun.xtablayout.XTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class DiscoverFragment extends BaseTrackFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tl_tabLayout)
    XTabLayout tlTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_search)
    ImageView mSearch;
    public static final int FOLLOW_TAB_INDEX = 0;

    /**
     * Shared by every instance. It starts at 1 because the default selection in initViews happens
     * before this fragment is added as page listener, so onPageSelected never records that first
     * selection.
     */
    private static int currentPage = 1;

    private String[] tabTitles = new String[]{"关注", "发现"};

    /** The update_find_jump bus (album FragmentEventObserver 1). */
    public static void handleEvent(DiscoverFragment fragment, Integer index) {
        // Indexes other than 0 and 1 are ignored by setCurrentTab.
        setCurrentTab(fragment, index);
    }

    /**
     * Only the two tab indexes are accepted; any other value leaves the pager where it is.
     */
    public static void setCurrentTab(final DiscoverFragment fragment, final Integer index) {
        if (index == FOLLOW_TAB_INDEX || index == 1) {
            fragment.viewpager.setCurrentItem(index);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        TitledPagerAdapter adapter = new TitledPagerAdapter(getChildFragmentManager(), tabTitles);
        viewpager.setAdapter(adapter);
        //默认显示发现
        viewpager.setCurrentItem(1);
        // A limit of 2 covers both pages, so neither tab's fragment is destroyed when swiping
        // between them.
        viewpager.setOffscreenPageLimit(2);
        tlTabLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(this);
        // The observer is bound to this fragment's lifecycle; events on this key move the pager
        // through setCurrentTab.
        LiveEventBus.get("update_find_jump", Integer.class).observe(this, new FragmentEventObserver(this, 1));
        AbTestListMode.DataBean.ExpsBean expsBean = CollectManager.getAbConfig2("base_search_switch");
        // A missing config counts as off: the button shows only when the experiment version is
        // exactly "a1".
        boolean showSearch = expsBean != null && TextUtils.equals("a1", expsBean.getVersion());
        mSearch.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early while ViewUtil2.isThrottled(500) reports true, which drops rapid
                // repeat clicks.
                if (ViewUtil2.isThrottled(500)) {
                    return;
                }
                if (!UserSession.isLoggedIn()) {
                    // Operation code 2 makes onTrackLogin run the tracking call and the search
                    // launch below once login completes.
                    LoginActivity.startWithTrackInfo(getActivity(), "", "", createTrackLoginInfo(2));
                    return;
                }

                TrackUtils.track("recommend","button","show_search_btn");

                SearchRouter.startSearchActivity();
            }
        });
    }

    @Override
    public boolean onTrackLogin(TrackLoginInfo trackLoginInfo) {
        // Returns true on every path, including a null info.
        if (trackLoginInfo == null) {
            return true;
        }
        // These codes match the ones this class passes to createTrackLoginInfo: 1 from the
        // follow-tab check, 2 from the search button.
        switch (trackLoginInfo.getOperation_type()) {
            case 1:
                setCurrentTab(DiscoverFragment.this, FOLLOW_TAB_INDEX);
                break;
            case 2:
                TrackUtils.track("recommend","button","show_search_btn");
                SearchRouter.startSearchActivity();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Posts the inverse of hidden, so listeners receive true when this fragment becomes shown.
        super.onHiddenChanged(hidden);
        //发现是否可见
        LiveEventBus.get("update_discover_visiable").post(!hidden);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // Recorded before the login check, so a logged-out visit briefly stores 0 until the return
        // to 1 below re-enters this method.
        currentPage = position;
        if (position == 1) {
            // The flag on update_find_visiable is false on tab 1 and true on the follow tab, where
            // it is posted only after the login check passes.
            LiveEventBus.get("update_find_visiable").post(false);
        } else { //非发现tab
            if (!UserSession.isLoggedIn()) {
                LoginActivity.startWithTrackInfo(getContext(), "follow", "followTab", createTrackLoginInfo(1));

                // Clears MainActivity's isForeground flag only when the host is a MainActivity;
                // other hosts are skipped.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    if (((MainActivity) getActivity()).isForeground) {
                        ((MainActivity) getActivity()).isForeground = false;
                    }
                }

                // Returns to tab 1 so the follow tab never stays selected while logged out. This
                // call fires onPageSelected(1) again, which posts false and resets currentPage to
                // 1.
                viewpager.setCurrentItem(1);
                return;
            }
            LiveEventBus.get("update_find_visiable").post(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returns the last position recorded by onPageSelected, or 1 before any selection.
     */
    public static int getCurrentPage() {
        return currentPage;
    }
}
