/*
 * Extends RecyclerView's linear layout so that an exception thrown while laying out children is
 * logged under TAG and then dropped instead of escaping the layout pass. It also turns predictive
 * item animations off.
 */
package cn.garbevel.common.utils.uimanager;

import android.content.Context;
import android.support.v4.media.MediaLogger;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The linear twin of MyGridLayoutManager: logs and skips layout failures instead of crashing the
 * list.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    /**
     * The tag passed to MediaLogger with each caught layout failure.
     */
    private static final String TAG = "MyLinearLayoutManager";

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any Exception from the parent's layout is caught here, so a failure in one layout pass
        // is logged instead of being thrown up through RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            MediaLogger.error(e, new StringBuilder("onLayoutChildren error:"), TAG);
        }
    }

    /**
     * Returning false makes RecyclerView skip the predictive pre-layout pass, so item changes use
     * simple animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
