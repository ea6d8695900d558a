package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the questionnaire options on an album card: three to a row, grown with the card, so
 * the grid itself never scrolls.
 */
final class NpsLayoutManager extends GridLayoutManager {

    NpsLayoutManager(Context context) {
        super(context, 3);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
