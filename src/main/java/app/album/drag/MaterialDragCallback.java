/*
 * Lets a RecyclerView of media items be reordered by vertical drag. ItemTouchHelper calls onMove
 * for each step of a drag; it swaps two beans in the adapter's media list, updates their stored
 * index, and passes the positions to the adapter's moveItem and dispatchMove. onChildDraw enlarges
 * the held row and, on release, restores its scale and refreshes the adapter once. Swiping is
 * turned off.
 */
package app.album.drag;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.adapter.MaterialEditAdapter;

import java.util.Collections;
import java.util.List;

public class MaterialDragCallback extends ItemTouchHelper.Callback {

    private MaterialEditAdapter adapter;
    /**
     * Set while a row is held so that release triggers one full refresh, not one on every later
     * non-active draw frame.
     */
    private boolean dragging = false;

    public MaterialDragCallback(MaterialEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag directions are up and down only; zero swipe directions means onSwiped is never
        // triggered.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // With no adapter or an empty list nothing moves, but true is still returned.
        if (adapter != null && !Util.isEmpty(adapter.getMediaList())) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            List<FetchDraftData.DraftData.MediaBean> mediaList = adapter.getMediaList();
            // Each bean takes the other's position as its index, so from 2 to 3 gives the dragged
            // bean index 3 and the target index 2, matching their slots after the swap below.
            mediaList.get(fromPosition).setIndex(toPosition);
            mediaList.get(toPosition).setIndex(fromPosition);
            Collections.swap(mediaList, fromPosition, toPosition);
            adapter.moveItem(fromPosition, toPosition);
            adapter.dispatchMove(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The base call draws the row shifted by dX and dY; scaling is added on top.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (isCurrentlyActive) {
                dragging = true;
                viewHolder.itemView.setScaleX(1.2f);
                viewHolder.itemView.setScaleY(1.2f);
            }else {
                viewHolder.itemView.setScaleX(1f);
                viewHolder.itemView.setScaleY(1f);
                // Only the first non-active frame after a drag rebinds every row.
                if (dragging) {
                    dragging = false;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
