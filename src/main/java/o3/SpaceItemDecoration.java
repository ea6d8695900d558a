package o3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A gap between the two columns of the recent-search grid and between its rows; items is the list
 * the grid shows.
 */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final List<?> items;
    private final int space;

    public SpaceItemDecoration(List<?> items, int space) {
        this.items = items;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        outRect.left = position % 2 == 1 ? space / 2 : 0;
        outRect.right = position % 2 == 0 ? space / 2 : 0;
        outRect.bottom = position / 2 < (items.size() - 1) / 2 ? space / 2 : 0;
    }
}
