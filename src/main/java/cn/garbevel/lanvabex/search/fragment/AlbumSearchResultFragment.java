/*
 * Shows album search results as a paged list with pull-to-refresh and load-more, and fetches again
 * when the search key or the network changes. A sticky key event sets searchKey and, for a
 * logged-in user, either clears the list on an empty key or starts a refresh. The refresh listener
 * calls requestFirstPage and load-more calls loadNextPage; both send searchKey and the cursor
 * nextT to the requester. Replies come back through onAlbumResult or onSearchError, which drop
 * replies for a stale key, and then showSearchResult replaces or appends items. The loading flag
 * blocks overlapping first-page requests, and refreshing picks replace or append.
 */
package cn.garbevel.lanvabex.search.fragment;

import app.account.UserSession;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.discover3.CommentAbTestHelper;
import cn.garbevel.common.ui.empty.PageExceptionViewBinder;
import network.AlbumSearchRequester;

import butterknife.BindView;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.me.bean.MeFavorListBean;
import cn.garbevel.lanvabex.search.adapter.AlbumSearchResultViewHolder;
import cn.garbevel.lanvabex.search.bean.SearchAlbumResultBean;
import cn.garbevel.lanvabex.search.bean.SearchKeyEvent;
import cn.garbevel.lanvabex.search.bean.SearchUserResultBean;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import track.TrackUtils;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import view.FavorCallbacks;

