package cn.garbevel.lanvabex.discover.fragments;

import app.permission.PermissionHelper;

import cn.garbevel.lanvabex.me.activity.CustomServiceActivity;

import g7.e_2;

import k7.b;

/**
 * One forwarder serves two callbacks. target must be a CustomServiceActivity for onResult and a
 * NiceFragment for h0, or the cast fails.
 */
public final class ResultForwarder implements b, PermissionHelper.PermissionCallback {
    public final Object target;

    public ResultForwarder(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onResult(Boolean granted) {
        CustomServiceActivity.onStoragePermissionResult((CustomServiceActivity) this.target, granted);
    }

    @Override
    public final void h0(e_2 refreshLayout) {
        NiceFragment.handleRefreshLayout((NiceFragment) this.target, refreshLayout);
    }
}
