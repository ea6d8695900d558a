/*
 * Makes a music list held in a MultiTypeAdapter reorderable by vertical drag. Each onMove swaps
 * the two entries in the adapter's item list when both positions are in range, posts on the
 * "MUSIC_SELECT_SAVE" bus channel, forwards the positions to the listener if one is set, and
 * notifies the adapter of the move and of both rows. onChildDraw scales the held row up and, when
 * it is released, restores it and refreshes the whole adapter once. Swiping is turned off.
 */
package app.album.drag;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

import editor.view.MusicDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MusicDragCallback extends ItemTouchHelper.Callback{

    private MultiTypeAdapter adapter;
    /**
     * Set through setListener; onMove casts it to MusicSelectBottomFragment, so any listener given
     * must be that class or the cast throws.
     */
    MusicDragListener listener;

    public MusicDragCallback(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * True while a row is held, so release refreshes the adapter only once.
     */
    private boolean dragging = false;

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        if (adapter != null && !Util.isEmpty(adapter.getItems())) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // The cast requires the adapter's items to be an ArrayList; swapping it changes the
            // adapter's data in place.
            List<?> musicList = (ArrayList<?>) adapter.getItems();
            // If either position is past the end the list is left as is, yet the post, listener
            // call and notifications below still run.
            if (fromPosition < musicList.size() && toPosition < musicList.size()){
                Collections.swap(musicList, fromPosition, toPosition);
            }
            // The payload is null, so subscribers only learn that a save is due.
            LiveEventBus.get("MUSIC_SELECT_SAVE").post(null);
            if (listener != null){
                ((MusicSelectBottomFragment) listener).swapItems(fromPosition,toPosition);
            }
            adapter.notifyItemMoved(fromPosition,toPosition);
            // Both rows are rebound after the move so their views reflect the swapped data.
            adapter.notifyItemChanged(fromPosition);
            adapter.notifyItemChanged(toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c,recyclerView,viewHolder,dX,dY,actionState,isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (isCurrentlyActive) {
                dragging = true;
                viewHolder.itemView.setScaleX(1.2f);
                viewHolder.itemView.setScaleY(1.2f);
            }else {
                viewHolder.itemView.setScaleX(1f);
                viewHolder.itemView.setScaleY(1f);
                if (dragging) {
                    dragging = false;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void setListener(MusicDragListener listener) {
        this.listener = listener;
    }

}
