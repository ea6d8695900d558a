/*
 * Gives every RecyclerView item the same left inset; the right, top and bottom of the offset rect
 * are not written here.
 */
package album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LeftOffsetDecoration extends RecyclerView.ItemDecoration {
    private int leftOffset;

    public LeftOffsetDecoration(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.left = this.leftOffset;
    }
}
