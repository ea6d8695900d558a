/*
 * Generic single-type RecyclerView adapter. Subclasses supply the view holder and the binding,
 * while this base owns the item list, reports one view type and forces every grid cell to one
 * span. In a staggered grid it also makes the first row span all columns. setItems replaces the
 * list contents and triggers a full rebind.
 */
package album2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected ArrayList<T> items = new ArrayList();

    public final void setItems(List<T> list) {
        // Clearing and refilling keeps the same list object, so subclasses reading the field see
        // current data. A null argument throws from addAll after the old items are already
        // cleared.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup);

    public final int getItemCount() {
        return this.items.size();
    }

    public final int getItemViewType(int position) {
        return 1;
    }

    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            try {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    public final int getSpanSize(int position) {
                        return 1;
                    }
                });
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("onAttachedToRecyclerView error:"), "BaseRecyclerAdapter");
            }

        }
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's layout position, not the position argument, indexes the items and is passed
        // on to bindItem.
        int position2 = holder.getLayoutPosition();
        bindItem(holder, position2, this.items.get(position2));
    }

    public abstract void bindItem(RecyclerView.ViewHolder viewHolder, int position, T item);

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup);
    }

    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only staggered grids are affected: position 0 spans all columns and every other position
        // is reset to one column. The reset matters because recycled holders keep the setting from
        // their previous position.
        if (layoutParams != null && (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(holder.getLayoutPosition() == 0);
        }
    }
}
