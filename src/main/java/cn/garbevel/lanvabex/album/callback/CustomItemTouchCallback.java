/*
 * Lets the rows of a MaterialEditAdapter be reordered by dragging them vertically through
 * RecyclerView's ItemTouchHelper. At each step of a drag, onMove swaps two media items in the
 * adapter's list and rewrites their index values so each index matches its new position. Meanwhile
 * onChildDraw enlarges the row being held and, once the row is released, refreshes the whole
 * adapter a single time.
 */
package cn.garbevel.lanvabex.album.callback;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.materialedit.adapter.MaterialEditAdapter;

import java.util.Collections;
import java.util.List;

public class CustomItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Source of the media list that onMove reorders, and the adapter that is refreshed after a
     * drop.
     */
    private MaterialEditAdapter adapter;

    /**
     * Set while a drag is active and cleared after the single notifyDataSetChanged on release, so
     * the full refresh runs once per drag rather than on every redraw of the settling row.
     */
    private boolean isNeedUpdate = false;

    public CustomItemTouchCallback(MaterialEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //被拖拽
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Zero swipe flags turn swiping off, which leaves onSwiped with nothing to handle.
        int swipeFlags = 0;
        //swipeFlags设置为0,则代表拖拽不响应滑动
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 拖拽过程中2个ViewHolder进行交换时回调
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        //拿到当前拖拽到的ViewHolder的position
        if (adapter != null && !Util.isEmpty(adapter.getMediaList())) {
            // Positions are read at the moment of each callback, so they already reflect swaps
            // made earlier in the same drag.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            List<FetchDraftData.DraftData.MediaBean> list = adapter.getMediaList();
            //交换的时候更新交换后sort
            list.get(fromPosition).setIndex(toPosition);
            list.get(toPosition).setIndex(fromPosition);

            //交换原始数据
            Collections.swap(list, fromPosition, toPosition);
            //同时交换交换数据
            adapter.moveItem(fromPosition, toPosition);
            adapter.dispatchItemMove(fromPosition, toPosition);
        }
        // True is returned even when the adapter is null or the list is empty, so ItemTouchHelper
        // treats the move as accepted in every case.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The base call applies the drag translation first, and the scale set below is layered on
        // top of it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // While the finger still holds the row, it is drawn 20% larger and the flag records
            // that a drag took place.
            if (isCurrentlyActive) {
                isNeedUpdate = true;
                viewHolder.itemView.setScaleX(1.2f);
                viewHolder.itemView.setScaleY(1.2f);

            } else {
                // After release the row returns to normal size; the refresh runs only when a drag
                // was recorded, because onChildDraw is also called for frames with no drag.
                viewHolder.itemView.setScaleX(1.0f);
                viewHolder.itemView.setScaleY(1.0f);
                if (isNeedUpdate) {
                    isNeedUpdate = false;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
