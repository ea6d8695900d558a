/*
 * Shows paged user search results for the current global search key in a pull-to-refresh list.
 * initViews creates the OptionSelector presenter and subscribes to the network and sticky search
 * key events; a key change triggers a refresh, which calls resetAndLoad, while pulling up calls
 * loadMore, and both send presenter.search with the key and a cursor. The presenter replies
 * through onUserSearchResult or showError, which restart the search if the key changed meanwhile
 * and otherwise bind the reply. isRequesting blocks overlapping refreshes, isRefreshing chooses
 * between replacing and appending, and nextCursor carries the next page position between calls.
 */
package cn.garbevel.lanvabex.search.fragment;

import app.account.UserSession;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.bean.MeFavorListBean;
import cn.garbevel.lanvabex.search.adapter.UserSearchResultViewHolder;
import cn.garbevel.lanvabex.search.bean.SearchAlbumResultBean;
import cn.garbevel.lanvabex.search.bean.SearchKeyEvent;
import cn.garbevel.lanvabex.search.bean.SearchUserResultBean;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import presenter.OptionSelector;

import cn.garbevel.common.ui.empty.PageExceptionViewBinder;

import view.FavorCallbacks;

public class UserSearchResultFragment extends BaseTrackFragment implements PageExceptionViewBinder.MultiTypeEventCallback, FavorCallbacks, UserSearchResultViewHolder.Callback, OptionSelector.Callback {
    @BindView(R.id.empty_view)
    ConstraintLayout empty_view;
    private MultiTypeAdapter adapter;
    private boolean isRefreshing;
    private boolean isRequesting;
    private OptionSelector presenter;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private UserSearchResultViewHolder viewHolder;
    /**
     * Cursor sent with the next search: -1 asks for the first page, and each bound reply sets it
     * to next_t, where a value of 0 or below means no further pages.
     */
    private long nextCursor = -1;
    /**
     * Backing list shared with the adapter, which reads it in place, so every change here must be
     * followed by an adapter notify call.
     */
    private Items items = new Items();
    private String searchKey = "";
    /**
     * The key of the outstanding request. A reply for another key is dropped and the current key is
     * searched, as the refresh asked for while it ran was dropped.
     */
    private String requestKey = "";
    @BindView(R.id.tv_content)
    TextView tv_content;

    /** The network bus (album StateChangeObserver default). */
    public static void loadIfEmpty(UserSearchResultFragment fragment, Boolean connected) {
        fragment.onNetworkChanged(connected);
    }

    /**
     * Fetches only when nothing is shown, so a reconnect with results already on screen keeps them
     * instead of reloading.
     */
    private void onNetworkChanged(Boolean connected) {
        if ((this.items == null || this.items.size() <= 0) && connected && UserSession.isLoggedIn() && getActivity() != null) {
            resetAndLoad();
        }
    }

    // Continues from the cursor of the last page
    private void loadMore() {
        // With isRefreshing false, bindResult appends the reply to the shown items instead of
        // replacing them.
        this.isRefreshing = false;
        if (this.presenter != null) {
            this.isRequesting = true;
            // Recording the key lets the reply handlers tell whether the search key changed while
            // this request was in flight.
            this.requestKey = this.searchKey;
            this.presenter.search(this.searchKey, this.nextCursor);
        }
    }

    /** Static forms the shared dispatchers call (album2.MultiCallback, app.listeners.TaggedCallback). */
    public static void reloadFromEvent(UserSearchResultFragment fragment) {
        fragment.resetAndLoad();
    }

    public static void loadMoreResults(UserSearchResultFragment fragment) {
        fragment.loadMore();
    }

    /**
     * Starts a first-page search for the current key, and turns load more back on, which
     * showEmptyState switches off.
     */
    private void resetAndLoad() {
        // While a request is out, a new refresh is ignored; the reply handlers call this method
        // again if the key changed in the meantime.
        if (this.isRequesting) {
            return;
        }
        this.isRefreshing = true;
        this.nextCursor = -1;
        SmartRefreshLayout smartRefreshLayout = this.mSmartRefreshLayout;
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        if (this.presenter != null) {
            this.isRequesting = true;
            this.requestKey = this.searchKey;
            this.presenter.search(this.searchKey, this.nextCursor);
        }
    }

