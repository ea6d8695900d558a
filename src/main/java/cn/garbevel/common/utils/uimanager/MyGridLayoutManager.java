/*
 * A GridLayoutManager that absorbs failures instead of letting them reach the RecyclerView: errors
 * in a layout pass are logged and dropped, and index errors during a scroll become a scroll of
 * zero pixels. Predictive item animations are switched off, so the RecyclerView does not run a
 * pre-layout pass for them.
 */
package cn.garbevel.common.utils.uimanager;

import android.content.Context;
import android.support.v4.media.MediaLogger;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "MyGridLayoutManager";

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 处理一些异常的布局状态
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any Exception from the grid's layout pass is caught and logged with this class's tag, so
        // the layout call itself never throws.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            MediaLogger.error(e, new StringBuilder("onLayoutChildren error:"), TAG);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning 0 reports that no distance was consumed, so the scroll has no effect for this
        // call; only IndexOutOfBoundsException is caught, and other exceptions still propagate.
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same handling as the horizontal case: an index error yields 0 pixels scrolled.
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
