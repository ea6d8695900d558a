/*
 * Gives every RecyclerView item an equal margin of half the spacing on each side, so neighbouring
 * items end up a full spacing apart.
 */
package cn.garbevel.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;

    public SpaceItemDecoration(int i) {
        this.spacing = i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // Integer halving drops an odd remainder, so spacing 9 gives 4 pixels per side and an
        // 8-pixel gap between items.
        rect.left = this.spacing / 2;
        rect.right = this.spacing / 2;
        rect.bottom = this.spacing / 2;
        rect.top = this.spacing / 2;
    }
}