public class AlbumSearchResultFragment extends BaseTrackFragment
        implements PageExceptionViewBinder.Callback, FavorCallbacks,
        AlbumSearchResultViewHolder.Callback, AlbumSearchRequester.Callback {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.empty_view)
    ConstraintLayout empty_view;

    @BindView(R.id.tv_content)
    TextView tv_content;

    private MultiTypeAdapter adapter;

    private AlbumSearchResultViewHolder viewHolder;

    private AlbumSearchRequester presenter;
    /**
     * True from sending a request until its reply or error is handled. While it is set,
     * requestFirstPage returns without sending anything.
     */
    private boolean loading;

    /**
     * The adapter is built over this list in initViews, so it is what the RecyclerView shows; each
     * change to items below is paired with a notify call.
     */
    private Items items = new Items();
    /**
     * Cursor sent with each request, where -1 asks for the first page. After a reply it holds the
     * server's next_t, for example 20, which loadNextPage then sends.
     */
    private long nextT = -1;
    /**
     * Set by requestFirstPage and cleared by loadNextPage and after each reply. When it is true,
     * showSearchResult replaces the list; when false, it appends.
     */
    private boolean refreshing = false;
    /**
     * Latest key from the bus. It stays empty until the first event, and it also fills the
     * empty-view message.
     */
    private String searchKey = "";
    /**
     * The key of the outstanding request. A reply for another key is dropped and the current key is
     * requested, as the first-page request asked for while it ran was skipped.
     */
    private String requestKey = "";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_search_result_layout;
    }

    @Override
    protected void initViews() {
        presenter = new AlbumSearchRequester(this);
        // The refresh listener is the single entry point for first-page loads, including those
        // started by autoRefresh in SearchKeyObserver.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> requestFirstPage());

        //加载更多监听器
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(this));

        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(context, null));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context, null));

        LinearLayoutManager mReycleViewLayoutManager = new LinearLayoutManager(getActivity());
        recycleview.setLayoutManager(mReycleViewLayoutManager);
        // A zero change duration turns off the change animation when items are updated.
        recycleview.getItemAnimator().setChangeDuration(0);
        adapter = new MultiTypeAdapter(items);
        viewHolder = new AlbumSearchResultViewHolder(this,getActivity());
        // Only PlayerDetail has a binder, so items must hold only that type.
        adapter.register(PlayDetailBean.PlayerDetail.class, viewHolder);
        recycleview.setAdapter(adapter);
        // Both observers follow this fragment's lifecycle. The search key observer is sticky, so a
        // key posted before this view existed is delivered at once.
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, new AlbumSearchResultFragment.NetworkObserver());
        LiveEventBus.get("global_search_key",SearchKeyEvent.class).observeSticky(this,new AlbumSearchResultFragment.SearchKeyObserver());
    }

    @Override
    protected void initData() {
    }

    /** The search key bus (album AlbumLiveDataObserverC default). */
    public static void requestVideoSuccess(AlbumSearchResultFragment fragment, SearchKeyEvent searchKeyEvent) {
        // Builds a new observer and calls it directly, so the key passes the same checks as a
        // delivery from the bus.
        fragment.new SearchKeyObserver().onChanged(searchKeyEvent);
    }

    private class SearchKeyObserver implements Observer<SearchKeyEvent> {

        @Override
        public void onChanged(SearchKeyEvent searchKeyEvent) {
            if(searchKeyEvent == null){
                return;
            }

            try {
                // Returns when the views are unbound or the activity is gone, because every step
                // below touches views.
                if(recycleview    == null || getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                searchKey = searchKeyEvent.getSearchKey();
                // A logged-out user gets no refresh, but searchKey is still updated so a later
                // first-page request uses it.
                if (UserSession.isLoggedIn() && getActivity() != null) {
                    viewHolder.setKeyword(searchKey);
                    // An empty key clears the list and hides the empty view instead of starting a
                    // search.
                    if(TextUtils.isEmpty(searchKey) && items != null && adapter != null){
                        items.clear();
                        adapter.notifyDataSetChanged();
                        if(tv_content != null){
                            tv_content.setText("");
                        }
                        empty_view.setVisibility(View.GONE);
                    }else{
                        // autoRefresh shows the header and triggers the refresh listener, which
                        // calls requestFirstPage. If a request is still loading, that call is
                        // skipped and the stale-key check in onAlbumResult sends it later.
                        if(mSmartRefreshLayout != null)
                            mSmartRefreshLayout.autoRefresh();
                    }

                }
            }catch (Exception e){

            }

        }
    }

    @Override
    public void showError() {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // When items are already shown, an error keeps them and only stops the refresh; the empty
        // view appears only for an empty list.
        if(finishRefreshWithData()){
            loading = false;
            refreshing = false;
            return;
        }

        if (getActivity() != null) {
            showEmptyView();
            loading = false;
            refreshing = false;
        }

    }

    /** Load more, also as app.rx2.DelegatingHandler calls it. */
    public static void loadNextPage(AlbumSearchResultFragment fragment) {
        // Clearing refreshing routes the reply to the append branch of showSearchResult.
        fragment.refreshing = false;
        if (fragment.presenter != null) {
            fragment.loading = true;
            fragment.requestKey = fragment.searchKey;
            fragment.presenter.request(fragment.searchKey, fragment.nextT);
        }
    }

    /** Static forms the shared dispatchers call (app.album.listeners.MultiActionListener, SwitchMultiObserver). */
    public static void retryFirstPage(AlbumSearchResultFragment fragment) {
        fragment.requestFirstPage();
    }

    public static void reloadIfEmptyOnNetwork(AlbumSearchResultFragment fragment, Boolean isNetworkAvailable) {
        // Runs a fresh NetworkObserver with the given state. It reloads only when the list is
        // empty, the network flag is true and the user is logged in.
        fragment.new NetworkObserver().onChanged(isNetworkAvailable);
    }

    private void requestFirstPage() {
        // Skips while a request is outstanding. The stale-key check in onAlbumResult and
        // onSearchError clears loading and calls back here, so the skipped request still happens.
        if(loading){
            return;
        }
        refreshing = true;
        nextT = -1;
        if (mSmartRefreshLayout != null) {
            // Turns load-more back on, since showEmptyView turns it off.
            mSmartRefreshLayout.setEnableLoadMore(true);
        }
        if (presenter != null) {
            loading = true;
            requestKey = searchKey;
            presenter.request(searchKey,nextT);
        }
    }

    public void showSearchResult(SearchAlbumResultBean dataBean) {

        // entityList is null only when dataBean is null, because getData never returns null.
        final SearchAlbumResultBean.DataBean entityList = dataBean == null ? null : dataBean.getData();

        mSmartRefreshLayout.setEnableRefresh(true);

        recycleview.setVisibility(View.VISIBLE);

        empty_view.setVisibility(View.GONE);

        if (refreshing) {

            if (getActivity() != null) {

                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh(true);
                    mSmartRefreshLayout.setEnableRefresh(true);
                }

                // The refresh branch treats a null or empty list as no results: items are cleared,
                // and showEmptyView, which calls notifyDataSetChanged, shows the message.
                if (dataBean == null || dataBean.getData() == null || entityList.getList() == null || entityList.getList().size() == 0) {

                    items.clear();
                    showEmptyView();

                } else {
                    empty_view.setVisibility(View.GONE);
                    items.clear();
                    items.addAll(entityList.getList());
                    adapter.notifyDataSetChanged();
                    nextT = entityList.getNext_t();

                    if (mSmartRefreshLayout != null) {
                        // Load-more stays available only for a positive cursor: next_t 20 keeps it
                        // on, while 0 ends it.
                        mSmartRefreshLayout.setNoMoreData(nextT > 0 ? false : true);
                    }
                }

            }

        } else {

            // 加载更多：新数据追加到列表末尾
            if (dataBean.getData().getList() == null || dataBean.getData().getList().size() == 0) {

                // An empty appended page only marks the end of the data and leaves the list as it
                // is.
                mSmartRefreshLayout.setNoMoreData(true);

            } else {
                empty_view.setVisibility(View.GONE);
                // Start index of the new rows. With 10 items shown and a page of 10, rows 10 to 19
                // are reported as inserted.
                int mLastNum = items.size();
                items.addAll(dataBean.getData().getList());
                adapter.notifyItemRangeInserted(mLastNum, items.size() - mLastNum);
                nextT = dataBean.getData().getNext_t();
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishLoadMore(true);
                    mSmartRefreshLayout.setNoMoreData(nextT > 0 ? false : true);
                }
            }

        }

        refreshing = false;

    }

    public void showEmptyView() {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Stops the header, keeps pull-to-refresh on and turns load-more off, so only a new first
        // page can leave the empty state.
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);

        // Redraws the adapter so that a list the caller cleared is shown empty.
        adapter.notifyDataSetChanged();

        recycleview.setVisibility(View.GONE);
        empty_view.setVisibility(View.VISIBLE);

        // The message is formatted with the current searchKey.
        tv_content.setText(getString(R.string.search_album_null,searchKey));

    }

    @Override
    public void onAlbumResult(SearchAlbumResultBean dataBean) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Stale reply check. Suppose a reply for cat arrives after the key changed to dog: the
        // reply is dropped, loading is cleared so requestFirstPage is not skipped, and dog is
        // requested. An empty searchKey skips this check.
        if (!TextUtils.isEmpty(searchKey) && !searchKey.equals(requestKey)) {
            loading = false;
            requestFirstPage();
            return;
        }

        // A missing page counts as a failure and is handled the same way as in onSearchError.
        if (dataBean== null || dataBean.getData() ==null ) {
            if(finishRefreshWithData()){
                refreshing = false;
                loading = false;
                return;
            }
            if (getActivity() != null) {
                showEmptyView();
                loading = false;
                refreshing = false;
            }
            return;

        }
        // An exception while showing results is logged and swallowed. The flags below are still
        // cleared, so later requests are not blocked.
        try {
            this.showSearchResult(dataBean);
        } catch (Exception e) {
            xLog.e("AlbumSearchResultFragment", e.getMessage());
        }
        refreshing = false;
        loading = false;
    }

    /**
     * Runs after a failed or empty reply. When items are on screen, it keeps them, ends the
     * refresh, marks no more data and returns true so the caller skips the empty view. With no
     * items it returns false.
     */
    private boolean finishRefreshWithData() {
        if(items != null && items.size() > 0 && mSmartRefreshLayout != null){
            mSmartRefreshLayout.finishRefresh(true);
            mSmartRefreshLayout.setNoMoreData(true);
            mSmartRefreshLayout.setEnableRefresh(true);
            return true;
        }
        return false;
    }

    @Override
    public void onSearchError() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Same stale-key check as onAlbumResult, so an error for an old key also starts the
        // request for the current one.
        if (!TextUtils.isEmpty(searchKey) && !searchKey.equals(requestKey)) {
            loading = false;
            requestFirstPage();
            return;
        }

        if(finishRefreshWithData()){
            loading = false;
            refreshing = false;
            return;
        }
        if (getActivity() != null) {
            showEmptyView();
            loading = false;
            refreshing = false;
        }
    }

    @Override
    public void onNoMore() {

    }

    @Override
    public void onUserResult(SearchUserResultBean bean) {

    }

    @Override
    public void onRefresh() {

        xLog.i("AlbumSearchResultFragment", "onRefresh");
    }



    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void showFavorList(MeFavorListBean entity) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

    }


    //网络状态监听器
    private class NetworkObserver implements Observer<Boolean> {

        @Override
        public void onChanged(Boolean isNetworkAvailable) {
            //列表为空且网络可用时重新请求第一页
            if ((items == null || items.size() <= 0) && isNetworkAvailable && UserSession.isLoggedIn() && getActivity() != null) {
                // requestFirstPage still skips this if a request is already loading.
                requestFirstPage();
            }
        }
    }

    public void openPlayerDetail(PlayDetailBean.PlayerDetail videoId) {
        // Needs a signed-in user; with none, the tap does nothing.
        if (UserSession.getUser() == null){
            return;
        }
        if (videoId != null) {
            // The helper's flag chooses the list-style player or the single detail player. Both
            // receive the same ids, endpoint and page labels.
            if (CommentAbTestHelper.isDouyinStyleEnabled()) {
                PlayerListDetailActivity.startPlayer(
                        getActivity(),
                        videoId.getId(),
                        getCreatorMid(videoId),
                        videoId.getAlbum_id(),
                        videoId.getTpl_id(),
                        "/v1/album/praise",//接口
                        false,
                        "meIndexPage",
                        "myFavorList",
                        0L, -1L, 0L
                );
            } else {
                PlayerDetailActivity.startPlayerWithDefaults(
                        getActivity(),

                        videoId.getId(),

                        getCreatorMid(videoId),

                        videoId.getAlbum_id(),

                        videoId.getTpl_id(),

                        "/v1/album/praise",//接口

                        false,

                        "meIndexPage",

                        "myFavorList");
            }
            // The event is tracked only when a player was opened.
            TrackUtils.track("searchPage","tab","search_result_album");
        }
    }

    /**
     * 获取创作者mid：优先取album_user的mid，其次取user的mid
     */
    private static long getCreatorMid(PlayDetailBean.PlayerDetail videoId) {
        // Returns 0 for a null entry, or when neither user object is present.
        if (videoId == null) {
            return 0;
        }
        long creatorMid = 0;
        if (videoId.getAlbum_user() != null) {
            creatorMid = videoId.getAlbum_user().getMid();
        } else if (videoId.getUser() != null) {
            creatorMid = videoId.getUser().getMid();
        }
        return creatorMid;
    }
}
