/*
 * Grid layout manager with a fixed span count of 3 whose default child layout params are
 * MATCH_PARENT (-1) wide and WRAP_CONTENT (-2) tall.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

final class ThreeColumnGridLayoutManager extends GridLayoutManager {
    ThreeColumnGridLayoutManager(final Context context) {
        super(context, 3);
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(-1, -2);
    }
}