    /**
     * Returns true and ends the refresh with no more data when items are already shown, so a
     * failed or empty reply keeps the old list. It returns false, leaving the caller to show the
     * empty state, when the list is empty or the layout is unbound.
     */
    private boolean keepExistingItems() {
        if ((this.items == null || this.items.size() <= 0) || this.mSmartRefreshLayout == null) {
            return false;
        }
        this.mSmartRefreshLayout.finishRefresh(true);
        this.mSmartRefreshLayout.setNoMoreData(true);
        this.mSmartRefreshLayout.setEnableRefresh(true);
        return true;
    }

    @Override
    public void onAlbumSearchResult(SearchAlbumResultBean searchResultBean) {
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void showError() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A failure for an outdated key is ignored and the current key is searched; with an empty
        // current key no new search starts here.
        if (!TextUtils.isEmpty(this.searchKey) && !this.searchKey.equals(this.requestKey)) {
            // Must be cleared first, or resetAndLoad would return at once because of its guard.
            this.isRequesting = false;
            resetAndLoad();
            return;
        }
        if (keepExistingItems()) {
            this.isRequesting = false;
            this.isRefreshing = false;
        } else if (getActivity() != null) {
            showEmptyState();
            this.isRequesting = false;
            this.isRefreshing = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_search_user_result_layout;
    }

    @Override
    protected void initData() {
    }

    /**
     * The presenter, adapter and view holder are created before the bus subscriptions at the end,
     * since the event handlers use all three.
     */
    @Override
    protected void initViews() {
        this.presenter = new OptionSelector(this);
        this.mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> resetAndLoad());
        this.mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        this.mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this.context, null));
        this.mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this.context, null));
        this.recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A zero change duration makes updated rows redraw at once, without the default
        // cross-fade.
        this.recycleview.getItemAnimator().setChangeDuration(0L);
        this.adapter = new MultiTypeAdapter(this.items);
        this.viewHolder = new UserSearchResultViewHolder(this, getActivity());
        // Only ItemBean rows are registered, so items may hold no other type.
        this.adapter.register(SearchUserResultBean.DataBean.ItemBean.class, this.viewHolder);
        this.recycleview.setAdapter(this.adapter);
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, this::onNetworkChanged);
        // Sticky observation also delivers the last key posted before this fragment subscribed,
        // which starts its first search.
        LiveEventBus.get("global_search_key", SearchKeyEvent.class).observeSticky(this, this::onSearchKeyChanged);
    }

    @Override
    public void onRequestFinish() {
    }

    /**
     * Applies a reply that has a body and data: on a refresh it replaces the items, and on a later
     * page it appends them, taking the new cursor from next_t in both cases.
     */
    public void bindResult(SearchUserResultBean searchResultBean) {
        this.mSmartRefreshLayout.setEnableRefresh(true);
        this.recycleview.setVisibility(View.VISIBLE);
        this.empty_view.setVisibility(View.GONE);
        // Set by resetAndLoad and cleared by loadMore, so this chooses replace for a first page
        // and append for later pages.
        if (this.isRefreshing) {
            if (getActivity() != null) {
                if (this.mSmartRefreshLayout != null) {
                    this.mSmartRefreshLayout.finishRefresh(true);
                    this.mSmartRefreshLayout.setEnableRefresh(true);
                }
                // On a refresh, a missing or empty list clears the old items and shows the empty
                // state.
                if (searchResultBean != null && searchResultBean.getData() != null && searchResultBean.getData().getList() != null && searchResultBean.getData().getList().size() != 0) {
                    this.empty_view.setVisibility(View.GONE);
                    this.items.clear();
                    this.items.addAll(searchResultBean.getData().getList());
                    this.adapter.notifyDataSetChanged();
                    this.nextCursor = searchResultBean.getData().getNext_t();
                    if (this.mSmartRefreshLayout != null) {
                        // Example: a next_t of 1700 keeps load more on and the next loadMore sends
                        // 1700, while a next_t of 0 marks the end of the data.
                        this.mSmartRefreshLayout.setNoMoreData(!(this.nextCursor > 0));
                    }
                } else {
                    this.items.clear();
                    showEmptyState();
                }
            }
        } else if (searchResultBean.getData().getList() == null || searchResultBean.getData().getList().size() == 0) {
            this.mSmartRefreshLayout.setNoMoreData(true);
        } else {
            this.empty_view.setVisibility(View.GONE);
            // Example: with 20 rows shown and 10 received, an insert of 10 rows starting at
            // position 20 is notified, so existing rows are not rebound.
            int size = this.items.size();
            this.items.addAll(searchResultBean.getData().getList());
            this.adapter.notifyItemRangeInserted(size, this.items.size() - size);
            this.nextCursor = searchResultBean.getData().getNext_t();
            this.mSmartRefreshLayout.finishLoadMore(true);
            this.mSmartRefreshLayout.setNoMoreData(!(this.nextCursor > 0));
        }
        this.isRefreshing = false;
    }

    /**
     * Hides the list and shows a message that names the current key, switching load more off until
     * the next resetAndLoad. It does not clear items itself; callers clear them or reach it only
     * when the list is already empty.
     */
    public void showEmptyState() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        this.mSmartRefreshLayout.finishRefresh(true);
        this.mSmartRefreshLayout.setEnableRefresh(true);
        this.mSmartRefreshLayout.setEnableLoadMore(false);
        this.adapter.notifyDataSetChanged();
        this.recycleview.setVisibility(View.GONE);
        this.empty_view.setVisibility(View.VISIBLE);
        this.tv_content.setText(getString(R.string.search_user_null, this.searchKey));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        xLog.i("UserSearchResultFragment", "onRefresh");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the new key even when logged out. With a login, a non-empty key triggers an automatic
     * refresh, which runs resetAndLoad through the refresh listener, and an empty key clears the
     * list and message without searching.
     */
    public void onSearchKeyChanged(SearchKeyEvent searchKeyEvent) {
        // Any exception during handling is swallowed, and the event is then dropped.
        try {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            this.searchKey = searchKeyEvent.getSearchKey();
            if (!UserSession.isLoggedIn() || getActivity() == null) {
                return;
            }
            this.viewHolder.setKeyword(this.searchKey);
            // The refresh path is also taken when items or the adapter is null, since the clearing
            // branch below needs both.
            if (!TextUtils.isEmpty(this.searchKey) || this.items == null || this.adapter == null) {
                if (this.mSmartRefreshLayout == null) {
                    return;
                }
                this.mSmartRefreshLayout.autoRefresh();
                return;
            }
            this.items.clear();
            this.adapter.notifyDataSetChanged();
            if (this.tv_content != null) {
                this.tv_content.setText("");
            }
            this.empty_view.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showFavorList(MeFavorListBean favorListBean) {
    }

    @Override
    public void onUserSearchResult(SearchUserResultBean searchResultBean) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A reply for an outdated key is dropped and the current key is searched again, as in
        // showError.
        if (!TextUtils.isEmpty(this.searchKey) && !this.searchKey.equals(this.requestKey)) {
            this.isRequesting = false;
            resetAndLoad();
            return;
        }
        // A reply without a body or data is handled like a failure: existing items are kept,
        // otherwise the empty state is shown.
        if (searchResultBean != null && searchResultBean.getData() != null) {
            try {
                bindResult(searchResultBean);
            } catch (Exception e) {
                // A binding exception is only logged; the flags below are still cleared, so later
                // requests are not blocked.
                xLog.e("UserSearchResultFragment", e.getMessage());
            }
        } else {
            if (keepExistingItems()) {
                this.isRefreshing = false;
                this.isRequesting = false;
                return;
            }
            if (getActivity() != null) {
                showEmptyState();
                this.isRequesting = false;
                this.isRefreshing = false;
            }
        }
        // Clearing both flags on every path that reaches here lets the next refresh or page
        // request proceed.
        this.isRefreshing = false;
        this.isRequesting = false;
    }
}
