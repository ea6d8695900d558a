package cn.lanvabex.lib.video.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Half a screen of space before the first and after the last frame of a frame strip, so either
 * end can scroll to the middle.
 */
public class ThumbItemDecoration extends RecyclerView.ItemDecoration {
    private final int padding;
    private final int count;

    public ThumbItemDecoration(int padding, int count) {
        this.padding = padding;
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? padding : 0;
        outRect.right = position == count - 1 ? padding : 0;
    }
}
