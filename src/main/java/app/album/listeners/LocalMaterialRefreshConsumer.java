/*
 * RxJava Consumer that ignores the emitted value and, on each emission, calls
 * LocalMaterialFragment.onCompleteClick with the fragment given at construction.
 */
package app.album.listeners;

import cn.garbevel.lanvabex.album.fragments.LocalMaterialFragment;

import io.reactivex.functions.Consumer;

public final class LocalMaterialRefreshConsumer implements Consumer {
    public final LocalMaterialFragment fragment;

    public LocalMaterialRefreshConsumer(LocalMaterialFragment localMaterialFragment) {
        this.fragment = localMaterialFragment;
    }

    @Override
    public final void accept(Object value) {
        LocalMaterialFragment.onCompleteClick(this.fragment);
    }
}
