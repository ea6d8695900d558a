/*
 * Pull-to-refresh container that also refuses to start a refresh while its nested
 * ParentRecyclerView reports that an inner list can still scroll.
 */
package cn.garbevel.lanvabex.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class StoreSwipeRefreshLayout extends SwipeRefreshLayout {

    private ParentRecyclerView parentRecycler = null;

    public StoreSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first direct child that is a ParentRecyclerView is cached once and kept on later
        // attaches; without such a child only the platform check applies.
        if (parentRecycler == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof ParentRecyclerView) {
                    parentRecycler = (ParentRecyclerView) child;
                    break;
                }
            }
        }
    }

    @Override
    public final boolean canChildScrollUp() {
        if (super.canChildScrollUp()) {
            return true;
        }
        return parentRecycler != null && parentRecycler.canScrollChild();
    }
}
