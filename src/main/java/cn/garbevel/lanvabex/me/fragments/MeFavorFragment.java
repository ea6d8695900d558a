/*
 * Shows the signed-in user's favorited albums in a two-column staggered grid with pull-to-refresh
 * and load-more. FavorPresenter loads pages by cursor. requestFirstPage and loadNextPage set
 * requesting, and the results return through showFavorList or showError, which clear it.
 * loadingFirstPage decides whether a page replaces dataItems or is appended to it. nextCursor
 * comes from next_t in each reply. LiveEventBus channels are observed through dispatcher objects,
 * and the static methods, which take the fragment as an argument, carry the reactions to refresh,
 * load-more, login state and favor changes.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.net.task.UserInfoTask;

import app.account.UserSession;

import app.discover3.CommentAbTestHelper;
import app.discover3.DiscoverApi;

import app.draft.MiscUtils;

import app.rx2.RequestHelper;

import app.user.UserRouter;

import observer.IndexedObserver;

import presenter.FavorPresenter;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.album.AlbumFavorEventBean;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.utils.uimanager.MyStaggeredGridLayoutManager;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.album.CallbackDispatcher;
import cn.garbevel.lanvabex.album.EventDispatcher;
import cn.garbevel.lanvabex.album.bean.DispatchingObserver;
import cn.garbevel.lanvabex.album.fragments.AlbumFragmentObserver;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.me.adapter.MeFavorViewHolder;
import cn.garbevel.lanvabex.me.bean.MeFavorListBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import config.AppSettings;

import cn.garbevel.common.ui.empty.PageExceptionViewBinder.MultiTypeEventCallback;

import statistics.report.StatisticsReporter;

import view.FavorCallbacks;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MeFavorFragment extends BaseTrackFragment implements MultiTypeEventCallback, FavorCallbacks, MeFavorViewHolder.Host {
    public static final int START_PAGE = 0;
    @BindView(R.id.empty_view)
    ConstraintLayout empty_view;
    /**
     * The adapter is built on this same list, so each change here has to be followed by a notify
     * call on the adapter.
     */
    Items dataItems = new Items();
    MultiTypeAdapter adapter;
    private FavorPresenter presenter;
    /**
     * Set by onAlbumFavorChanged. It makes the next loadIfNeeded skip the user-info request, and
     * is then cleared.
     */
    private boolean favorChanged;
    /**
     * While true, requestFirstPage returns without doing anything. It is cleared only in showError
     * and showFavorList.
     */
    private boolean requesting;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * -1 asks for the first page. After each reply it holds next_t, and a value above 0 means more
     * pages exist.
     */
    private long nextCursor = -1;
    private boolean loadingFirstPage = false;
    long praiseCount;
    /**
     * True until the first loadIfNeeded call, so the first resume or start never sends
     * UserInfoTask.
     */
    private boolean firstLoad = true;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private IndexedObserver userStateObserver = new IndexedObserver(3, this);

    /**
     * An un-favor event with items on screen removes the item through RemoveFavorTask, tied to the
     * fragment lifecycle, without a reload. A null event, a favor event or an empty list leads to
     * a full first-page reload.
     */
    public static void onAlbumFavorChanged(MeFavorFragment meFavorFragment, AlbumFavorEventBean albumFavorEventBean) {
        meFavorFragment.favorChanged = true;
        if (albumFavorEventBean != null && !albumFavorEventBean.isFavor_album()) {
            Items items = meFavorFragment.dataItems;
            if (items != null && items.size() > 0) {
                RequestHelper.subscribeEmitter(meFavorFragment.getLifecycle(), new RemoveFavorTask(meFavorFragment, albumFavorEventBean));
                return;
            }
        }
        meFavorFragment.requestFirstPage();
    }

    public static void onRefreshRequested(MeFavorFragment meFavorFragment) {
        meFavorFragment.requestFirstPage();
    }

    /**
     * Clearing loadingFirstPage makes showFavorList2 append the reply. The current nextCursor
     * selects the page, and requesting is not checked first.
     */
    public static void loadNextPage(MeFavorFragment meFavorFragment) {
        meFavorFragment.loadingFirstPage = false;
        FavorPresenter favorPresenter = meFavorFragment.presenter;
        if (favorPresenter != null) {
            meFavorFragment.requesting = true;
            favorPresenter.loadFavors(meFavorFragment.nextCursor);
        }
    }

    /**
     * Reloads only when the list is empty, the flag is true, a user is logged in and the fragment
     * is attached. For example, a list that already has items is left as it is.
     */
    public static void refreshIfEmptyOnLogin(MeFavorFragment meFavorFragment, Boolean bool) {
        Items items = meFavorFragment.dataItems;
        if ((items == null || items.size() <= 0) && bool.booleanValue() && UserSession.isLoggedIn() && meFavorFragment.getActivity() != null) {
            meFavorFragment.requestFirstPage();
        }
    }

    public static void onUserStateChanged(MeFavorFragment meFavorFragment, String str) {
        // Only "wx" and "pw" start a refresh; LoginPwFragment posts "pw" after a successful
        // password login. Other values are ignored.
        if(!("wx".equals(str) || "pw".equals(str))) {
            return;
        }
        SmartRefreshLayout smartRefreshLayout = meFavorFragment.mSmartRefreshLayout;
        if(smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Returns true when items are already shown: the refresh finishes as a success with no more
     * data, and the caller keeps the old list in place of the empty view. Returns false for an
     * empty list or a missing layout.
     */
    private boolean refreshExistingItems() {
        Items items = this.dataItems;
        if (items != null && items.size() > 0) {
            SmartRefreshLayout smartRefreshLayout = this.mSmartRefreshLayout;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh(true);
                this.mSmartRefreshLayout.setNoMoreData(true);
                this.mSmartRefreshLayout.setEnableRefresh(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the album owner's mid first and the item user's mid second. It returns 0 for a null
     * detail or when neither is present.
     */
    private static long getUserMid(PlayDetailBean.PlayerDetail playerDetail) {
        if (playerDetail == null) {
            return 0;
        }
        if (playerDetail.getAlbum_user() != null) {
            return playerDetail.getAlbum_user().getMid();
        }
        if (playerDetail.getUser() != null) {
            return playerDetail.getUser().getMid();
        }
        return 0;
    }

    final void requestFirstPage() {
        if (this.requesting) {
            return;
        }

        this.loadingFirstPage = true;
        // Resetting the cursor to -1 makes the presenter start from the top, and loadingFirstPage
        // makes the reply replace the list.
        this.nextCursor = -1;
        SmartRefreshLayout smartRefreshLayout = this.mSmartRefreshLayout;
        if (smartRefreshLayout != null) {
            // showEmptyView turns load-more off, so each new first-page request turns it back on.
            smartRefreshLayout.setEnableLoadMore(true);
        }
        FavorPresenter favorPresenter = this.presenter;
        if (favorPresenter != null) {
            this.requesting = true;
            favorPresenter.loadFavors(this.nextCursor);
        }
    }

    /**
     * The user-info request runs only when this is not the first load, no favor change came in
     * since the last call, and the network is up. Both flags are cleared afterwards either way.
     * For example, the first call only clears firstLoad, and the second call sends the request.
     */
    private void loadIfNeeded() {
        if (!this.firstLoad && !this.favorChanged && NetworkUtil.isConnected()) {
            new UserInfoTask(new FavorCountCallback(this)).runPost();
        }
        this.firstLoad = false;
        this.favorChanged = false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_me_favor_layout;
    }

    @Override
    protected final void initData() {
        // The presenter must exist before autoRefresh, because requestFirstPage does nothing while
        // presenter is null.
        this.presenter = new FavorPresenter(this);
        this.mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected final void initViews() {
        this.mSmartRefreshLayout.setOnLoadMoreListener(new CallbackDispatcher(4, this));
        this.mSmartRefreshLayout.setOnRefreshListener(new EventDispatcher(5, this));
        this.mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this.context, null));
        this.mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this.context, null));
        // Two spans laid out vertically (orientation 1).
        MyStaggeredGridLayoutManager myStaggeredGridLayoutManager = new MyStaggeredGridLayoutManager(2, 1);
        this.recycleview.setLayoutManager(myStaggeredGridLayoutManager);
        // A zero change duration keeps changed items from animating.
        this.recycleview.getItemAnimator().setChangeDuration(0);
        this.adapter = new MultiTypeAdapter(this.dataItems);
        // MeFavorViewHolder receives this fragment as its host, so its item clicks reach
        // onPlayClick, onFavorClick and onUserAvatarClick.
        this.adapter.register(PlayDetailBean.PlayerDetail.class, new MeFavorViewHolder(this));
        this.recycleview.setAdapter(this.adapter);
        // Each subscription is tied to this fragment's lifecycle, so the observers stop receiving
        // events once the fragment is destroyed.
        LiveEventBus.get("refreshUserStates", String.class).observe(this, this.userStateObserver);
        LiveEventBus.get("album_favor").observe(this, new cn.garbevel.lanvabex.activity.SwitchObserver(6, this));
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, new DispatchingObserver(4, this));
        LiveEventBus.get("delete_album", Long.class).observe(this, new AlbumFragmentObserver(this, 5));
    }

    @Override
    public final void showError() {
        // Ignored when the fragment is detached or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Items already on screen are kept after an error; the empty view appears only when there
        // is nothing to show.
        if (refreshExistingItems()) {
            this.requesting = false;
            this.loadingFirstPage = false;
        } else if (getActivity() != null) {
            showEmptyView();
            this.requesting = false;
            this.loadingFirstPage = false;
        }
    }

    public final void onUserAvatarClick(PlayDetailBean.PlayerDetail playerDetail) {
        // A hidden user, or a detail with no user, leads to no navigation.
        if (getActivity() != null && playerDetail != null && playerDetail.getUser() != null && !playerDetail.isHide_user()) {
            UserRouter.navigateToPersonMain(playerDetail.getUser().getMid());
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // When AppSettings.visible is true, the flags are reset here and in onResume; when it is
        // false, onStart and onStop do this work.
        if (!AppSettings.visible) {
            return;
        }
        this.firstLoad = false;
        this.favorChanged = false;
    }

    @Override
    public final void onRefresh() {
        xLog.i("MeFavorFragment", "onRefresh");
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!AppSettings.visible) {
            return;
        }
        loadIfNeeded();
    }

    @Override
    public final void onStart() {
        if (!AppSettings.visible) {
            loadIfNeeded();
        }
        super.onStart();
    }

    @Override
    public final void onStop() {
        if (!AppSettings.visible) {
            this.firstLoad = false;
            this.favorChanged = false;
        }
        super.onStop();
    }

    public final void onPlayClick(PlayDetailBean.PlayerDetail playerDetail) {
        // Play goes ahead when the detail, its extension or its card is missing, or when the card
        // allows play. Only a card that forbids play leads to the tip toast.
        if (playerDetail == null || playerDetail.getExtension() == null || playerDetail.getExtension().getCard() == null || playerDetail.getExtension().getCard().isPlay_enabled()) {
            // Nothing opens when no user info is loaded.
            if (UserSession.getUserInfo() != null && playerDetail != null) {
                // The A/B helper chooses between the list-style player, which also gets the
                // viewer's mid and praise time, and the single-item player. Both players get
                // "/v1/album/praise" as the source path.
                if (CommentAbTestHelper.isDouyinStyleEnabled()) {
                    PlayerListDetailActivity.startPlayer(getActivity(), playerDetail.getId(), getUserMid(playerDetail), playerDetail.getAlbum_id(), playerDetail.getTpl_id(), "/v1/album/praise", false, "meIndexPage", "myFavorList", UserSession.getMid(), playerDetail.getPraise_t(), 0);
                } else {
                    PlayerDetailActivity.startPlayerWithDefaults(getActivity(), playerDetail.getId(), getUserMid(playerDetail), playerDetail.getAlbum_id(), playerDetail.getTpl_id(), "/v1/album/praise", false, "meIndexPage", "myFavorList");
                }
                // The item id is reported only when getS() is positive; otherwise an empty string
                // is sent in its place.
                StatisticsReporter.reportMeAlbumClick("myFavorList", String.valueOf(playerDetail.getAlbum_id()), playerDetail.getS() > 0 ? String.valueOf(playerDetail.getId()) : "");
                return;
            }
            return;
        }
        // Duration 0 is passed to ToastUtils2 together with the card's play tip.
        ToastUtils2.showToastWithDuration(0, playerDetail.getExtension().getCard().getPlay_tip());
    }

    public final void onFavorClick(PlayDetailBean.PlayerDetail detail) {
        if (detail == null || getActivity() == null) {
            return;
        }
        if (detail.getUser() == null) {
            return;
        }
        MiscUtils.reportThumb(detail.getId(), detail.getAlbum_id(), "meIndexPage");
        ToastProgressDialog.showLoading(this.context);
        // has_favor equal to 0 sends a praise (add) request; any other value sends a removal. The
        // loading dialog shown above is left to FavorCallback.
        DiscoverApi.praise("meIndexPage", detail.getFavor().getHas_favor() == 0, detail.getId(), detail.getUser().getMid(), new FavorCallback(detail));
    }

    public final void showFavorList2(MeFavorListBean meFavorListBean) {
        boolean z = true;
        this.mSmartRefreshLayout.setEnableRefresh(true);
        this.recycleview.setVisibility(View.VISIBLE);
        this.empty_view.setVisibility(View.GONE);
        // A first page replaces the whole list, and any later page is appended after the current
        // items.
        if (this.loadingFirstPage) {
            if (getActivity() != null) {
                SmartRefreshLayout smartRefreshLayout = this.mSmartRefreshLayout;
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh(true);
                    this.mSmartRefreshLayout.setEnableRefresh(true);
                }
                // A null or empty first page clears the items and shows the empty view, which also
                // turns load-more off.
                if (meFavorListBean == null || meFavorListBean.getData() == null || meFavorListBean.getData().getList() == null || meFavorListBean.getData().getList().size() == 0) {
                    this.dataItems.clear();
                    showEmptyView();
                } else {
                    this.empty_view.setVisibility(View.GONE);
                    this.dataItems.clear();
                    this.dataItems.addAll(meFavorListBean.getData().getList());
                    this.adapter.notifyDataSetChanged();
                    this.nextCursor = meFavorListBean.getData().getNext_t();
                    SmartRefreshLayout smartRefreshLayout2 = this.mSmartRefreshLayout;
                    if (smartRefreshLayout2 != null) {
                        // A positive cursor leaves load-more open. For example, next_t = 0 marks
                        // the end of the list.
                        smartRefreshLayout2.setNoMoreData(this.nextCursor > 0 ? false : true);
                    }
                }
            }
        } else if (meFavorListBean.getData().getList() == null || meFavorListBean.getData().getList().size() == 0) {
            this.mSmartRefreshLayout.setNoMoreData(true);
        } else {
            this.empty_view.setVisibility(View.GONE);
            int size = this.dataItems.size();
            this.dataItems.addAll(meFavorListBean.getData().getList());
            // Only the new range is announced to the adapter. For example, 10 items plus 8 new
            // ones gives an insert at position 10 with a count of 8.
            this.adapter.notifyItemRangeInserted(size, this.dataItems.size() - size);
            this.nextCursor = meFavorListBean.getData().getNext_t();
            this.mSmartRefreshLayout.finishLoadMore(true);
            SmartRefreshLayout smartRefreshLayout3 = this.mSmartRefreshLayout;
            if (this.nextCursor > 0) {
                z = false;
            }
            smartRefreshLayout3.setNoMoreData(z);
        }
        this.loadingFirstPage = false;
    }

    public final void showEmptyView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            this.mSmartRefreshLayout.finishRefresh(true);
            this.mSmartRefreshLayout.setEnableRefresh(true);
            // Load-more stays off until requestFirstPage turns it on again.
            this.mSmartRefreshLayout.setEnableLoadMore(false);
            this.adapter.notifyDataSetChanged();
            this.recycleview.setVisibility(View.GONE);
            this.empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showFavorList(MeFavorListBean meFavorListBean) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (meFavorListBean != null && meFavorListBean.getData() != null) {
            // An exception thrown while applying the page is logged, and the flags below are still
            // cleared. praiseCount is updated only when the page was applied without an error.
            try {
                showFavorList2(meFavorListBean);
                this.praiseCount = meFavorListBean.getData().getPraise_count();
            } catch (Exception e) {
                xLog.e("MeFavorFragment", e.getMessage());
            }
        } else if (refreshExistingItems()) {
            this.loadingFirstPage = false;
            this.requesting = false;
            return;
        } else if (getActivity() != null) {
            showEmptyView();
            this.requesting = false;
            this.loadingFirstPage = false;
        }
        // Clearing requesting here allows the next requestFirstPage to run.
        this.loadingFirstPage = false;
        this.requesting = false;
    }
}
