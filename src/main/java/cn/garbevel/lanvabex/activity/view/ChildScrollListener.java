/*
 * Tracks how far a ChildRecyclerView has scrolled vertically. Each onScrolled adds dy to the
 * view's scrollOffset, restarting from zero when the view's flinging flag is set. Once scrolling
 * goes idle, it calls ChildRecyclerView.dispatchPendingFling.
 */
package cn.garbevel.lanvabex.activity.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class ChildScrollListener extends RecyclerView.OnScrollListener {
    final ChildRecyclerView recyclerView;

    ChildScrollListener(ChildRecyclerView childRecyclerView) {
        this.recyclerView = childRecyclerView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so pending fling work runs only after
        // movement has stopped.
        if (i == 0) {
            ChildRecyclerView.dispatchPendingFling(this.recyclerView);
        }
        super.onScrollStateChanged(recyclerView, i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        ChildRecyclerView childRecyclerView = this.recyclerView;
        // The first scroll after flinging is set clears the flag and resets the count; dy 30 then
        // 20 leaves scrollOffset at 50.
        if (childRecyclerView.flinging) {
            childRecyclerView.flinging = false;
            childRecyclerView.scrollOffset = 0;
        }
        childRecyclerView.scrollOffset += i2;
    }
}
