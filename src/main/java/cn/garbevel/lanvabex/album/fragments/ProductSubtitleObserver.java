/*
 * Relays each observed Boolean, taken as the network connection state, to
 * ProductSubtitleFragment.updateNetworkStatus for the fragment it was built with.
 */
package cn.garbevel.lanvabex.album.fragments;

import androidx.lifecycle.Observer;

final class ProductSubtitleObserver implements Observer {
    final ProductSubtitleFragment fragment;

    ProductSubtitleObserver(ProductSubtitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        Boolean connected = (Boolean) object;
        ProductSubtitleFragment.updateNetworkStatus(this.fragment, connected);
    }
}
