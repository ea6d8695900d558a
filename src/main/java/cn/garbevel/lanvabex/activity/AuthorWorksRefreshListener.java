/*
 * Connects the refresh layout's two gestures to static helpers of AuthorWorksListActivity: pulling
 * down calls reloadWorks and reaching the end calls loadWorks, each given the held activity.
 */
package cn.garbevel.lanvabex.activity;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 列表刷新
 */
final class AuthorWorksRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    final AuthorWorksListActivity activity;

    AuthorWorksRefreshListener(AuthorWorksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        AuthorWorksListActivity.reloadWorks(activity);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The RefreshLayout argument goes unused; both handlers rely only on the activity.
        AuthorWorksListActivity.loadWorks(activity);
    }
}
