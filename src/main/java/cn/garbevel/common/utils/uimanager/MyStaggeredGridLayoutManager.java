/*
 * A StaggeredGridLayoutManager whose layout pass does not throw: any exception from the parent's
 * onLayoutChildren is logged through MediaLogger with this class's tag and swallowed. Scrolling
 * and predictive animations keep the parent's behaviour.
 */
package cn.garbevel.common.utils.uimanager;

import android.content.Context;
import android.support.v4.media.MediaLogger;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private static final String TAG = "MyStaggeredGridLayoutManager";

    public MyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * 处理一些异常的布局状态
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The catch covers every Exception, not only index errors.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            MediaLogger.error(e, new StringBuilder("onLayoutChildren error:"), TAG);
        }
    }

}
