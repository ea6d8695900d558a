/*
 * Pads the ends of a RecyclerView list: the first item gets spacing on its left, and the last item
 * gets spacing on its right only when the list has more than ten items.
 */
package album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private int edgeSpacing;
    private int itemCount;

    public EdgeSpacingDecoration(int edgeSpacing, int itemCount) {
        this.edgeSpacing = edgeSpacing;
        this.itemCount = itemCount;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition == 0) {
            rect.left = this.edgeSpacing;
            rect.right = 0;
            return;
        }
        // Uses the count given at construction, not the adapter's current size. With 12 items,
        // position 11 gets right spacing; with 10 items, no item does.
        int count = this.itemCount;
        if (count <= 10 || childAdapterPosition != count - 1) {
            rect.left = 0;
            rect.right = 0;
        } else {
            rect.left = 0;
            rect.right = this.edgeSpacing;
        }
    }
}
