/*
 * Passes the refresh layout's load-more callback on to SysMessageActivity.refresh, with the
 * activity held in target.
 */
package cn.garbevel.lanvabex.activity;

import androidx.annotation.NonNull;

import cn.garbevel.lanvabex.me.activity.SysMessageActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Load-more of the assistant message list; the presenter goes on from its cursor.
 */
public final class RefreshListenerDispatcher implements OnLoadMoreListener {
    /**
     * This is kept as Object and cast only when load-more fires.
     */
    public final Object target;
    public final int kind;

    public RefreshListenerDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The target must be a SysMessageActivity, or this cast throws ClassCastException.
        SysMessageActivity.refresh((SysMessageActivity) target);
    }
}
