package cn.garbevel.lanvabex.me.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the questionnaire options: the rows grow with the card, so the grid itself never
 * scrolls.
 */
final class NpsLayoutManager extends GridLayoutManager {
    final AlbumViewHolder binder;

    NpsLayoutManager(AlbumViewHolder binder, Context context, int spanCount) {
        super(context, spanCount);
        this.binder = binder;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
