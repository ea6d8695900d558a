/*
 * Tracks how far a ParentRecyclerView has scrolled vertically. scrollOffset grows by each dy and
 * restarts from zero on the first scroll after flingingDown is set. When scrolling goes idle, it
 * calls ParentRecyclerView.settleFling.
 */
package cn.garbevel.lanvabex.activity.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class ParentScrollListener extends RecyclerView.OnScrollListener {
    final ParentRecyclerView recyclerView;

    ParentScrollListener(ParentRecyclerView parentRecyclerView) {
        this.recyclerView = parentRecyclerView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        // Unlike the child listener, the default handling runs before settleFling.
        super.onScrollStateChanged(recyclerView, i);
        if (i == 0) {
            ParentRecyclerView.settleFling(this.recyclerView);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        ParentRecyclerView parentRecyclerView = this.recyclerView;
        // Clearing flingingDown here makes scrollOffset count only movement since that flag was
        // set; dy 40 then 15 gives 55.
        if (parentRecyclerView.flingingDown) {
            parentRecyclerView.scrollOffset = 0;
            parentRecyclerView.flingingDown = false;
        }
        parentRecyclerView.scrollOffset += i2;
    }
}
