/*
 * After the default handling, forwards every scroll of the music list to
 * MusicNetFragment.markPendingUpdate; scroll-state changes get only the default handling.
 */
package cn.garbevel.lanvabex.album.fragments;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class MusicNetScrollListener extends RecyclerView.OnScrollListener {
    final MusicNetFragment fragment;

    MusicNetScrollListener(MusicNetFragment musicNetFragment) {
        this.fragment = musicNetFragment;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // RecyclerView also calls onScrolled with zero deltas after a layout pass, so the fragment
        // can be marked without any user scroll.
        MusicNetFragment.markPendingUpdate(this.fragment);
    }
}
