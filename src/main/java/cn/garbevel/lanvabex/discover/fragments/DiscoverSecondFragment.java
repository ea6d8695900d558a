/*
 * Shows a tab pager of topics loaded by TopicPresenter and lets the user reorder them in
 * TopicsSortActivity. initData starts the load. onTopicsLoaded splits off the first entry as the
 * follow id and feeds the rest to the adapter through topicList; postCurrentTopic then broadcasts
 * the current tab's topic name. LiveEventBus observers registered in initViews call the static
 * handlers here to reload topics, rename the region tab, select a subtopic or jump to the first
 * tab. The sort screen returns a reordered list and a topic to select; opening it while logged out
 * goes through LoginActivity first, and onTrackLogin reopens it after login.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.abtest.CollectManager;
import app.account.UserSession;
import analytics.Analytics;
import app.discover.TopicPagerAdapter;
import app.view.DiscoverView;
import app.draft.LoginStatisticsUtil;
import app.album.listeners.EventDispatchObserver;
import observer.NetworkChangeObserver;
import app.album.listeners.PageStateObserver;
import app.album.listeners.SwitchMultiObserver;
import app.album.listeners.SwitchPublishObserver;
import app.presenter.TopicPresenter;

import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.utils.ObjectUtils;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.TopicsSortActivity;
import cn.garbevel.lanvabex.discover.bean.SubTopicChangeBean;
import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.lanvabex.lib.collect.model.AbTestListMode;

import com.androidkun.xtablayout.XTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class DiscoverSecondFragment extends BaseTrackFragment implements DiscoverView {
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Holds the list given by setTopics. Pager positions index into it, so its order must match
     * topicList for selectTopic to pick the right tab.
     */
    TopicPagerAdapter topicPagerAdapter;
    private TopicPresenter topicPresenter;
    private ArrayList<TopicsInfoBean.DataBean.ListBean> topicList = new ArrayList<>();
    /**
     * Id of the first loaded entry. That entry is kept out of topicList and passed separately to
     * the sort screen.
     */
    private int followId;
    /**
     * Registered for REFRESH_USER_STATES_ENABLE_KEY in initViews.
     */
    private PageStateObserver networkStatusObserver = new PageStateObserver(2, this);
    /**
     * Registered for home_subtopic_change_key in initViews.
     */
    private EventDispatchObserver subTopicChangeObserver = new EventDispatchObserver(1, this);

    //非V2_doublerow实验时，wx/pw来源重新加载话题
    public static void onRefreshUserStates(DiscoverSecondFragment fragment, String source) {
        AbTestListMode.DataBean.ExpsBean autoplayExps = CollectManager.getAbConfig2("APP_homepage_autoplay_V1");
        // A missing config counts as not V2_doublerow. source is compared with equals, so it must
        // be non-null.
        if (!TextUtils.equals("V2_doublerow", autoplayExps == null ? null : autoplayExps.getVersion())
                && (source.equals("wx") || source.equals("pw"))) {
            TopicPresenter presenter = fragment.topicPresenter;
            // Skipped when the presenter is null, so nothing reloads until initData has run.
            if (presenter != null) {
                presenter.loadTopics();
            }
        }
    }

    public static void updateRegionTitle(DiscoverSecondFragment fragment, String title) {
        // Adapter topics are cast to ListBean, and each name must be non-null. Only the first
        // entry named "region" is retitled, after which the adapter is told to redraw.
        for (Object item : fragment.topicPagerAdapter.getTopics()) {
            TopicsInfoBean.DataBean.ListBean bean = (TopicsInfoBean.DataBean.ListBean) item;
            if (bean.getName().equals("region")) {
                bean.setTitle(title);
                fragment.topicPagerAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public static void onSubTopicChange(DiscoverSecondFragment fragment, SubTopicChangeBean bean) {
        // Forwards the event's topic name and fallback flag to selectTopic.
        fragment.selectTopic(bean.getTopicName(), bean.isNoFindTopicToFirst());
    }

    public static void jumpToRecommend(DiscoverSecondFragment fragment) {
        fragment.viewPager.setCurrentItem(0);
    }

    public static void onNetworkChange(DiscoverSecondFragment fragment, Boolean connected) {
        ArrayList<TopicsInfoBean.DataBean.ListBean> topics = fragment.topicList;
        // Reloads only when no topics are held, a presenter exists and connected is true, so a
        // reconnect after a successful load does nothing.
        if ((topics == null || topics.size() <= 0) && fragment.topicPresenter != null && connected) {
            fragment.topicPresenter.loadTopics();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_second_layout;
    }

    @Override
    protected void initData() {
        // The presenter calls back into this view, and its results arrive in onTopicsLoaded.
        topicPresenter = new TopicPresenter(this);
        topicPresenter.loadTopics();
        Analytics.recordProperty("home_current_tab", "recommend");
    }

    @Override
    protected void initViews() {
        // Created empty; tabs appear once onTopicsLoaded or onActivityResult calls setTopics.
        topicPagerAdapter = new TopicPagerAdapter(getChildFragmentManager());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(topicPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, new NetworkChangeObserver(2, this));
        LiveEventBus.get("JUMP_TO_RECOMMEND", Object.class).observe(this, new SwitchPublishObserver(1, this));
        LiveEventBus.get("SWITCH_CITY", String.class).observe(this, new SwitchMultiObserver(3, this));
        // Owned by this fragment, so this observer is removed when the fragment is destroyed.
        LiveEventBus.get("REFRESH_USER_STATES_ENABLE_KEY", String.class).observe(this, networkStatusObserver);
        LiveEventBus.get("home_subtopic_change_key", SubTopicChangeBean.class).observe(this, subTopicChangeObserver);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public boolean onTrackLogin(TrackLoginInfo trackLoginInfo) {
        if (trackLoginInfo == null) {
            return true;
        }
        switch (trackLoginInfo.getOperation_type()) {
            case 1:
                openTopicSort();
                break;
            default:
                break;
        }
        return true;
    }

    public void onTopicsLoaded(TopicsInfoBean topicsInfoBean) {
        // Cleared first, so a failed or empty response leaves topicList empty while the adapter
        // keeps whatever topics it had. onNetworkChange can then retry on the next connected
        // event.
        topicList.clear();
        if (topicsInfoBean != null && topicsInfoBean.getData() != null) {
            ArrayList<TopicsInfoBean.DataBean.ListBean> result = topicsInfoBean.getData().getList();
            if (result != null && result.size() > 0) {
                // Example: a result of [id 7, B, C] sets followId to 7 and topicList to [B, C]. A
                // one-item result gives an empty topicList that is still handed to the adapter.
                followId = result.get(0).getId();
                List<TopicsInfoBean.DataBean.ListBean> brandTopics = result.subList(1, result.size());
                if (brandTopics.size() > 0) {
                    topicList.addAll(brandTopics);
                }
                topicPagerAdapter.setTopics(topicList);
            }
            // Checked whenever data is present, even if its list was empty, so the
            // LoginStatisticsUtil copy is cleared either way.
            if (topicsInfoBean.fromPreload) {
                LoginStatisticsUtil.topicsInfo = null;
            }
        }
        // Runs even for a null response, which posts the fallback name.
        postCurrentTopic();
    }

    final void postCurrentTopic() {
        // This fallback is posted when the adapter has no topic at the current index or the lookup
        // throws for any other reason.
        String topicName = "recommend";
        try {
            int index = viewPager.getCurrentItem();
            // Example: current item 2 over topics [a, b, c] posts "c". An empty adapter throws at
            // get, and "recommend" is posted instead.
            TopicsInfoBean.DataBean.ListBean itemInfo = (TopicsInfoBean.DataBean.ListBean) topicPagerAdapter.getTopics().get(index);
            topicName = itemInfo.getName();
        } catch (Exception e) {
        }
        LiveEventBus.get("get_find_subclass_result", String.class).post(topicName);
    }

    private void selectTopic(final String subTopic, final boolean noFindTopicToFirst) {
        // end is true when there is no topic name or no topics. The method then returns, unless
        // noFindTopicToFirst asks for the fallback to the first tab.
        boolean end = ObjectUtils.isEmpty(subTopic) || ObjectUtils.isEmpty(topicList);
        if (end && !noFindTopicToFirst) {
            return;
        }
        boolean found = false;
        try {
            int size = topicList.size();
            // Matches by exact name and selects the first matching position in topicList.
            for (int topPosition = 0; topPosition < size; topPosition++) {
                TopicsInfoBean.DataBean.ListBean topListBean = topicList.get(topPosition);
                if (ObjectUtils.isNotEmpty(topListBean.getName()) && topListBean.getName().equals(subTopic)) {
                    viewPager.setCurrentItem(topPosition);
                    found = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception. Example: with topics [news, region], "region" selects
            // 1; "x" with the flag set selects 0; "x" with the flag clear leaves the pager
            // unchanged.
            if (!found && noFindTopicToFirst) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    public void openTopicSort() {
        // Operation code 1 makes onTrackLogin call this method again after login.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithTrackInfo(getActivity(), "topicSortPage", "topicSortButton", createTrackLoginInfo(1));
            return;
        }

        Intent intent = new Intent(context, TopicsSortActivity.class);
        // topicList and followId are passed separately because the follow entry is not part of
        // topicList. Request code 1 is the one checked in onActivityResult.
        intent.putParcelableArrayListExtra("sortInfo", topicList);
        intent.putExtra("followId", followId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 3 is handled, and that result must come with a non-null
        // Intent.
        if (requestCode == 1 && resultCode == 3) {
            ArrayList<TopicsInfoBean.DataBean.ListBean> sortTopicList = data.getParcelableArrayListExtra("sortInfo");
            String subTopic = data.getStringExtra("itemInfo");
            // An empty or missing returned list keeps the current topics. The selection below runs
            // either way, with no fallback to the first tab.
            if (sortTopicList != null && sortTopicList.size() > 0) {
                this.topicList = sortTopicList;
                topicPagerAdapter.setTopics(sortTopicList);
            }
            selectTopic(subTopic, false);
        }
    }

    /**
     * Bound to rl_right through SortClickListener.
     */
    @OnClick(R.id.rl_right)
    public void onSortClick() {
        openTopicSort();
    }
}
