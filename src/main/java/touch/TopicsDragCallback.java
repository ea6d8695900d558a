/*
 * Topic rows can be dragged in all four directions, and each step is passed to the adapter's
 * moveItem. Swiping is turned off. Position 0 can neither be picked up nor be dropped onto.
 */
package touch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.discover.adapter.TopicsSortAdapter;

/** Drag to reorder the topic tabs; the first tab (greyed) stays where it is. */
public final class TopicsDragCallback extends ItemTouchHelper.Callback {
    private final TopicsSortAdapter adapter;

    public TopicsDragCallback(TopicsSortAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero movement flags make the row at position 0 impossible to drag.
        if (viewHolder.getAdapterPosition() == 0) {
            return 0;
        }
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are 0, so rows can't be swiped away and onSwiped has nothing to handle.
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Refusing a move onto position 0 stops another row from pushing the first one out of its
        // place.
        if (target.getAdapterPosition() == 0) {
            return false;
        }
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
