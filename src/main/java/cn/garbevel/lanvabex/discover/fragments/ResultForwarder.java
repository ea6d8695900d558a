package cn.garbevel.lanvabex.discover.fragments;

import app.permission.PermissionHelper;

import cn.garbevel.lanvabex.me.activity.CustomServiceActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * One forwarder serves two callbacks. target must be a CustomServiceActivity for onResult and a
 * NiceFragment for onRefresh, or the cast fails.
 */
public final class ResultForwarder implements OnRefreshListener, PermissionHelper.PermissionCallback {
    public final Object target;

    public ResultForwarder(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onResult(Boolean granted) {
        CustomServiceActivity.onStoragePermissionResult((CustomServiceActivity) this.target, granted);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        NiceFragment.onPullRefresh((NiceFragment) this.target, (SmartRefreshLayout) refreshLayout);
    }
}
