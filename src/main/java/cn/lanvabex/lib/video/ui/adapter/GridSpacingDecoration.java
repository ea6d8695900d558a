/*
 * Gives each grid cell left, right and bottom offsets so that every gap between columns equals
 * spacing, while the outer left and right edges get none.
 */
package cn.lanvabex.lib.video.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int columns = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // A list that is not a grid counts as one column and gets only the bottom gap.
        int column = parent.getChildAdapterPosition(view) % columns;
        // Example with spacing 30 and 3 columns: column 0 gets 0 left and 20 right, column 1 gets
        // 10 and 10, column 2 gets 20 and 0. Every gap between cells is then 30, and every cell
        // gives up 20 in total.
        outRect.left = spacing * column / columns;
        outRect.right = spacing - spacing * (column + 1) / columns;
        outRect.bottom = spacing;
    }
}
