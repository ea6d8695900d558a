/*
 * Asks PublicAlbumFragment to report its visible items. It does nothing when the fragment's list
 * view is null, the fragment has no activity, or the layout manager is not a LinearLayoutManager.
 * A GridLayoutManager passes the check, since it extends LinearLayoutManager.
 */
package cn.garbevel.lanvabex.album.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

final class PublicAlbumLayoutRunnable implements Runnable {
    final PublicAlbumFragment fragment;

    PublicAlbumLayoutRunnable(PublicAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PublicAlbumFragment publicAlbumFragment = this.fragment;
        if (publicAlbumFragment.recycleview != null && publicAlbumFragment.getActivity() != null) {
            RecyclerView.LayoutManager layoutManager = publicAlbumFragment.recycleview.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                linearLayoutManager.findFirstVisibleItemPosition();
                linearLayoutManager.findLastVisibleItemPosition();
                PublicAlbumFragment.reportVisibleItems(publicAlbumFragment);
            }
        }
    }
}
