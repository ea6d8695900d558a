package cn.garbevel.lanvabex.activity;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import g7.e_2;
import k7.d;

/**
 * 列表刷新
 */
final class AuthorWorksRefreshListener implements d {
    /**
     * Both callbacks only forward to static methods of the activity held here; the layout argument
     * is ignored.
     */
    final AuthorWorksListActivity activity;

    AuthorWorksRefreshListener(AuthorWorksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void h0(@NonNull e_2 refreshLayout) {
        AuthorWorksListActivity.reloadWorks(activity);
    }

    @Override
    public void H0(@NonNull SmartRefreshLayout refreshLayout) {
        AuthorWorksListActivity.loadWorks(activity);
    }
}
