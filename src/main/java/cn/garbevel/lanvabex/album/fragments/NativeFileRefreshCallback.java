/*
 * Consumes a Boolean result by redrawing every row of the native-file fragment's adapter; the
 * value itself is ignored.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.ResultConsumer;

final class NativeFileRefreshCallback implements ResultConsumer<Boolean> {
    final NativeFileFragment fragment;

    NativeFileRefreshCallback(NativeFileFragment nativeFileFragment) {
        this.fragment = nativeFileFragment;
    }

    @Override // cn.garbevel.common.base.ResultConsumer
    public final void accept(Boolean bool) {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
