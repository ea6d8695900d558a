/*
 * Shows one topic's recommended albums in a RecyclerView inside a SmartRefreshLayout, loading
 * pages through CityLocationPresenter.loadRecommend with the topic's id, name and tag id.
 * refreshData sets isRefreshing and asks for a fresh page, while loadMore and loadMoreFrom ask for
 * the next page and are guarded by isLoadingMore. onDataLoaded and onLoadEmpty then replace or
 * append to the shared items list according to isRefreshing. When scrolling goes idle,
 * trackExposure sends a one-time "show" report per album and gathers card parameters in
 * exposureParams, which releaseExposure sends and clears on pause, stop or refresh. A favor tap by
 * a logged-out user is remembered in the pending fields and replayed in onTrackLogin.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.utils.ObjectUtils;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.utils.uimanager.MyStaggeredGridLayoutManager;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.lanvabex.album.DispatchRunnable;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.discover.adapter.EmptyRecommendViewHolder;
import cn.garbevel.lanvabex.discover.adapter.RecommendViewHolder;
import cn.garbevel.lanvabex.discover.bean.BannerBean;
import cn.garbevel.lanvabex.discover.bean.CityLocationResultBean;
import cn.garbevel.lanvabex.discover.bean.EmptyRecommendBean;
import cn.garbevel.lanvabex.discover.bean.HomeAdBean;
import cn.garbevel.lanvabex.discover.bean.HomeBannerBean;
import cn.garbevel.lanvabex.discover.bean.HomeRecommondBean;
import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.lanvabex.lib.collect.model.AbTestListMode;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.discover.BannerItemBinder;
import app.discover.RecommendAdDelegate;
import app.presenter.CityLocationPresenter;
import app.abtest.CollectManager;
import app.account.UserSession;
import app.draft.MiscUtils;
import app.discover3.CommentAbTestHelper;
import app.pageforward.PageForwardHelper;
import app.user.UserRouter;
import app.listeners.TaggedCallback;
import album2.MultiCallback;
import config.AppSettings;
import statistics.report.StatisticsReporter;
import contract.CityLocationView;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecommendFragment extends BaseTrackFragment implements CityLocationView, RecommendViewHolder.RecommendHost, BannerItemBinder.BannerHost {

    public static final int DEFAULT_FLAG;
    protected MultiTypeAdapter adapter;
    /**
     * A/B config read in initViews. Its version picks the staggered layout for "V2_doublerow" and,
     * in linear mode, decides whether idle scrolling re-enables load more. It must be set before
     * initRecyclerView runs.
     */
    protected AbTestListMode.DataBean.ExpsBean abTestExp;
    protected CityLocationPresenter presenter;

    @BindView(R.id.recommend_recycleview)
    RecyclerView recycleview;

    @BindView(R.id.recommend_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * True from refreshData until onDataLoaded or onLoadEmpty handles the reply; it makes that
     * reply replace the list instead of appending to it.
     */
    private boolean isRefreshing = false;
    /**
     * Topic taken from the "recommendInfo" argument, whose id, name and tag id go into every load.
     * initData and onBannerClick call its methods without a null check, so they need it set.
     */
    protected TopicsInfoBean.DataBean.ListBean topicItem;

    /**
     * Album ids already reported as "show". Nothing in this class clears it, so each album is
     * reported at most once while this map lives.
     */
    private ArrayMap<Long, String> shownAlbums = new ArrayMap<>();
    /**
     * Card parameters keyed by child index within the RecyclerView, not by adapter position. An
     * index already present is not overwritten until releaseExposure sends and empties the map.
     */
    private ArrayMap<Integer, Map> exposureParams = new ArrayMap<>();

    /**
     * Card, holder and position from the last checkLoginForFavor call, kept so onTrackLogin can
     * repeat the favor toggle after login. They are set even when the user is already logged in.
     */
    private HomeRecommondBean pendingBean;
    private RecommendViewHolder.ViewHolder pendingHolder;
    private int pendingPosition;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Always null, because getAbMap returns null for a null bean.
     */
    public final HashMap getDefaultAbMap() {
        return getAbMap(null);
    }

    /**
     * Backing list handed to the adapter in initRecyclerView. Every change to it in this class is
     * followed by a matching notify call so the adapter stays in step.
     */
    protected Items items = new Items();

    /**
     * Set just before a load-more request and cleared by onDataLoaded or onLoadEmpty, so scrolling
     * cannot start a second request while one is pending.
     */
    protected boolean isLoadingMore = false;

    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
            super.onScrollStateChanged(recyclerView, i);
            // 0 is RecyclerView.SCROLL_STATE_IDLE, so exposure is measured only once scrolling
            // stops, not on every scroll step.
            if (i == 0) {
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // In linear mode, load more is re-enabled only when the A/B version is
                    // "default"; exposure is tracked either way.
                    if (layoutManager instanceof LinearLayoutManager) {
                        RecommendFragment recommendFragment = RecommendFragment.this;
                        if (TextUtils.equals("default", recommendFragment.abTestExp.getVersion())) {
                            recommendFragment.mSmartRefreshLayout.setEnableLoadMore(true);
                            recommendFragment.trackExposure();
                            return;
                        }
                        recommendFragment.trackExposure();
                        return;
                    }
                    // Gap strategy 0 is GAP_HANDLING_NONE. Invalidating span assignments then lets
                    // the columns be laid out afresh before load more is enabled and exposure is
                    // measured.
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(0);
                        ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                        RecommendFragment.getVisiblePositions((StaggeredGridLayoutManager) layoutManager);
                        RecommendFragment.this.mSmartRefreshLayout.setEnableLoadMore(true);
                        RecommendFragment.this.trackExposure();
                    }
                } catch (Exception e) {
                    XngLogger.e("RecommendFragment", "error:" + e.toString());
                }
            }
        }

        @Override
        public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecommendFragment recommendFragment = RecommendFragment.this;
            // near the end once the remaining scroll distance is no more than one visible extent
            boolean nearBottom = !(recyclerView == null || recyclerView.computeVerticalScrollExtent()
                    - (recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
                    - recyclerView.computeVerticalScrollOffset()) < 0);
            // Only downward scrolls count. Example: extent 1000, range 5000 and offset 3200 leave
            // 800 px below, and 1000 - 800 = 200 is not negative, so the list is near the bottom.
            // At offset 2000 the 2000 px left give -1000, and no load starts. A null view gives
            // false.
            if (dy > 0 && nearBottom && !recommendFragment.isLoadingMore) {
                recommendFragment.loadMore();
            }
        }
    };

    /**
     * True only when the version is exactly "V2_doublerow". initRecyclerView makes the same test,
     * and the result is passed to every loadRecommend call.
     */
    private boolean isDoubleRowLayout() {
        if (!TextUtils.isEmpty(this.abTestExp.getVersion()) && TextUtils.equals(this.abTestExp.getVersion(), "V2_doublerow")) {
            return true;
        }
        return false;
    }

    private String getTopicName() {
        TopicsInfoBean.DataBean.ListBean listBean = this.topicItem;
        return listBean != null ? listBean.getName() : "";
    }

    /**
     * Returns the bean's ab map only when it exists and has entries. A null bean and an empty map
     * both yield null, so reporters never receive an empty map.
     */
    private static HashMap getAbMap(HomeRecommondBean homeRecommondBean) {
        if (homeRecommondBean != null && homeRecommondBean.getAb() != null && !homeRecommondBean.getAb().isEmpty()) {
            return homeRecommondBean.getAb();
        }
        return null;
    }

    /**
     * Returns {first visible position of span 0, largest last visible position over all spans}, or
     * {0, 0} when the manager is null or has no spans. Example: two spans with first {4, 5} and
     * last {9, 8}; sorting last gives {8, 9}, so the result is {4, 9}.
     */
    private static int[] getVisiblePositions(StaggeredGridLayoutManager staggeredGridLayoutManager) {
        int[] positions = new int[2];
        if (staggeredGridLayoutManager != null && staggeredGridLayoutManager.getSpanCount() > 0) {
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            int[] firstPositions = new int[spanCount];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
            int spanCount2 = staggeredGridLayoutManager.getSpanCount();
            int[] lastPositions = new int[spanCount2];
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            if (spanCount > 0) {
                positions[0] = firstPositions[0];
            }
            Arrays.sort(lastPositions);
            if (spanCount2 > 0) {
                positions[1] = lastPositions[spanCount2 - 1];
            }
        }
        return positions;
    }

    /**
     * Needs both presenter and topic. Without them the footer is finished as successful so its
     * spinner does not stay up. The false argument marks the request as a page append, not a
     * refresh.
     */
    private void loadMore() {
        if (this.isLoadingMore) {
            return;
        }
        if (this.presenter != null && this.topicItem != null) {
            boolean isDoubleRowLayout = isDoubleRowLayout();
            getActivity();
            this.isLoadingMore = true;
            this.presenter.loadRecommend(this.topicItem.getId(), this.topicItem.getName(), this.topicItem.getTag_id(), false, isDoubleRowLayout);
            return;
        }
        SmartRefreshLayout smartRefreshLayout = this.mSmartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    // Reports albums once they are more than half on screen and collects card exposure parameters.
    private void trackExposure() {
        try {
            // Walks only the views currently attached, so cards that are off screen are never
            // measured.
            for (int i = 0; i < this.recycleview.getChildCount(); i++) {
                View childAt = this.recycleview.getChildAt(i);
                if (childAt != null) {
                    childAt.getLocalVisibleRect(new Rect());
                    int height = childAt.getHeight();
                    int top = childAt.getTop();
                    int halfHeight = height / 2;
                    // Views whose tag is not a RecommendViewHolder.ViewHolder are skipped.
                    if (childAt.getTag() != null && (childAt.getTag() instanceof RecommendViewHolder.ViewHolder)) {
                        RecommendViewHolder.ViewHolder viewHolder = (RecommendViewHolder.ViewHolder) childAt.getTag();
                        Items items = this.items;
                        // The bound position is checked against the list size because the list may
                        // have been replaced since the view was bound.
                        if (viewHolder != null && items != null && viewHolder.getBoundPosition() < items.size()) {
                            Object obj = this.items.get(viewHolder.getBoundPosition());
                            int position = viewHolder.getBoundPosition();
                            if (obj != null && (obj instanceof HomeRecommondBean) && this.topicItem != null) {
                                HomeRecommondBean homeRecommondBean = (HomeRecommondBean) obj;
                                if (this.shownAlbums == null) {
                                    this.shownAlbums = new ArrayMap<>();
                                }
                                // A card counts as seen when more than half its height lies above
                                // the list's bottom edge; only that edge is checked. Example: list
                                // height 1600 and card height 400 at top 1300 give 300 > 200, so
                                // the card is reported. At top 1450 the result is 150, and it is
                                // not.
                                if (!this.shownAlbums.containsKey(homeRecommondBean.getAlbum_id()) && this.recycleview.getHeight() - top > halfHeight) {
                                    StatisticsReporter.reportAlbumAction("show", getTopicName(), homeRecommondBean.getAlbum_id(), homeRecommondBean.getId(), homeRecommondBean.getSign(), getAbMap(homeRecommondBean), homeRecommondBean.getSerial_id(), String.valueOf(position), true, "album", "", "");
                                    // Only the key is read back; the stored value joins the topic
                                    // name and the album id.
                                    this.shownAlbums.put(homeRecommondBean.getAlbum_id(), getTopicName() + homeRecommondBean.getAlbum_id());
                                }
                                // The parameters need the user's mid, so cards without a user are
                                // left out.
                                if (!this.exposureParams.containsKey(Integer.valueOf(i)) && homeRecommondBean.getUser() != null) {
                                    this.exposureParams.put(Integer.valueOf(i), MiscUtils.buildPlayParams(this.topicItem.getName(), homeRecommondBean.getId(), homeRecommondBean.getAlbum_id(), homeRecommondBean.getUser().getMid()));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops the pass at that child; the rest wait for the next idle scroll or
            // refresh.
            XngLogger.e("RecommendFragment", e.getMessage());
        }
    }

    @Override
    public void onCityLocated(CityLocationResultBean cityLocationResultBean) {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_discover_recommend_layout;
    }

    /**
     * Topic name, or null when there is no topic. It names the page for enter and leave tracking,
     * the login screen and the card binder.
     */
    @Override
    protected String getPageName() {
        String name = ObjectUtils.isEmpty(this.topicItem) ? null : this.topicItem.getName();
        int defaultFlag = UserRouter.DEFAULT_FLAG;
        return name;
    }

    /**
     * Appends the topic id to the base key so fragments for different topics have different keys.
     * With no topic the base key is returned unchanged.
     */
    @Override
    public final String getTrackLoginKey() {
        TopicsInfoBean.DataBean.ListBean listBean = this.topicItem;
        return super.getTrackLoginKey() + (listBean == null ? "" : Integer.valueOf(listBean.getId()));
    }

    /**
     * The presenter is created before autoRefresh, which starts a refresh on the layout, so it
     * already exists when the refresh listener runs. The topic name call requires topicItem to be
     * set.
     */
    @Override
    protected void initData() {
        this.presenter = new CityLocationPresenter(this);
        TextUtils.equals("recommend", this.topicItem.getName());
        SmartRefreshLayout smartRefreshLayout = this.mSmartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Reads the A/B config before initRecyclerView, which depends on it. The arguments must be
     * present and carry "recommendInfo". A failure while setting the header or footer goes to the
     * crash reporter without being rethrown, so the list is still set up. The event-bus observer
     * is tied to this fragment's lifecycle and turns a visible value of true into
     * onHiddenChanged(false).
     */
    @Override
    protected final void initViews() {
        this.abTestExp = CollectManager.getAbConfig2("APP_homepage_autoplay_V1");
        Bundle arguments = getArguments();
        this.topicItem = (TopicsInfoBean.DataBean.ListBean) arguments.getParcelable("recommendInfo");
        arguments.getString("from_key");
        this.mSmartRefreshLayout.setOnLoadMoreListener(new TaggedCallback(5, this));
        this.mSmartRefreshLayout.setOnRefreshListener(new MultiCallback(6, this));
        try {
            this.mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(this.context));
            this.mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this.context, null));
        } catch (Exception e) {
            CrashReport.postCatchedException(new RuntimeException("initRefreshLayout error", e));
        }
        initRecyclerView();
        LiveEventBus.get("update_discover_visiable", Boolean.class).observe(this, visible -> onHiddenChanged(!visible));
    }

    /**
     * Reports leaving only while the page was shown, not hidden, and MainActivity is in the
     * foreground on tab 0. visible is cleared in every case.
     */
    @Override
    protected final void trackPageEnd() {
        if (this.visible && !this.hidden && getActivity() != null && (getActivity() instanceof MainActivity) && ((MainActivity) getActivity()).isForeground && ((MainActivity) getActivity()).getCurrentTab() == 0) {
            CollectManager.leaveFragment(getPageName(), new HashMap<>());
        }
        this.visible = false;
    }

    /**
     * visible is set before the checks, so it is true even when entering is not reported.
     */
    @Override
    protected final void trackPageStart() {
        this.visible = true;
        if (!this.hidden && getActivity() != null && (getActivity() instanceof MainActivity) && ((MainActivity) getActivity()).isForeground && ((MainActivity) getActivity()).getCurrentTab() == 0) {
            CollectManager.enterFragment(getPageName(), getPageStartParams());
        }
    }

    /**
     * After a refresh, the list is emptied and replaced by one empty placeholder, and load more is
     * disabled. The removal is notified before the insert so the adapter's counts match. After a
     * load more, the footer is finished as failed. Both paths clear isLoadingMore and
     * isRefreshing.
     */
    public final void onLoadEmpty() {
        this.isLoadingMore = false;
        if (this.isRefreshing) {
            this.mSmartRefreshLayout.finishRefresh(true);
            int size = this.items.size();
            this.items.clear();
            if (size > 0) {
                this.adapter.notifyItemRangeRemoved(0, size);
            }
            this.items.add(new EmptyRecommendBean());
            this.adapter.notifyItemRangeInserted(0, this.items.size());
            this.mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            SmartRefreshLayout smartRefreshLayout = this.mSmartRefreshLayout;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore(false);
            }
        }
        this.isRefreshing = false;
    }

    /**
     * Returns true on every path. Operation type 1 matches the info built by checkLoginForFavor,
     * so only a login started from a favor tap replays the toggle.
     */
    @Override
    public boolean onTrackLogin(TrackLoginInfo trackLoginInfo) {
        if (trackLoginInfo == null) {
            return true;
        }
        // resume the favor action that was waiting for login
        if (trackLoginInfo.getOperation_type() == 1 && this.pendingBean != null && this.pendingHolder != null) {
            this.pendingHolder.toggleFavor(this.pendingBean, this.pendingPosition);
        }
        return true;
    }

    /**
     * Chooses the staggered manager for "V2_doublerow" and a linear one otherwise. It then
     * registers a binder for each item type: empty placeholder, banner, recommendation card and
     * ad. The scroll listener is added last, once the adapter is in place.
     */
    public void initRecyclerView() {
        if (!TextUtils.isEmpty(this.abTestExp.getVersion()) && TextUtils.equals(this.abTestExp.getVersion(), "V2_doublerow")) {
            MyStaggeredGridLayoutManager myStaggeredGridLayoutManager = new MyStaggeredGridLayoutManager(2, 1);
            this.recycleview.setLayoutManager(myStaggeredGridLayoutManager);
        } else {
            MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this.context);
            this.recycleview.setLayoutManager(myLinearLayoutManager);
        }
        if (this.recycleview.getItemAnimator() != null) {
            this.recycleview.getItemAnimator().setChangeDuration(0L);
        }
        MultiTypeAdapter typeAdapter = new MultiTypeAdapter(this.items);
        this.adapter = typeAdapter;
        typeAdapter.register(EmptyRecommendBean.class, new EmptyRecommendViewHolder());
        MultiTypeAdapter adapterForBanner = this.adapter;
        String name = ObjectUtils.isEmpty(this.topicItem) ? "" : this.topicItem.getName();
        AbTestListMode.DataBean.ExpsBean expsBean = this.abTestExp;
        adapterForBanner.register(HomeBannerBean.class, new BannerItemBinder(this, name, expsBean));
        this.adapter.register(HomeRecommondBean.class, new RecommendViewHolder(getActivity(), this, this.topicItem != null ? this.topicItem.getName() : "", getPageName()));
        MultiTypeAdapter adapterForAd = this.adapter;
        getActivity();
        TopicsInfoBean.DataBean.ListBean listBean = this.topicItem;
        if (listBean != null) {
            listBean.getName();
        }
        getPageName();
        adapterForAd.register(HomeAdBean.class, new RecommendAdDelegate());
        this.recycleview.setAdapter(this.adapter);
        this.recycleview.setItemAnimator(null);
        this.recycleview.addOnScrollListener(this.scrollListener);
    }

    /**
     * Exposure is flushed here when AppSettings.visible is true and in onStop when it is false, so
     * for a given value of the flag only one of the two sends it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (!AppSettings.visible) {
            return;
        }
        releaseExposure();
    }

    @Override
    public final void onStop() {
        if (!AppSettings.visible) {
            releaseExposure();
        }
        super.onStop();
    }

    /**
     * Opens the banner's page_url, then sends a click event typed "slide_banner" when z is true
     * and "banner" otherwise. Both use the banner's tracking value as name and from_position, and
     * the topic title as from_page. Failures while sending are logged, not thrown.
     */
    public final void onBannerClick(BannerBean bannerBean, boolean z) {
        if (!ObjectUtils.isEmpty(bannerBean)) {
            PageForwardHelper.forwardPage((Activity) this.context, bannerBean.getPage_url());
            if (z) {
                String name = ObjectUtils.isEmpty(this.topicItem) ? "" : this.topicItem.getName();
                String tracking = bannerBean.getTracking();
                String title = this.topicItem.getTitle();
                int defaultFlag = UserRouter.DEFAULT_FLAG;
                try {
                    HashMap params = new HashMap<>(10);
                    params.put("page", name);
                    params.put("type", "slide_banner");
                    params.put("name", tracking);
                    params.put("from_page", title);
                    params.put("from_position", tracking);
                    CollectManager.trackEvent("click", params);
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("onDiscoverBannerClick"), "a");
                }
                return;
            }
            String name2 = ObjectUtils.isEmpty(this.topicItem) ? "" : this.topicItem.getName();
            String tracking2 = bannerBean.getTracking();
            String title2 = this.topicItem.getTitle();
            int defaultFlag2 = UserRouter.DEFAULT_FLAG;
            try {
                HashMap params2 = new HashMap<>(20);
                params2.put("page", name2);
                params2.put("type", "banner");
                params2.put("name", tracking2);
                params2.put("from_page", title2);
                params2.put("from_position", tracking2);
                CollectManager.trackEvent("click", params2);
            } catch (Exception e2) {
                android.support.v4.media.MediaLogger.error(e2, new StringBuilder("onDiscoverBannerClick"), "a");
            }
        }
    }

    /**
     * Records the card first so onTrackLogin can replay the toggle. Returns true when logged in;
     * otherwise it opens the login screen with operation type 1 and returns false.
     */
    public final boolean checkLoginForFavor(int i, RecommendViewHolder.ViewHolder viewHolder, HomeRecommondBean homeRecommondBean) {
        this.pendingBean = homeRecommondBean;
        this.pendingHolder = viewHolder;
        this.pendingPosition = i;
        if (!UserSession.isLoggedIn()) {
            TrackLoginInfo createTrackLoginInfo = createTrackLoginInfo(1);
            createTrackLoginInfo.setCloseRefreshUser(true);
            LoginActivity.startWithTrackInfo(getActivity(), getPageName(), "favor", createTrackLoginInfo);
            return false;
        }
        return true;
    }

    /**
     * Needs a card with a user. The comment-style A/B flag picks the list-detail player, which
     * takes topic id and tag id with 0 fallbacks, or else the single detail player, which reads
     * the topic name directly. A "click" report with an empty position follows either way. A bad
     * card or any exception is only logged.
     */
    public final void onItemClick(HomeRecommondBean homeRecommondBean) {
        try {
            if (homeRecommondBean != null && homeRecommondBean.getUser() != null) {
                if (CommentAbTestHelper.isDouyinStyleEnabled()) {
                    PlayerListDetailActivity.startPlayerListDetail(getActivity(), homeRecommondBean.getId(), homeRecommondBean.getUser().getMid(), homeRecommondBean.getAlbum_id(), homeRecommondBean.getTpl_id(), "/v1/trends/recommend", homeRecommondBean.getSign(), getTopicName(), getAbMap(homeRecommondBean), false, getPageName(), "album", homeRecommondBean.getSerial_id(), true, 0L, -1L, 0L, this.topicItem != null ? this.topicItem.getId() : 0, getTopicName(), this.topicItem != null ? this.topicItem.getTag_id() : 0L);
                } else {
                    PlayerDetailActivity.startPlayerDetail(getActivity(), homeRecommondBean.getId(), homeRecommondBean.getUser().getMid(), homeRecommondBean.getAlbum_id(), homeRecommondBean.getTpl_id(), "/v1/trends/recommend", homeRecommondBean.getSign(), this.topicItem.getName(), "", getAbMap(homeRecommondBean), false, getPageName(), "album", homeRecommondBean.getSerial_id(), true);
                }
                StatisticsReporter.reportAlbumAction("click", getTopicName(), homeRecommondBean.getAlbum_id(), homeRecommondBean.getId(), homeRecommondBean.getSign(), getAbMap(homeRecommondBean), homeRecommondBean.getSerial_id(), "", true, "album", "", "");
                return;
            }
            XngLogger.e("RecommendFragment", "method = onItemClick 非法参数，bean == null || bean.getUser() == null");
        } catch (Exception e) {
            XngLogger.e("RecommendFragment", e.toString());
        }
    }

    /**
     * Sends a new list of the collected parameter maps, then clears the map so cards can be
     * collected again.
     */
    public final void releaseExposure() {
        ArrayMap<Integer, Map> arrayMap = this.exposureParams;
        if (arrayMap != null && arrayMap.size() > 0) {
            MiscUtils.reportCardShowed(new ArrayList(this.exposureParams.values()));
            this.exposureParams.clear();
        }
    }

    /**
     * Replies arriving after the activity is gone or finishing are dropped, with only
     * isLoadingMore reset. A refresh reply goes to showData. An appended page is added and the
     * footer finished, while an empty page marks that no more data exists.
     */
    public final void onDataLoaded(List<Object> list) {
        this.isLoadingMore = false;
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (this.isRefreshing) {
                showData(list);
            } else if (list != null && list.size() != 0) {
                this.items.addAll(list);
                this.adapter.notifyDataSetChanged();
                this.mSmartRefreshLayout.finishLoadMore(true);
            } else {
                this.mSmartRefreshLayout.setNoMoreData(true);
            }
            this.isRefreshing = false;
        }
    }

    /**
     * The header is finished first so it closes even on an early return. That return happens off
     * the thread named "main", without an activity, or for a null list. Old rows are removed and
     * new ones inserted with separate notifications. A non-empty list posts a DispatchRunnable
     * after 150 ms; an empty one shows the placeholder and disables load more.
     */
    public void showData(List<Object> list) {
        SmartRefreshLayout smartRefreshLayout = this.mSmartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
        }
        if (getActivity() == null || !TextUtils.equals("main", Thread.currentThread().getName()) || list == null) {
            return;
        }
        int size = this.items.size();
        this.items.clear();
        this.items.addAll(list);
        if (size > 0) {
            this.adapter.notifyItemRangeRemoved(0, size);
        }
        Items items = this.items;
        if (items != null && !items.isEmpty()) {
            this.adapter.notifyItemRangeInserted(0, this.items.size());
            RecyclerView recyclerView = this.recycleview;
            if (recyclerView != null) {
                try {
                    recyclerView.postDelayed(new DispatchRunnable(2, this), 150L);
                    return;
                } catch (Exception e) {
                    XngLogger.e("RecommendFragment", e.getMessage());
                    return;
                }
            }
            return;
        }
        this.items.add(new EmptyRecommendBean());
        this.adapter.notifyItemRangeInserted(0, this.items.size());
        this.mSmartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Static form of loadMore with the same guards and request, for callers that hold the
     * fragment.
     */
    public static void loadMoreFrom(RecommendFragment recommendFragment) {
        if (recommendFragment.isLoadingMore) {
            return;
        }
        if (recommendFragment.presenter != null && recommendFragment.topicItem != null) {
            boolean isDoubleRowLayout = recommendFragment.isDoubleRowLayout();
            recommendFragment.getActivity();
            recommendFragment.isLoadingMore = true;
            recommendFragment.presenter.loadRecommend(recommendFragment.topicItem.getId(), recommendFragment.topicItem.getName(), recommendFragment.topicItem.getTag_id(), false, isDoubleRowLayout);
            return;
        }
        SmartRefreshLayout smartRefreshLayout = recommendFragment.mSmartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Static entry that measures exposure for the current layout, and does nothing before the view
     * or activity exists.
     */
    public static void refreshVisibleItems(RecommendFragment recommendFragment) {
        if (recommendFragment.recycleview == null || recommendFragment.getActivity() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recommendFragment.recycleview.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            recommendFragment.trackExposure();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            getVisiblePositions((StaggeredGridLayoutManager) layoutManager);
            recommendFragment.trackExposure();
        }
    }

    /**
     * isRefreshing is set before the request so the reply replaces the list, and exposure from the
     * old rows is flushed before they go. Without presenter or topic, only the header is closed.
     * The true argument marks the request as a refresh.
     */
    public static void refreshData(RecommendFragment recommendFragment) {
        recommendFragment.isRefreshing = true;
        recommendFragment.releaseExposure();
        if (recommendFragment.presenter == null || recommendFragment.topicItem == null) {
            SmartRefreshLayout smartRefreshLayout = recommendFragment.mSmartRefreshLayout;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh(true);
                return;
            }
            return;
        }
        boolean isDoubleRowLayout = recommendFragment.isDoubleRowLayout();
        recommendFragment.getActivity();
        recommendFragment.presenter.loadRecommend(recommendFragment.topicItem.getId(), recommendFragment.topicItem.getName(), recommendFragment.topicItem.getTag_id(), true, isDoubleRowLayout);
    }
}
