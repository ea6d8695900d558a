/*
 * Shows a two-column grid of ranked videos for one activity and rank type, both read from the
 * fragment arguments. `initData` builds a `RankRequest` that points back at this fragment and
 * starts the first fetch through `onRetry`. `RankDataCallback` then fills the tips, list and
 * content views, or calls `showNetworkError`. Clicks from the adapter arrive at `playVideo`, which
 * opens the video's page URL. Only pull-down refresh is enabled, and the empty view's retry button
 * also leads to `onRetry`.
 */
package cn.garbevel.lanvabex.activity.rank;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.ui.empty.EmptyView;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.bean.VideoBean;
import cn.garbevel.lanvabex.activity.detail.rankvideo.RankVideoAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import listeners.CallbackDispatcher;
import listeners.RetryListener;
import app.pageforward.PageForwardHelper;
import app.activity.request.RankListTask;

import xyz.doikki.videoplayer.util.PlayerUtils;

public class FragmentRank extends BaseFragment implements RetryListener, EmptyView.OnRetryListener,RankVideoAdapter.OnVideoClickListener {

    public static final int INITIAL_VALUE = 0x00;
    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.tv_tips) TextView mTvTips;
    @BindView(R.id.refresh_layout) SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ev_empty) EmptyView mEvEmpty;

    @BindView(R.id.ll_content) LinearLayout mLlContent;
    /**
     * Starts empty and is replaced in initData; RankDataCallback passes it to the adapter with
     * each list.
     */
    String rankType = "";
    /**
     * Assigned in initData after the first request has started; RankDataCallback reads it when the
     * response arrives.
     */
    RankVideoAdapter adapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.fr_rank;
    }

    /**
     * Built once in initData; every onRetry reads its activity id and rank type to start a new
     * fetch.
     */
    RankRequest request;

    @Override
    protected final void initViews() {
        mSmartRefreshLayout.setOnRefreshListener(new CallbackDispatcher(0, this));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this.context, null));
        // Load-more is turned off, and its footer state is reset and closed, leaving only
        // pull-down refresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.resetNoMoreData();
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.closeHeaderOrFooter();
        mEvEmpty.setRetryListener(this);

    }

    @Override
    protected final void initData() {
        // Arguments must be present and carry "RANK_TYPE" and "ACTVITY_ID" (spelled as here); a
        // missing key yields null.
        rankType = getArguments().getString("RANK_TYPE");
        String activityId = getArguments().getString("ACTVITY_ID");
        request = new RankRequest(activityId, rankType, this);
        // Starts the first request and shows the refresh header before the list and adapter are
        // set up.
        onRetry();
        adapter = new RankVideoAdapter(getContext(), this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRvList.setLayoutManager(layoutManager);
        mRvList.addItemDecoration(new ItemSpacingDecoration((int) getResources().getDimension(R.dimen.rank_item_margin)));
        mRvList.setAdapter(adapter);
    }

    public static final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public ItemSpacingDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Spacing goes on all four sides, so with 8px neighbouring items sit 16px apart and
            // the grid edge gets 8px.
            outRect.top = spacing;
            outRect.bottom = spacing;
            outRect.right = spacing;
            outRect.left = spacing;
        }
    }




    /**
     * A null bean is ignored; otherwise the page URL opens from the activity found by walking up
     * the fragment's context.
     */
    public final void playVideo(VideoBean bean) {
        if (bean != null) {
            PageForwardHelper.forwardPage(PlayerUtils.scanForActivity(context), bean.getPage_url());
        }
    }

    public final void showNetworkError() {
        // Exceptions here are logged and not rethrown, for example when the bound views were
        // cleared by unbind.
        try {
            mEvEmpty.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.finishRefresh(true);
            mSmartRefreshLayout.finishLoadMore(true);
            mLlContent.setVisibility(View.GONE);
            Activity activity = getActivity();
            // The toast is shown only while an activity is attached and not finishing.
            if (null != activity && !activity.isFinishing()) {
                ToastUtils2.showShortToast("网络异常");
            }
        } catch (Exception e) {
            xLog.e("FragmentRank", e.getMessage());
        }
    }

    @Override
    public final void onRetry() {

        mEvEmpty.setVisibility(View.GONE);
        // Each retry makes a new task and callback over the same request, so responses reach this
        // fragment through request.view.
        new RankListTask(request.activityId, request.rankType, new RankDataCallback(request)).runPost();

        // autoRefresh shows the header; finishRefresh in RankDataCallback or showNetworkError
        // closes it.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
