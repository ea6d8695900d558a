/*
 * A staggered grid layout manager whose child layout pass catches any exception from the standard
 * implementation and logs it with this class's tag. When that happens, the pass ends early and the
 * exception does not propagate to RecyclerView.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.log.helper.util.ErrorLogUtil;

public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If the base layout throws, the children placed so far stay as they are for this
            // pass.
            super.onLayoutChildren(recycler, state);
        }catch (Exception e){
            ErrorLogUtil.logError(e,ErrorLogUtil.messageBuilder("onLayoutChildren error:"),"MyStaggeredGridLayoutManager");
        }
    }
}
