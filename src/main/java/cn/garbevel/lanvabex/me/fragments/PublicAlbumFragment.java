/*
 * Shows a user's public albums in a pull-to-refresh list, loads pages through
 * PublicAlbumPresenter, and reports which rows have been seen. Both the refresh header and the
 * load-more footer call presenter.loadPage with the nextT cursor and mid. The refreshing flag
 * tells onAlbumsLoaded whether to replace items or append to them. The next_t returned by each
 * page becomes the cursor for the following page. When scrolling stops, or 300 ms after a refresh
 * fills the list, reportVisibleItems sends a show event for each album. A like tapped while logged
 * out is kept and replayed from onLoginResult after login.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.share.ShareWidget;
import cn.garbevel.common.stats.page.PageStatsReporter;
import cn.lanvabex.lib.collect.EventTracker;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.discover.PlayerDetailActivity;
import cn.garbevel.lanvabex.discover.PlayerListDetailActivity;
import cn.garbevel.lanvabex.me.LoginActivity;
import cn.garbevel.lanvabex.me.PersonMainActivity;
import app.account.UserSession;
import cn.garbevel.lanvabex.me.adapter.EmptyAlbumViewBinder;
import cn.garbevel.lanvabex.me.adapter.PublicAlbumViewHolder;
import cn.garbevel.lanvabex.me.bean.EmptyAlbumBean;
import cn.garbevel.lanvabex.me.bean.PublicAlbumBean;
import cn.garbevel.lanvabex.me.contract.PublicAlbumView;
import cn.garbevel.lanvabex.me.presenter.PublicAlbumPresenter;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import support.log.text.util.ErrorLogUtil;

public class PublicAlbumFragment extends BaseFragment2 implements PublicAlbumView, PublicAlbumViewHolder.OnAlbumActionListener {
    /**
     * PublicAlbumFragment_ViewBinding fills these three view fields and sets them back to null on
     * unbind. That is why onAlbumsLoaded checks mSmartRefreshLayout for null before touching it.
     */
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView recycleview;
    NavigationBar navigation_bar;
    /**
     * Id of the user whose albums are listed, read from the "midKey" argument. It stays 0 when
     * there are no arguments, and every page request sends it.
     */
    private long mid;
    protected MultiTypeAdapter adapter;
    /**
     * Backing list of the adapter. It holds either album rows or a single EmptyAlbumBean
     * placeholder, and the saved position in a row's holder indexes into it.
     */
    protected Items items = new Items();
    /**
     * Paging cursor: -1 asks for the first page. After each successful load it holds the server's
     * next_t, and a value of 0 or below means no further pages.
     */
    private long nextT = -1L;
    /**
     * True only between a pull-to-refresh request and its result, so that onAlbumsLoaded replaces
     * the list instead of appending to it.
     */
    protected boolean refreshing = false;
    // 已上报过的作品 albumId -> "profilePage{albumId}"
    private ArrayMap<Long, String> reportedAlbums = new ArrayMap<>();
    // 曝光参数缓存
    private ArrayMap<Integer, Map> exposureParams = new ArrayMap<>();

    /**
     * Reads the arguments before wiring the refresh layout and the list. The navigation bar is
     * shown only when "key_is_show_title" is true. With no arguments at all, its visibility is
     * left as the layout sets it.
     */
    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mid = arguments.getLong("midKey");
            if (arguments.getBoolean("key_is_show_title", false)) {
                navigation_bar.setVisibility(View.VISIBLE);
            } else {
                navigation_bar.setVisibility(View.GONE);
            }
        }
        initRefresh();
        initRecycleView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_public_album;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter must exist before autoRefresh, because the refresh that autoRefresh starts
        // runs refreshData, and refreshData calls presenter.loadPage.
        presenter = new PublicAlbumPresenter(this);
        mSmartRefreshLayout.autoRefresh();
    }

    private PublicAlbumPresenter presenter;

    private void initRecycleView() {
        recycleview.setLayoutManager(new MyLinearLayoutManager(context));
        // A change duration of 0 stops notifyItemChanged, called after a like, from playing the
        // default change fade on the row.
        recycleview.getItemAnimator().setChangeDuration(0);
        adapter = new MultiTypeAdapter(items);
        adapter.register(EmptyAlbumBean.class, new EmptyAlbumViewBinder());
        // The row binder gets this fragment as its listener, so card, like, comment and share taps
        // come back to the click methods below.
        adapter.register(PublicAlbumBean.DataBean.ListBean.class, new PublicAlbumViewHolder(this));
        recycleview.setAdapter(adapter);
        recycleview.addOnScrollListener(scrollListener);
    }

    private void initRefresh() {
        // Load-more clears refreshing so that the result is appended, and it passes the cursor
        // left by the previous page.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshing = false;
            presenter.loadPage(nextT, mid);
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData(refreshLayout);
        });
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
    }

    /**
     * When a scroll comes to rest, the rows on screen are checked for show reporting. Any
     * exception is logged rather than passed on to the scroll dispatch.
     */
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        linearManager.findFirstVisibleItemPosition();
                        linearManager.findLastVisibleItemPosition();
                        reportVisibleItems();
                    }
                } catch (Exception e) {
                    ErrorLogUtil.logError(e, ErrorLogUtil.newMessage("error:"), "PublicAlbumFragment");
                }
            }
        }
    };

    /**
     * Waits 300 ms after a refresh fills the list so the new rows are laid out before they are
     * measured. The posted task checks getActivity() again because the fragment may have been
     * detached by then.
     */
    protected void reportVisibleItemsDelayed() {
        if (null != recycleview) {
            try {
                recycleview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != recycleview && getActivity() != null) {
                            RecyclerView.LayoutManager layoutManager = recycleview.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager) {
                                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                                linearManager.findFirstVisibleItemPosition();
                                linearManager.findLastVisibleItemPosition();
                                reportVisibleItems();
                            }
                        }
                    }
                }, 300);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Walks the attached child views rather than the adapter, so only rows that are currently laid
     * out are considered. Each child's tag is cast to PublicAlbumViewHolder.ViewHolder, and its
     * saved position indexes items. A child with a different tag throws, and the catch at the end
     * stops the whole pass without reporting anything.
     */
    private void reportVisibleItems() {
        try {
            for (int i = 0; i < recycleview.getChildCount(); i++) {
                View child = recycleview.getChildAt(i);
                if (child != null) {
                    Rect rect = new Rect();
                    child.getLocalVisibleRect(rect);
                    int childHeight = child.getHeight();
                    int childTop = child.getTop();
                    int half = childHeight / 2;
                    PublicAlbumViewHolder.ViewHolder holder = (PublicAlbumViewHolder.ViewHolder) child.getTag();
                    Object obj = items.get(holder.getSavedPosition());
                    if (null != obj && obj instanceof PublicAlbumBean.DataBean.ListBean) {
                        PublicAlbumBean.DataBean.ListBean dataBean = (PublicAlbumBean.DataBean.ListBean) obj;
                        if (reportedAlbums == null) {
                            reportedAlbums = new ArrayMap<>();
                        }
                        // A row counts as shown when more than half its height lies inside the
                        // list's top and bottom edges. For example, list height 1000, top 800 and height
                        // 300 give 200 > 150, so the row is reported. reportedAlbums is never
                        // cleared, so a refresh does not report an album again.
                        if (!reportedAlbums.containsKey(dataBean.getAlbum_id()) && recycleview.getHeight() - childTop > half && childTop + childHeight > half) {
                            // Sent once per album id for the life of this fragment instance. It
                            // carries the page and tab PersonMainActivity was opened from, or
                            // empty strings under any other activity.
                            EventTracker.trackShow(
                                    "show", "profilePage", dataBean.getAlbum_id(),
                                    dataBean.getId(), "", null, "", "", false, "publicAlbumList", getMainPageId(), getMainPageTab());
                            reportedAlbums.put(dataBean.getAlbum_id(), "profilePage" + dataBean.getAlbum_id());
                        }
                        // 曝光参数缓存
                        if (!exposureParams.containsKey(i) && dataBean.getUser() != null) {
                            // Keyed by child index i, not by album. An index that already has
                            // params keeps them even after scrolling puts a different album at
                            // that index.
                            exposureParams.put(i, PageStatsReporter.buildExposureParams(
                                    dataBean.getId(), dataBean.getAlbum_id(),
                                    dataBean.getUser().getMid(), "profilePage"));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resets the cursor to -1 and marks the request as a refresh, so the result replaces items
     * instead of extending them.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        refreshing = true;
        nextT = -1;
        presenter.loadPage(nextT, mid);
    }

    /**
     * The result is cast to PublicAlbumBean. On a refresh, an empty or null list shows the
     * placeholder. Otherwise the list is replaced, the cursor advances and show reporting is
     * scheduled. On load-more, rows are appended, and setNoMoreData turns off the footer once
     * next_t is 0 or below; for example, next_t 0 gives setNoMoreData(true). refreshing is cleared
     * at the end on both paths.
     */
    @Override
    public void onAlbumsLoaded(Object data) {
        PublicAlbumBean publicAlbumBean = (PublicAlbumBean) data;
        if (refreshing) {
            if (getActivity() != null) {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
                if (publicAlbumBean.getData().getList() == null || publicAlbumBean.getData().getList().size() == 0) {
                    showEmptyState();
                } else {
                    items.clear();
                    items.addAll(publicAlbumBean.getData().getList());
                    adapter.notifyDataSetChanged();
                    reportVisibleItemsDelayed();
                    nextT = publicAlbumBean.getData().getNext_t();
                    if (mSmartRefreshLayout != null) {
                        mSmartRefreshLayout.setNoMoreData(nextT > 0 ? false : true);
                    }
                }
            }
        } else if (mSmartRefreshLayout == null) {
            // The views are no longer bound, so a late load-more result is dropped.
        } else {
            // An empty but non-null list appends nothing and still updates nextT.
            if (publicAlbumBean.getData().getList() == null) {
                // A null list only marks that no more data exists. nextT and items keep their
                // previous values.
                mSmartRefreshLayout.setNoMoreData(true);
            } else {
                items.addAll(publicAlbumBean.getData().getList());
                adapter.notifyDataSetChanged();
                nextT = publicAlbumBean.getData().getNext_t();
                mSmartRefreshLayout.finishLoadMore(true);
                mSmartRefreshLayout.setNoMoreData(nextT > 0 ? false : true);
            }
        }
        refreshing = false;
    }

    /**
     * Replaces every row with one EmptyAlbumBean and disables load-more, which leaves
     * pull-to-refresh as the only way to load again. An empty first page and a failed load both
     * end here, so the user sees the same screen for either.
     */
    public void showEmptyState() {
        if (getActivity() == null) {
            return;
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        items.clear();
        items.add(new EmptyAlbumBean());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {
        if (getActivity() == null) {
            return;
        }
        showEmptyState();
    }

    @Override
    public void onCardClick(PublicAlbumBean.DataBean.ListBean bean) {
        if (bean != null && bean.getUser() != null) {
            if (PageStatsReporter.isAbTestEnabled("")) {
                PlayerListDetailActivity.startPlayer(getActivity(), bean.getId(), bean.getUser().getMid(),
                        bean.getAlbum_id(), bean.getTpl_id(), "/v1/album/user_public", false,
                        "profilePage", "publicAlbumList", mid,
                        bean.getT(), bean.getStpl_id());
            } else {
                PlayerDetailActivity.startPlayer(getActivity(), bean.getId(), bean.getUser().getMid(),
                        bean.getAlbum_id(), bean.getTpl_id(), "/v1/album/user_public", false,
                        "profilePage", "publicAlbumList");
            }
            EventTracker.trackClick(
                    "click", "profilePage", "album",
                    "publicAlbumList", String.valueOf(bean.getAlbum_id()), String.valueOf(bean.getId()),
                    getMainPageIdFallback(), getMainPageTabFallback());
        }
    }

    /**
     * Returns the page PersonMainActivity was opened from, or an empty string under any other
     * activity or when detached. getMainPageIdFallback returns the same value, and the two tab
     * getters below follow the same pattern with getFromPosition.
     */
    public String getMainPageId() {
        if (getActivity() != null && getActivity() instanceof PersonMainActivity) {
            return ((PersonMainActivity) getActivity()).getFromPage();
        }
        return "";
    }

    public String getMainPageTab() {
        if (getActivity() != null && getActivity() instanceof PersonMainActivity) {
            return ((PersonMainActivity) getActivity()).getFromPosition();
        }
        return "";
    }
    public String getMainPageIdFallback() {
        if (getActivity() != null && getActivity() instanceof PersonMainActivity) {
            return ((PersonMainActivity) getActivity()).getFromPage();
        }
        return "";
    }
    public String getMainPageTabFallback() {
        if (getActivity() != null && getActivity() instanceof PersonMainActivity) {
            return ((PersonMainActivity) getActivity()).getFromPosition();
        }
        return "";
    }

    // 记录当前操作的作品，用于登录后继续操作
    private PublicAlbumBean.DataBean.ListBean currentBean;
    /**
     * Position of currentBean in items when the like was tapped. onLoginResult passes it back
     * unchanged.
     */
    private int currentPosition;

    @Override
    public void onLikeClick(PublicAlbumBean.DataBean.ListBean bean, int position) {
        currentBean = bean;
        currentPosition = position;
        
        if (!UserSession.isLogin()) {
            LoginActivity.startWithTrackInfo(getActivity(), "profilePage", "favor", createTrackInfo(1));
            return;
        }
        
        int hasFavor = bean.getFavor().getHas_favor() == 1 ? 0 : 1;
        // A missing user sends owner mid 0.
        presenter.favorAlbum("publicAlbumList", hasFavor != 0, bean.getId(), bean.getUser() != null ? bean.getUser().getMid() : 0);
        // 更新本地数据
        bean.getFavor().setTotal(hasFavor != 0 ? bean.getFavor().getTotal() + 1 : bean.getFavor().getTotal() - 1);
        bean.getFavor().setHas_favor(hasFavor);
        adapter.notifyItemChanged(position);
        
        EventTracker.trackFavor(
                "favor", "profilePage", "album", bean.getAlbum_id(),
                bean.getId(), "", "", null, false, hasFavor != 0, bean.getAlbum_id(),
                getMainPageId(), getMainPageTab());
    }

    @Override
    public void onCommentClick(PublicAlbumBean.DataBean.ListBean bean) {
        // As in onCardClick, albums without a user are ignored. PlayerDetailActivity receives true here
        // where the card click passes false.
        if (bean == null || bean.getUser() == null) {
            return;
        }
        if (PageStatsReporter.isAbTestEnabled("")) {
            PlayerListDetailActivity.startPlayer(getActivity(), bean.getId(), bean.getUser().getMid(),
                    bean.getAlbum_id(), bean.getTpl_id(), "/v1/album/user_public", false,
                    "profilePage", "publicAlbumList", mid,
                    bean.getT(), bean.getStpl_id());
        } else {
            PlayerDetailActivity.startPlayer(getActivity(), bean.getId(), bean.getUser().getMid(),
                    bean.getAlbum_id(), bean.getTpl_id(), "/v1/album/user_public", true,
                    "profilePage", "publicAlbumList");
        }
        EventTracker.trackClick(
                "click", "profilePage", "album",
                "publicAlbumList", String.valueOf(bean.getAlbum_id()), String.valueOf(bean.getId()),
                getMainPageIdFallback(), getMainPageTabFallback());
    }

    @Override
    public void onShareClick(PublicAlbumBean.DataBean.ListBean bean) {
        ShareInfo shareInfo = bean.getShare_info();
        if (shareInfo == null) {
            xLog.v("PublicAlbumFragment", "share info empty");
            ToastUtil.show("请刷新列表后重试");
            return;
        }
        // The album and item ids are set on the ShareInfo before it goes to ShareWidget.share. The
        // owner mid falls back to 0 when the album has no user.
        shareInfo.setAlbum_id(bean.getAlbum_id());
        shareInfo.setId(bean.getId());
        long mid = 0;
        if (bean.getUser() != null) {
            mid = bean.getUser().getMid();
        }
        ShareWidget.share(getActivity(), getLifecycle(), shareInfo, mid,
                "profilePage", "", "", null,
                "", false, getMainPageIdFallback(), getMainPageTabFallback(), "publicAlbumList");
    }

    @Override
    public void onAlbumChanged(boolean isPrivate, AlbumBean.DataBean.ListBean albumBean) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onLoginResult(TrackLoginInfo loginInfo) {
        if (loginInfo == null) return true;
        
        if (getActivity() instanceof PersonMainActivity) {
            ((PersonMainActivity) getActivity()).requestUserInfo();
        }
        
        // 如果是点赞的操作，登录后继续执行
        if (loginInfo.getOperation_type() == 1 && currentBean != null && currentPosition >= 0) {
            onLikeClick(currentBean, currentPosition);
        }
        return true;
    }

}
